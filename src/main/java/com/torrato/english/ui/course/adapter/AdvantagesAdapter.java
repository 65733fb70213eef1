/*
 * Lists AttributeModel entries, one row each, by writing the attr_value_name of each into the
 * row's tv_good text view.
 */
package com.torrato.english.ui.course.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.AttributeModel;

import java.util.ArrayList;

public class AdvantagesAdapter extends BaseQuickAdapter<AttributeModel, BaseViewHolder> {

    private ItemClickListener listener;

    public AdvantagesAdapter(int layoutResId, @Nullable ArrayList<AttributeModel> data) {
        super(layoutResId, data);
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }



    @Override
    protected void convert(BaseViewHolder helper, AttributeModel item) {
        // toString() is called on attr_value_name, so a null value throws here instead of showing
        // empty text.
        helper.setText(R.id.tv_good, item.attr_value_name.toString());

    }

}
