/*
 * Shows points-shop goods with their name and cost, and redeems one when its row button is tapped.
 * A tap calls member_points_buy with the current member's key and the goods id. On success the
 * Context is cast to MyPointActivity, which gets the returned message through getWarning, shows
 * ChangeDialogFragment and has getPoint called. On failure the error message is toasted. The
 * constructor's Context must therefore be a MyPointActivity, or the cast throws
 * ClassCastException.
 */
package com.torrato.english.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.PointsGoodsModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.mine.activity.MyPointActivity;
import com.torrato.english.ui.mine.fragment.ChangeDialogFragment;

import foundation.toast.ToastUtil;

import java.util.List;

public class PointAdapter extends BaseQuickAdapter<PointsGoodsModel,
        BaseViewHolder> {


    private Context context;
    /**
     * Assigned only inside the success callback, from the cast Context.
     */
    private MyPointActivity point;
    public PointAdapter(Context context, int layoutResId, @Nullable
            List<PointsGoodsModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PointsGoodsModel item) {

        helper.setText(R.id.tv_vip_day,item.pgoods_name);
        // Appends the points suffix, so pgoods_points 500 shows as "500积分".
        helper.setText(R.id.tv_need_point,String.valueOf(item.pgoods_points) + "积分");

        TextView tv_change = helper.getView(R.id.tv_change);
        // A fresh listener replaces the old one on every bind, so a recycled row redeems the item
        // it now shows and not its earlier one.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatasStore.getCurMember() must return a member here, because its key is read
                // without a null check.
                new MemberModel().member_points_buy(DatasStore.getCurMember().key, String.valueOf
                        (item.pgoods_id), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object tag) {
                        // The success tag must be a String; any other type throws
                        // ClassCastException.
                        String s = (String) tag;

                        point = (MyPointActivity) context;
                        point.getWarning(s);
                        new ChangeDialogFragment().show(point.getFragmentManager(), "changeSuccess");
                        // getPoint is called after the confirmation dialog has been shown.
                        point.getPoint();
                    }

                    @Override
                    public void failed(ResultsModel netError) {
                        ToastUtil.showToastbottom(netError.getErrorMsg());
                    }
                });
            }
        });

    }

    public interface ShowPopWidow {
        void show(PointsGoodsModel messageModel);
    }

}
