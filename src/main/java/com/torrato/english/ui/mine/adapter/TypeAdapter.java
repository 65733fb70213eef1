/*
 * Shows each goods class as a plain list row whose only bound content is its gc_name, written into
 * tv_type.
 */
package com.torrato.english.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.GoodsClassModel;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<GoodsClassModel, BaseViewHolder> {
    public TypeAdapter(int layoutResId, @Nullable List<GoodsClassModel> data) {
        super(layoutResId, data);
    }

    /**
     * Callback type that receives one goods class.
     */
    public interface ShowPopWidow {
        void show(GoodsClassModel model);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassModel item) {
        helper.setText(R.id.tv_type, item.gc_name);
    }
}
