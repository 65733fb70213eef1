/*
 * Lists search history strings and lets each row delete its own entry. The delete icon removes the
 * string from DatasStore, asks the hosting SearchActivity to reload through getHotHistory(), and
 * then rebinds the rows.
 */
package com.torrato.english.ui.course.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.SearchActivity;

import java.util.ArrayList;

public class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Must be a SearchActivity, because the delete handler casts it to one.
     */
    private Context context;
    private ItemClickListener listener;

    public HistoryAdapter(Context context, int layoutResId, @Nullable ArrayList<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
        TextView textView = helper.getView(R.id.tv_content);
        // The deletion key is the row's text read back after setText and trimmed; it is captured
        // at bind time, so the listener deletes the string this row showed when it was bound.
        String s = textView.getText().toString().trim();
        ImageView imageView = helper.getView(R.id.ig_delete);
        // The listener is set again on every bind, replacing the one left by the row's previous
        // item.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatasStore.removeGoodsSearcHistory(s);
                ((SearchActivity) context).getHotHistory();
                // Rebinds from the adapter's current list; this handler does not itself remove the
                // item from that list.
                notifyDataSetChanged();
            }
        });
    }
}
