/*
 * Binds each GoodReplyModel to an item_comment_reply row under one comment, in the same way as the
 * comment list but keyed by reply_id. The content gets a styled "回复 @nick" prefix when the reply
 * answers another member, built by setReplyLate. Deleting a reply or replying to it calls
 * CommentModel and on success posts EventModel code 103 instead of editing the list. Likes toggle
 * in place by updating is_clicks and click_total together with the captured icon and count views.
 */
package com.torrato.english.ui.course.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.torrato.english.model.english.GoodReplyModel;
import com.torrato.english.system.DatasStore;

import foundation.date.DateUtils;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VideoCommentReplyAdapter extends BaseQuickAdapter<GoodReplyModel, BaseViewHolder> {

    private String goods_id;

    public VideoCommentReplyAdapter(String goods_id, @Nullable List<GoodReplyModel> data) {
        super(R.layout.item_comment_reply, data);
        this.goods_id = goods_id;
    }

    /**
     * Runs on reused row views, so the icon and the delete button's visibility are set on both
     * branches for every item.
     */
    @Override
    protected void convert(BaseViewHolder helper, GoodReplyModel model) {
        ((TextView) helper.itemView.findViewById(R.id.comment_user_id)).setText(model.member_nick);

        ImageView portrait = helper.itemView.findViewById(R.id.comment_portrait);
        GlideUtil.getInstance().loadCircleImage(mContext, portrait, model.member_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);

        TextView textView = (TextView) helper.itemView.findViewById(R.id.comment_content);
        // A non-null member_info means this reply is addressed to another member, whose nick, not
        // the reply author's, goes in the prefix; otherwise the plain content is shown.
        if (model.member_info != null) {
            setReplyLate(textView, model.member_info.member_nick, model.geval_content);
        } else {
            textView.setText(model.geval_content);
        }

        ImageView isGood = helper.itemView.findViewById(R.id.comment_is_good);
        // Liked replies use comment_good_fill, while the comment list uses icon_comment_prize for
        // the same state.
        if (1 == model.is_clicks) {
            isGood.setImageResource(R.mipmap.comment_good_fill);
        } else {
            isGood.setImageResource(R.mipmap.comment_good_unfill);
        }

        TextView goodNum = helper.itemView.findViewById(R.id.comment_good_num);
        goodNum.setText(model.click_total + "");

        ((TextView) helper.itemView.findViewById(R.id.comment_reply_time)).setText(
                DateUtils.getCommentTime(model.geval_addtime));

        ImageView del = helper.itemView.findViewById(R.id.comment_del);
        // Only the reply's author sees the delete button; getCurMember() must return a member
        // because its member_id is read on every bind.
        if (model.geval_memberid == DatasStore.getCurMember().member_id) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.GONE);
        }

        // Deletion is keyed by reply_id alone; the row is not removed here, and success only shows
        // a toast and posts EventModel 103.
        del.setOnClickListener(view -> {
            new CommentModel().evaluate_reply_del(model.reply_id, new BaseModel.BaseModelIB() {
                @Override
                public void successful(Object _bmr) {
                    ToastUtil.showToast("删除评论成功！");
                    EventBus.getDefault().post(new EventModel(103, ""));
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

        textView.setOnClickListener(view -> {
            // The editor hint is "@ " plus this reply's author nick, matching that the submit
            // below targets this reply rather than the parent comment.
            FloatEditorActivity.openEditor(mContext, new EditorCallback() {

                        @Override
                        public void onSubmit(String content) {
                            if (TextUtils.isEmpty(content.trim())) {
                                return;
                            }
                            // Passing reply_id answers this specific reply within comment
                            // geval_id. Empty or blank input is dropped before this call, and other
                            // text is trimmed.
                            new CommentModel().goods_evaluate_reply(model.geval_id, content.trim(), model.reply_id, new BaseModel.BaseModelIB() {
                                @Override
                                public void successful(Object _bmr) {
                                    ToastUtil.showToast("回复成功！");
                                    EventBus.getDefault().post(new EventModel(103, ""));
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

        isGood.setOnClickListener(view -> {
            // Reply likes are keyed only by reply_id, with no goods_id or geval_id, unlike comment
            // likes.
            if (1 == model.is_clicks) {
                //取消点赞
                new CommentModel().cancel_reply_click(model.reply_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object _bmr) {
                        ToastUtil.showToast("取消点赞成功");
                        isGood.setImageResource(R.mipmap.comment_good_unfill);

                        // The count and flag change only on success; e.g. 2 likes becomes 1 and
                        // is_clicks 0, so the next tap takes the like branch.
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
                new CommentModel().reply_click(model.reply_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object _bmr) {
                        ToastUtil.showToast("点赞成功");
                        isGood.setImageResource(R.mipmap.comment_good_fill);

                        // Mirrors the cancel branch: 1 becomes 2 and is_clicks 1, written into the
                        // model so a rebind shows the same state.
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

    // Shows "回复 @nick content" with the nick highlighted.
    private void setReplyLate(TextView textView, String replay, String content) {
        // "回复" plus the following space is 3 characters, which is where the hardcoded 3 in the
        // first spans comes from.
        String appand = "回复";
        String text = "@" + replay + " ";
        SpannableStringBuilder ssb = new SpannableStringBuilder(appand + " ");
        // The first color and size spans cover 0..3, the "回复 " label, in black at 14dp (the true
        // flag makes the size density-independent).
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 3,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 0, 3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // For nick "Amy", text is "@Amy " (5 characters), so the builder grows from 3 to 8.
        ssb.append(text);
        // The highlight runs from 3 to the current end, e.g. 3..8 for "Amy"; the earlier black
        // span's inclusive end stretches over appended text, so this later span is set to recolor
        // the nick part.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#F9C04C")), 3,
                ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 3,
                ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.append(content);
        // The content span starts at the prefix length computed from the strings, e.g. "回复 @Amy "
        // is 8, and runs to the new end, so only the reply body is black.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), (appand + " " + text).length(),
                ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(14, true), (appand + " " + text).length()
                , ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The builder's spans go into the TextView with the text, replacing the plain content that
        // the other branch would set.
        textView.setText(ssb);
    }
}
