/*
 * Shows one message per row. Each row gets a background for its read state, the sender's avatar as
 * a circle, a title that falls back to the sender's nickname, the send time and the body. Image
 * loading uses the base class's mContext.
 */
package com.torrato.english.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.MessageModel;

import foundation.glide.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageModel,
        BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable
            List<MessageModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        View rl_msg =  helper.getView(R.id.rl_msg);
        // Only reads equal to 1 gets the white background; 0 and every other value get the lighter
        // shade.
        if (item.reads==1){
            rl_msg.setBackgroundResource(R.color.white);
        }else {
            rl_msg.setBackgroundResource(R.color.color_light_white);
        }

        ImageView iv_message_img = helper.getView(R.id.ig_message_img);
        GlideUtil.getInstance().loadCircleImage(mContext,iv_message_img,item.from_member_avatar,
                R.mipmap.icon_voice);

        // A null or empty message_title falls back to from_member_nick.
        String title = TextUtils.isEmpty(item.message_title)?item.from_member_nick:item
                .message_title;
        helper.setText(R.id.tv_message_title,title);

        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // message_time holds seconds and is scaled to milliseconds: "1500000000" becomes
        // 1500000000000 ms. Text that is not a whole number throws NumberFormatException, and the
        // time is formatted in the device's default time zone.
        String times = sdf.format(new Date((Long.valueOf(item.message_time)*1000L)));
        helper.setText(R.id.tv_message_time,times);

        // message_body must be non-null, because toString is called on it directly.
        helper.setText(R.id.tv_message_content,item.message_body.toString());
    }

    public interface ShowPopWidow {
        void show(MessageModel messageModel);
    }

}
