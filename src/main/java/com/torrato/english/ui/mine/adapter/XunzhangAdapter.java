/*
 * Shows each badge with its name, an earned or not-earned label, and a medal picture chosen by
 * badge level. Whether a badge counts as earned depends only on whether its count string is empty.
 * That one check sets both the label text and its background.
 */
package com.torrato.english.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.JiangzhuangModel;
import com.torrato.english.model.english.SnsFriendModel;

import foundation.util.StringUtil;

import java.util.List;

public class XunzhangAdapter extends BaseQuickAdapter<JiangzhuangModel, BaseViewHolder> {
    /**
     * Context from the caller; the Glide requests for the medal image start from it.
     */
    private Context context;

    public XunzhangAdapter(Context context, int layoutResId, @Nullable List<JiangzhuangModel> data) {
        super(layoutResId, data);
        this.context = context;

    }

    public interface ShowPopWidow {
        void show(SnsFriendModel model);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiangzhuangModel item) {
        // An empty count means not earned. Anything else is shown as the earned count, so "2"
        // gives the earned text with 2 and the earned background.
        String seval_badge_count = item.seval_badge_count;
        helper.setText(R.id.medal_title, "" + item.seval_badge_name);
        TextView textView = helper.itemView.findViewById(R.id.medal_content);
        textView.setText(StringUtil.isEmpty(seval_badge_count) ? "未获得" : "已获得" + item.seval_badge_count + "枚");
        textView.setBackgroundResource(StringUtil.isEmpty(seval_badge_count) ? R.mipmap.icon_user_medal_bg1 : R.mipmap.icon_user_medal_bg);

        // badge level 1-3 picks the medal image
        switch (item.seval_badge_level) {
            // Any level outside 1 to 3 loads no image in this bind.
            case 1: {
                Glide.with(context).load(R.mipmap.icon_user_medal1).into((ImageView) helper.getView(R.id.medal_image));
            }
            break;
            case 2: {
                Glide.with(context).load(R.mipmap.icon_user_medal2).into((ImageView) helper.getView(R.id.medal_image));
            }
            break;
            case 3: {
                Glide.with(context).load(R.mipmap.icon_user_medal3).into((ImageView) helper.getView(R.id.medal_image));
            }
            break;
        }

    }
}
