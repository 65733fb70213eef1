/*
 * Shows tags as read-only chips and hides a tag whose name is blank after trimming. The colour
 * scheme is chosen from the type given to the constructor: 0 gives white text on yellow, VIDEO and
 * TEACHER give orange text on shape_course_bg, and GUIDE gives white text on the guide drawable.
 */
package com.torrato.english.ui.course.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.english.AttributeModel;

import java.util.ArrayList;

public class SignAdapter extends BaseQuickAdapter<AttributeModel, BaseViewHolder> {
    private int type;

    public SignAdapter(int layoutResId, @Nullable ArrayList<AttributeModel> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributeModel item) {
        // A name of only spaces, such as "  ", counts as empty after trim. A null name throws here
        // on toString.
        if (TextUtils.isEmpty(item.attr_value_name.toString().trim())) {
            // GONE removes the tag from the horizontal row entirely, leaving no gap.
            helper.getView(R.id.relative_layout).setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE because a recycled view may have been hidden for an earlier
            // blank tag.
            helper.getView(R.id.relative_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_sign_name, item.attr_value_name.toString());
            // Type 0 is tested first, so if any ClassifyEnums code were 0 that type would get the
            // yellow style. A type matching no branch leaves the chip with whatever colours the
            // layout or a recycled view already had.
            if (type==0){
                helper.setTextColor(R.id.tv_sign_name, Color.WHITE);
                helper.setBackgroundRes(R.id.tv_sign_name, R.drawable.sign_level_yellow_5);
            }
            else if (type==ClassifyEnums.VIDEO.getCode()){
                helper.setTextColor(R.id.tv_sign_name, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_FFB320));
                helper.setBackgroundRes(R.id.tv_sign_name, R.drawable.shape_course_bg);}
            else if (this.type==ClassifyEnums.TEACHER.getCode()){
                helper.setTextColor(R.id.tv_sign_name, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_FFB320));
                helper.setBackgroundRes(R.id.tv_sign_name, R.drawable.shape_course_bg);}
            else if (this.type==ClassifyEnums.GUIDE.getCode()){
                helper.setTextColor(R.id.tv_sign_name, Color.WHITE);
                helper.setBackgroundRes(R.id.tv_sign_name, R.drawable.sign_level_guide_5);}
        }
    }
}
