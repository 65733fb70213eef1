/*
 * Shows one comment in detail together with its paginated replies, and lets the user like or
 * unlike it, reply to it, and delete it if they wrote it. The launch intent supplies a title, the
 * comment id mGevalId and the goods id mGoodId. getReplyData is the single reload path: it fetches
 * the comment into mModel and the header views, and fetches page mReplyPage of replies into
 * commentModelList, which one adapter shows. Pull-to-refresh, an event-bus message, a successful
 * reply and a successful delete all reset mReplyPage to 1 and call it again, whereas the like
 * toggle updates mModel and the header locally.
 */
package com.torrato.english.ui.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.floatingeditor.EditorCallback;
import com.torrato.english.floatingeditor.EditorHolder;
import com.torrato.english.floatingeditor.FloatEditorActivity;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.CommentModel;
import com.torrato.english.model.english.EventModel;
import com.torrato.english.model.english.GoodCommentModel;
import com.torrato.english.model.english.GoodReplyModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.adapter.VideoCommentReplyAdapter;

import foundation.base.activity.BaseActivity;
import foundation.date.DateUtils;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentReplyActivity extends BaseActivity {

    @BindView(R.id.comment_is_good)
    ImageView commentIsGood;
    @BindView(R.id.comment_good_num)
    TextView commentGoodNum;
    @BindView(R.id.comment_reply_recycler_view)
    RecyclerView commentReplyRecyclerView;
    @BindView(R.id.comment_del)
    ImageView commentDel;
    @BindView(R.id.comment_swipe_layout)
    SwipeRefreshLayout commentSwipeLayout;
    @BindView(R.id.comment_reply_title)
    TextView commentReplyTitle;
    @BindView(R.id.comment_portrait)
    ImageView commentPortrait;
    @BindView(R.id.comment_user_id)
    TextView commentUserId;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.comment_reply_time)
    TextView commentReplyTime;
    @BindView(R.id.comment_black_dot)
    TextView commentBlackDot;
    @BindView(R.id.comment_reply_num)
    TextView commentReplyNum;

    /**
     * Created once in initCommentReply over commentModelList; the null checks elsewhere cover
     * calls made before that.
     */
    VideoCommentReplyAdapter adapter;

    private String mTitle;
    private String mGevalId;
    private String mGoodId;
    /**
     * Next reply page to request, counting from 1; it is set back to 1 for a full reload and
     * incremented after each accepted page.
     */
    int mReplyPage = 1;
    /**
     * Holds the detailed comment once evaluate_detail succeeds; until then it is a fresh instance,
     * so a like click before that acts on whatever values a new GoodCommentModel holds.
     */
    GoodCommentModel mModel = new GoodCommentModel();
    /**
     * Backing list of the reply adapter; it is cleared only when page 1 arrives.
     */
    private List<GoodReplyModel> commentModelList = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_comment_reply);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These keys must match the ones launchActivity writes.
        mTitle = getIntent().getStringExtra("replyTitle");
        mGevalId = getIntent().getStringExtra("gevalId");
        mGoodId = getIntent().getStringExtra("goodId");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        commentReplyTitle.setText(mTitle);
        getReplyData();
        initCommentReply();
        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        commentSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.swiperefresh));
        // Resets paging and turns off load-more so no next-page request starts while page 1 is
        // reloading; the reply callback turns it back on after a success.
        commentSwipeLayout.setOnRefreshListener(() -> {
            mReplyPage = 1;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            getReplyData();
        });
    }

    /**
     * Sets up a vertical list with an empty-state view and a load-more listener that fetches
     * whatever page mReplyPage points at.
     */
    private void initCommentReply() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new VideoCommentReplyAdapter(mGoodId, commentModelList);
        commentReplyRecyclerView.setLayoutManager(linearLayoutManager);
        commentReplyRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(initEmptyView());
        adapter.setOnLoadMoreListener(() -> getReplyData(), commentReplyRecyclerView);
    }

    /**
     * Empty-state view with a search-empty image and fixed placeholder text.
     */
    private View initEmptyView() {
        View view = inflateContentView(R.layout.empty_layout);
        ImageView iv = view.findViewById(R.id.empty_iv);
        iv.setImageResource(R.mipmap.search_empty);
        TextView tv = view.findViewById(R.id.empty_tv);
        tv.setText("暂无评论");
        return view;
    }

    /**
     * Sends two separate requests, one for the comment detail and one for a page of replies;
     * neither waits for the other, so their callbacks can run in either order.
     */
    final void getReplyData() {
        new CommentModel().evaluate_detail(mGevalId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            // A failed detail fetch only shows a toast, and the header keeps its previous values.
            @Override
            public void failed(ResultsModel resultsModel) {

                ToastUtil.showToast(resultsModel.getErrorMsg());
            }

            @Override
            public void successful(Object obj) {
                // Replaces mModel as a whole, so the like toggle and delete act on the most
                // recently fetched state.
                mModel = (GoodCommentModel) obj;
                commentUserId.setText(mModel.member_nick);
                GlideUtil.getInstance().loadCircleImage(mContext, commentPortrait, mModel.member_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);
                commentContent.setText(mModel.geval_content);

                // An is_clicks of 1 means the current user has liked the comment; any other value
                // shows the unfilled icon.
                if (1 == mModel.is_clicks) {
                    commentIsGood.setImageResource(R.mipmap.comment_good_fill);
                } else {
                    commentIsGood.setImageResource(R.mipmap.comment_good_unfill);
                }
                commentGoodNum.setText(mModel.click_total + "");
                commentReplyTime.setText(DateUtils.convert_before(mModel.geval_addtime));
                // A reply count of zero or less hides both the count and its dot separator;
                // otherwise the text starts with the number, so a gev_sum of 3 gives text
                // beginning with "3".
                if (mModel.gev_sum <= 0) {
                    commentReplyNum.setVisibility(View.GONE);
                    commentBlackDot.setVisibility(View.GONE);
                } else {
                    commentReplyNum.setVisibility(View.VISIBLE);
                    commentBlackDot.setVisibility(View.VISIBLE);
                    commentReplyNum.setText(mModel.gev_sum + "条回复");
                }
                // The delete icon is shown only when the comment's author id equals the current
                // member's id.
                if (mModel.geval_memberid == DatasStore.getCurMember().member_id) {
                    commentDel.setVisibility(View.VISIBLE);
                } else {
                    commentDel.setVisibility(View.GONE);
                }
                // The listener is set again after each successful detail fetch, and it reads
                // mModel when clicked, so it deletes the comment as it was last fetched.
                commentDel.setOnClickListener(v -> {
                            new CommentModel().goods_evaluate_del(mModel.geval_id, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {

                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {

                                    ToastUtil.showToast(resultsModel.getErrorMsg());
                                }

                                @Override
                                public void successful(Object obj) {
                                    ToastUtil.showToast("删除评论成功！");
                                    // After a delete the screen reloads from page 1.
                                    mReplyPage = 1;
                                    if (adapter != null) {
                                        adapter.setEnableLoadMore(false);
                                    }
                                    getReplyData();
                                }
                            });
                        }
                );
            }
        });
        // Captures the page this request is for, so the check in successful() can compare it with
        // the current cursor.
        final int page = mReplyPage;
        new CommentModel().reply_list(mGevalId, mReplyPage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Failure leaves mReplyPage unchanged, so the next load-more asks for the same
                // page again.
                commentSwipeLayout.setRefreshing(false);
                adapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }

            @Override
            public void successful(Object obj) {
                // An answer for a page other than the one now awaited (a later request changed
                // the cursor) is dropped.
                if (page != mReplyPage) {
                    return;
                }
                List<GoodReplyModel> list = (List<GoodReplyModel>) obj;
                adapter.setEnableLoadMore(true);
                // A null list changes neither the data nor the page, but load-more is still
                // re-enabled and the spinner still stops.
                if (list != null) {
                    // Page 1 replaces the list and scrolls back to the top, and later pages
                    // append. For example, page 1 returns 10 replies, so mReplyPage becomes 2 and
                    // loadMoreComplete keeps loading open; then page 2 returns 3, mReplyPage
                    // becomes 3 and loadMoreEnd stops loading.
                    if (mReplyPage == 1) {
                        commentModelList.clear();
                        commentReplyRecyclerView.smoothScrollToPosition(0);
                    }
                    mReplyPage++;
                    commentModelList.addAll(list);
                    adapter.notifyDataSetChanged();
                    if (list.size() < 10)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                }
                commentSwipeLayout.setRefreshing(false);

            }
        });
    }

    @OnClick({R.id.comment_focus_back, R.id.comment_is_good, R.id.replay_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_focus_back:
                finish();
                break;
            case R.id.comment_is_good:
                // The current like state picks the request: a liked comment is unliked, any other
                // is liked. On success both branches update the icon, change the count by one and
                // set is_clicks locally instead of fetching again.
                if (1 == mModel.is_clicks) {
                    new CommentModel().cancel_evaluate_click(mGoodId, mModel.geval_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {

                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }

                        @Override
                        public void successful(Object obj) {
                            ToastUtil.showToast("取消点赞成功");
                            commentIsGood.setImageResource(R.mipmap.comment_good_unfill);
                            mModel.click_total = mModel.click_total - 1;
                            commentGoodNum.setText(mModel.click_total + "");
                            mModel.is_clicks = 0;
                        }
                    });
                } else {
                    new CommentModel().evaluate_click(mGoodId, mModel.geval_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {

                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }

                        @Override
                        public void successful(Object obj) {
                            ToastUtil.showToast("点赞成功");
                            commentIsGood.setImageResource(R.mipmap.comment_good_fill);
                            mModel.click_total = mModel.click_total + 1;
                            commentGoodNum.setText(mModel.click_total + "");
                            mModel.is_clicks = 1;
                        }
                    });
                }
                break;
            case R.id.replay_layout:
                // Opens the floating editor with the item_comment_edit layout, and EditorHolder
                // receives that layout's send-button and input-field ids; onAttached sets the hint
                // on the input.
                FloatEditorActivity.openEditor(mContext, new EditorCallback() {
                    @Override
                    public void onSubmit(String content) {
                        // Empty input sends nothing; otherwise the trimmed text is posted as a
                        // reply to the comment held in mModel.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        new CommentModel().goods_evaluate_reply(mModel.geval_id, content.trim(), null, new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                            }

                            @Override
                            public void successful(Object obj) {
                                ToastUtil.showToast("回复成功！");
                                // Reloads from page 1 so the new reply and the updated counts
                                // appear.
                                mReplyPage = 1;
                                if (adapter != null) {
                                    adapter.setEnableLoadMore(false);
                                }
                                getReplyData();
                            }
                        });
                    }

                    @Override
                    public void onAttached(ViewGroup rlRoot) {
                        TextView et = rlRoot.findViewById(R.id.ed_comment_input);
                        et.setHint("请写下评论...");
                    }

                    @Override
                    public void onCancel() {

                    }

                }, new EditorHolder(R.layout.item_comment_edit, 0, R.id.tv_comment_send, R.id.ed_comment_input));
                break;
        }
    }

    /**
     * Entry point for other screens; onCreate reads the three extras back under the same keys.
     */
    public static void launchActivity(Activity activity, String replyTitle, String gevalId, String goodId) {
        Intent intent = new Intent(activity, CommentReplyActivity.class);
        intent.putExtra("replyTitle", replyTitle);
        intent.putExtra("gevalId", gevalId);
        intent.putExtra("goodId", goodId);
        activity.startActivity(intent);
    }

    /**
     * Handler on the main thread; only eventFlag 103 triggers a full reload from page 1, and every
     * other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel eventModel) {
        if (eventModel.eventFlag == 103) {

            mReplyPage = 1;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            getReplyData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the checked registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
