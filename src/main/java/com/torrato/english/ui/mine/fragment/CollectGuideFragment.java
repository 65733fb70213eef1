/*
 * Shows the member's collected guide videos as a paged list with pull-to-refresh, load-more,
 * tap-to-open and long-press delete. currPage is shared by refresh, load-more and the request
 * callback. It names the next page to fetch, resets to 1 on refresh, and advances only when the
 * awaited page arrives. A long press opens a bubble popup whose delete button removes the favorite
 * on the server and, on success, from the local list.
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

import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.GuideDetailActivity;
import com.torrato.english.ui.mine.adapter.VideoCollectAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class CollectGuideFragment extends BaseFragment {

    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.animation_collect)
    RecyclerView ziXunList;
    VideoCollectAdapter videoAdapter;
    /**
     * List passed to the adapter and read by position in the click handlers, so both must index
     * the same items.
     */
    ArrayList<GoodsModel> goodsModels = new ArrayList<>();
    /**
     * Next page to request, starting at 1; after pages 1 and 2 arrive it is 3.
     */
    private int currPage = 1;

    @Override
    protected View onCreateContentView() {
        return this.inflateContentView(R.layout.fragment_animation_collect);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup calls use the list and refresh views, so they run after the base view is
        // created. The first page is requested last, once the adapter its callback fills exists.
        View view = super.onCreateView(inflater, container, savedInstanceState);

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
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        videoAdapter = new VideoCollectAdapter(getActivity(), R.layout.item_video_collect, goodsModels, 1);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsModel model = goodsModels.get(position);
            // Goods states 0 and 4 are treated as unavailable: a toast is shown and no detail
            // screen opens.
            if (model.goods_state == 0 || model.goods_state == 4) {
                ToastUtil.showToast("原视频已下架或删除");
                return;
            }
            Intent intent = new Intent(getActivity(), GuideDetailActivity.class);
            intent.putExtra("good", model);
            startActivity(intent);
        });
        ziXunList.setLayoutManager(manager);
        ziXunList.setAdapter(videoAdapter);
        videoAdapter.setEmptyView(initEmptyView());
        videoAdapter.setOnLoadMoreListener(() -> getCollectData(currPage), ziXunList);
        videoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The popup is anchored at the tv_adv_name view found inside the long-pressed row.
            showPopWindow(view.findViewById(R.id.tv_adv_name), goodsModels.get(position));
            return true;
        });
    }

    private void initSwipeLayout() {
        swipeLayout.setColorSchemeResources(R.color.swiperefresh);
        swipeLayout.setOnRefreshListener(() -> {
            // Restarts at page 1 and pauses load-more so it cannot request a later page while the
            // refresh is pending; the page-1 answer turns it back on.
            currPage = 1;
            videoAdapter.setEnableLoadMore(false);
            getCollectData(currPage);
        });
    }

    void getCollectData(int page) {
        // Fetches one page with the current member's key; page is captured so the callback can
        // tell whether it is still the awaited one.
        new MemberModel().favorites_list(DatasStore.getCurMember().key, "5", String.valueOf(page),
                new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object resultObj) {
                        // An answer for a page no longer awaited (a refresh reset currPage) is
                        // dropped.
                        if (page != currPage) {
                            return;
                        }
                        // A null result counts as no more data and ends load-more without touching
                        // the list.
                        ArrayList<GoodsModel> contentModels = (ArrayList<GoodsModel>) resultObj;
                        if (contentModels != null) {
                            // Page 1 replaces the list; later pages append.
                            if (currPage == 1) {
                                goodsModels.clear();
                                videoAdapter.setEnableLoadMore(true);
                            }
                            // Advanced before the empty check, so page 3 returning nothing still
                            // leaves currPage at 4 and marks the list finished.
                            currPage++;
                            goodsModels.addAll(contentModels);
                            videoAdapter.notifyDataSetChanged();
                            if (contentModels.size() == 0) {
                                videoAdapter.loadMoreEnd();
                            } else {
                                videoAdapter.loadMoreComplete();
                            }
                        } else {
                            videoAdapter.loadMoreEnd();
                        }
                        // Cleared on every accepted answer, whether a refresh or a load-more
                        // started the request.
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void failed(ResultsModel result) {
                        // Stops the spinner and marks load-more failed without changing currPage,
                        // so the next load-more asks for the same page.
                        swipeLayout.setRefreshing(false);
                        videoAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * The popup currently shown; the delete click dismisses it, and each long press replaces it.
     */
    private PopupWindow popupWindow;

    private void showPopWindow(View anchor, GoodsModel model) {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_delete_layout, null);
        View tvDelete = bubbleLayout.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener((v) -> {
            popupWindow.dismiss();
            new MemberModel().favorites_del(DatasStore.getCurMember().key, String.valueOf(model.goods_id),
                    new BaseModel.BaseModelIB() {
                        @Override
                        public void successful(Object resultObj) {
                            ToastUtil.showToastbottom("操作成功");
                            // Removed by object, not position, so rows loaded or deleted since the
                            // long press don't change which favorite disappears.
                            goodsModels.remove(model);
                            videoAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void StartOp() {

                        }

                        @Override
                        public void failed(ResultsModel result) {
                            ToastUtil.showToastbottom(result.getErrorMsg());
                        }
                    });
        });
        popupWindow = BubblePopupHelper.create(getContext(), bubbleLayout);
        int[] location = new int[2];
        anchor.getLocationInWindow(location); // 确定要显示的Window相对于Anchor的位置
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    private View initEmptyView() {
        View emptyView = inflateContentView(R.layout.empty_layout);
        ((ImageView) emptyView.findViewById(R.id.empty_iv)).setImageResource(R.mipmap.search_empty);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText("无收藏记录");
        return emptyView;
    }
}
