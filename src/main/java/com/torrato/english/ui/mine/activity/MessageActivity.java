/*
 * Paged list of the member's messages with pull-to-refresh, load-more, tap to open and long-press
 * to delete. The field curpage holds the next page to request; every request comes from
 * getMsgList, whose callback appends results, moves the counter on and stops the refresh and
 * load-more indicators. onCreate issues the first request before initView, and the callback uses
 * the adapter that initView creates. Deleting calls the server first and removes the row only on
 * success.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.MessageModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.mine.adapter.MessageAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.my_message)
    RecyclerView messageRecycleView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private MessageAdapter messageAdapter;
    /**
     * Next page to fetch, starting at 1 and raised by one after each accepted non-null answer, so
     * after pages 1 and 2 arrive it is 3.
     */
    private int curpage = 1;
    private ArrayList<MessageModel> messageModels = new ArrayList<>();
    private PopupWindow popupWindow;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMsgList(String.valueOf(curpage));
        initView();
        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        // Load-more stays off until the first page arrives, where the callback turns it on.
        messageAdapter.setEnableLoadMore(false);  //初始化第一页的时候，关闭上拉加载
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.swiperefresh));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1; an earlier in-flight request for, say, page 3 now
                // compares "3" against "1" and its answer is ignored.
                curpage = 1;
                getMsgList(String.valueOf(curpage));
            }
        });
    }

    public static void into(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows on return so a message marked read on tap shows as read.
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void getMsgList(final String curpage) {
        MemberModel memberModel = new MemberModel();
        memberModel.msg_list(DatasStore.getCurMember().key, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object result) {
                // An answer for a page no longer awaited (a refresh reset the counter) is dropped.
                if (!curpage.equals(String.valueOf(MessageActivity.this.curpage))) {
                    return;
                }
                // A null answer changes no data but still stops the refresh spinner below.
                ArrayList<MessageModel> arrayList = (ArrayList<MessageModel>) result;
                if (arrayList != null) {
                    // Page 1 replaces the list instead of appending, which covers both the first
                    // load and a refresh.
                    if (MessageActivity.this.curpage == 1) {
                        messageModels.clear();
                        messageAdapter.setEnableLoadMore(true);
                    }
                    // The counter still advances on an empty page, but loadMoreEnd below stops
                    // further load-more requests.
                    MessageActivity.this.curpage++;
                    messageModels.addAll(arrayList);
                    messageAdapter.notifyDataSetChanged();
                    if (arrayList.size() == 0) {
                        messageAdapter.loadMoreEnd();
                    } else {
                        messageAdapter.loadMoreComplete();
                    }
                }
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                swipeRefresh.setRefreshing(false);
                messageAdapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }

            @Override
            public void StartOp() {

            }
        });
    }

    private void initView() {
        messageRecycleView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(R.layout.item_message, messageModels);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageModel model = messageAdapter.getData().get(position);
                // Marks the message read locally before handing it to the detail screen as the
                // extra "msg".
                model.reads = 1;
                Intent intent = new Intent(MessageActivity.this, MessageDetailedActivity.class);
                intent.putExtra("msg", model);
                startActivity(intent);
            }
        });
        messageRecycleView.setAdapter(messageAdapter);
        messageAdapter.setEmptyView(initEmptyView());
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMsgList(String.valueOf(curpage));
            }
        }, messageRecycleView);
        messageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete bubble is anchored at the row's name view.
                View tvAdvName = view.findViewById(R.id.tv_adv_name);
                showPopWindow(tvAdvName, messageModels.get(position), position);
                return true;
            }
        });
    }

    private void showPopWindow(View anchorView, final MessageModel message, final int pos) {
        //Inflate the layout for the bubble
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this)
                .inflate(R.layout.item_delete_message_layout, null);
        bubbleLayout.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bubble closes at once; the row stays until the server confirms the deletion.
                popupWindow.dismiss();
                new MemberModel().dropBatchMsg(DatasStore.getCurMember().key, String.valueOf(message.message_id), new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object result) {
                        // Removes the message object from the list and animates the removal at the
                        // long-pressed position.
                        messageModels.remove(message);
                        messageAdapter.notifyItemRemoved(pos);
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
        popupWindow = BubblePopupHelper.create(this, bubbleLayout);
        // Places the bubble's top-left corner at the anchor's position within the window.
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    @OnClick(R.id.ig_icon_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_icon_back:
                finish();
        }
    }

    private View initEmptyView() {
        // The adapter shows this view while the list holds no messages.
        View emptyView = inflateContentView(R.layout.empty_layout);
        ImageView emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyIv.setImageResource(R.mipmap.search_empty);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("无消息");
        return emptyView;
    }
}
