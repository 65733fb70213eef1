/*
 * Binds one GoodsModel to each row of a list in the same way as the animation list, with its own
 * cell, image and text ids. Each cell gets a width fitted to the screen, the goods image, the
 * item's name and its category name.
 */
package com.torrato.english.ui.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.system.AppContext;

import foundation.glide.GlideUtil;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;
import foundation.widget.imageview.RoundCornerImageView;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<GoodsModel,BaseViewHolder> {
    public interface ShowPopWidow{
        void show(GoodsModel item);
    }
    /**
     * Used in convert for the screen width, the orientation check and image loading.
     */
    private Context mContext;

    public VideoAdapter(Context context,int layoutResId, @Nullable List<GoodsModel> data){
        super(layoutResId,data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsModel item){
        // Portrait fits three cells and landscape four across the screen width less 20dp; a result
        // of 1020 px gives 340 or 255 px, rounded down.
        int recycleviewWidth = ScreenUtils.getScreenWidth(mContext) - DpUtil.dip2px(20);
        boolean isLandScape = AppContext.isLandscape(mContext);
        LinearLayout linearLayout = helper.getView(R.id.ll_2);
        ViewGroup.LayoutParams lp = linearLayout.getLayoutParams();
        if (isLandScape) {
            lp.width = recycleviewWidth/4;
        } else {
            lp.width = recycleviewWidth/3;
        }
        RoundCornerImageView igVideo = helper.getView(R.id.ig_video);
        // The same drawable is passed as both trailing image arguments.
        GlideUtil.getInstance().loadImage(mContext, igVideo, item.goods_image, R.mipmap.bg_jifen, R.mipmap.bg_jifen);
        TextView tv_userName = helper.getView(R.id.tv_userName);
        TextView tv_classfy = helper.getView(R.id.tv_userClassfy);
        tv_userName.setText(item.goods_name);
        tv_classfy.setText(item.gc_name);
    }
}
