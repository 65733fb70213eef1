/*
 * Shows store reviews: a circular member avatar, the member name, the review date and the review
 * text. The avatar loads through GlideUtil with mContext, the context that BaseQuickAdapter holds,
 * and not_login_avatar is passed for both image resource arguments.
 */
package com.torrato.english.ui.course.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.EvaluateStoreModel;

import foundation.glide.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateStoreModel, BaseViewHolder> {

    private ItemClickListener listener;



    public EvaluateAdapter(int layoutResId, @Nullable ArrayList<EvaluateStoreModel> data) {
        super(layoutResId, data);
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, EvaluateStoreModel item) {
        ImageView imageView = helper.getView(R.id.ig_member_head);
        GlideUtil.getInstance()
                .loadCircleImage(mContext, imageView, item.member_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);
        // toString() is called on the name here and on the description below, so a null value
        // throws instead of showing empty text.
        helper.setText(R.id.ig_member_name, item.seval_membername.toString());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // seval_addtime is taken as seconds, hence the factor of 1000; only the day is shown, in
        // yyyy-MM-dd form.
        helper.setText(R.id.ig_evaluate_time, simpleDateFormat.format(new Date(Long.valueOf(item.seval_addtime) * 1000)));
        helper.setText(R.id.tv_evaluate, item.seval_des.toString());


    }
}
