/*
 * Binds one OneToManyModel to each list row, showing the course image, course name and teacher
 * name, and styles the cell by the course's state string. Widths follow the screen as in the other
 * home lists. Every bind first restores the normal look before the state branch changes it,
 * because the holder may still carry a previous row's styling.
 */
package com.torrato.english.ui.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.OneToManyModel;
import com.torrato.english.system.AppContext;

import foundation.date.DateUtils;
import foundation.glide.GlideUtil;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;
import foundation.widget.imageview.RoundCornerImageView;

import java.util.List;

/**
 * 直播课分类
 */
public class OneToManyAdapter extends BaseQuickAdapter<OneToManyModel,BaseViewHolder> {
    public interface ShowPopWidow{
        void show(OneToManyModel item);
    }
    /**
     * Used for the screen width, the orientation check, image loading and colour lookups.
     */
    private Context mContext;

    public OneToManyAdapter(Context context, int layoutResId, @Nullable List<OneToManyModel> data){
        super(layoutResId,data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OneToManyModel item){
        // Three cells fit across in portrait and four in landscape; for example, 1020 px left
        // after the 20dp margin gives 340 or 255 px.
        int recycleviewWidth = ScreenUtils.getScreenWidth(mContext) - DpUtil.dip2px(20);
        boolean isLandScape = AppContext.isLandscape(mContext);
        final LinearLayout linearLayout = helper.getView(R.id.ll_1);
        ViewGroup.LayoutParams lp = linearLayout.getLayoutParams();
        if (isLandScape) {
            lp.width = recycleviewWidth/4;
        } else {
            lp.width = recycleviewWidth/3;
        }
        RoundCornerImageView igAnimation = helper.getView(R.id.ig_animation);
        GlideUtil.getInstance().loadImage(mContext, igAnimation, item.course_image, R.mipmap.bg_jifen, R.mipmap.bg_jifen);
        TextView tv_userName = helper.getView(R.id.tv_userName); //课程名称
        TextView tv_classfy = helper.getView(R.id.tv_teacher_name); //老师名称
        TextView tv_time = helper.getView(R.id.tv_time); //直播时间
        TextView tv_end = helper.getView(R.id.tv_end); //已结束
        tv_userName.setText(item.course_name);
        // teacher_info has to be non-null here, or binding the row throws a NullPointerException.
        tv_classfy.setText(item.teacher_info.member_teacher_name);
        // These steps reset the cell to the normal look on every bind: without them, a recycled
        // holder that last showed an ended course would keep its grey colours and hidden time for
        // a course that is not over.
        linearLayout.setBackgroundResource(R.drawable.home_one_to_many_item_shape);
        tv_userName.setTextColor(mContext.getResources().getColor(R.color.color_7a5103));
        tv_classfy.setTextColor(mContext.getResources().getColor(R.color.color_7a5103));
        tv_time.setTextColor(mContext.getResources().getColor(R.color.color_7a5103));
        tv_time.setVisibility(View.VISIBLE);
        tv_end.setVisibility(View.GONE);
        // 1=>预告 2=>直播中 3=>结束
        if (!TextUtils.isEmpty(item.course_state) && item.course_state.equals("1")){
           // State 1 shows the start and end times, each formatted by DateUtils.getTime and joined
           // by a dash.
           tv_time.setText("直播时间：" + DateUtils.getTime(item.course_starttime) + "-" + DateUtils.getTime(item.course_endtime));
        }else if (!TextUtils.isEmpty(item.course_state) && item.course_state.equals("2")){
            tv_time.setText("进行中");
        }else if (!TextUtils.isEmpty(item.course_state) && item.course_state.equals("3")){
                // State 3 swaps the time line for the ended label and greys the background and all
                // three texts.
                tv_time.setVisibility(View.GONE);
                tv_end.setVisibility(View.VISIBLE);
                linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_E9E9E9));
                linearLayout.setBackgroundResource(R.drawable.home_one_to_many_item_shape1);
                tv_userName.setTextColor(mContext.getResources().getColor(R.color.color_878787));
                tv_classfy.setTextColor(mContext.getResources().getColor(R.color.color_878787));
                tv_time.setTextColor(mContext.getResources().getColor(R.color.color_878787));
        }
    }

}
