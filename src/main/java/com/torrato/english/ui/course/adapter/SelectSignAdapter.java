/*
 * Draws one chip per attribute value and highlights the chips whose id, as a string, is in the
 * selection list supplied by the caller. The click is registered as a child click on tv_sign_name,
 * so an owner's OnItemChildClickListener receives it. The owner is then responsible for changing
 * the list and the chip style.
 */
package com.torrato.english.ui.course.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.english.AttributeModel;

import java.util.ArrayList;

public class SelectSignAdapter extends BaseQuickAdapter<AttributeModel, BaseViewHolder> {
    public Context context;
    /**
     * Replaced in the constructor by the caller's list. A null argument makes convert throw a
     * NullPointerException at the contains check.
     */
    public ArrayList<String> selected = new ArrayList<>();
    private int mCurType = 0;

    public SelectSignAdapter(int curType, Context context, int layoutResId, @Nullable ArrayList<AttributeModel> data, @Nullable ArrayList<String> selected) {
        super(layoutResId, data);
        this.selected = selected;
        this.context = context;
        this.mCurType = curType;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributeModel item) {
        TextView tv = helper.getView(R.id.tv_sign_name);
        helper.setText(R.id.tv_sign_name, item.attr_value_name);
        // Makes taps on the chip reach the owner's item-child click listener with this chip as the
        // view.
        helper.addOnClickListener(R.id.tv_sign_name);
        // The selection holds strings, so id 12 is matched against "12".
        String s = String.valueOf(item.attr_value_id);
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // other state's look.
        if (selected.contains(s)) {
            if (mCurType == ClassifyEnums.GUIDE.getCode()) {
                tv.setBackground(context.getResources().getDrawable(R.drawable.sign_level_video_5));
            } else if (mCurType == ClassifyEnums.VIDEO.getCode()) {
                tv.setBackground(context.getResources().getDrawable(R.drawable.sign_level_video_5));
            } else {
                tv.setBackground(context.getResources().getDrawable(R.drawable.sign_level_video_5));
            }
            tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tv.setBackground(context.getResources().getDrawable(R.drawable.sign_level_white_5));
            tv.setTextColor(context.getResources().getColor(R.color.color_969696));
        }
    }
}
