/*
 * Shows either certificates or medals, depending on the type passed to the constructor. Type 0
 * adds the issuer label and picks icon z1, z2 or z3 from seval_cer_level. Any other type shows the
 * store name alone and picks a medal caption and icon from seval_badge_level. The constructor
 * takes type before layoutResId.
 */
package com.torrato.english.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.MessageModel;
import com.torrato.english.model.english.SevalModel;

import java.util.List;

public class SevalAdapter extends BaseQuickAdapter<SevalModel,
        BaseViewHolder> {

    private Context context;
    /**
     * 0 selects certificate mode; the constructor always overwrites this initial value.
     */
    int type = 0;
    public SevalAdapter(Context context, int type, int layoutResId, @Nullable
            List<SevalModel> data) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SevalModel item) {

        helper.setText(R.id.teacher, (type == 0 ? "颁发者：" : "")+item.seval_storename);
        // The empty-string prefix turns a null description into the text "null" instead of
        // throwing.
        helper.setText(R.id.desc, "" +  item.seval_des);

        if (type == 0) {
            // Levels 1 to 3 map to z1 to z3; any other level leaves the level image unchanged, and
            // the info text is not set in this mode.
            switch (item.seval_cer_level) {

                case 3:
                    helper.setImageResource(R.id.level, R.drawable.z3);
                    break;
                case 2:
                    helper.setImageResource(R.id.level, R.drawable.z2);
                    break;
                case 1:
                    helper.setImageResource(R.id.level, R.drawable.z1);
                    break;
            }
        }else { // 勋章
            // Level 1 is gold, 2 silver and 3 bronze, so level 2 gives "Silver Medal" with the ey
            // icon; any other value sets neither the caption nor the image.
            switch (item.seval_badge_level) {

                case 3:
                    helper.setText(R.id.info, "Bronze Medal");
                    helper.setImageResource(R.id.level, R.drawable.et);
                    break;
                case 2:
                    helper.setText(R.id.info, "Silver Medal");
                    helper.setImageResource(R.id.level, R.drawable.ey);
                    break;
                case 1:
                    helper.setText(R.id.info, "Gold Medal");
                    helper.setImageResource(R.id.level, R.drawable.ej);
                    break;
            }
        }
    }

    public interface ShowPopWidow {
        void show(MessageModel messageModel);
    }

}
