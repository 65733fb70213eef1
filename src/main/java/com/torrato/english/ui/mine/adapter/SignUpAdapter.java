/*
 * Shows one day of the sign-in list: the points with a plus sign, the day label, and a background
 * and text colour showing whether that day was signed.
 */
package com.torrato.english.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.MemberSignModel;

import java.util.List;

public class SignUpAdapter extends BaseQuickAdapter<MemberSignModel, BaseViewHolder> {
    Context context;

    public SignUpAdapter(Context context, int layoutResId, @Nullable List<MemberSignModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberSignModel item) {
        // For example, points 5 shows as "+5".
        holder.setText(R.id.tv_point, "+" + String.valueOf(item.points));
        // Holds the same view that setText fills below, so its colour can be changed after the
        // text is set.
        TextView dayTv = holder.itemView.findViewById(R.id.tv_day);
        holder.setText(R.id.tv_day, item.time);
        TextView pointTv = holder.getView(R.id.tv_point);
        // Only sign equal to 0 counts as not signed and gets grey text and the unfinished
        // background; any other value gets yellow text and the finished background.
        if (item.sign == 0) {
            pointTv.setBackgroundResource(R.mipmap.un_finish_integral_bg);
            dayTv.setTextColor(Color.parseColor("#B5B5B6"));
        } else {
            pointTv.setBackgroundResource(R.mipmap.finish_integral_bg);
            dayTv.setTextColor(Color.parseColor("#FDD233"));
        }

    }

    public interface ShowPopWidow {
        void show(MemberSignModel taskModel);
    }

}
