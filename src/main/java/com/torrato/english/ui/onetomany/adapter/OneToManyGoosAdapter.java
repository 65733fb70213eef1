/*
 * Loads each GoodsModel's goods_image_url into the iv_class_image view of its row using Glide. The
 * layout passed in must contain that id.
 */
package com.torrato.english.ui.onetomany.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.OneToManyModel;
import com.torrato.english.system.AppContext;

import foundation.util.DpUtil;
import foundation.util.ScreenUtils;

import java.util.List;

public class OneToManyGoosAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {
    private Context mContext;

    public OneToManyGoosAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<GoodsModel> datas) {
        super(layoutResId, datas);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder item, GoodsModel model) {
        ScreenUtils.getScreenWidth(mContext);
        DpUtil.dip2px(20);
        AppContext.isLandscape(mContext);

        ImageView classImage = item.getView(R.id.iv_class_image);
        // Starting a new Glide load into a recycled ImageView replaces any earlier request on that
        // view, so a scrolled row does not end up showing the previous item's image.
        Glide.with(mContext).load(model.goods_image_url).into(classImage);
    }

    public interface ShowPopWidow {
        void show(OneToManyModel model);
    }
}
