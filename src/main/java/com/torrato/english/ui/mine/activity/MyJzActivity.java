/*
 * Shows a paged grid of SevalModel entries fetched for the "type" extra, which also picks the
 * title, item layout and empty text. onCreate sets the column count from the orientation, asks for
 * page 1, builds the grid with initView and then wires swipe refresh. initSwipeRefresh needs the
 * adapter that initView creates. getMsgList fills the shared messageModels list and advances the
 * curpage counter, and the refresh and load-more listeners both reuse them. A rotation handled in
 * place rebuilds the grid over the same list, so loaded entries stay.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.torrato.english.model.english.SevalModel;
import com.torrato.english.system.AppContext;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.mine.adapter.SevalAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.util.GridSpacingItemDecoration;

import java.util.ArrayList;

public class MyJzActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.my_message)
    RecyclerView messageRecycleView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Next page to request, counted from 1; a successful answer advances it and a refresh resets
     * it to 1.
     */
    private int curpage = 1;
    private SevalAdapter messageAdapter;
    /**
     * Backing list shared by every adapter initView builds, so rebuilding the grid keeps the
     * loaded entries.
     */
    private ArrayList<SevalModel> messageModels = new ArrayList<>();
    /**
     * Kept in a field so the bubble's delete action can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Read from the launching intent; 0 selects one title, item layout and empty text, and any
     * other value selects the second set.
     */
    int type;
    /**
     * Grid column count. onCreate and onConfigurationChanged set it from the orientation, and it
     * must be set before initView reads it.
     */
    private int LANDSCAPE = 2;
    /**
     * Column counts: one column in portrait, two in landscape.
     */
    private int ORIENTATION_PORTRAIT = 1;
    private int ORIENTATION_LANDSCAPE = 2;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_jz);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {//0奖状 1徽章
        super.onCreate(savedInstanceState);
        if (AppContext.getInstance().isLandscape(getApplicationContext())) {
            LANDSCAPE = ORIENTATION_LANDSCAPE;
        } else {
            LANDSCAPE = ORIENTATION_PORTRAIT;
        }
        // getIntExtra returns 0 when the extra is absent, so a launch without it shows type 0.
        type = getIntent().getIntExtra("type", 0);
        titleView.setText(type == 0 ? "我的奖状" : "我的徽章");
        getMsgList(String.valueOf(curpage));
        // initView must run before initSwipeRefresh, which uses the adapter that initView creates.
        initView();
        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        // Load-more stays off until a first page arrives; the success callback turns it on when
        // curpage is 1.
        messageAdapter.setEnableLoadMore(false);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.primary_color));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the answer replace the list instead of appending to it, and
                // makes the page check drop any load-more answer still outstanding.
                curpage = 1;
                getMsgList(String.valueOf(curpage));
            }
        });
    }

    /**
     * Launches this screen; type travels under the "type" key that onCreate reads back.
     */
    public static void into(Context context, int type) {
        Intent intent = new Intent(context, MyJzActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the items each time the screen returns; the null check covers the case where no
        // adapter exists yet.
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one page and passes the page number as a string. The callback compares that string
     * with the current counter, so an answer counts only if curpage has not moved since the
     * request. Example: page "2" is requested, the user pulls to refresh, curpage becomes 1, and
     * the late "2" answer is ignored.
     */
    private void getMsgList(String curpage) {
        new MemberModel().student_evaluation_cer(type, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                // An answer for a page no longer awaited (a refresh reset the counter) is dropped.
                if (!curpage.equals(String.valueOf(MyJzActivity.this.curpage))) {
                    return;
                }
                // The model returns an untyped object; this cast expects a list of SevalModel.
                ArrayList<SevalModel> list = (ArrayList<SevalModel>) object;
                // A null list changes nothing but still stops the refresh spinner below; curpage
                // does not advance, so the next load-more asks for the same page.
                if (list != null) {
                    // Page 1 replaces the list, which is how a pull-to-refresh clears old entries,
                    // and it also turns load-more on.
                    if (MyJzActivity.this.curpage == 1) {
                        messageModels.clear();
                        messageAdapter.setEnableLoadMore(true);
                    }
                    // After page 1 arrives curpage becomes 2, which is the page the load-more
                    // listener sends next.
                    MyJzActivity.this.curpage++;
                    messageModels.addAll(list);
                    messageAdapter.notifyDataSetChanged();
                    // An empty page marks the end so the adapter stops asking for more; a page of
                    // any other size allows another load-more.
                    if (list.size() == 0) {
                        messageAdapter.loadMoreEnd();
                    } else {
                        messageAdapter.loadMoreComplete();
                    }
                }
                // Runs for every answer that passes the page check, including a null list.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure curpage stays put, so retrying load-more asks for the same page
                // again.
                swipeRefresh.setRefreshing(false);
                messageAdapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });
    }

    private void initView() {
        // The column count here is also the count given to the spacing decoration below, so the
        // gaps match the columns.
        messageRecycleView.setLayoutManager(new GridLayoutManager(mContext, LANDSCAPE, GridLayoutManager.VERTICAL, false));
        // A rebuild replaces the spacing of the previous one instead of stacking another.
        if (messageRecycleView.getItemDecorationCount() > 0) {
            messageRecycleView.removeItemDecorationAt(0);
        }
        // Spacing is 12 dp, converted to pixels.
        messageRecycleView.addItemDecoration(new GridSpacingItemDecoration(LANDSCAPE, DpUtil.dip2px(12), false));
        // Each call builds a new adapter over the same messageModels; type 0 uses item_saval and
        // any other type uses item_badge.
        messageAdapter = new SevalAdapter(this,type, type==0?R.layout.item_saval:R.layout.item_badge,messageModels);
        messageRecycleView.setAdapter(messageAdapter);
        messageAdapter.setEmptyView(initEmptyView());
        // Load-more sends the current curpage, which is the page after the last one received.
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMsgList(String.valueOf(curpage));
            }
        }, messageRecycleView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout manager, spacing and adapter, with the column count of the new
        // orientation.
        LANDSCAPE = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
        initView();
    }

    /**
     * Shows a bubble with a delete action at the top-left corner of view, in window coordinates.
     * The delete action closes the bubble first, then asks the server to drop the message by its
     * id under the current member's key; a failure toasts the server's message.
     */
    private void showPopWindow(View view, final MessageModel messageModel, final int pos) {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.item_delete_message_layout, null);
        bubbleLayout.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                new MemberModel().dropBatchMsg(DatasStore.getCurMember().key, String.valueOf(messageModel.message_id), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object object) {
                        messageModels.remove(messageModel);
                        messageAdapter.notifyItemRemoved(pos);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                    }
                });

            }
        });
        popupWindow = BubblePopupHelper.create(this, bubbleLayout);
        // getLocationInWindow fills x and then y, which showAtLocation with NO_GRAVITY takes as
        // offsets from the window's top-left corner.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    @OnClick(R.id.ig_icon_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, and it finishes the screen.
        switch (view.getId()) {
            case R.id.ig_icon_back:
                finish();
                break;
        }
    }

    /**
     * Builds the view the adapter shows while messageModels is empty, with text that follows type.
     */
    private View initEmptyView() {
        View emptyView = inflateContentView(R.layout.empty_layout);
        ((ImageView) emptyView.findViewById(R.id.empty_iv)).setImageResource(R.mipmap.search_empty);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText(type==0?"无奖状":"无徽章");
        return emptyView;
    }
}
