/*
 * Lets the signed-in member change their password: into starts the screen, and the done button
 * sends the trimmed old, new and confirmation texts, with the current member's key, to
 * MemberModel.modify_pwd2. The result comes back through the three BaseModelIB callbacks. StartOp
 * shows the loading indicator. Success hides it, shows a toast and closes the screen. Failure
 * shows the returned error message, hides the indicator and leaves the screen open. The texts are
 * sent as typed, with no local comparison of the new and confirmation values.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class EditPasswordActivity extends BaseActivity {


    @BindView(R.id.et_old_password)
    EditText oldPassword;
    @BindView(R.id.et_new_password)
    EditText newPassword;
    @BindView(R.id.et_confirm_password)
    EditText confirmPassword;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_edit_password);
    }

    /**
     * Needs no extras, because the screen reads only its own input fields.
     */
    public static void into(Context context) {
        Intent intent = new Intent(context, EditPasswordActivity.class);
        context.startActivity(intent);
    }


    /**
     * One handler serves both ids; the binding class wraps it in a debouncing listener.
     */
    @OnClick({R.id.ig_edit_back, R.id.bt_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_edit_back:
                finish();
                break;
            case R.id.bt_done:
                // getCurMember() must return a member here, since its key is read directly.
                new MemberModel().modify_pwd2(DatasStore.getCurMember().key, oldPassword.getText().toString().trim(),
                        newPassword.getText().toString().trim(), confirmPassword.getText().toString().trim(), new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object reObj) {
                                hideLoading();
                                ToastUtil.showToast("修改成功");
                                finish();
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                // The screen stays open, so the user can correct the fields and
                                // submit again.
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                                hideLoading();
                            }
                        });
                break;
        }
    }
}
