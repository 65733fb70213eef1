/*
 * Binds course cards: cover image, name, click count and class name, plus a horizontal strip of
 * sign entries drawn from the item's getAdvModel() list by a nested SignAdapter. The type given to
 * the constructor is passed unchanged to each SignAdapter.
 */
package com.torrato.english.ui.course.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torrato.english.R;
import com.torrato.english.model.english.GoodsModel;

import java.util.ArrayList;

public class CourseAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {
    private Context context;
    private int type;

    public CourseAdapter(Context context, int layoutResId, @Nullable ArrayList<GoodsModel> data, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        ArrayList array = new ArrayList<>();
        // Keeps at most the first three entries: five entries give three, two entries give both,
        // and an empty list gives an empty strip.
        if (item.getAdvModel().size() > 2) {
            array.add(item.getAdvModel().get(0));
            array.add(item.getAdvModel().get(1));
            array.add(item.getAdvModel().get(2));
        } else {
            array.addAll(item.getAdvModel());
        }
        Glide.with(context).load((item.goods_image_url)).into( (RoundedImageView)helper.getView(R.id.ig_course_img));
        helper.setText(R.id.tv_course_name,item.goods_name);
        // goods_click is the number shown in the people-count field.
        helper.setText(R.id.tv_people_num,String.valueOf(item.goods_click));
        helper.setText(R.id.tv_course_level,item.gc_name);
        RecyclerView recyclerView = helper.getView(R.id.rv_course_sign);
        // A new layout manager and SignAdapter are made on every bind, so a recycled card never
        // keeps the previous item's signs.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SignAdapter signAdapter = new SignAdapter(R.layout.item_sign,array,type);
        recyclerView.setAdapter(signAdapter);
    }
}
