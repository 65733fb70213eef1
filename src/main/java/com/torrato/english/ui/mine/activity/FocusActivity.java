/*
 * Shows the teachers the current member follows as a paged list with pull-to-refresh and
 * load-more. curpage holds the next page to request. getDealList asks
 * MemberModel.member_teacher_list for a page; on success page 1 replaces snsFriendModels, later
 * pages append, and then the counter advances. An empty page ends loading, and a failure stops the
 * spinner and marks load-more as failed. Tapping a row opens TeacherDetailActivity with that
 * teacher's member_info.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.SnsFriendModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.TeacherDetailActivity;
import com.torrato.english.ui.mine.adapter.TeacherAdapter;
import com.torrato.english.utils.BaseScreenSwitchActivity;

import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class FocusActivity extends BaseScreenSwitchActivity {

    @BindView(R.id.swipe_refresh_focus)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rl_focus_teacher)
    RecyclerView messageRecycleView;

    /**
     * One-based number of the next page to fetch; refresh resets it to 1, and it is incremented
     * only after a page is accepted.
     */
    private int curpage = 1;
    /**
     * Passed to teacherAdapter and refilled in place, followed by notifyDataSetChanged.
     */
    private ArrayList<SnsFriendModel> snsFriendModels = new ArrayList<>();
    private TeacherAdapter teacherAdapter;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_focus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first request before initView creates teacherAdapter; the success callback
        // uses the adapter, so its answer must arrive after initView has run.
        getDealList(String.valueOf(curpage));
        initView();
        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.primary_color));
        // Refresh resets to page 1 and disables load-more, so a scroll cannot start another
        // request while the list is replaced; success on page 1 enables it again.
        swipeRefresh.setOnRefreshListener(() -> {
            curpage = 1;
            teacherAdapter.setEnableLoadMore(false);
            getDealList(String.valueOf(curpage));
        });
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, FocusActivity.class);
        context.startActivity(intent);
    }

    private void getDealList(String curpage) {
        new MemberModel().member_teacher_list(DatasStore.getCurMember().key, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object reObj) {
                // An answer for a page no longer awaited (a refresh reset the counter) is dropped.
                if (!curpage.equals(String.valueOf(FocusActivity.this.curpage))) {
                    return;
                }
                // A null result skips the list update but still stops the refresh spinner.
                ArrayList<SnsFriendModel> models = (ArrayList<SnsFriendModel>) reObj;
                if (models != null) {
                    // Checked before the increment: page 1 clears the old rows, so a refresh with
                    // 8 rows shown and 3 returned leaves 3 rows.
                    if (FocusActivity.this.curpage == 1) {
                        snsFriendModels.clear();
                        teacherAdapter.setEnableLoadMore(true);
                    }
                    // Advances only after acceptance; page 1 with 10 rows, then page 2 with 5,
                    // leaves 15 rows and curpage 3.
                    FocusActivity.this.curpage++;
                    snsFriendModels.addAll(models);
                    teacherAdapter.notifyDataSetChanged();
                    // An empty page tells the adapter there is nothing more to load; any non-empty
                    // page, even a short one, allows another request for curpage.
                    if (models.size() == 0) {
                        teacherAdapter.loadMoreEnd();
                    } else {
                        teacherAdapter.loadMoreComplete();
                    }
                }
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                swipeRefresh.setRefreshing(false);
                // curpage is left unchanged, so the next load-more asks for the same page again.
                teacherAdapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });
    }

    private void initView() {
        screenChecked(messageRecycleView);
        teacherAdapter = new TeacherAdapter(this, R.layout.item_focus_teacher, snsFriendModels);
        // Reads the adapter's data at the clicked position and passes that teacher's member_info
        // as the "member" extra.
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            SnsFriendModel model = teacherAdapter.getData().get(position);
            Intent intent = new Intent(this, TeacherDetailActivity.class);
            intent.putExtra("member", model.member_info);
            startActivity(intent);
        });
        messageRecycleView.setAdapter(teacherAdapter);
        // Shown when the list has no rows, with the search-empty image and a message saying that
        // no guides are followed.
        teacherAdapter.setEmptyView(initEmptyView());
        // Requests whatever curpage currently holds, so loading continues from the last accepted
        // page.
        teacherAdapter.setOnLoadMoreListener(() -> {
            getDealList(String.valueOf(curpage));
        }, messageRecycleView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Builds a new adapter over the same snsFriendModels and sets it on the RecyclerView, so
        // rows already loaded stay visible.
        initView();
    }


    @OnClick(R.id.ig_focus_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_focus_back:
                finish();
                break;
        }
    }

    private View initEmptyView() {
        // Inflated through inflateContentView, the same helper used for the screen layout.
        View emptView = inflateContentView(R.layout.empty_layout);
        ImageView imageView = emptView.findViewById(R.id.empty_iv);
        TextView textView = emptView.findViewById(R.id.empty_tv);
        imageView.setImageResource(R.mipmap.search_empty);
        textView.setText("没有关注的语导");
        return emptView;
    }
}
