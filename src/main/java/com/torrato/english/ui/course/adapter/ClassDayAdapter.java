/*
 * Lists class days by name and highlights the one ClassModel held in classModel. A caller moves
 * the highlight with notifyDataSetChanged(ClassModel), which replaces that model and rebinds every
 * row.
 */
package com.torrato.english.ui.course.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.ClassModel;

import java.util.ArrayList;

public class ClassDayAdapter extends BaseQuickAdapter<ClassModel, BaseViewHolder> {


    private Context context;
    private ClassModel classModel;


    private ItemClickListener listener;


    public ClassDayAdapter(Context context, int layoutResId, @Nullable ArrayList<ClassModel> data, ClassModel classModel) {
        super(layoutResId, data);
        this.context = context;
        this.classModel = classModel;
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassModel item) {
        helper.setText(R.id.tv_week_day, item.class_name.toString());
        TextView textView = helper.getView(R.id.tv_week_day);
        // Compared by reference, so the highlighted model must be the very instance in the data
        // list; an equal copy or null highlights no row.
        if (classModel == item) {
            textView.setBackgroundResource(R.mipmap.finish_bg);
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.mipmap.ic_sign_finished);
        }


    }

    /**
     * Overload of the base notifyDataSetChanged: it stores the new highlighted model first, so
     * that the rebind which follows sees it in convert.
     */
    public void notifyDataSetChanged(ClassModel classModel) {
        this.classModel = classModel;
        notifyDataSetChanged();
    }

}
