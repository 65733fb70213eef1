/*
 * Lists one-to-many courses in a vertical list and lets the user switch between all courses and
 * today's courses. initView builds the list and its adapter around the oneToManyLists field.
 * getData then fetches page "1" with the current is_today filter and refills that same list in
 * place. Tapping a tab changes is_today and refetches only when the filter actually changes.
 * Tapping a row opens the details screen for that row's course id.
 */
package com.torrato.english.ui.onetomany.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.OneToManyModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.onetomany.adapter.MoreOneToManyAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.DimensUtils;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;

public class OneToManyAcvitity extends BaseActivity {



    @BindView(R.id.comment_reply_title)
    TextView commentReplyTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_to_day)
    TextView tvToDay;
    @BindView(R.id.one_to_many_list)
    RecyclerView oneToManyList;

    /**
     * Nothing in the shown code changes this, so every request asks for the first page only.
     */
    private String page = "1";
    private String iimteacher = "0";
    /**
     * This filter is sent with each request: "0" means all courses and "1" means today only.
     * selectTab compares against these exact strings to decide whether to reload.
     */
    private String is_today = "0";
    private MoreOneToManyAdapter moreOneToManyAdapter;
    /**
     * The adapter holds this same list instance, so it must be updated with clear and addAll and
     * never reassigned, or the list view would stop seeing new data.
     */
    private ArrayList<OneToManyModel> oneToManyLists = new ArrayList<>();
    private String key = "";
    private final static int ALL_TYPE = 0;
    private final static int TO_DAY_TYPE = 1;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_one_to_many);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it creates moreOneToManyAdapter, which the getData
        // success callback notifies.
        initView();
        if (!TextUtils.isEmpty(DatasStore.getCurMember().key)){
            key = DatasStore.getCurMember().key;
        }
        getData();
    }
    private void getData() {
        new MemberModel().getOneToMany(page, is_today, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                // The result replaces the previous contents rather than appending to them, which
                // matches always requesting page "1".
                ArrayList<OneToManyModel> lists = (ArrayList<OneToManyModel>) object;
                oneToManyLists.clear();
                oneToManyLists.addAll(lists);
                moreOneToManyAdapter.notifyDataSetChanged();

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Every failure message is shown as a toast except one exact text, the login
                // prompt compared here, which is dropped silently.
                if (!resultsModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }
        });
    }

    private void initView() {
        commentReplyTitle.setText("1vN输出");
        // The "all" tab starts highlighted because is_today starts at "0", so the first load
        // matches the highlighted tab.
        tvAll.setTextColor(getResources().getColor(R.color.color_ff3742));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        oneToManyList.setLayoutManager(manager);
        oneToManyList.addItemDecoration(new SpaceItemDecoration(DimensUtils.dipToPx(this, 10)));
        moreOneToManyAdapter = new MoreOneToManyAdapter(this, R.layout.item_course_list, oneToManyLists);
        oneToManyList.setAdapter(moreOneToManyAdapter);
        // position indexes oneToManyLists directly, which stays in step with the rows because the
        // adapter shows that same list.
        moreOneToManyAdapter.setOnItemClickListener((adapter, view, position) -> {
            //课程详情
            startActivity(new Intent(this, OneToManyDetailsActivity.class).putExtra("course_id",oneToManyLists.get(position).course_id));
        });
        // The adapter shows this view in place of rows whenever the list has no items.
        moreOneToManyAdapter.setEmptyView(initEmptyView("无推荐课程"));
    }

    private View initEmptyView(String info) {
        View emptyView = inflateContentView(R.layout.empty_layout_small);
        ImageView imageView = emptyView.findViewById(R.id.empty_iv);
        imageView.setImageResource(R.mipmap.icon_empty);
        TextView tv = emptyView.findViewById(R.id.empty_tv);
        tv.setText(info);
        return emptyView;
    }

    @OnClick({R.id.comment_focus_back, R.id.tv_all, R.id.tv_to_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_focus_back:
                finish();
                break;
            case R.id.tv_all:
                selectTab(ALL_TYPE);
                break;
            case R.id.tv_to_day:
                selectTab(TO_DAY_TYPE);
                break;
        }
    }

    private void selectTab(int type) {
        // Both tabs are greyed first so that only the chosen one ends up highlighted.
        tvAll.setTextColor(getResources().getColor(R.color.color_9FA0A0));
        tvToDay.setTextColor(getResources().getColor(R.color.color_9FA0A0));
        switch (type) {
            case ALL_TYPE:
                tvAll.setTextColor(getResources().getColor(R.color.color_ff3742));
                // The list reloads only on a real change. Tapping "all" while is_today is already
                // "0" just recolors the tab and sends no request.
                if (!is_today.equals("0")) {
                    is_today = "0";
                    getData();
                }
                break;
            case TO_DAY_TYPE:
                tvToDay.setTextColor(getResources().getColor(R.color.color_ff3742));
                if (!is_today.equals("1")) {
                    is_today = "1";
                    getData();
                }
                break;
        }
    }
}
