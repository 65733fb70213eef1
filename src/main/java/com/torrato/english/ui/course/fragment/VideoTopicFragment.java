/*
 * Shows a list of video courses filtered by category labels, with pull-to-refresh and paged
 * loading. onCreateView fetches the categories (getType), builds the list (initView) and the
 * refresh gesture (initSwipeView), and then loads page 1 of filter "0". Label clicks,
 * pull-to-refresh and load-more all go through getData. They share the fields type (current
 * filter), curpage (next page to fetch) and sign (selected label). getData appends each page to
 * goodsModels, which the adapter displays. Tapping a course sends the chosen GoodsModel back to
 * TopicActivity as its result and closes that activity.
 */
package com.torrato.english.ui.course.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.GoodsClassModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.AppContext;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.TopicActivity;
import com.torrato.english.ui.course.adapter.CourseAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.util.DimensUtils;
import foundation.widget.recyclerView.GridSpaceItemDecoration;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;

public class VideoTopicFragment extends BaseFragment {

    private View rootView;
    @BindView(R.id.rv_video_list)
    RecyclerView videoRecycleView;
    @BindView(R.id.rl_no_video)
    RelativeLayout noVideo;
    private SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_video_type)
    LabelsView labelsView;
    /**
     * Parallel to mcids: the label at index i filters by the id at mcids index i.
     */
    private ArrayList<String> label = new ArrayList<>();
    private ArrayList<String> mcids = new ArrayList<>();


    private CourseAdapter courseAdapter;
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();
    private int curpage = 1;//当前页
    /**
     * The selected label is remembered so that a refresh can select it again after the labels are
     * reset.
     */
    private int sign = 0;//当前标签哪个被选中
    /**
     * Starts as "0", the same id that getType gives to the first label, "全部", so the first load
     * matches that label.
     */
    private String type="0";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_video_topic);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = super.onCreateView(inflater, container, savedInstanceState);
         getType();
         initView();
         initSwipeView();
         curpage=1;
         getData(type,curpage);
        return rootView;
    }

    /**
     * Rebuilds both lists from the category answer, keeping them index-aligned. Entry 0 is always
     * "全部" with id "0", followed by one entry per class. Example: classes with ids 7 and 9 give
     * mcids ["0","7","9"]. On failure a toast is shown and the labels are left unset.
     */
    public void getType() {
        MemberModel memberModel = new MemberModel();
        memberModel.good_class("2", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                ArrayList<GoodsClassModel> goodsClassModels = (ArrayList<GoodsClassModel>) object;
                VideoTopicFragment.this.label.clear();
                VideoTopicFragment.this.mcids.clear();
                VideoTopicFragment.this.label.add("全部");
                VideoTopicFragment.this.mcids.add("0");
                for (GoodsClassModel goodsClassModel : goodsClassModels) {
                    VideoTopicFragment.this.label.add(goodsClassModel.gc_name);
                    VideoTopicFragment.this.mcids.add(String.valueOf(goodsClassModel.gc_id));
                }
                labelsView.setLabels(label);
                // The selection is restored from sign, so a label picked before a reload stays
                // highlighted.
                labelsView.setSelects(new int[]{sign});
                // A click restarts paging at page 1 for the clicked category, and records its
                // position in sign.
                labelsView.setOnLabelClickListener((label, data, position) -> {
                    curpage = 1;
                    sign = position;
                    getData(VideoTopicFragment.this.mcids.get(position), curpage);
                    // Later load-more and refresh calls use the new type. The staleness check in
                    // getData's answer compares against type when that answer arrives.
                    VideoTopicFragment.this.type=VideoTopicFragment.this.mcids.get(position);
                });

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * The curpage parameter is sent to the server, and an answer is used only while it still
     * matches the field of the same name and id is still the current filter. Paging state lives
     * in the field, which callers reset to 1 for a fresh load.
     */
    public void getData(String id, int curpage) {
        MemberModel memberModel = new MemberModel();
        // The current member's id and the page number are sent as strings.
        memberModel.SearchGoodslist(id, String.valueOf(DatasStore.getCurMember().member_id), "", "2", "", String.valueOf(curpage), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                // An answer the screen no longer waits for (an earlier page or label, left pending
                // by a refresh or a label switch) is dropped.
                if (curpage != VideoTopicFragment.this.curpage || !id.equals(type)) { return; }
                ArrayList<GoodsModel> goodsModelArrayList = (ArrayList<GoodsModel>) object;
                if (goodsModelArrayList != null) {
                    // Page 1 replaces the list rather than appending to it. It also turns
                    // load-more back on, after initSwipeView and the refresh listener turned it
                    // off.
                    if (VideoTopicFragment.this.curpage == 1) {
                        goodsModels.clear();
                        courseAdapter.setEnableLoadMore(true);
                    }
                    goodsModels.addAll(goodsModelArrayList);
                    courseAdapter.notifyDataSetChanged();
                    // curpage advances only after a successful page, so a failed load-more retries
                    // the same page. Example: after pages 1 and 2 arrive, curpage is 3.
                    VideoTopicFragment.this.curpage += 1;
                    // An empty page tells the adapter there is nothing more to load. A non-empty
                    // page lets it ask for the next one.
                    if (goodsModelArrayList.size() == 0) {
                        courseAdapter.loadMoreEnd();
                    } else {
                        courseAdapter.loadMoreComplete();
                    }
                    // The empty placeholder depends on the whole accumulated list. An empty later
                    // page does not hide courses already shown.
                    if (goodsModels.size() == 0) {
                        noVideo.setVisibility(View.VISIBLE);
                    } else {
                        noVideo.setVisibility(View.GONE);
                    }
                }
                // The refresh spinner is stopped here even when the answer list is null.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                swipeLayout.setRefreshing(false);
                // Paging state is left unchanged, so the next load-more requests the same page
                // again.
                courseAdapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initView();
    }

    private void initView() {
        swipeLayout =  rootView.findViewById(R.id.video_swipe_layout);
        // initView runs again on rotation, so the earlier orientation's spacing is removed first.
        while (videoRecycleView.getItemDecorationCount() > 0) {
            videoRecycleView.removeItemDecorationAt(0);
        }
        // Landscape uses a 2-column grid with 5dp spacing; portrait uses a single column with 10dp
        // spacing.
        if (AppContext.getInstance().isLandscape(getContext())) {
            videoRecycleView.addItemDecoration(new GridSpaceItemDecoration(2, DimensUtils.dipToPx(getContext(), 5),false));
            videoRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        } else {
            videoRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            videoRecycleView.addItemDecoration(new SpaceItemDecoration(DimensUtils.dipToPx(getContext(), 10)));
        }
        // A new adapter is built over the same goodsModels list, so loaded courses survive a
        // rebuild.
        courseAdapter = new CourseAdapter(getContext(), R.layout.item_course, goodsModels, ClassifyEnums.VIDEO.getCode());
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The host activity must be a TopicActivity, or this cast throws.
            TopicActivity activity=(TopicActivity)getActivity();
            GoodsModel model=courseAdapter.getData().get(position);
            Intent intent=new Intent();
            intent.putExtra("good",model);
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        });
        videoRecycleView.setAdapter(courseAdapter);
        // Each load-more asks for the current filter at the page stored in curpage.
        courseAdapter.setOnLoadMoreListener(() -> getData(VideoTopicFragment.this.type, VideoTopicFragment.this.curpage),videoRecycleView);
    }

    private void initSwipeView() {
        // Load-more stays off until the first page arrives, which turns it back on.
        courseAdapter.setEnableLoadMore(false);
        swipeLayout.setColorSchemeResources(R.color.primary_color);
        swipeLayout.setOnRefreshListener(() -> {
            // A refresh restarts at page 1 for the current filter. Load-more is off until that
            // page is back, and the remembered label is selected again.
            curpage=1;
            courseAdapter.setEnableLoadMore(false);
            labelsView.setSelects(new int[]{sign});
            getData(VideoTopicFragment.this.type, VideoTopicFragment.this.curpage);
        });
    }
}
