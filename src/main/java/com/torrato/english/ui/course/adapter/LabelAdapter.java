/*
 * Shows category labels (GoodsClassModel names) as a single-choice list: one label is selected at
 * a time, starting with position 0. A tap selects the tapped label and reports its model through
 * LabelCallBack. The selected position lives in labelId and the selected view in tvLabel.
 * onBindViewHolder reads both, so recycled rows show the right state.
 */
package com.torrato.english.ui.course.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.english.R;
import com.torrato.english.model.english.GoodsClassModel;

import java.util.ArrayList;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    private int resId;
    private ArrayList<GoodsClassModel> listLabel;
    /**
     * View of the currently selected row, kept so that the next tap can clear it directly without
     * a rebind.
     */
    private TextView tvLabel;
    /**
     * Starts at 0, so the first label shows as selected before any tap, without any callback being
     * fired.
     */
    private int labelId = 0;
    private LabelCallBack callBack;

    public LabelAdapter(int resId, ArrayList<GoodsClassModel> listLabel, LabelCallBack callBack) {
        this.resId = resId;
        this.listLabel = listLabel;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.tvLabel.setText(listLabel.get(position).gc_name);

        // The lambda uses the position from this bind, so after items are inserted or removed the
        // list must be rebound before taps report the right label.
        holder.tvLabel.setOnClickListener(view -> {
            // Order matters: remember the index, unselect the old view, then select this one.
            // Tapping the selected label again leaves it selected and still fires the callback.
            labelId = position;
            if (tvLabel != null) {
                tvLabel.setSelected(false);
            }
            tvLabel = holder.tvLabel;
            holder.tvLabel.setSelected(true);
            // callBack may be null; in that case a tap only changes the selection.
            if (callBack != null) {
                callBack.onClickCallBack(listLabel.get(position));
            }

        });
        // Marks the selected row again when it is rebound, so the selection survives scrolling; a
        // reused row of another label is cleared.
        if (labelId == position) {
            tvLabel = holder.tvLabel;
            holder.tvLabel.setSelected(true);
        } else {
            holder.tvLabel.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // listLabel must not be null, since its size is read directly.
        return listLabel.size();
    }

    public interface LabelCallBack {
        void onClickCallBack(GoodsClassModel goodsClassModel);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);

        }


    }
}
