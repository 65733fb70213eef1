/*
 * Shows a paginated list of comments for one goods id passed in the launch intent, and lets the
 * user post a new comment through a popup. Pages come from CommentModel.goods_evaluate_list and go
 * into one shared list that whichever adapter is current displays. The page counter mCommentPage
 * moves forward only after a successful fetch. Pull-to-refresh, an event-bus message and a
 * successful post all reset the counter to 1 and fetch again, while scrolling to the end fires the
 * adapter's load-more listener for the next page. The layout is one column in portrait and a
 * two-column grid in landscape, and it is rebuilt when the configuration changes.
 */
package com.torrato.english.ui.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.CommentModel;
import com.torrato.english.model.english.EventModel;
import com.torrato.english.model.english.GoodCommentModel;
import com.torrato.english.ui.course.adapter.VideoCommentAdapter;
import com.torrato.english.xpopup.ElvPop;

import foundation.base.activity.BaseActivity;
import foundation.callback.ICallback1;
import foundation.toast.ToastUtil;
import foundation.util.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentAllActivity extends BaseActivity {

    @BindView(R.id.comment_all_recycler_view)
    RecyclerView commentAllRecyclerView;
    @BindView(R.id.comment_swipe_layout)
    SwipeRefreshLayout commentSwipeLayout;

    private VideoCommentAdapter commentAdapter;
    /**
     * Goods id read from the "goodId" intent extra; every list request and every posted comment is
     * keyed by it.
     */
    private String mGoodsId;
    /**
     * Next page to request, counting from 1; it is set back to 1 for a full reload and incremented
     * after each successful page.
     */
    private int mCommentPage = 1;
    /**
     * Backing list shared by whichever adapter checkOrientation last created, so comments already
     * loaded stay shown when the adapter is rebuilt.
     */
    private List<GoodCommentModel> mGoodCommentModelList = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_comment_all);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one launchActivity writes; if the extra is missing, mGoodsId is
        // null and is passed on as null.
        mGoodsId = getIntent().getStringExtra("goodId");
        getCommentData();
        initCommentRV();
        initSwipeRefresh();
        // The check avoids registering twice; onDestroy undoes the registration behind the same
        // kind of check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it touches the adapter; only eventFlag 102 is handled, by
     * restarting paging from page 1, and every other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel eventModel) {
        if (eventModel.eventFlag == 102) {
            mCommentPage = 1;
            commentAdapter.setEnableLoadMore(false);
            getCommentData();
        }
    }

    private void initSwipeRefresh() {
        commentSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.swiperefresh));
        // Load-more is turned off during a refresh so that scrolling to the bottom cannot request
        // the next page while page 1 is loading; successful() turns it back on.
        commentSwipeLayout.setOnRefreshListener(() -> {
            mCommentPage = 1;
            commentAdapter.setEnableLoadMore(false);
            getCommentData();
        });
    }

    private void initCommentRV() {
        // Reads the current orientation so the first layout matches how the activity started.
        int orientation = getResources().getConfiguration().orientation;
        checkOrientation(orientation);
    }

    /**
     * Builds the view the adapter shows while the list is empty, with a no-comment image and fixed
     * placeholder text; each call inflates a new one because each adapter gets its own.
     */
    private View initEmptyView() {
        View view = inflateContentView(R.layout.empty_layout);
        ImageView iv = view.findViewById(R.id.empty_iv);
        iv.setImageResource(R.mipmap.no_comment);
        TextView tv = view.findViewById(R.id.empty_tv);
        tv.setText("暂无评论");
        return view;
    }

    /**
     * Requests page mCommentPage; the callbacks update the shared list, the adapter's load-more
     * state and the refresh spinner.
     */
    private void getCommentData() {
        new CommentModel().goods_evaluate_list(mGoodsId
                , mCommentPage, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // On failure the spinner stops and the adapter is told the load-more
                        // attempt failed; mCommentPage is left unchanged, so the next attempt asks
                        // for the same page.
                        commentSwipeLayout.setRefreshing(false);
                        commentAdapter.loadMoreFail();
                        ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                    }

                    @Override
                    public void successful(Object obj) {
                        List<GoodCommentModel> list = (List<GoodCommentModel>) obj;
                        commentAdapter.setEnableLoadMore(true);
                        // A null list changes neither the data nor the page counter, but load-more
                        // is still re-enabled and the spinner still stops below.
                        if (list != null) {
                            // Page 1 replaces the list and later pages append to it. For example,
                            // page 1 returns 10 items, so the counter becomes 2 and load-more
                            // stays open; then page 2 returns 4, the counter becomes 3 and
                            // loadMoreEnd closes loading.
                            if (mCommentPage == 1) {
                                mGoodCommentModelList.clear();
                            }
                            mCommentPage++;
                            mGoodCommentModelList.addAll(list);
                            commentAdapter.notifyDataSetChanged();
                            // A page with fewer than 10 items counts as the last one, so a final
                            // page of exactly 10 leaves load-more open for one more request.
                            if (list.size() < 10)
                                commentAdapter.loadMoreEnd();
                            else
                                commentAdapter.loadMoreComplete();
                        }

                        commentSwipeLayout.setRefreshing(false);
                    }

                });
    }

    /**
     * The back button closes the screen; the comment bar opens the input popup.
     */
    @OnClick({R.id.comment_all_back, R.id.comment_all_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_all_back:
                finish();
                break;
            case R.id.comment_all_layout:
                showElvPop();
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for other screens; it stores the goods id under the same key that onCreate
     * reads.
     */
    public static void launchActivity(Activity activity, String goodId) {
        Intent intent = new Intent(activity, CommentAllActivity.class);
        intent.putExtra("goodId", goodId);
        activity.startActivity(intent);
    }


    /**
     * Opens the ElvPop popup; the string it hands back is posted as a comment for mGoodsId.
     */
    private void showElvPop() {
        new XPopup.Builder(this)
                .asCustom(new ElvPop(this, new ICallback1<String>() {
                    @Override
                    public void callback(String str) {
                        new CommentModel().goods_evaluate(mGoodsId, str, new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                            }

                            @Override
                            public void successful(Object obj) {
                                // After a post, the list reloads from page 1 so the new comment
                                // appears; the null check covers the case where no adapter has
                                // been built yet.
                                mCommentPage = 1;
                                if (commentAdapter != null) {
                                    commentAdapter.setEnableLoadMore(false);

                                }
                                getCommentData();
                                ToastUtil.showCustomToast("修改成功");
                                // Hides the soft keyboard if it is still showing after input in
                                // the popup.
                                if (KeyBoardUtils.isKeyboardShow(commentAllRecyclerView)) {
                                    KeyBoardUtils.HideKeyboard(commentAllRecyclerView);
                                }
                            }
                        });

                    }
                })).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout for the new orientation; mCommentPage is not reset, so the next load
        // continues from the current page.
        int orientation = newConfig.orientation;
        checkOrientation(orientation);
    }

    /**
     * Both branches create a new adapter over the same mGoodCommentModelList, attach it, and
     * register the empty view and load-more listener again, because these belong to the adapter.
     * Only the layout manager differs: a 2-span GridLayoutManager in landscape and a vertical
     * LinearLayoutManager otherwise.
     */
    private void checkOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            commentAdapter = new VideoCommentAdapter(mGoodsId, mGoodCommentModelList);

            GridLayoutManager landscapeGLM = new GridLayoutManager(this, 2);

            commentAllRecyclerView.setLayoutManager(landscapeGLM);
            commentAllRecyclerView.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
            commentAdapter.setEmptyView(initEmptyView());
            // The load-more listener just calls getCommentData, which fetches whatever page
            // mCommentPage points at.
            commentAdapter.setOnLoadMoreListener(() -> getCommentData(), commentAllRecyclerView);
        } else {
            commentAdapter = new VideoCommentAdapter(mGoodsId, mGoodCommentModelList);

            LinearLayoutManager portraitLLM = new LinearLayoutManager(this);

            commentAllRecyclerView.setLayoutManager(portraitLLM);
            commentAllRecyclerView.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
            commentAdapter.setEmptyView(initEmptyView());
            commentAdapter.setOnLoadMoreListener(() -> getCommentData(), commentAllRecyclerView);
        }
    }
}
