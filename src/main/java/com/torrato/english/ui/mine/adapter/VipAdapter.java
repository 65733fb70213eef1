/*
 * Lists VIP plans as price cards with one highlighted selection. The selection is set through
 * notifyDataSetChanged(VipModel, int), which redraws every row. convert then paints the matching
 * card yellow with white text, and the rest white with black and red text.
 */
package com.torrato.english.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.VipModel;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipModel, BaseViewHolder> {
    private Context context;
    /**
     * Currently selected plan, compared by identity, so an equal but distinct instance from a
     * reloaded list is not highlighted.
     */
    private VipModel vipModel;
    private int postion;
    public VipAdapter(Context context, int layoutResId, @Nullable List<VipModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener listener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipModel item) {
        helper.setText(R.id.tv_vip_time, item.vip_desc);
        // The price is shown with the currency character appended, so a price of 30 reads as 30
        // followed by that character.
        helper.setText(R.id.tv_vip_money, item.vip_price + "元");
        RelativeLayout rl_vip = helper.getView(R.id.rl_vip);
        TextView tv_vip_time = helper.getView(R.id.tv_vip_time);
        TextView tv_vip_money = helper.getView(R.id.tv_vip_money);
        if (vipModel ==item){
            rl_vip.setBackground(context.getResources().getDrawable(R.mipmap.ic_cz_yellow));
            tv_vip_time.setTextColor(context.getResources().getColor(R.color.white));
            tv_vip_money.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            rl_vip.setBackground(context.getResources().getDrawable(R.mipmap.ic_cz_white));
            tv_vip_time.setTextColor(context.getResources().getColor(R.color.black));
            tv_vip_money.setTextColor(context.getResources().getColor(R.color.red));
        }
    }

    /**
     * Stores the selection before redrawing, so every row's convert sees the new choice; passing
     * null clears the highlight because no item is identical to null.
     */
    public void notifyDataSetChanged(VipModel vipModel, int postion) {
        this.vipModel = vipModel;
        this.postion = postion;
        notifyDataSetChanged();
    }
}
