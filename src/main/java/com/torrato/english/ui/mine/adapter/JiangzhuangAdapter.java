/*
 * Fills each award row with the issuer's name, the remark and a gold icon chosen from the item's
 * level. The Context passed to the constructor is kept for the Glide loads.
 */
package com.torrato.english.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.JiangzhuangModel;
import com.torrato.english.model.english.SnsFriendModel;

import java.util.List;

public class JiangzhuangAdapter extends BaseQuickAdapter<JiangzhuangModel,
        BaseViewHolder> {

    private Context context;
    public JiangzhuangAdapter(Context context, int layoutResId, @Nullable
            List<JiangzhuangModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JiangzhuangModel item) {

        // Both texts get fixed labels, and string concatenation turns a null name or remark into
        // the text "null".
        helper.setText(R.id.jiangzhuang_title,"颁发人：" + item.member_teacher_name);
        helper.setText(R.id.jiangzhuang_content,"评语：" + item.seval_des);

        // 等级图标
        switch (item.seval_cer_level) {
            // The level is compared as a string, so "1" to "3" load gold_1 to gold_3; any other
            // value, such as "4", leaves the image view as it was, and a null level makes the
            // switch throw NullPointerException.
            case "1":
                Glide.with(context).load(R.mipmap.gold_1).into((ImageView) helper.getView(R.id
                        .jiangzhuang_img));
                break;
            case "2":
                Glide.with(context).load(R.mipmap.gold_2).into((ImageView) helper.getView(R.id
                        .jiangzhuang_img));
                break;
            case "3":
                Glide.with(context).load(R.mipmap.gold_3).into((ImageView) helper.getView(R.id
                        .jiangzhuang_img));
                break;
        }
    }

    public interface ShowPopWidow {
        void show(SnsFriendModel friendModel);
    }

}
