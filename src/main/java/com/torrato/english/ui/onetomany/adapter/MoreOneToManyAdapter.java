/*
 * Binds each OneToManyModel to a course row that shows the teacher avatar, the course name, the
 * teacher name, and a time or status line chosen by course_state. The row layout passed to the
 * constructor must contain every id that convert looks up.
 */
package com.torrato.english.ui.onetomany.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.OneToManyModel;
import com.torrato.english.system.AppContext;

import foundation.glide.GlideUtil;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MoreOneToManyAdapter extends BaseQuickAdapter<OneToManyModel, BaseViewHolder> {
    private Context mContext;

    public MoreOneToManyAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<OneToManyModel> datas) {
        super(layoutResId, datas);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder item, OneToManyModel model) {
        ScreenUtils.getScreenWidth(mContext);
        DpUtil.dip2px(20);
        AppContext.isLandscape(mContext);

        ImageView teacherHeadImage = item.getView(R.id.ig_teacher_head_img);
        // bg_jifen serves as both the placeholder and the error image. A null teacher_info makes
        // this line, and the teacher-name line below, throw a NullPointerException.
        GlideUtil.getInstance().loadImage(mContext,teacherHeadImage,model.teacher_info.member_teacher_avatar, R.mipmap.bg_jifen,R.mipmap.bg_jifen);

        TextView tvClassName = item.getView(R.id.tv_class_name);
        tvClassName.setText(model.course_name);

        TextView tvTeacherName = item.getView(R.id.tv_teacher_name);
        tvTeacherName.setText(model.teacher_info.member_teacher_name);

        // 状态
        TextView tvTime = item.getView(R.id.tv_time);
        // Rows are reused, so the layout's colours are set back before an ended course greys them.
        tvClassName.setTextColor(Color.parseColor("#333333"));
        tvTeacherName.setTextColor(Color.parseColor("#666666"));
        tvTime.setTextColor(Color.parseColor("#7A5103"));
        if (!TextUtils.isEmpty(model.course_state) && model.course_state.equals("1")) {
            // course_starttime is read as seconds and multiplied by 1000 to get milliseconds, then
            // formatted in the device's time zone. For example, 90061 becomes 90061000 ms, which
            // is "01-02 01:01" in UTC. A value that cannot be parsed as a number throws here.
            tvTime.setText("直播时间："+new SimpleDateFormat( "MM-dd HH:mm").format(new Date(new Long(model.course_starttime) * 1000)));
        } else if (!TextUtils.isEmpty(model.course_state) && model.course_state.equals("2")) {
            tvTime.setText("进行中");
        } else if (!TextUtils.isEmpty(model.course_state) && model.course_state.equals("3")) {
            // Only state "3" greys the text. Any other state, including empty or null, leaves
            // tvTime's text as it was.
            tvTime.setText("已结束");
            tvClassName.setTextColor(mContext.getResources().getColor(R.color.color_878787));
            tvTeacherName.setTextColor(mContext.getResources().getColor(R.color.color_878787));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.color_878787));
        }
    }

    public interface ShowPopWidow {
        void show(OneToManyModel model);
    }
}
