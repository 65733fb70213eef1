/*
 * Runs a two-step password reset on one screen by swapping two layouts. Step one checks the phone
 * format, can request a code through CodeTimer's callback, and asks the server to verify the phone
 * and code; only on success are they kept and step two shown. Step two checks the new password
 * against its confirmation and sends it with the kept phone and code, finishing the activity on
 * success.
 */
package com.torrato.english.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

/**
 * 找回密码：第一步手机号和验证码，第二步设置新密码。
 */
public class ForgetPassActivity extends BaseActivity {

    @BindView(R.id.rs_back)
    RelativeLayout back;
    @BindView(R.id.rs_back2)
    RelativeLayout back2;
    @BindView(R.id.reset_password)
    LinearLayout resetPassword;
    @BindView(R.id.rs_code)
    LinearLayout rsCode;
    @BindView(R.id.rs_login_phone)
    EditText loginPhone;
    @BindView(R.id.rs_login_password)
    EditText loginPassword;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    @BindView(R.id.rs_check_code)
    TextView checkCode;
    @BindView(R.id.rs_get_code)
    TextView getCode;
    @BindView(R.id.rs_next)
    Button next;
    @BindView(R.id.rs_done)
    Button done;

    /**
     * Owns the countdown on the get-code view. It is cancelled in onDestroy so its ticks do not
     * touch a finished screen.
     */
    private CodeTimer codeTimer;
    /** 第一步验证通过的手机号和验证码 */
    private String phone;
    /**
     * Both stay null until verifyCode succeeds, and modifyPassword sends whatever they hold.
     */
    private String code;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_forget_pass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeTimer = new CodeTimer(getCode);
    }

    @Override
    protected void onDestroy() {
        codeTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.rs_back, R.id.rs_back2, R.id.rs_get_code, R.id.rs_next, R.id.rs_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rs_back:
                finish();
                break;
            case R.id.rs_back2:
                // Goes back to step one without clearing the verified phone and code.
                resetPassword.setVisibility(View.GONE);
                rsCode.setVisibility(View.VISIBLE);
                break;
            case R.id.rs_get_code:
                sendCode();
                break;
            case R.id.rs_next:
                verifyCode();
                break;
            case R.id.rs_done:
                modifyPassword();
                break;
        }
    }

    private void sendCode() {
        String phone = loginPhone.getText().toString().trim();
        // Accepts exactly 11 digits starting with 1, after trimming. An 11-digit number starting
        // with 2, or a 10-digit one, fails.
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        // The new MemberModel serves only to send the request. The result goes to the timer's
        // callback, which starts the countdown on success.
        new MemberModel().forgetidentifycode(phone, codeTimer.sendCallback());
    }

    private void verifyCode() {
        final String phone = loginPhone.getText().toString().trim();
        final String code = checkCode.getText().toString().trim();
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        // Only emptiness is checked here; whether the code is correct is left to the server.
        if (code.isEmpty()) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        new MemberModel().checkIdentify(phone, code, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object back) {
                // Copied into fields only after the server accepts them, so step two sends the
                // verified pair, not whatever the inputs hold later.
                ForgetPassActivity.this.phone = phone;
                ForgetPassActivity.this.code = code;
                rsCode.setVisibility(View.GONE);
                resetPassword.setVisibility(View.VISIBLE);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void modifyPassword() {
        String password = loginPassword.getText().toString().trim();
        String confirm = confirmPassword.getText().toString().trim();
        // Both inputs are trimmed, so surrounding spaces never reach the server and a password of
        // only spaces counts as empty.
        if (password.isEmpty()) {
            ToastUtil.showToast("请输入新密码");
            return;
        }
        if (!password.equals(confirm)) {
            ToastUtil.showToast("两次输入的密码不一致");
            return;
        }
        // The confirmation is sent as well, after being checked equal above.
        new MemberModel().modify_pwd(phone, code, password, confirm, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // Loading is shown when the request starts, and each outcome hides it before
                // anything else.
                showLoading();
            }

            @Override
            public void successful(Object back) {
                hideLoading();
                ToastUtil.showToast("密码修改成功");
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
