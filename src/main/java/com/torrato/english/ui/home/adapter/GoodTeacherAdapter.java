/*
 * Binds one MemberModel to each list row as a cell whose width depends on orientation, showing the
 * member's avatar cropped to a circle and the teacher name.
 */
package com.torrato.english.ui.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.AppContext;

import foundation.glide.GlideUtil;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;

import java.util.List;

public class GoodTeacherAdapter extends BaseQuickAdapter<MemberModel,BaseViewHolder> {
    public interface ShowPopWidow{
        void show(MemberModel item);
    }
    /**
     * Used for the screen width, the orientation check and the image loader.
     */
    private Context mContext;

    public GoodTeacherAdapter(Context context,int layoutResId, @Nullable List<MemberModel> data){
        super(layoutResId,data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberModel item){
        // Cells are narrower here than in the course lists: five fit across in landscape and four
        // in portrait, so 1020 px left after subtracting 20dp gives 204 or 255 px.
        int recycleviewWidth = ScreenUtils.getScreenWidth(mContext) - DpUtil.dip2px(20);
        boolean isLandScape = AppContext.isLandscape(mContext);
        RelativeLayout relativeLayout = helper.getView(R.id.ll_3);
        ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
        if (isLandScape) {
            lp.width = recycleviewWidth/5;
        } else {
            lp.width = recycleviewWidth/4;
        }
        ImageView avatar = helper.getView(R.id.ig_teacher_head);
        // The not-logged-in avatar drawable is passed as both of the trailing drawable arguments.
        GlideUtil.getInstance().loadCircleImage(mContext, avatar, item.member_teacher_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);
        TextView txt_teacher_name = helper.getView(R.id.txt_teacher_name);
        txt_teacher_name.setText(item.member_teacher_name);
    }
}
