/*
 * Renders like and comment notices. Each row gets an unread marker, the member's circular avatar,
 * and, when the item carries gev_info, the comment text and a title whose wording depends on the
 * type passed to the constructor.
 */
package com.torrato.english.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.MessageModel;
import com.torrato.english.model.english.MsgLikeCommentModel;

import foundation.glide.GlideUtil;

import java.util.List;

public class MsgLikeCommentAdapter extends BaseQuickAdapter<MsgLikeCommentModel,
        BaseViewHolder> {

    /**
     * With 1 the title is only the nickname; any other value appends the fixed " 赞了你的评论" suffix.
     */
    private int type;
    public MsgLikeCommentAdapter(int layoutResId, int type, @Nullable
            List<MsgLikeCommentModel> data) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgLikeCommentModel item) {

        // 判断是否已读
        if (item.reads==0){
            // Only reads equal to 0 shows the marker; every other value hides it.
            helper.setVisible(R.id.ig_reads,true);
        }else {
            helper.setVisible(R.id.ig_reads,false);
        }

        ImageView iv_message_img = helper.getView(R.id.ig_message_img);
        GlideUtil.getInstance().loadCircleImage(mContext,iv_message_img,item.member_avatar,
                R.mipmap.icon_voice);
        // Without gev_info the content and title are left unchanged, so the row keeps whatever
        // text its view already had.
        if(null != item.gev_info){
            helper.setText(R.id.tv_message_content,item.gev_info.geval_content);
            if (type==1){
                helper.setText(R.id.tv_message_title,item.member_nick);
            }else {
                helper.setText(R.id.tv_message_title,item.member_nick + " 赞了你的评论");
            }
        }
    }

    public interface ShowPopWidow {
        void show(MessageModel messageModel);
    }

}
