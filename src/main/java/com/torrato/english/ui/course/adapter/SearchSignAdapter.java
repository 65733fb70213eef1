/*
 * Binds one row per attribute group: the group name, plus a nested four-column grid of its values
 * drawn by SelectSignAdapter. A single selected list of id strings is shared by reference with
 * every grid adapter created here. It is seeded from the activity's selected1, selected2 and
 * selected3 lists as rows bind, and toggled on each chip click. Every toggle is also reported to
 * courseFragment through addSelected or removeSelected, so the fragment's selection follows the
 * grid.
 */
package com.torrato.english.ui.course.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.CourseFragment;

import java.util.ArrayList;

public class SearchSignAdapter extends BaseQuickAdapter<AttributeModel, BaseViewHolder> {
    public ArrayList<String> labels = new ArrayList<>();
    /**
     * Shared across all rows and handed, as the same object, to each SelectSignAdapter, so a
     * grid's highlight check sees every add or remove made in the click handler.
     */
    public ArrayList<String> selected = new ArrayList<>();
    private MainActivity mainActivity;
    private CourseFragment courseFragment;
    /**
     * Copied into each grid adapter when a row is bound, so a later change only affects rows bound
     * after it.
     */
    private int mCurType = 0;

    public SearchSignAdapter(int curType, MainActivity mainActivity, int layoutResId, @Nullable ArrayList<AttributeModel> data, CourseFragment courseFragment) {
        super(layoutResId, data);
        this.mainActivity = mainActivity;
        this.mCurType = curType;
        this.courseFragment = courseFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributeModel item) {
        // The grid adapter gets this new list, not the model's own list.
        ArrayList<AttributeModel> values = new ArrayList<>();
        values.addAll(item.getAttrModel());
        helper.setText(R.id.tv_sign_name, item.attr_name);
        // Ids as strings, indexed like values, so a grid click position maps straight to its
        // attribute value id.
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            ids.add(String.valueOf(values.get(i).attr_value_id));
            // A value starts out selected if any of the activity's three selection lists already
            // holds its id; it goes into selected once, however often the row is bound.
            if (mainActivity.selected1.contains(String.valueOf(values.get(i).attr_value_id)) && !selected.contains(String.valueOf(values.get(i).attr_value_id))) {
                selected.add(String.valueOf(values.get(i).attr_value_id));
            }
            if (mainActivity.selected2.contains(String.valueOf(values.get(i).attr_value_id)) && !selected.contains(String.valueOf(values.get(i).attr_value_id))) {
                selected.add(String.valueOf(values.get(i).attr_value_id));
            }
            if (mainActivity.selected3.contains(String.valueOf(values.get(i).attr_value_id)) && !selected.contains(String.valueOf(values.get(i).attr_value_id))) {
                selected.add(String.valueOf(values.get(i).attr_value_id));
            }
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_select_sign);
        // A fresh layout manager and adapter are set on every bind because row views are recycled
        // and may still hold another group's grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Passing selected itself, not a copy, is what keeps grid highlighting in step with
        // clicks.
        SelectSignAdapter selectSignAdapter = new SelectSignAdapter(mCurType, mainActivity, R.layout.item_selected, values, selected);//标签
        recyclerView.setAdapter(selectSignAdapter);
        selectSignAdapter.notifyDataSetChanged();
        selectSignAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because SelectSignAdapter registers the child click on
                // tv_sign_name, which it handles as a TextView.
                TextView tv = (TextView) view;
                // position comes from the grid, and ids shares the order of values, so position 2
                // is the third value's id.
                String id = ids.get(position);
                // remove(Object) drops only the first match, but no duplicates can exist because
                // ids are added only when absent, both here and during binding.
                if (selected.contains(id)) {
                    selected.remove(id);
                    courseFragment.removeSelected(id);

                    // The clicked chip is restyled directly instead of being rebound, using the
                    // same white background and grey text as SelectSignAdapter's unselected case.
                    tv.setBackground(mainActivity.getResources().getDrawable(R.drawable.sign_level_white_5));
                    tv.setTextColor(mainActivity.getResources().getColor(R.color.color_969696));
                } else {
                    selected.add(id);
                    courseFragment.addSelected(id);
                    // Every branch sets sign_level_video_5, the same drawable SelectSignAdapter
                    // uses for a selected chip of any type.
                    if (mCurType == ClassifyEnums.GUIDE.getCode()) {
                        tv.setBackground(mainActivity.getResources().getDrawable(R.drawable.sign_level_video_5));
                    } else if (mCurType == ClassifyEnums.VIDEO.getCode()) {
                        tv.setBackground(mainActivity.getResources().getDrawable(R.drawable.sign_level_video_5));
                    } else {
                        tv.setBackground(mainActivity.getResources().getDrawable(R.drawable.sign_level_video_5));
                    }
                    tv.setTextColor(mainActivity.getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Only stores the type and does not redraw, so rows already bound keep their old type until
     * they are bound again.
     */
    public void setLabelColor(int curType) {
        this.mCurType = curType;
    }
}
