/*
 * Shows class sessions (GoodsModel items) as rows with a name and a start-end time, and highlights
 * the rows whose item is in hasCheckedList. The adapter only reads that list. Whoever owns the
 * list must change it and then refresh the adapter for the highlight to follow.
 */
package com.torrato.english.ui.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.GoodsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    private Context context;
    /**
     * Shared with the caller rather than copied; membership in it alone decides whether a row is
     * highlighted.
     */
    private List<GoodsModel> hasCheckedList;
    private ItemClickListener listener;

    public ClassAdapter(Context context, int layoutResId, @Nullable ArrayList<GoodsModel> data, List<GoodsModel> hasCheckedList) {
        super(layoutResId, data);
        this.context = context;
        this.hasCheckedList = hasCheckedList;
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rl_class);
        TextView hour = helper.getView(R.id.tv_hour);
        TextView time = helper.getView(R.id.tv_time);
        helper.setText(R.id.tv_hour, item.goods_name.toString());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // class_time and class_end are treated as seconds and multiplied by 1000 because Date
        // takes milliseconds.
        String timeStart = simpleDateFormat.format(new Date(Long.valueOf(item.class_time) * 1000));
        String timeEnd = simpleDateFormat.format(new Date(Long.valueOf(item.class_end) * 1000));

        // substring(11) drops the "yyyy-MM-dd " prefix of the 16-character pattern and keeps
        // HH:mm: a start formatted with time 09:30 and an end with 10:15 give "09:30-10:15", and
        // the date is not shown.
        helper.setText(R.id.tv_time, timeStart.substring(11) + "-" + timeEnd.substring(11));
        // contains goes through GoodsModel's equals, so whether a row counts as checked depends on
        // how GoodsModel compares.
        if (hasCheckedList.contains(item)) {
            relativeLayout.setBackgroundColor(Color.parseColor("#5A322E"));
            hour.setTextColor(Color.WHITE);
            time.setTextColor(Color.WHITE);
        } else {
            hour.setTextColor(Color.BLACK);
            time.setTextColor(Color.BLACK);
            relativeLayout.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
    }

}
