/*
 * Shows a paged grid of animation courses, filtered by a category picked in a row of labels and by
 * a sign string passed to searchSigns. onCreateView picks the column count, starts loading the
 * categories and builds the grid and the pull-to-refresh. It then asks for page 1. Label clicks,
 * refresh, load-more and searchSigns all call getData with the shared fields type, curpage and
 * signs; each one except load-more first resets curpage to 1, and a successful answer moves it on
 * by one. Tapping an item hands it to MainActivity and opens AnimationDetailActivity with it.
 */
package com.torrato.english.ui.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.torrato.english.system.AppContext;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.activity.AnimationDetailActivity;
import com.torrato.english.ui.course.adapter.CourseAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.util.GridSpacingItemDecoration;
import foundation.widget.refresh.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

public class AnimationFragment extends BaseFragment {

    @BindView(R.id.rview_animation_list)
    RecyclerView animationRecycleView;
    /**
     * Empty-state layout, shown in place of the grid whenever goodsModels is still empty after a
     * load.
     */
    @BindView(R.id.rl_no_animation)
    RelativeLayout noClass;
    /**
     * Position i of this label row matches label[i] and mcids[i], so a click position indexes both
     * lists directly.
     */
    @BindView(R.id.lv_type)
    LabelsView labelsView;

    private SwipeRefreshLayout swipeLayout;
    private View rootView;
    private CourseAdapter courseAdapter;
    private BaseRecyclerViewAdapter laybleAdapter;
    private MainActivity activity;
    /**
     * Backing list passed to CourseAdapter, so it is cleared and appended in place and the adapter
     * is notified afterwards.
     */
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();
    /**
     * Next page to request; when it is 1, the next accepted answer replaces the list instead of
     * appending.
     */
    private int curpage = 1;
    /**
     * Selected label position, reapplied whenever labels reload or the list is refreshed.
     */
    private int labelId = 0;
    /**
     * Current category id; the starting "0" matches the fixed first entry that getType puts in
     * mcids.
     */
    private String type = "0";
    /**
     * Current sign filter; empty means no filter.
     */
    private String signs = "";

    private ArrayList<String> label = new ArrayList<>();
    private ArrayList<String> mcids = new ArrayList<>();

    /**
     * Column count of the grid: 2 in landscape, 1 in portrait, through the two constants below.
     */
    private int spanCount = 2;
    private int ORIENTATION_PORTRAIT = 1;
    private int ORIENTATION_LANDSCAPE = 2;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_animation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppContext ac = AppContext.getInstance();
        if (ac.isLandscape(getContext())) {
            spanCount = ORIENTATION_LANDSCAPE;
        } else {
            spanCount = ORIENTATION_PORTRAIT;
        }
        // spanCount must already be decided here, because initView below builds the grid from it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        activity = (MainActivity) getActivity();
        // Reset so a recreated view starts again from the first page, not from a page left over
        // from an earlier view.
        curpage =1;
        // Categories load asynchronously, so page 1 of the default category "0" is requested while
        // the labels are still empty.
        getType("1");
        initView();
        initSwipeView();
        getData(type, curpage, signs);
        return rootView;
    }

    public void getType(String classType)
    {
        MemberModel memberModel = new MemberModel();
        memberModel.good_class(classType, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                // Builds the two parallel lists with a fixed first entry of id "0"; for example,
                // classes with ids 5 and 9 give mcids ["0","5","9"].
                ArrayList<GoodsClassModel> list = (ArrayList<GoodsClassModel>) o;
                label.clear();
                mcids.clear();
                label.add("全部");
                mcids.add("0");
                labelsView.setVisibility(View.VISIBLE);
                for (GoodsClassModel m : list) {
                    label.add(m.gc_name);
                    mcids.add(String.valueOf(m.gc_id));
                }
                labelsView.setLabels(label);
                // Restores the earlier selection, since setLabels alone would not keep it.
                labelsView.setSelects(labelId);
                labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(TextView label, Object data, int position) {
                        // A new category restarts at page 1; type is updated right after, before
                        // the asynchronous answer is checked against it.
                        curpage =1;
                        labelId = position;
                        getData(mcids.get(position),curpage,signs);
                        type = mcids.get(position);
                    }
                });
            }

            @Override
            public void failed(ResultsModel error) {
                // One specific server message is not toasted; any other error message is shown.
                if (!error.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(error.getErrorMsg());
                }
            }
        });
    }

    /**
     * Loads page pageNo of category cid with the given signs. Paging state is tracked in the
     * curpage field, which advances by one after each successful response still awaited.
     */
    public void getData(String cid,int pageNo,String signs)
    {
        MemberModel memberModel = new MemberModel();
        memberModel.SearchGoodslist(cid, String.valueOf(
                DatasStore.getCurMember().member_id), "","1",signs,
                String.valueOf(pageNo), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        // An answer the screen no longer waits for (an earlier page, category or
                        // sign filter, left pending by a refresh or a switch) is dropped.
                        if (pageNo != curpage || !cid.equals(type) || !signs.equals(AnimationFragment.this.signs)) { return; }
                        ArrayList<GoodsModel> list = (ArrayList<GoodsModel>) o;
                        // A null list leaves the items and paging untouched, and only stops the
                        // refresh spinner below.
                        if (list != null) {
                            // The first page replaces the items, and this is also where load-more
                            // comes back on after refresh or setup turned it off.
                            if (curpage==1) {
                                goodsModels.clear();
                                courseAdapter.setEnableLoadMore(true);
                            }
                            goodsModels.addAll(list);
                            courseAdapter.notifyDataSetChanged();
                            // For example, once page 1 arrives curpage becomes 2, so the next
                            // load-more asks for page 2.
                            curpage++;
                            // An empty page marks the end, so the adapter stops asking for more;
                            // any other page lets it ask again.
                            if (list.size() == 0) {
                                courseAdapter.loadMoreEnd();
                            } else {
                                courseAdapter.loadMoreComplete();
                            }
                            if (goodsModels.size()==0) {
                                noClass.setVisibility(View.VISIBLE);
                                animationRecycleView.setVisibility(View.GONE);
                            } else {
                                noClass.setVisibility(View.GONE);
                                animationRecycleView.setVisibility(View.VISIBLE);
                            }
                        }
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void failed(ResultsModel error) {
                        // On failure the loaded items stay; the empty view only appears if nothing
                        // was loaded, and loadMoreFail lets the user retry loading more.
                        if (goodsModels.size()==0) {
                            noClass.setVisibility(View.VISIBLE);
                            animationRecycleView.setVisibility(View.GONE);
                        }
                        swipeLayout.setRefreshing(false);
                        courseAdapter.loadMoreFail();
                        if (!error.getErrorMsg().equals("请登录")) {
                            ToastUtil.showToastbottom(error.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 初始化RecyclerView
     */
    private void initView() {
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.animation_swipe_layout);
        // Vertical grid with spanCount columns and 12dp spacing, so spanCount must be set before
        // this runs.
        animationRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false));
        animationRecycleView.addItemDecoration(new GridSpacingItemDecoration(spanCount, DpUtil.dip2px(12), false));
        courseAdapter = new CourseAdapter(getContext(), R.layout.item_course, goodsModels, ClassifyEnums.ANIMATION.getCode());
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which is the same goodsModels list.
                GoodsModel goodsModel = courseAdapter.getData().get(position);
                // The chosen course is stored on MainActivity and also passed to the detail screen
                // as the "good" extra.
                activity.course = goodsModel;
                Intent intent = new Intent(getContext(), AnimationDetailActivity.class);
                intent.putExtra("good", goodsModel);
                startActivity(intent);
            }
        });
        animationRecycleView.setAdapter(courseAdapter);
        // Load-more asks for curpage under the current type and signs, so it continues whatever
        // filter is active.
        courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(type,curpage,signs);
            }
        }, animationRecycleView);
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initSwipeView() {
        //关闭上拉加载
        courseAdapter.setEnableLoadMore(false);
        //设置刷新进度的颜色
        swipeLayout.setColorSchemeResources(R.color.primary_color);
        // Refresh clears the sign filter and activity.selected1, then reloads page 1 of the
        // current category with load-more off until it answers.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                signs = "";
                curpage = 1;
                courseAdapter.setEnableLoadMore(false);
                labelsView.setSelects(labelId);
                activity.selected1.clear();
                getData(type,curpage,"");
                // An empty label list means getType never succeeded, so categories are requested
                // again.
                if (label.size()==0) {
                    getType("1");
                }

            }
        });
    }

    /**
     * Stores the new filter before the request so the response guard in getData accepts the
     * answer, then restarts at page 1 of the current category.
     */
    public void searchSigns(String s)
    {
        signs = s;
        curpage =1;
        getData(type,curpage,s);
    }
}
