/*
 * Binds each GoodCommentModel to an item_comment row showing the nickname, round avatar, text,
 * like icon and count, relative time, reply count and a delete button. Each bind attaches click
 * handlers that capture that row's model and views. Deleting and replying call CommentModel and,
 * on success, show a toast and post EventModel code 102 on EventBus without changing the list
 * here. Liking toggles in place by mutating the model and the captured icon and count views. The
 * goods_id given at construction is shared by every row for likes and for opening the reply
 * screen.
 */
package com.torrato.english.ui.course.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.floatingeditor.EditorCallback;
import com.torrato.english.floatingeditor.EditorHolder;
import com.torrato.english.floatingeditor.FloatEditorActivity;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.CommentModel;
import com.torrato.english.model.english.EventModel;
import com.torrato.english.model.english.GoodCommentModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.CommentReplyActivity;

import foundation.date.DateUtils;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Rows keep no state of their own: the like toggle writes back into the GoodCommentModel, so a
 * later rebind of the same item shows the updated count and icon.
 */
public class VideoCommentAdapter extends BaseQuickAdapter<GoodCommentModel, BaseViewHolder> {

    /**
     * Passed to evaluate_click, cancel_evaluate_click and CommentReplyActivity; never shown in the
     * row.
     */
    private String goods_id;

    public VideoCommentAdapter(String goods_id, @Nullable List<GoodCommentModel> data) {
        super(R.layout.item_comment, data);
        this.goods_id = goods_id;
    }

    /**
     * Called for each bound position on reused views, so every view that differs between rows
     * (icon, visibility) is set on both branches and nothing carries over from a previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, GoodCommentModel model) {
        ((TextView) helper.itemView.findViewById(R.id.comment_user_id)).setText(model.member_nick);

        ImageView portrait = helper.itemView.findViewById(R.id.comment_portrait);
        GlideUtil.getInstance().loadCircleImage(mContext, portrait, model.member_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);

        TextView textView = (TextView) helper.itemView.findViewById(R.id.comment_content);
        textView.setText(model.geval_content);

        ImageView isGood = helper.itemView.findViewById(R.id.comment_is_good);
        // Only is_clicks equal to 1 counts as liked; any other value shows the unfilled icon.
        if (1 == model.is_clicks) {
            isGood.setImageResource(R.mipmap.icon_comment_prize);
        } else {
            isGood.setImageResource(R.mipmap.comment_good_unfill);
        }

        TextView goodNum = helper.itemView.findViewById(R.id.comment_good_num);
        // Appending "" builds a String, so setText takes the text overload.
        goodNum.setText(model.click_total + "");

        ((TextView) helper.itemView.findViewById(R.id.comment_reply_time)).setText(
                DateUtils.convert_before(model.geval_addtime));

        TextView blackDot = helper.itemView.findViewById(R.id.comment_black_dot);

        TextView replyNum = helper.itemView.findViewById(R.id.comment_reply_num);

        // A count of zero or less hides both the reply label and its separator dot; for example
        // gev_sum 3 shows "3条回复".
        if (model.gev_sum <= 0) {
            replyNum.setVisibility(View.GONE);
            blackDot.setVisibility(View.GONE);
        } else {
            replyNum.setVisibility(View.VISIBLE);
            blackDot.setVisibility(View.VISIBLE);
            replyNum.setText(model.gev_sum + "条回复");
        }

        ImageView del = helper.itemView.findViewById(R.id.comment_del);
        // Only the comment's author sees the delete button; this reads member_id from
        // getCurMember() on every bind, so a current member must be set.
        if (model.geval_memberid == DatasStore.getCurMember().member_id) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.GONE);
        }

        // The row is not removed locally; success only shows a toast and posts EventModel 102, and
        // failure shows the server's error message.
        del.setOnClickListener(view -> {
            new CommentModel().goods_evaluate_del(model.geval_id, new BaseModel.BaseModelIB() {
                @Override
                public void successful(Object _bmr) {
                    ToastUtil.showToast("删除评论成功！");
                    EventBus.getDefault().post(new EventModel(102, ""));
                }

                @Override
                public void failed(ResultsModel mrm) {
                    ToastUtil.showToast(mrm.getErrorMsg());
                }

                @Override
                public void StartOp() {

                }
            });
        });

        replyNum.setOnClickListener(view -> {
            // Casts mContext to Activity, so the adapter must be built with an Activity context;
            // the screen title reuses the same "N条回复" text as the label.
            CommentReplyActivity.launchActivity((Activity) mContext, model.gev_sum + "条回复", model.geval_id, goods_id);
        });

        textView.setOnClickListener(view -> {
            // Tapping the text opens the floating editor; submit replies to the whole comment
            // (reply id null), and onAttached sets the input hint to "@ " plus the comment
            // author's nick.
            FloatEditorActivity.openEditor(mContext, new EditorCallback() {
                @Override
                public void onSubmit(String content) {
                    // Empty or blank input sends nothing; any other text is trimmed before sending.
                    if (TextUtils.isEmpty(content.trim())) {
                        return;
                    }
                    new CommentModel().goods_evaluate_reply(model.geval_id, content.trim(), null, new BaseModel.BaseModelIB() {
                        @Override
                        public void successful(Object _bmr) {
                            ToastUtil.showToast("回复成功！");
                            EventBus.getDefault().post(new EventModel(102, ""));
                        }

                        @Override
                        public void failed(ResultsModel mrm) {
                            ToastUtil.showToast(mrm.getErrorMsg());
                        }

                        @Override
                        public void StartOp() {

                        }
                    });
                }

                @Override
                public void onAttached(ViewGroup group) {
                    ((TextView) group.findViewById(R.id.ed_comment_input)).setHint("@ " + model.member_nick);
                }

                @Override
                public void onCancel() {

                }
            },
                    new EditorHolder(R.layout.item_comment_edit, 0, R.id.tv_comment_send, R.id.ed_comment_input));
        });

        // The branch is picked from is_clicks at tap time, not at bind time, because the success
        // handlers below flip it.
        isGood.setOnClickListener(view -> {
            if (1 == model.is_clicks) {
                //取消点赞
                new CommentModel().cancel_evaluate_click(goods_id, model.geval_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object _bmr) {
                        ToastUtil.showToast("取消点赞成功");
                        isGood.setImageResource(R.mipmap.comment_good_unfill);
                        // Count and flag change only after the server reports success; e.g. 5
                        // likes becomes 4 and is_clicks 0, so the next tap takes the like branch.
                        model.click_total = model.click_total - 1;
                        goodNum.setText(model.click_total + "");
                        model.is_clicks = 0;
                    }

                    @Override
                    public void failed(ResultsModel mrm) {
                        ToastUtil.showToast(mrm.getErrorMsg());
                    }

                    @Override
                    public void StartOp() {

                    }
                });
            } else {
                //点赞
                new CommentModel().evaluate_click(goods_id, model.geval_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object _bmr) {
                        ToastUtil.showToast("点赞成功");
                        isGood.setImageResource(R.mipmap.icon_comment_prize);
                        // Mirrors the cancel branch: 4 becomes 5 and is_clicks becomes 1, and the
                        // captured goodNum view is updated directly instead of rebinding the row.
                        model.click_total = model.click_total + 1;
                        goodNum.setText(model.click_total + "");
                        model.is_clicks = 1;
                    }

                    @Override
                    public void failed(ResultsModel mrm) {
                        ToastUtil.showToast(mrm.getErrorMsg());
                    }

                    @Override
                    public void StartOp() {

                    }
                });
            }
        });
    }
}
