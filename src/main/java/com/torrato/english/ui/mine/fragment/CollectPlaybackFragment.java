/*
 * Shows the member's collected recordings as a paged list with pull-to-refresh, load-more,
 * tap-to-play and long-press delete. onCreateView builds the adapter over goodsModels, sets up the
 * swipe layout and requests page 1. getCollectData then appends each page and advances currPage,
 * which the refresh and load-more listeners both read. goodsModels is the one list the adapter
 * shows, so loads and deletes edit it in place and then notify the adapter. A tap opens an audio
 * or video player with the recording's address, and a long press offers a delete that removes the
 * item once the server confirms.
 */
package com.torrato.english.ui.mine.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.torrato.english.model.english.GoodsPalybackModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.PlayAudioActivity;
import com.torrato.english.ui.course.activity.VideoActivity;
import com.torrato.english.ui.mine.adapter.PlaybackCollectAdapter;
import com.torrato.english.utils.BaseScreenSwitchFragment;

import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class CollectPlaybackFragment extends BaseScreenSwitchFragment
{

    @BindView(R.id.playback_collect)
    RecyclerView playbackRecycler;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeLayout;

    /**
     * The same list is passed to every adapter that initView builds and is edited in place by
     * loads and deletes. It is cleared only when page 1 arrives.
     */
    ArrayList<GoodsPalybackModel> goodsModels = new ArrayList<>();


    PlaybackCollectAdapter playbackCollectAdapter;
    /**
     * Next page to request, starting at 1. Each accepted non-null page raises it by one, and a
     * refresh sets it back to 1. For example, after pages 1 and 2 arrive it is 3, so load more
     * asks for page 3.
     */
    private int currPage = 1;
    /**
     * Holds the latest popup from showPopWindow, so that popup's delete button can dismiss it
     * through this field.
     */
    private PopupWindow popupWindow;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_playback_collect);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and initSwipeLayout use the views bound to this fragment, so they run after
        // super.onCreateView. Page 1 is requested last, once the adapter exists for the callback
        // to fill.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initSwipeLayout();
        getCollectData(currPage);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        playbackCollectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Builds a fresh adapter, with all its listeners, over the same goodsModels and attaches
        // it again after a configuration change.
        initView();

    }

    private void initView() {
        screenChecked(playbackRecycler);
        playbackCollectAdapter = new PlaybackCollectAdapter(getActivity(), R.layout.item_playback_collect, goodsModels, 2);
        playbackCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position indexes goodsModels, the list the adapter shows. An empty or null
            // recording_video ends the tap here with a toast, and no activity starts.
            GoodsPalybackModel gmodel = goodsModels.get(position);

            if (TextUtils.isEmpty(gmodel.order_url_info.recording_video)) {
                ToastUtil.showToast("视频不存在");
                return;
            }
            Intent intent;
            // A video_is_audio of "1" (audio) opens PlayAudioActivity. Any other value, null
            // included, opens VideoActivity.
            if (!"1".equals(gmodel.order_url_info.video_is_audio)) {
                intent = new Intent(getActivity(), VideoActivity.class);
            } else {
                intent = new Intent(getActivity(), PlayAudioActivity.class);
            }
            // Both players receive the recording address under the same extra key, fileVideo.
            intent.putExtra("fileVideo", gmodel.order_url_info.recording_video);
            startActivity(intent);
        });
        playbackRecycler.setAdapter(playbackCollectAdapter);
        playbackCollectAdapter.setEmptyView(initEmptyView());
        // Load more asks for currPage, which is the page after the last one that arrived.
        playbackCollectAdapter.setOnLoadMoreListener(() -> getCollectData(currPage), playbackRecycler);
        playbackCollectAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The popup is anchored on the row's ig_icon_people image. Returning true marks the
            // long press as handled.
            showPopWindow((ImageView) view.findViewById(R.id.ig_icon_people), goodsModels.get(position));
            return true;
        });
    }


    /**
     * 滑动刷新
     */
    private void initSwipeLayout() {
        swipeLayout.setColorSchemeResources(R.color.swiperefresh);
        swipeLayout.setOnRefreshListener(() -> {
            // A refresh restarts at page 1 and turns load more off until the page-1 answer turns
            // it back on.
            currPage = 1;
            playbackCollectAdapter.setEnableLoadMore(false);
            getCollectData(currPage);
        });
    }

    /**
     * Fetches one page of collected recordings. The callback drops the answer when page is no
     * longer currPage (a refresh reset it), and otherwise reads and advances currPage.
     */
    void getCollectData(final int page) {
        MemberModel memberModel = new MemberModel();
        memberModel.recording_favorites_list(String.valueOf(page), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }
            @Override
            public void successful(Object object) {
                if (page != currPage) {
                    return;
                }
                ArrayList<GoodsPalybackModel> infos = (ArrayList<GoodsPalybackModel>) object;
                if (null != infos) {
                    // Page 1 replaces the list instead of appending to it, as after a refresh.
                    if (currPage == 1) {
                        goodsModels.clear();
                        playbackCollectAdapter.setEnableLoadMore(true);
                    }
                    // currPage moves on even for an empty page. For example, if page 3 comes back
                    // empty, currPage becomes 4 and load more ends.
                    currPage++;
                    goodsModels.addAll(infos);
                    playbackCollectAdapter.notifyDataSetChanged();
                    if (infos.size() == 0) {
                        playbackCollectAdapter.loadMoreEnd();
                    } else {
                        playbackCollectAdapter.loadMoreComplete();
                    }
                } else {
                    // A null answer also ends load more, but currPage is not advanced.
                    playbackCollectAdapter.loadMoreEnd();
                }
                // Stops the refresh spinner on every accepted answer, whether or not it held
                // items.
                swipeLayout.setRefreshing(false);
            }
            @Override
            public void failed(ResultsModel errorModel) {
                // A failure leaves currPage unchanged, so the next load-more retry asks for the
                // same page.
                swipeLayout.setRefreshing(false);
                playbackCollectAdapter.loadMoreFail();
            }
        });
    }

    private void showPopWindow(View v, GoodsPalybackModel goodsModel) {
        BubbleLayout bl = (BubbleLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_delete_layout, null);
        bl.findViewById(R.id.tv_delete).setOnClickListener(view -> {
            popupWindow.dismiss();
            MemberModel memberModel = new MemberModel();
            // Deletes by the recording's confrid for the current member's key. The popup is
            // already dismissed, so the outcome shows only as a toast.
            memberModel.recording_favorites_del(DatasStore.getCurMember().key, String.valueOf(goodsModel.order_url_info.confrid), new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }
                @Override
                public void successful(Object object) {
                    ToastUtil.showToastbottom("操作成功");
                    // Removes the very object that was long-pressed, then redraws the whole list.
                    goodsModels.remove(goodsModel);
                    playbackCollectAdapter.notifyDataSetChanged();
                }

                @Override
                public void failed(ResultsModel errorModel) {
                    ToastUtil.showToastbottom(errorModel.getErrorMsg());
                }
            });
        });
        // popupWindow is assigned before the popup can be clicked, so the delete listener above
        // dismisses this popup. Because of NO_GRAVITY, x and y are offsets from the window's
        // origin, which puts the popup's top-left at the anchor's top-left.
        popupWindow = BubblePopupHelper.create(getContext(), bl);
        int[] location = new int[2];
        v.getLocationInWindow(location);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]);
    }


    private View initEmptyView() {
        // This is the view the adapter shows when goodsModels has no items. It reuses the shared
        // empty layout with its own image and text.
        View empty_view = inflateContentView(R.layout.empty_layout);
        ((ImageView) empty_view.findViewById(R.id.empty_iv)).setImageResource(R.mipmap.search_empty);
        ((TextView) empty_view.findViewById(R.id.empty_tv)).setText("无收藏记录");
        return empty_view;
    }
}
