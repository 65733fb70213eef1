/*
 * Lists goods as time slots, each showing its name and a start-to-end clock time. Tapping a row
 * toggles that item in selectedGoods, allowing several at once, then redraws every row and passes
 * the whole selection to the listener. selectedGoods is created on the first toggle, so convert
 * and getSelectGoodsModel must cope with it being null until then. index is only stored and read
 * back; setIndex also triggers a redraw.
 */
package com.torrato.english.ui.course.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.GoodsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeCourseAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {
    private Context context;
    int index = 0;    //获取当前位置



    public interface ItemClickListener {
        void onSelectedChange(List<GoodsModel> goodsModels);

    }

    public int getIndex() {
        return index;
    }

    public void click(GoodsModel goodsModel) {
        if (selectedGoods == null) {
            selectedGoods = new ArrayList<>();
        }
        // contains and remove go by GoodsModel.equals, so a second tap on the same item removes
        // it.
        if (selectedGoods.contains(goodsModel)) {
            selectedGoods.remove(goodsModel);
        } else {
            selectedGoods.add(goodsModel);
        }
        // Redraws all rows because the highlight for each row is decided in convert from
        // selectedGoods.
        notifyDataSetChanged();
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    private ItemClickListener listener;
    ArrayList<GoodsModel> selectedGoods;

    /**
     * Returns the live list, not a copy, or null if nothing has been tapped yet.
     */
    public ArrayList<GoodsModel> getSelectGoodsModel() {
        return selectedGoods;

    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public TimeCourseAdapter(Context context, int layoutResId, @Nullable ArrayList<GoodsModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {

        // The null check covers the period before the first tap, when no list exists.
        if (selectedGoods != null && selectedGoods.contains(item)) {
            helper.setTextColor(R.id.a, context.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.b, context.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.main, R.drawable.bg_b);
        } else {
            helper.setTextColor(R.id.a, context.getResources().getColor(R.color.g_888888));
            helper.setTextColor(R.id.b, context.getResources().getColor(R.color.g_888888));
            helper.setBackgroundRes(R.id.main, R.drawable.bg_a);
        }

        helper.setText(R.id.a, item.goods_name.toString() + "");
        // class_time and class_end are in seconds, so they are multiplied by 1000 for Date, and
        // they are formatted in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeStart = sdf.format(new Date(Long.valueOf(item.class_time) * 1000l));
        String timeEnd = sdf.format(new Date(Long.valueOf(item.class_end) * 1000l));
        // The formatted text is "yyyy-MM-dd HH:mm", and characters from index 11 onward are
        // "HH:mm". A class from 09:00 to 09:45 therefore shows "09:00-09:45".
        helper.setText(R.id.b, timeStart.substring(11) + "-" + timeEnd.substring(11));
        // The listener is set again on every bind so it captures the item now shown in this
        // recycled row. The listener then receives the same list object that click just changed.
        helper.setOnClickListener(R.id.main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(item);
                if (listener != null) {
                    listener.onSelectedChange(selectedGoods);
                }
            }
        });


    }


}
