/*
 * Binds teacher cards: a round avatar, the name, the raw star score, a rating bar showing half
 * that score, and a horizontal row of at most three tags. The tag row uses a fresh SignAdapter in
 * TEACHER style on each bind, so its chips use orange text on the course background.
 */
package com.torrato.english.ui.course.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.view.MaterialRatingBar;

import foundation.glide.GlideUtil;

import java.util.ArrayList;

public class TeacherAdapter extends BaseQuickAdapter<MemberModel, BaseViewHolder> {
    private Context context;


    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public TeacherAdapter(Context context, int layoutResId, @Nullable ArrayList<MemberModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberModel item) {
        ArrayList<AttributeModel> tags = new ArrayList<>();
        // Caps the tags at three: 5 tags show the first 3, 2 tags show both, and none shows an
        // empty row.
        if (item.getAttrsModel().size() > 2) {
            tags.add(item.getAttrsModel().get(0));
            tags.add(item.getAttrsModel().get(1));
            tags.add(item.getAttrsModel().get(2));
        } else {
            tags.addAll(item.getAttrsModel());
        }

        MaterialRatingBar materialRatingBar = helper.getView(R.id.rating_bar);
        // The score is halved for the bar, so "9" draws 4.5 stars, while tv_teacher_point shows
        // the unhalved "9". A value that is not a number throws NumberFormatException here.
        materialRatingBar.setRating(Float.parseFloat(item.teacher_star.toString()) / 2f);
        ImageView mImageView = helper.getView(R.id.ig_my_teacher);
        // @des :加载圆角图片
        GlideUtil.getInstance().loadCircleImage(mContext, mImageView,
                item.member_teacher_avatar, R.mipmap.not_login_avatar,
                R.mipmap.not_login_avatar);
        // @des :教师名称
        helper.setText(R.id.tv_teacher_name, item.member_teacher_name);
        // @des :教师积分
        helper.setText(R.id.tv_teacher_point, item.teacher_star.toString());
        // @des :教师标签recyclerView
        RecyclerView rvTeacherSign = helper.getView(R.id.rv_teacher_sign);
        // A new horizontal layout manager is needed on each bind because recycled card views are
        // reused for other teachers.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTeacherSign.setLayoutManager(linearLayoutManager);
        // @des :教师标签Adapter
        SignAdapter signAdapter = new SignAdapter(R.layout.item_sign, tags,ClassifyEnums.TEACHER.getCode());
        rvTeacherSign.setAdapter(signAdapter);
        signAdapter.notifyDataSetChanged();

    }
}
