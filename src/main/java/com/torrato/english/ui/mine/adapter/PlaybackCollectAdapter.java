/*
 * Lists collected class playbacks. Each row gets the teacher's avatar or a placeholder, the goods
 * name, the store name and the class time. Each item must carry member_info, order_url_info and
 * order_goods, because all three are read directly.
 */
package com.torrato.english.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.GoodsPalybackModel;

import foundation.glide.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlaybackCollectAdapter extends BaseQuickAdapter<GoodsPalybackModel,
        BaseViewHolder> {

    /**
     * Hides the base class's mContext, so convert uses the Context passed to this constructor.
     */
    private Context mContext;
    private int type;

    public PlaybackCollectAdapter(Context mContext, int layoutResId, @Nullable
            List<GoodsPalybackModel> data, int type) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsPalybackModel item) {

        ImageView iv_playback_head = helper.getView(R.id.iv_playback_head);
        // A null or empty avatar URL takes the placeholder branch instead of starting a load.
        if (!TextUtils.isEmpty(item.member_info.member_teacher_avatar)){
            GlideUtil.getInstance().loadCircleImage(mContext,iv_playback_head,item.member_info
                    .member_teacher_avatar,R.mipmap.bg_jifen);
        }else{
            // A reused row drops the previous item's avatar and its pending load for the placeholder.
            Glide.clear(iv_playback_head);
            iv_playback_head.setImageResource(R.mipmap.bg_jifen);
        }

        helper.setText(R.id.tv_playback_title,item.goods_name);
        helper.setText(R.id.tv_playback_teacher_name,item.order_url_info.store_name);

        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy年MM月dd日    HH:mm");
        // class_time holds seconds and is multiplied by 1000 for Date: "1600000000" becomes
        // 1600000000000 ms. The pattern writes the date with the 年/月/日 markers and puts four
        // spaces before the time.
        String times = sdf.format(new
                Date((Long.valueOf(item.order_goods.class_time)*1000L)));
        helper.setText(R.id.tv_playback_time,times);

    }

    public interface ShowPopWidow {
        void show(GoodsModel messageModel);
    }

}
