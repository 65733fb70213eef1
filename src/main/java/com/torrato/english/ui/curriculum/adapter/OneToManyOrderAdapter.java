/*
 * Fills each row of a one-to-many course order list from a MyCourseOrderList in BaseQuickAdapter's
 * convert callback. All row data is read through item.course_info and its teacher_info. The class
 * name, the teacher name with a "老师" suffix and a time label are set, the comment area is hidden,
 * and the time label and colours depend on course_state. Taps on the rate and ask-video views are
 * registered as child clicks for the caller.
 */
package com.torrato.english.ui.curriculum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.MyCourseOrderList;
import com.torrato.english.view.MaterialRatingBar;

import foundation.glide.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OneToManyOrderAdapter extends BaseQuickAdapter<MyCourseOrderList, BaseViewHolder> {
    private ItemClickListener listener;

    private Context context;
    private String day;

    public OneToManyOrderAdapter(Context context, String day, int layoutResId, @Nullable ArrayList<MyCourseOrderList> infoList) {
        super(layoutResId, infoList);
        this.day = day;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseOrderList item) {
        MaterialRatingBar rationgBar = helper.getView(R.id.rating_bar);
        ImageView imageView = helper.getView(R.id.ig_teacher_head_img);
        // The not_login_avatar image is used both as the placeholder and as the error image when
        // the avatar fails to load.
        GlideUtil.getInstance().loadCircleImage(mContext, imageView, item.course_info.teacher_info.member_teacher_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);
        TextView tv_class_name = helper.getView(R.id.tv_class_name);
        tv_class_name.setText(item.course_info.course_name);
        TextView tv_teacher_name = helper.getView(R.id.tv_teacher_name);
        helper.getView(R.id.rl_comment).setVisibility(View.GONE);// 屏蔽评论功能
        tv_teacher_name.setText(item.course_info.teacher_info.member_teacher_name+"老师");
        TextView tv_time = helper.getView(R.id.tv_time);
        // Rows are reused, so the layout's colours are set back before an ended course greys them.
        tv_class_name.setTextColor(Color.parseColor("#333333"));
        tv_teacher_name.setTextColor(Color.parseColor("#333333"));
        tv_time.setTextColor(Color.parseColor("#FFB320"));
        // isEmpty guards against null before equals is called. State "1" shows the start time as
        // MM-dd HH:mm, and course_starttime goes straight into Date as milliseconds, with no
        // times-1000 step. Any value other than 1, 2 or 3 leaves tv_time's text as it was set
        // before.
        if (!TextUtils.isEmpty(item.course_info.course_state) && item.course_info.course_state.equals("1")){
            tv_time.setText("直播时间："+new SimpleDateFormat("MM-dd HH:mm")
                    .format(new Date(new Long(item.course_info.course_starttime))));
        }else if (!TextUtils.isEmpty(item.course_info.course_state) && item.course_info.course_state.equals("2")){
            // State "2" shows the in-progress label and keeps the default colours set above.
            tv_time.setText("进行中");
        }else if (!TextUtils.isEmpty(item.course_info.course_state) && item.course_info.course_state.equals("3")){
            // State "3" shows the ended label and greys the class name, the teacher name and the
            // time with color_878787.
            tv_time.setText("已结束");
            tv_class_name.setTextColor(mContext.getResources().getColor(R.color.color_878787));
            tv_teacher_name.setTextColor(mContext.getResources().getColor(R.color.color_878787));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.color_878787));
        }
        // These child clicks are registered on every bind, whatever the course_state.
        helper.addOnClickListener(R.id.tv_rate_video)
                .addOnClickListener(R.id.tv_ask_video);
    }

    // 声明自定义的接口
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
