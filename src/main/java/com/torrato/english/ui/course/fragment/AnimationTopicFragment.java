/*
 * Shows a paged, pull-to-refresh list of goods from SearchGoodslist, filtered by a class id picked
 * in a LabelsView whose entries come from good_class("1") with a leading "全部" entry of id "0".
 * onCreateView requests the labels, wires the list and the refresh gesture, then loads page 1 of
 * class "0". Label clicks, refresh and load-more all go through getData and share the curpage and
 * type fields, which the response handler reads to drop stale answers and to choose between
 * replacing and appending. Tapping an item hands it back to the hosting TopicActivity as an
 * RESULT_OK result under the extra "good" and finishes that activity.
 */
package com.torrato.english.ui.course.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.GoodsClassModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.TopicActivity;
import com.torrato.english.ui.course.adapter.CourseAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.util.DimensUtils;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;

/**************************************************************
 * 描述：课程-动画
 **************************************************************/
public class AnimationTopicFragment extends BaseFragment {

    private SwipeRefreshLayout swipeLayout;
    /**
     * Backing list handed to CourseAdapter in initView; getData's handler clears or extends it in
     * place and then calls notifyDataSetChanged.
     */
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();
    private CourseAdapter courseAdapter;
    /**
     * Next page to request. It is reset to 1 before a fresh load and goes up by one after every
     * non-null response still awaited, even an empty one.
     */
    private int curpage = 1;
    /**
     * Index of the selected label, reapplied with setSelects once labels arrive and again on
     * refresh, so the highlight matches the active filter.
     */
    private int sign = 0;
    /**
     * Class id of the active filter; "0" matches the "全部" entry that getType puts at index 0.
     */
    private String type = "0";
    private View rootView;
    @BindView(R.id.rview_animation_list)
    RecyclerView animationRecycleView;
    @BindView(R.id.rl_no_animation)
    RelativeLayout noClass;
    @BindView(R.id.lv_type)
    LabelsView labelsView;//标签

    /**
     * label and mcids are parallel: the name at index i belongs to the id at index i, so a click
     * position indexes both.
     */
    private ArrayList<String> label = new ArrayList<>();
    private ArrayList<String> mcids = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_animation_topic);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set first because initView looks up the swipe layout through it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        getType();
        initView();
        // initSwipeView uses courseAdapter and swipeLayout, so it has to run after initView
        // creates them.
        initSwipeView();
        curpage = 1;
        getData(type, curpage);
        return rootView;
    }

    //获取标签列表
    public void getType() {
        new MemberModel().good_class("1", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object body) {
                ArrayList<GoodsClassModel> goodsClassModels = (ArrayList<GoodsClassModel>) body;
                label.clear();
                mcids.clear();
                // The "全部" entry is always at position 0 with id "0", the same id as the initial
                // type, so the first load and that label show the same list.
                label.add("全部");
                mcids.add("0");
                for (GoodsClassModel goodsClassModel : goodsClassModels) {
                    label.add(goodsClassModel.gc_name);//获取标签名称
                    mcids.add(String.valueOf(goodsClassModel.gc_id));//获取标签ID
                }
                labelsView.setLabels(label);
                // After the labels are rebuilt the previous selection index is applied again; with
                // sign still 0 this highlights "全部".
                labelsView.setSelects(sign);
                labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(TextView label1, Object data, int position) {
                        // A new filter starts over at page 1; e.g. clicking position 2 requests
                        // mcids.get(2) with page 1, and type is then set to that id so later
                        // load-more calls use it.
                        curpage = 1;
                        sign = position;
                        getData(mcids.get(position), curpage);
                        type = mcids.get(position);
                    }
                });
            }

            @Override
            public void failed(ResultsModel body) {
                ToastUtil.showToastbottom(body.getErrorMsg());
            }
        });
    }

    /**
     * Sends the class id, the current member's id from DatasStore and the page number as a string,
     * together with the fixed arguments "", "1" and "".
     */
    public void getData(String good_class, int page) {
        new MemberModel().SearchGoodslist(good_class,
                String.valueOf(DatasStore.getCurMember().member_id), "", "1", "", String.valueOf(page), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object body) {
                        // An answer the screen no longer waits for (an earlier page or label, left
                        // pending by a refresh or a label switch) is dropped.
                        if (page != curpage || !good_class.equals(type)) { return; }
                        ArrayList<GoodsModel> goodsModels = (ArrayList<GoodsModel>) body;
                        // A null body leaves the list and curpage untouched but still stops the
                        // refresh spinner below.
                        if (goodsModels != null) {
                            // Page 1 replaces the list, and load-more is switched back on here
                            // because initSwipeView and each refresh turn it off before the
                            // request.
                            if (curpage == 1) {
                                AnimationTopicFragment.this.goodsModels.clear();
                                courseAdapter.setEnableLoadMore(true);
                            }
                            AnimationTopicFragment.this.goodsModels.addAll(goodsModels);
                            courseAdapter.notifyDataSetChanged();
                            // Worked case: after page 1 arrives curpage becomes 2, so the next
                            // load-more asks for page 2.
                            curpage++;

                            // An empty page tells the adapter there is no more data; a non-empty
                            // one ends the loading footer so a later scroll can ask again.
                            if (goodsModels.size() == 0) {
                                courseAdapter.loadMoreEnd();
                            } else {
                                courseAdapter.loadMoreComplete();
                            }

                            // The empty view depends on the whole accumulated list, not on the
                            // page just received.
                            if (AnimationTopicFragment.this.goodsModels.size() == 0) {
                                noClass.setVisibility(View.VISIBLE);
                            } else {
                                noClass.setVisibility(View.GONE);
                            }
                        }
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void failed(ResultsModel body) {
                        // curpage is not advanced on failure, so the next load-more asks for the
                        // same page again.
                        swipeLayout.setRefreshing(false);
                        courseAdapter.loadMoreFail();
                        ToastUtil.showToastbottom(body.getErrorMsg());
                    }
                });
    }


    private void initView() {
        //找到下拉刷新
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.animation_swipe_layout);

        //设置动画列表布局
        animationRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //设置分隔线
        animationRecycleView.addItemDecoration(new SpaceItemDecoration(DimensUtils.dipToPx(getContext(), 10)));
        //实例化列表adapter
        courseAdapter = new CourseAdapter(getContext(), R.layout.item_course, goodsModels, ClassifyEnums.ANIMATION.getCode());
        //列表点击事件
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicActivity topicActivity = ((TopicActivity) getActivity());
                // The position indexes the adapter's data, the same list the fragment fills.
                GoodsModel goodsModel = courseAdapter.getData().get(position);
                Intent data = new Intent();
                data.putExtra("good", goodsModel);
                topicActivity.setResult(Activity.RESULT_OK, data);
                // The chosen good goes back to the caller of TopicActivity; the fragment's host
                // must be a TopicActivity for this cast to hold.
                topicActivity.finish();
            }
        });
        //设置adapter
        animationRecycleView.setAdapter(courseAdapter);

        //adapter上拉加载
        courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more continues the active filter with whatever page curpage currently
                // points to.
                getData(type, curpage);
            }
        }, animationRecycleView);
    }

    private void initSwipeView() {
        // Load-more stays off until a page-1 answer turns it on in getData.
        courseAdapter.setEnableLoadMore(false);
        swipeLayout.setColorSchemeResources(R.color.primary_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                curpage = 1;
                courseAdapter.setEnableLoadMore(false);
                labelsView.setSelects(sign);
                getData(type, curpage);
            }
        });
    }


}
