/*
 * Binds each collected goods item to a row with a rounded cover image, title, click count, level
 * name and up to three tags in a nested horizontal list. The type given at construction is passed
 * to every tag adapter, so one adapter class can draw tags for different kinds of content.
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

public class VideoCollectAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {
    private Context mContext;
    /**
     * Category code forwarded unchanged to each SignAdapter; the guide collection fragment passes
     * 1.
     */
    private int type;

    public VideoCollectAdapter(Context context, int layoutResId, @Nullable List<GoodsModel> data, int type) {
        super(layoutResId, data);
        this.mContext = context;
        this.type = type;
    }

    public interface ShowPopWidow {
        void show(GoodsModel model);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {

        // Keeps the first three entries when there are more than two, otherwise all of them, so 4
        // entries give 3 tags and 1 entry gives 1.
        final ArrayList courseSigns = new ArrayList<>();
        if (item.getAdvModel().size() > 2) {
            courseSigns.add(item.getAdvModel().get(0));
            courseSigns.add(item.getAdvModel().get(1));
            courseSigns.add(item.getAdvModel().get(2));
        } else {
            courseSigns.addAll(item.getAdvModel());
        }

        ImageView ig_video = helper.getView(R.id.ig_video);
        // An empty URL hides the cover, so no placeholder appears. Any other URL shows the view
        // and loads into it with center crop, then corners of radius 10 rounded on all sides.
        if ("".equals(item.goods_image_url)) {
            ig_video.setVisibility(View.GONE);
        } else {
            ig_video.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(mContext, ig_video, item.goods_image_url,
                    R.mipmap.bg_jifen, R.mipmap.bg_jifen, new CenterCrop(mContext),
                    new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL));

        }

        helper.setText(R.id.tv_video_title, item.goods_name);
        helper.setText(R.id.tv_video_num, String.valueOf(item.goods_click));
        helper.setText(R.id.tv_course_level, item.gc_name.toString());
        RecyclerView recyclerView = helper.getView(R.id.rv_video_sign);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Built fresh on every bind from this row's tag list, so recycled rows never keep another
        // item's tags.
        SignAdapter signAdapter = new SignAdapter(R.layout.item_sign, courseSigns, type);
        recyclerView.setAdapter(signAdapter);
        signAdapter.notifyDataSetChanged();

    }
}
