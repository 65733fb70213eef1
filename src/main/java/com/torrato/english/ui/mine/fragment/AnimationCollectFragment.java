/*
 * Shows the member's collected goods as a paged, pull-to-refresh list. getCollectData fetches one
 * page through MemberModel.favorites_list and appends it, with the currPage field as the shared
 * cursor: a refresh resets it to 1 and each accepted page advances it. Tapping an item opens
 * AnimationDetailActivity unless its state marks it withdrawn; a long press shows a bubble popup
 * whose delete action calls favorites_del and drops the item from the list. onCreateView must run
 * initView before initSwipeLayout, since the latter uses the adapter the former builds.
 */
package com.torrato.english.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.AnimationDetailActivity;
import com.torrato.english.ui.mine.adapter.AnimationCollectAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class AnimationCollectFragment extends BaseFragment {
    private View rootView;
    private AnimationCollectAdapter animationAdapter;
    /**
     * Shared by reference with the adapter, so changes here appear once notifyDataSetChanged is
     * called.
     */
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();

    private SwipeRefreshLayout swipeLayout;
    /**
     * Next page to request; reset to 1 by a refresh and raised by one after each accepted page.
     */
    private int currPage = 1;

    @BindView(R.id.animation_collect)
    RecyclerView animationList;

    private PopupWindow popupWindow;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_animation_collect);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because initSwipeLayout looks up the swipe layout in it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initSwipeLayout();
        getCollectData(currPage);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Rebinds the rows each time the fragment pauses.
        animationAdapter.notifyDataSetChanged();
    }

    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        animationAdapter = new AnimationCollectAdapter(getActivity(), R.layout.item_animation_collect, goodsModels, 0);
        animationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsModel goodsModel = goodsModels.get(position);
                // States 0 and 4 only raise a toast and do not open the detail screen.
                if (goodsModel.goods_state == 0||goodsModel.goods_state == 4){
                    ToastUtil.showToast("原课程已下架或删除");
                    return;
                }

                Intent intent = new Intent(getActivity(), AnimationDetailActivity.class);
                // The model travels as the "good" extra, so it must be storable in an Intent.
                intent.putExtra("good",goodsModel);
                startActivity(intent);
            }
        });
        animationList.setLayoutManager(linearLayoutManager);
        animationList.setAdapter(animationAdapter);
        animationAdapter.setEmptyView(initEmptyView());
        animationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCollectData(currPage);
            }
        },animationList);

        animationAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is anchored at this child of the pressed row, not at the row itself;
                // returning true consumes the long press so no click follows.
                View iv_layout = view.findViewById(R.id.tv_adv_name);
                showPopWindow(iv_layout,goodsModels.get(position));
                return true;
            }
        });
    }

    private void initSwipeLayout(){
        //swipeLayout相关
        animationAdapter.setEnableLoadMore(false);
        swipeLayout = rootView.findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currPage = 1;
                animationAdapter.setEnableLoadMore(false);
                getCollectData(currPage);
            }
        });
    }

    /**
     * The parameter shadows the field, so the callback can tell which page it answered.
     */
    void getCollectData(int currPage){
        new MemberModel().favorites_list(DatasStore.getCurMember().key,"1", String.valueOf(currPage), new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object result) {
                // An answer for a page no longer awaited (a refresh reset the field) is dropped.
                if (currPage != AnimationCollectFragment.this.currPage) {
                    return;
                }
                ArrayList arrayList = (ArrayList) result;
                if (arrayList != null) {
                    // A first page replaces the old rows and enables load-more; the field then
                    // moves to 2, so the next load-more asks for page 2.
                    if (AnimationCollectFragment.this.currPage == 1){
                        goodsModels.clear();
                        animationAdapter.setEnableLoadMore(true);
                    }
                    AnimationCollectFragment.this.currPage ++;
                    goodsModels.addAll(arrayList);
                    animationAdapter.notifyDataSetChanged();
                    // An empty page ends paging; a non-empty one lets the adapter ask for the next
                    // page.
                    if(arrayList.size() == 0){
                        animationAdapter.loadMoreEnd();
                    }else{
                        animationAdapter.loadMoreComplete();
                    }
                }else{
                    // A null result ends paging and leaves the current rows unchanged.
                    animationAdapter.loadMoreEnd();
                }

                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel result) {
                // The field is not advanced here, so a retry from the adapter asks for the same
                // page again.
                swipeLayout.setRefreshing(false);
                animationAdapter.loadMoreFail();
            }
            @Override
            public void StartOp() {

            }
        });
    }

    /**
     * Each long press builds a new popup and stores it in popupWindow, which the delete handler
     * dismisses before sending the request.
     */
    private void showPopWindow(final View v, final GoodsModel goodsModel){
        BubbleLayout bubbleLayout =
                (BubbleLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_delete_layout, null);
        bubbleLayout.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                new MemberModel().favorites_del(DatasStore.getCurMember().key,String.valueOf(goodsModel.goods_id),new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object result) {
                        ToastUtil.showToastbottom("操作成功");
                        // Removal is by object, so it still works if the row's position has
                        // shifted since the long press.
                        goodsModels.remove(goodsModel);
                        animationAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(ResultsModel result) {
                        // Errors are shown only while a member is logged in.
                        if (DatasStore.isLogin()){
                            ToastUtil.showToastbottom(result.getErrorMsg());
                        }
                    }

                    @Override
                    public void StartOp() {

                    }
                });
            }
        });
        popupWindow = BubblePopupHelper.create(getContext(), bubbleLayout);
        int[] location = new int[2] ;
        v.getLocationInWindow(location);
        //弹出popWindows到v所在的位置
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location [ 0 ], location [ 1 ]);
    }

    private View initEmptyView(){
        // The adapter shows this in place of rows while goodsModels is empty.
        View emptyView = inflateContentView(R.layout.empty_layout);
        ImageView imageView = emptyView.findViewById(R.id.empty_iv);
        imageView.setImageResource(R.mipmap.search_empty);
        TextView textView = emptyView.findViewById(R.id.empty_tv);
        textView.setText("无收藏记录");
        return emptyView;
    }
}
