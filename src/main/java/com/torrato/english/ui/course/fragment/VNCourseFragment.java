/*
 * Shows a paged list of courses and switches between today's and other courses with a radio group.
 * The RefreshFragment base drives the paging. loadListData asks MemberModel.course_list for page
 * kPage with the is_today choice and passes the result to setListData, and getViewHolder and
 * BindViewHolder build and fill each row. Each radio change updates is_today and calls
 * loadListData again.
 */
package com.torrato.english.ui.course.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.OneToManyModel;
import com.torrato.english.ui.onetomany.activity.OneToManyDetailsActivity;

import foundation.base.fragment.RefreshFragment;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 课程列表 fragment，可切换今日课程与其他课程
 */

public class VNCourseFragment extends RefreshFragment {
    RadioGroup radioGroup;
    /**
     * A value of 1 asks for today's courses and 0 for other courses, as the other course_list
     * callers send it. It is passed to course_list as it stands.
     */
    int is_today = 1;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        // An unknown checked id leaves is_today unchanged but still reloads.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_today_course) {
                is_today = 1;
            } else if (checkedId == R.id.radio_other_course) {
                is_today = 0;
            }
            loadListData();
        });
    }

    @Override
    protected int getSpacingInPixels() {

        // Spacing between rows, read from the dimen_10 resource.
        return getResources().getDimensionPixelSize(R.dimen.dimen_10);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        // kPage is the base class's page counter. It is sent as a string, while is_today is sent
        // as an int.
        new MemberModel().course_list(kPage + "",is_today,new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                ArrayList<OneToManyModel> plainModels = (ArrayList<OneToManyModel>) o;
                // The result is cast to a list of OneToManyModel and passed to setListData without
                // further checks.
                setListData(plainModels);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Errors are toasted unless the message is exactly "请登录". The list keeps its
                // current rows.
                if (!resultsModel.getErrorMsg().equals("请登录"))
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });


    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int ViewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_home_course_list));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vn_course;
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int ViewType, Object ItemData)
    {
        // Rows come from getViewHolder as BaseViewHolder, so this cast holds for every row the
        // fragment creates.
        BaseViewHolder vh = (BaseViewHolder) holder;
        final OneToManyModel item = (OneToManyModel) ItemData;


        ImageView ig_teacher_head_img = vh.getView(R.id.ig_teacher_head_img);
        GlideUtil.getInstance().loadImage(getContext(), ig_teacher_head_img, item.teacher_info.member_teacher_avatar,R.mipmap.bg_jifen,R.mipmap.bg_jifen);


        TextView tv_class_name = vh.getView(R.id.tv_class_name);
        tv_class_name.setText(item.course_name);
        TextView tv_teacher_name = vh.getView(R.id.tv_teacher_name);
        tv_teacher_name.setText(item.teacher_info.member_teacher_name);
        TextView tv_time = vh.getView(R.id.tv_time);
        // Rows are reused, so the layout's colours and an empty time are set back before the
        // state below picks its own; an ended course's grey does not carry over.
        tv_class_name.setTextColor(Color.parseColor("#333333"));
        tv_teacher_name.setTextColor(Color.parseColor("#666666"));
        tv_time.setTextColor(Color.parseColor("#FFB320"));
        tv_time.setText("");
        // State "1" shows the start time. course_starttime is in seconds and is multiplied by 1000
        // into milliseconds for Date, then printed as MM-dd HH:mm in the device time zone. For
        // example, 86400 becomes one day after the epoch. A non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(item.course_state)&&item.course_state.equals("1")){
            tv_time.setText("直播时间："+new SimpleDateFormat("MM-dd HH:mm").format(new Date(new Long(item.course_starttime)*1000L)));
        }
        else if (!TextUtils.isEmpty(item.course_state)&&item.course_state.equals("2")){
            // State "2" shows the in-progress text in the orange colour set just above.
            tv_time.setText("进行中");
        }
        else if (!TextUtils.isEmpty(item.course_state)&&item.course_state.equals("3")){
            // State "3" shows the ended text and greys all three texts. Any other or empty state
            // leaves the time blank.
            tv_time.setText("已结束");
            tv_class_name.setTextColor(getContext().getResources().getColor(R.color.color_878787));
            tv_teacher_name.setTextColor(getContext().getResources().getColor(R.color.color_878787));
            tv_time.setTextColor(getContext().getResources().getColor(R.color.color_878787));
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the course details by course_id. A new listener is bound each time the row
                // is reused, so the click always matches the current item.
                startActivity(new Intent(getActivity(), OneToManyDetailsActivity.class).putExtra("course_id", item.course_id));
            }
        });

    }
}
