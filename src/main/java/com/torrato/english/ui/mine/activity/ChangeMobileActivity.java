/*
 * Changes the member's login phone number. The old number is prefilled from the current member,
 * and each get-code button has its own CodeTimer, so the two countdowns run independently. submit
 * sends both numbers and both codes in one modify_member_name call. On success the cached member
 * and the saved phone are rewritten locally, so later screens show the new number without
 * reloading the member.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.login.CodeTimer;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

/**
 * 更换手机号：原手机号和新手机号各自收验证码后提交。
 */
public class ChangeMobileActivity extends BaseActivity implements View.OnClickListener {
    private EditText etOldPhone;
    private EditText etOldCode;
    private EditText etNewPhone;
    private EditText etNewCode;
    /**
     * Each timer is bound to one get-code TextView; onDestroy cancels both, so no countdown
     * outlives the screen.
     */
    private CodeTimer oldTimer;
    private CodeTimer newTimer;

    public static void into(Context context) {
        context.startActivity(new Intent(context, ChangeMobileActivity.class));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_change_mobile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("更换手机号");
        etOldPhone = findViewById(R.id.et_old_phone);
        etOldCode = findViewById(R.id.et_old_code);
        etNewPhone = findViewById(R.id.et_new_phone);
        etNewCode = findViewById(R.id.et_new_code);
        oldTimer = new CodeTimer((TextView) findViewById(R.id.tv_old_get_code));
        newTimer = new CodeTimer((TextView) findViewById(R.id.tv_new_get_code));
        findViewById(R.id.tv_old_get_code).setOnClickListener(this);
        findViewById(R.id.tv_new_get_code).setOnClickListener(this);
        findViewById(R.id.bt_change_mobile).setOnClickListener(this);

        MemberModel member = DatasStore.getCurMember();
        // Accounts without member_mobile fall back to member_name, which the success path below
        // treats as the same phone number.
        etOldPhone.setText(TextUtils.isEmpty(member.member_mobile) ? member.member_name : member.member_mobile);
    }

    @Override
    protected void onDestroy() {
        oldTimer.cancel();
        newTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_old_get_code:
                sendCode(etOldPhone, oldTimer);
                break;
            case R.id.tv_new_get_code:
                sendCode(etNewPhone, newTimer);
                break;
            case R.id.bt_change_mobile:
                submit();
                break;
        }
    }

    /**
     * The timer argument both supplies the callback and picks the request, since comparing it with
     * newTimer selects the registration code. The pattern accepts exactly eleven digits starting
     * with 1: 13912345678 passes, while 1391234567 (ten digits) and 23912345678 fail.
     */
    private void sendCode(EditText phoneView, final CodeTimer timer) {
        String phone = phoneView.getText().toString().trim();
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        BaseModel.BaseModelIB callback = timer.sendCallback();
        // 新手机号应是未注册的号码，要用注册验证码
        if (timer == newTimer) {
            new MemberModel().registidentifycode(phone, callback);
        } else {
            new MemberModel().identifycode(phone, callback);
        }
    }

    private void submit() {
        String oldPhone = etOldPhone.getText().toString().trim();
        String oldCode = etOldCode.getText().toString().trim();
        final String newPhone = etNewPhone.getText().toString().trim();
        String newCode = etNewCode.getText().toString().trim();
        // Both numbers are checked locally with the same pattern as sendCode before any request is
        // sent; the codes only need to be non-empty.
        if (!oldPhone.matches("1\\d{10}") || !newPhone.matches("1\\d{10}")) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (oldCode.isEmpty() || newCode.isEmpty()) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        new MemberModel().modify_member_name(DatasStore.getCurMember().key, oldPhone, oldCode, newPhone, newCode,
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object back) {
                        hideLoading();
                        // 手机号就是登录账号
                        MemberModel member = DatasStore.getCurMember();
                        // Both name and mobile get the new number so every screen that falls back
                        // from one to the other agrees; savePhone is given the new number as well.
                        member.member_name = newPhone;
                        member.member_mobile = newPhone;
                        DatasStore.setCurMember(member);
                        DatasStore.savePhone(newPhone);
                        ToastUtil.showToast("修改成功");
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
    }
}
