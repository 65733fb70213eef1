/*
 * Fills each row of a course list from an OrderGoodsModel through BaseQuickAdapter's convert
 * callback. It sets the teacher's avatar, name and star rating, the class time span, and which of
 * the rate and ask-video buttons are shown. Button visibility depends on the day string given to
 * the constructor, whether the class end is still in the future, order_goods_state and eva_state.
 * Taps on the two buttons are registered as child clicks for the caller's child-click listener.
 */
package com.torrato.english.ui.curriculum.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.OrderGoodsModel;
import com.torrato.english.view.MaterialRatingBar;

import foundation.glide.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyCourseAdapter extends BaseQuickAdapter<OrderGoodsModel,BaseViewHolder> {
    private ItemClickListener listener;

    private Context context;
    private String day;
    public MyCourseAdapter(Context context,String day,int layoutResId, @Nullable ArrayList<OrderGoodsModel> infoList) {
        super(layoutResId, infoList);
        // day is compared with "today" in every convert call, so a null day throws there.
        this.day=day;
    }

    public void setItemClickListener(ItemClickListener listener){
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsModel item) {
        MaterialRatingBar rationgBar=helper.getView(R.id.rating_bar);
        // teacher_star is parsed from its string form and halved for the bar, so a score of 9
        // shows 4.5 stars, while tv_teacher_point shows the raw 9.
        Float val = Float.parseFloat(item.member_info.teacher_star.toString())/2;
        rationgBar.setRating(val);
        ImageView imageView= helper.getView(R.id.ig_teacher_head_img);
        GlideUtil.getInstance().loadCircleImage(mContext,imageView,item.member_info.member_teacher_avatar,R.mipmap.not_login_avatar,R.mipmap.not_login_avatar);
        helper.setText(R.id.tv_teacher_name,item.member_info.member_teacher_name);
        helper.setText(R.id.tv_teacher_point,item.member_info.teacher_star.toString());
        // class_time and class_end are in seconds; multiplying by 1000 gives the milliseconds that
        // Date expects.
        String startTime= new SimpleDateFormat("yyyy年MM月dd日 HH:mm")
                .format(new Date(Long.valueOf(item.class_time)*1000L));
        // The "yyyy-MM-dd HH:mm" text is 16 characters long, and substring(11) keeps only "HH:mm",
        // so the row shows the full start date followed by the end clock time.
        String endTime= new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(Long.valueOf(item.class_end)*1000L)).substring(11);
        String time=startTime+"-"+endTime;
        helper.setText(R.id.tv_course_time2,time);
        // The eva_state branches below set tv_ask_video again in every case, so their result is
        // what finally shows.
        if (day.equals("today")){
            helper.getView(R.id.tv_ask_video).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_ask_video).setVisibility(View.GONE);
        }
        // setGone(id, false) makes a view GONE and setVisible(id, true) makes it VISIBLE. Before
        // evaluation, a class that has not ended and whose order_goods_state is not 1 shows ask
        // and hides rate; any other class shows rate and hides ask.
        if (item.eva_state==0) {
            if ((item.class_end*1000L>System.currentTimeMillis())&&(item.order_goods_state!=1)){
                helper.setGone(R.id.tv_rate_video,false);
                helper.setVisible(R.id.tv_ask_video,true);
            }else{
                helper.setVisible(R.id.tv_rate_video,true);
                helper.setGone(R.id.tv_ask_video,false);
            }
        } else {
            // After evaluation, the same not-ended case still shows ask, but otherwise both
            // buttons are hidden, so a finished class cannot be rated twice.
            if ((item.class_end*1000L>System.currentTimeMillis())&&(item.order_goods_state!=1)){
                helper.setGone(R.id.tv_rate_video,false);
                helper.setVisible(R.id.tv_ask_video,true);
            }else{
                helper.setGone(R.id.tv_rate_video,false);
                helper.setGone(R.id.tv_ask_video,false);
            }
        }
        // Registered on every bind so taps reach the adapter's item-child click listener with this
        // row's position.
        helper.addOnClickListener(R.id.tv_rate_video)
                .addOnClickListener(R.id.tv_ask_video);
    }
    // 声明自定义的接口
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
