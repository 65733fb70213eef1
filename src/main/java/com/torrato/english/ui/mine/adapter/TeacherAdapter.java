/*
 * Binds each followed teacher to a list row with avatar, name, star score, a rating bar and up to
 * three attribute tags in a nested horizontal list, plus a cancel button. Tapping cancel sends a
 * remove request for that teacher under the current member's key. Only on success does it drop the
 * item from the adapter's data and redraw the list; on failure it shows the server's error text.
 */
package com.torrato.english.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.SnsFriendModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.adapter.SignAdapter;
import com.torrato.english.view.MaterialRatingBar;

import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<SnsFriendModel, BaseViewHolder> {
    /**
     * Context from the caller, used for the nested list's layout manager; image loading uses the
     * base adapter's own context instead.
     */
    private Context context;

    public TeacherAdapter(Context context, int layoutResId, @Nullable List<SnsFriendModel> data) {
        super(layoutResId, data);
        this.context = context;

    }

    public interface ShowPopWidow {
        void show(SnsFriendModel model);
    }

    @Override
    protected void convert(BaseViewHolder helper, SnsFriendModel item) {
        // Holds at most three attributes for the tag list: five attributes keep the first three,
        // and two attributes keep both. A fresh list per bind keeps rows from sharing tags.
        final ArrayList<AttributeModel> list = new ArrayList<>();
        if (item.member_info.getAttrsModel().size() > 2) {
            list.add(item.member_info.getAttrsModel().get(0));
            list.add(item.member_info.getAttrsModel().get(1));
            list.add(item.member_info.getAttrsModel().get(2));
        } else {
            list.addAll(item.member_info.getAttrsModel());
        }
        MaterialRatingBar star = helper.getView(R.id.rating_bar);
        // The score is halved for the bar, so a teacher_star of 8 shows 4 stars, while the text
        // label below shows the raw 8.
        star.setRating(Float.parseFloat(item.member_info.teacher_star.toString()) / 2);
        ImageView ig_focus_head = helper.getView(R.id.ig_focus_head);
        GlideUtil.getInstance().loadCircleImage(mContext, ig_focus_head, item.member_info.member_teacher_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);
        helper.setText(R.id.tv_focus_name, item.member_info.member_teacher_name);
        helper.setText(R.id.tv_focus_point, String.valueOf(item.member_info.teacher_star));
        TextView cancel = helper.getView(R.id.tv_cancel_focus);
        // The listener is set again on every bind, so it captures this row's item rather than one
        // the recycled view showed earlier.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MemberModel().member_delTeacher(DatasStore.getCurMember().key, String.valueOf(item.member_info.member_id), new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object resultObj) {
                        // Removes by object, so the right item leaves the list even if its
                        // position has shifted since the row was bound.
                        mData.remove(item);
                        ToastUtil.showToastbottom("操作成功");
                        notifyDataSetChanged();
                    }

                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void failed(ResultsModel result) {
                        ToastUtil.showToastbottom(result.getErrorMsg());
                    }
                });
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.rv_teacher_sign);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // A new tag adapter is built on each bind with the teacher classify code, so the tags
        // always match the current item.
        SignAdapter signAdapter = new SignAdapter(R.layout.item_sign, list, ClassifyEnums.TEACHER.getCode());
        recyclerView.setAdapter(signAdapter);
        signAdapter.notifyDataSetChanged();
    }
}
