/*
 * Shows the messages requested with type "2" as a paged list with pull-to-refresh, load-more,
 * open-on-tap and long-press delete. onCreateView creates the adapter over messageModels, sets up
 * the swipe layout and asks for page 1. getMsgList then appends each page and moves currPage
 * forward, and both the refresh and load-more listeners read currPage. Opening a message sets its
 * reads field to 1, and the onPause and onResume redraws let the row show it. A long press opens a
 * bubble popup whose delete call removes the message after the server succeeds.
 */
package com.torrato.english.ui.mine.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.torrato.english.model.english.CommentModel;
import com.torrato.english.model.english.MsgLikeCommentModel;
import com.torrato.english.ui.mine.activity.MsgLikeCommentDetailActivity;
import com.torrato.english.ui.mine.adapter.MsgLikeCommentAdapter;
import com.torrato.english.utils.BaseScreenSwitchFragment;

import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgGiveLikeFragment extends BaseScreenSwitchFragment
{


    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.my_message)
    RecyclerView messageRecycleView;
    MsgLikeCommentAdapter messageAdapter;
    /**
     * Passed to each adapter that initView creates and changed in place. Page 1 clears it, later
     * pages are appended, and a delete removes a single item.
     */
    ArrayList<MsgLikeCommentModel> messageModels = new ArrayList<>();
    /**
     * Page to request next. For example, once pages 1 and 2 have arrived it holds 3, and a refresh
     * resets it to 1.
     */
    private int currPage = 1;
    private PopupWindow popupWindow;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_message_item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // initSwipeRefresh calls setEnableLoadMore on the adapter, so initView has to create that
        // adapter first.
        initView();
        initSwipeRefresh();
        getMsgList(currPage);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        messageAdapter.notifyDataSetChanged();
    }

    private void initSwipeRefresh() {
        // Load more is off until page 1 comes back, so page 2 cannot be requested before the first
        // page is shown.
        messageAdapter.setEnableLoadMore(false);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.swiperefresh));
        swipeRefresh.setOnRefreshListener(() -> {
            // For example, if page 2 is still loading when a refresh sets currPage to 1, the
            // page-2 answer fails the page check and is thrown away.
            currPage = 1;
            getMsgList(currPage);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws when the fragment comes back, so a message opened from here shows reads as 1.
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }

    }

    private void getMsgList(int page) {
        // The callback drops the answer when page is no longer currPage (a refresh reset it), and
        // otherwise reads and advances currPage.
        new CommentModel().click_msg_list("2", page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }
            @Override
            public void successful(Object object) {
                if (page != currPage) {
                    return;
                }
                List<MsgLikeCommentModel> infos = (List<MsgLikeCommentModel>) object;
                if (null != infos) {
                    if (currPage == 1) {
                        messageModels.clear();
                        messageAdapter.setEnableLoadMore(true);
                    }
                    currPage++;
                    messageModels.addAll(infos);
                    messageAdapter.notifyDataSetChanged();
                    // An empty page still moves currPage on and ends load more. A null answer
                    // changes neither currPage nor load more and only stops the spinner.
                    if (infos.size() == 0) {
                        messageAdapter.loadMoreEnd();
                    } else {
                        messageAdapter.loadMoreComplete();
                    }
                }
                swipeRefresh.setRefreshing(false);
            }
            @Override
            public void failed(ResultsModel errorModel) {
                swipeRefresh.setRefreshing(false);
                // A failure keeps currPage as it was, so retrying load more asks for the same
                // page. The error message from the server is shown as a toast.
                messageAdapter.loadMoreFail();
                ToastUtil.showToastbottom(errorModel.getErrorMsg());
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initView();
    }

    private void initView() {
        screenChecked(messageRecycleView);
        messageAdapter = new MsgLikeCommentAdapter(R.layout.item_message_like_comment, 2, messageModels);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Sends the tapped model under "msg", with type 2, to the detail screen.
            MsgLikeCommentModel msgLikeCommentModel = messageAdapter.getData().get(position);
            Intent intent = new Intent(getContext(), MsgLikeCommentDetailActivity.class);
            intent.putExtra("msg", msgLikeCommentModel);
            intent.putExtra("type", 2);
            startActivity(intent);
            // reads is set once the detail screen has started, and the row shows it at the next
            // onPause or onResume redraw.
            msgLikeCommentModel.reads = 1;
        });
        messageRecycleView.setAdapter(messageAdapter);
        messageAdapter.setEmptyView(initEmptyView());
        messageAdapter.setOnLoadMoreListener(() -> getMsgList(currPage), messageRecycleView);
        messageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The popup is anchored on the row's tv_adv_name view. The position is kept so the
            // removed row can be reported to the adapter after a successful delete.
            showPopWindow(view.findViewById(R.id.tv_adv_name), messageModels.get(position), position);
            return true;
        });

    }

    private void showPopWindow(View v, MsgLikeCommentModel gmodel, int position) {
        BubbleLayout bl = (BubbleLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_delete_message_layout, null);
        bl.findViewById(R.id.tv_delete).setOnClickListener(view -> {
            popupWindow.dismiss();
            CommentModel commentModel = new CommentModel();
            // Deletes by message_id. On success the same object leaves messageModels, and the
            // adapter is told that the row at the long-pressed position was removed.
            commentModel.del_message(gmodel.message_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }
                @Override
                public void successful(Object object) {
                    messageModels.remove(gmodel);
                    messageAdapter.notifyItemRemoved(position);
                }

                @Override
                public void failed(ResultsModel errorModel) {
                    ToastUtil.showToastbottom(errorModel.getErrorMsg());
                }
            });
        });
        popupWindow = BubblePopupHelper.create(getContext(), bl);
        int[] location = new int[2];
        // With NO_GRAVITY, x and y count from the window's origin, so the popup opens at the
        // anchor's top-left corner.
        v.getLocationInWindow(location);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    private View initEmptyView() {
        // This is the view the adapter shows while messageModels has no items.
        View empty_view = inflateContentView(R.layout.empty_layout);
        ((ImageView) empty_view.findViewById(R.id.empty_iv)).setImageResource(R.mipmap.search_empty);
        ((TextView) empty_view.findViewById(R.id.empty_tv)).setText("无消息");
        return empty_view;
    }
}
