/*
 * Shows the member's messages as a paged list with pull-to-refresh and load-more. A tap opens a
 * message's details, and a long press offers a delete popup. onCreateView builds the adapter,
 * wires refresh, then requests page 1. Refresh and load-more both go through getMsgList, whose
 * success callback is the one place pages are cleared, appended and counted. The list
 * messageModels and the field currPage are shared by all these paths. Deletes go to the server
 * first, and the row is dropped locally only when the server reports success.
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
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.MessageModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.mine.activity.MessageDetailedActivity;
import com.torrato.english.ui.mine.adapter.MessageAdapter;
import com.torrato.english.utils.BaseScreenSwitchFragment;

import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class MsgNotificationFragment extends BaseScreenSwitchFragment {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.my_message)
    RecyclerView messageRecycleView;
    MessageAdapter messageAdapter;
    /**
     * Next page to request, starting at 1; refresh resets it to 1, and only getMsgList's success
     * callback advances it.
     */
    private int currPage = 1;
    /**
     * The list the fragment clears, appends to and removes from before notifying the adapter; it
     * outlives the adapters that initView rebuilds.
     */
    ArrayList<MessageModel> messageModels = new ArrayList<>();
    /**
     * Holds the most recent delete popup, so that its delete button can dismiss it.
     */
    private PopupWindow popupWindow;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_message_item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must exist before initView runs, so the base call comes first; initView must also
        // precede initSwipeRefresh, which uses the adapter that initView creates.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initSwipeRefresh();
        getMsgList(currPage);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        messageAdapter.notifyDataSetChanged();
    }

    private void initSwipeRefresh() {
        // Load-more stays off until the first page arrives; the page-1 branch of getMsgList turns
        // it back on.
        messageAdapter.setEnableLoadMore(false);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.swiperefresh));
        swipeRefresh.setOnRefreshListener(() -> {
            // Restarting from page 1 makes the next accepted answer clear the list before
            // appending.
            currPage = 1;
            getMsgList(currPage);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageAdapter != null){
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The parameter fills the request, and an answer whose page the field no longer holds (a
     * refresh reset it) is dropped. The field currPage decides whether the list is cleared
     * and advances after every non-null page. For example, after pages 1 and 2 load it is 3, and
     * the next load-more sends "3".
     */
    private void getMsgList(int currPage) {
        new MemberModel().msg_list(DatasStore.getCurMember().key, "" + currPage, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                if (currPage != MsgNotificationFragment.this.currPage) {
                    return;
                }
                ArrayList<MessageModel> models = (ArrayList<MessageModel>) o;
                // A null result changes nothing except the spinner, while an empty list still
                // counts as a page and advances the counter.
                if (models != null) {
                    if (MsgNotificationFragment.this.currPage == 1) {
                        messageModels.clear();
                        messageAdapter.setEnableLoadMore(true);
                    }
                    MsgNotificationFragment.this.currPage++;
                    messageModels.addAll(models);
                    messageAdapter.notifyDataSetChanged();
                    // An empty page marks the end, so the adapter stops asking for more. A
                    // non-empty page, even a short one, keeps load-more open, and the following
                    // request then returns empty and ends it.
                    if (models.size() == 0) {
                        messageAdapter.loadMoreEnd();
                    } else {
                        messageAdapter.loadMoreComplete();
                    }
                }
                // Only answers for the current page reach this line; a dropped stale answer leaves
                // the spinner running until the newer request's answer stops it.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                swipeRefresh.setRefreshing(false);
                // currPage is left unchanged, so a retried load-more asks for the same page again.
                messageAdapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }

            @Override
            public void StartOp() {

            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilding here creates a new adapter over the same messageModels and re-attaches the
        // listeners and the empty view; currPage and the loaded items are kept.
        initView();
    }

    private void initView() {
        screenChecked(messageRecycleView);
        messageAdapter = new MessageAdapter(R.layout.item_message, messageModels);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageModel messageModel = messageAdapter.getData().get(position);
            // The read flag is set locally before opening the details; onResume's
            // notifyDataSetChanged redraws the list on return so the change can show.
            messageModel.reads = 1;
            Intent intent = new Intent(getContext(), MessageDetailedActivity.class);
            // putExtra with a model object requires MessageModel to be Serializable or Parcelable.
            intent.putExtra("msg", messageModel);
            startActivity(intent);
        });
        messageRecycleView.setAdapter(messageAdapter);
        messageAdapter.setEmptyView(initEmptyView());
        messageAdapter.setOnLoadMoreListener(() -> getMsgList(currPage), messageRecycleView);
        messageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The popup is anchored to the pressed row's tv_adv_name view, not to the whole row.
            View longClickView = view.findViewById(R.id.tv_adv_name);
            showPopWindow(longClickView, messageModels.get(position), position);
            return true;
        });
    }

    private void showPopWindow(View longClickView, MessageModel messageModel, int position) {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.item_delete_message_layout, null);
        bubbleLayout.findViewById(R.id.tv_delete).setOnClickListener(view -> {
            // The popup closes as soon as delete is tapped, before the server answers.
            popupWindow.dismiss();
            new MemberModel().dropBatchMsg(DatasStore.getCurMember().key, String.valueOf(messageModel.message_id), new BaseModel.BaseModelIB() {
                @Override
                public void successful(Object o) {
                    messageModels.remove(messageModel);
                    // The row is removed by object, and the removal animation uses the position
                    // captured at the long press.
                    messageAdapter.notifyItemRemoved(position);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }

                @Override
                public void StartOp() {

                }
            });
        });
        // Stored in the field so the delete click handler, which runs later, can dismiss this
        // popup.
        popupWindow = BubblePopupHelper.create(getContext(), bubbleLayout);
        int[] location = new int[2];
        longClickView.getLocationInWindow(location);
        // With NO_GRAVITY and window coordinates, the popup's top-left corner is placed at the
        // anchor's top-left corner.
        popupWindow.showAtLocation(longClickView, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * Builds the view the adapter shows while the list is empty, using the shared empty layout
     * with a message-specific image and text.
     */
    private View initEmptyView() {
        View emptyView = inflateContentView(R.layout.empty_layout);
        ImageView iv_empty = emptyView.findViewById(R.id.empty_iv);
        iv_empty.setImageResource(R.mipmap.search_empty);
        TextView tv_emptey = emptyView.findViewById(R.id.empty_tv);
        tv_emptey.setText("无消息");
        return emptyView;
    }

}
