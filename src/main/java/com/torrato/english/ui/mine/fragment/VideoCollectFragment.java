/*
 * Lists the member's favourited videos with pull-to-refresh, paged load-more, tap-to-open and
 * long-press removal. onCreateView builds the adapter, wires refresh and requests page 1. Every
 * page goes through getCollectData, whose success callback clears the list when the field currPage
 * is 1, appends the page and advances the counter. Refresh resets currPage to 1 and turns
 * load-more off until page 1 lands. Removing a favourite calls the server first and drops the item
 * locally only on success.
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
import com.torrato.english.ui.course.activity.VideoDetailActivity;
import com.torrato.english.ui.mine.adapter.VideoCollectAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class VideoCollectFragment extends BaseFragment {
    /**
     * The list the fragment clears, appends to and removes from before notifying videoAdapter.
     */
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();
    @BindView(R.id.animation_collect)
    RecyclerView ziXunList;
    private VideoCollectAdapter videoAdapter;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeLayout;
    /**
     * Next page to request; refresh resets it to 1 and the success callback of getCollectData
     * advances it.
     */
    private int currPage = 1;
    /**
     * The most recent delete popup, kept so its delete button can dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_animation_collect);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initView creates videoAdapter, which initSwipeLayout's listener and getCollectData both
        // use, so it runs first.
        initView();
        initSwipeLayout();
        getCollectData(currPage);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        videoAdapter.notifyDataSetChanged();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        videoAdapter = new VideoCollectAdapter(getActivity(), R.layout.item_video_collect, goodsModels, 1);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsModel goodsModel = goodsModels.get(position);
                // States 0 and 4: the video has been taken down or deleted
                if (goodsModel.goods_state != 0 && goodsModel.goods_state != 4) {
                    Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                    intent.putExtra("good", goodsModel);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("原视频已下架或删除");
                }
            }
        });
        // A vertical LinearLayoutManager makes this a single scrolling column.
        ziXunList.setLayoutManager(manager);
        ziXunList.setAdapter(videoAdapter);
        videoAdapter.setEmptyView(initEmptyView());
        // Load-more asks for the field's current value, which successful answers have already
        // moved one past the last loaded page.
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCollectData(currPage);
            }
        }, ziXunList);
        videoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                View longClickView = view.findViewById(R.id.tv_adv_name);
                showPopWindow(longClickView, goodsModels.get(position));
                return true;
            }
        });
    }

    private void initSwipeLayout() {
        swipeLayout.setColorSchemeResources(R.color.swiperefresh);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currPage = 1;
                // Load-more is switched off while page 1 reloads and is turned back on in the
                // page-1 branch of getCollectData.
                videoAdapter.setEnableLoadMore(false);
                getCollectData(currPage);
            }
        });
    }


    /**
     * The field currPage, not the parameter, decides clearing. Example: after a refresh, page 1
     * returns 10 items, so the list is cleared, 10 are added and currPage becomes 2. The next
     * load-more sends "2", and an empty answer there calls loadMoreEnd.
     */
    void getCollectData(int currPage) {
        new MemberModel().favorites_list(DatasStore.getCurMember().key, "2",String.valueOf(currPage), new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                ArrayList<GoodsModel> models = (ArrayList<GoodsModel>) o;
                if (models != null) {
                    if (VideoCollectFragment.this.currPage == 1) {
                        goodsModels.clear();
                        videoAdapter.setEnableLoadMore(true);
                    }
                    VideoCollectFragment.this.currPage++;
                    goodsModels.addAll(models);
                    videoAdapter.notifyDataSetChanged();
                    if (models.size() == 0) {
                        videoAdapter.loadMoreEnd();
                    } else {
                        videoAdapter.loadMoreComplete();
                    }
                } else {
                    // A null answer also ends load-more but, unlike an empty page, leaves the list
                    // and currPage untouched.
                    videoAdapter.loadMoreEnd();
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                swipeLayout.setRefreshing(false);
                // currPage is unchanged on failure, so the next load-more retries the same page.
                videoAdapter.loadMoreFail();
            }

            @Override
            public void StartOp() {

            }
        });
    }

    private void showPopWindow(View longClickView, GoodsModel goodsModel) {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.item_delete_layout, null);
        bubbleLayout.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes as soon as delete is tapped, before the server answers.
                popupWindow.dismiss();
                new MemberModel().favorites_del(DatasStore.getCurMember().key, String.valueOf(goodsModel.goods_id), new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object o) {
                        ToastUtil.showToastbottom("操作成功");
                        // The item is removed by object and the whole list is redrawn, so no row
                        // position is needed.
                        goodsModels.remove(goodsModel);
                        videoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                    }

                    @Override
                    public void StartOp() {

                    }
                });
            }
        });
        // Stored in the field so the click handler above can dismiss this popup.
        popupWindow = BubblePopupHelper.create(getContext(), bubbleLayout);
        int[] location = new int[2];
        longClickView.getLocationInWindow(location);
        // With NO_GRAVITY and window coordinates, the popup's top-left corner sits at the anchor's
        // top-left corner.
        popupWindow.showAtLocation(longClickView, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * Builds the view shown while there are no favourites, using the shared empty layout with its
     * own text.
     */
    private View initEmptyView() {
        View emptyView = inflateContentView(R.layout.empty_layout);
        ImageView iv_empty = emptyView.findViewById(R.id.empty_iv);
        iv_empty.setImageResource(R.mipmap.search_empty);
        TextView tv_emptey = emptyView.findViewById(R.id.empty_tv);
        tv_emptey.setText("无收藏记录");
        return emptyView;
    }
}
