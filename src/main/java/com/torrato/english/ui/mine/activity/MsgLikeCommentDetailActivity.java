/*
 * Shows one like or comment message passed in through the intent. onCreate reads a serialized
 * MsgLikeCommentModel from "msg" and an int "type" from the intent. From them it fills the title,
 * the sender line, the content, the time and the avatar, and shows an unread marker when reads is
 * 0. For an unread message it then asks the server, through CommentModel.read_message, to mark it
 * read. Any exception while reading or showing the message ends with a toast and finish.
 */
package com.torrato.english.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.CommentModel;
import com.torrato.english.model.english.MsgLikeCommentModel;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;

import java.text.SimpleDateFormat;

public class MsgLikeCommentDetailActivity extends BaseActivity {
    @BindView(R.id.tv_message_content)
    TextView content;
    @BindView(R.id.tv_message_title)
    TextView title;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.msg_avatar)
    ImageView msgAvatar;
    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.ig_reads)
    ImageView ig_reads;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_msg_like_comment_detailed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            MsgLikeCommentModel msg = (MsgLikeCommentModel) getIntent().getSerializableExtra("msg");
            // When the extra is absent the value defaults to 0, which takes the generic "消息" title
            // branch.
            int type = getIntent().getIntExtra("type", 0);//1评论 2点赞

            if (msg.gev_info != null) {
                if (type == 1) {
                    title.setText("评论");
                    msgTitle.setText(msg.member_nick);
                } else if (type == 2) {
                    title.setText("点赞");
                    // For a like, the sender's nick is followed by a phrase saying they liked your
                    // comment.
                    msgTitle.setText(msg.member_nick + " 赞了你的评论");
                } else {
                    title.setText("消息");
                }

                // The marker shows the state at the time the screen opened; it is not hidden once
                // read_message succeeds.
                if (msg.reads == 0) {
                    ig_reads.setVisibility(View.VISIBLE);
                } else {
                    ig_reads.setVisibility(View.GONE);
                }


                content.setText(msg.gev_info.geval_content);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // message_time holds seconds, and multiplying by 1000L gives milliseconds in long
                // arithmetic. For example, 1,700,000,000 s becomes 1,700,000,000,000 ms, which
                // would not fit in an int. The result is formatted in the device's default time
                // zone.
                String time = simpleDateFormat.format(Long.valueOf(msg.message_time * 1000L));
                tvTime.setText(time);

                // The avatar URL is loaded as a circular image.
                GlideUtil.getInstance().loadCircleImage(mContext, msgAvatar, msg.member_avatar, R.mipmap.icon_voice);

            } else {
                ToastUtil.showToast("消息内容不存在");
                finish();
            }

            if (msg.reads == 0) {
                read_message(msg.message_id);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("消息内容不存在");
            finish();
        }
    }

    /**
     * Fires the request to mark the message read; success is ignored, and a failure only shows the
     * server's error text.
     */
    private void read_message(String id) {
        CommentModel commentModel = new CommentModel();
        commentModel.read_message(id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object body) {

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }


    /**
     * Only the back icon is bound here, and it closes the screen.
     */
    @OnClick(R.id.ig_icon_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_icon_back:
                finish();
                break;
        }
    }
}
