/*
 * Shows the member's sign-in screen: a sign button, the point total, a horizontal strip of days
 * and a vertical list of tasks. Each onResume calls getSignList, which asks MemberModel for the
 * member's task data. It refills both backing lists in place and then notifies the adapters that
 * initView created, so initView (run from onCreate) must come before any response. Tapping the
 * sign image submits a sign-in and, on success, refetches the lists and shows a dialog. Tapping
 * the point total opens MyPointActivity with the last loaded total.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.torrato.english.model.english.MemberSignModel;
import com.torrato.english.model.english.SignModel;
import com.torrato.english.model.english.TaskModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.mine.adapter.SignUpAdapter;
import com.torrato.english.ui.mine.adapter.TaskAdapter;
import com.torrato.english.ui.mine.fragment.SignDialogFragment;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class SignUpActivity extends BaseActivity {
    @BindView(R.id.im_sign_up)
    ImageView sign;
    @BindView(R.id.tv_sign_point)
    TextView signPoint;
    @BindView(R.id.rv_day_list)
    RecyclerView dayList;
    @BindView(R.id.rv_task_item)
    RecyclerView taskList;
    /**
     * Holds the point value of the day whose label reads "今天". It stays "" until a response
     * contains such a day, and keeps its old value if a later response has none.
     */
    public String todayPoint = "";
    private SignUpAdapter signUpAdapter;
    private TaskAdapter taskAdapter;
    /**
     * Both lists are the adapters' own data, so they are cleared and refilled rather than
     * replaced. Assigning new lists would leave the adapters showing the old items.
     */
    private ArrayList<MemberSignModel> memberSignModels = new ArrayList<>();
    private ArrayList<TaskModel> taskModels = new ArrayList<>();
    /**
     * The last response from getSignList, which stays null until the first one arrives. The point
     * click checks it before use.
     */
    SignModel signModel;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_sign_up);
    }

    /**
     * Starts this screen with no extras.
     */
    public static void into(Context context) {
        Intent intent = new Intent(context, SignUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means that coming back from another screen, such as
        // MyPointActivity, shows fresh points and tasks.
        getSignList();
    }

    private void getSignList() {
        // member_id comes from the current member in DatasStore, so getCurMember must return
        // non-null here or this call throws.
        new MemberModel().member_task(String.valueOf(DatasStore.getCurMember().member_id), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                signModel = (SignModel) object;
                if (signModel != null) {
                    // A sign value of 0 shows the not-signed icon, and any other value shows the
                    // signed icon.
                    if (signModel.sign == 0) {
                        sign.setImageResource(R.mipmap.icon_sign1);
                    } else {
                        sign.setImageResource(R.mipmap.icon_signed);

                    }
                    signPoint.setText(String.valueOf(signModel.member_points));
                    memberSignModels.clear();
                    memberSignModels.addAll(signModel.getSignList());
                    signUpAdapter.notifyDataSetChanged();
                    // The loop runs to the end without breaking, so if several days read "今天" the
                    // last one wins.
                    for (MemberSignModel memberSignModel : memberSignModels) {
                        if (memberSignModel.time.equals("今天")) {
                            todayPoint = String.valueOf(memberSignModel.points);
                        }
                    }
                    taskModels.clear();
                    taskModels.addAll(signModel.getTaskList());
                    taskAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure only the error is shown, and the lists keep their previous content.
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());

            }

        });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dayList.setLayoutManager(layoutManager);
        signUpAdapter = new SignUpAdapter(this, R.layout.item_day, memberSignModels);
        dayList.setAdapter(signUpAdapter);

        taskList.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TaskAdapter(this, R.layout.item_task, taskModels);
        taskList.setAdapter(taskAdapter);
    }

    @OnClick({R.id.iv_sign_back, R.id.im_sign_up, R.id.tv_sign_point})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_back:
                finish();
                break;
            case R.id.im_sign_up:
                // The sign request is keyed by the member's key, whereas the list request uses
                // member_id.
                new MemberModel().member_sign(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object object) {
                        // Refetches so that the points and the day list include the new sign-in.
                        // The icon switches to signed at once, without waiting for that response.
                        getSignList();
                        sign.setImageResource(R.mipmap.icon_signed);
                        SignDialogFragment signDialogFragment = new SignDialogFragment();
                        signDialogFragment.show(getFragmentManager(), "signSuccess");
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                    }

                });
                break;
            case R.id.tv_sign_point:
                Intent intent = new Intent(SignUpActivity.this, MyPointActivity.class);
                // If no model has loaded yet, MyPointActivity starts without a "point" extra.
                if (signModel != null)
                    intent.putExtra("point", String.valueOf(signModel.member_points));
                startActivity(intent);
                break;
        }
    }
}
