/*
 * Binds each collected goods item into a list row: cover image, name, category name, collect
 * count, and a horizontal strip of sign entries shown by a nested SignAdapter. The type value
 * given at construction is passed unchanged to every nested SignAdapter.
 */
package com.torrato.english.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.ui.course.adapter.SignAdapter;

import foundation.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AnimationCollectAdapter extends BaseQuickAdapter<GoodsModel,BaseViewHolder> {
    private Context mContext;

    private int type;
    public AnimationCollectAdapter(Context context, int layoutResId, @Nullable List<GoodsModel> data, int type) {
        super(layoutResId, data);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        // Takes at most the first three entries of getAdvModel: a list of five yields entries 0 to
        // 2, and a list of two is copied whole.
        ArrayList arrayList = new ArrayList();
        if (item.getAdvModel().size() > 2){
            arrayList.add(item.getAdvModel().get(0));
            arrayList.add(item.getAdvModel().get(1));
            arrayList.add(item.getAdvModel().get(2));
        }else{
            arrayList.addAll(item.getAdvModel());
        }

        ImageView imageView = helper.getView(R.id.ig_animation);
        // Only an exactly empty URL hides the cover; otherwise Glide loads it with bg_jifen as
        // placeholder and error image, center-cropped, then rounded at all corners with radius 10
        // and no margin.
        if("".equals(item.goods_image_url)){
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(mContext,imageView,item.goods_image_url, R.mipmap.bg_jifen,R.mipmap.bg_jifen,
                    new CenterCrop(mContext),new RoundedCornersTransformation(mContext, 10, 0,RoundedCornersTransformation.CornerType.ALL));
        }

        helper.setText(R.id.tv_animation_title,item.goods_name);
        helper.setText(R.id.tv_animation_type,item.gc_name);
        helper.setText(R.id.tv_animation_num,String.valueOf(item.goods_collect));
        RecyclerView signList = helper.getView(R.id.rv_animation_sign);
        // A fresh layout manager and SignAdapter are built on every bind, so a recycled row never
        // shows the previous item's signs.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signList.setLayoutManager(linearLayoutManager);
        SignAdapter signAdapter = new SignAdapter(R.layout.item_sign,arrayList,type);
        signList.setAdapter(signAdapter);
        signAdapter.notifyDataSetChanged();
    }

    public interface ShowPopWidow{
        void show(GoodsModel goodsModel);
    }

}
