/*
 * Serves password login, code login and registration on one screen. A mode field decides which
 * inputs show, which checks run and which MemberModel call is made. setMode is the single place
 * that sets visibility, colors and labels for a mode. The saved phone and password prefill the
 * fields on the next visit.
 */
package com.torrato.english.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

/**
 * 登录（密码或短信验证码）和注册。登录、注册接口本身会保存当前会员并上传个推 id，
 * 这里再记下手机号和密码，然后关闭。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final int MODE_PASSWORD = 0;
    private static final int MODE_CODE = 1;
    private static final int MODE_REGISTER = 2;

    /**
     * Starts as password login and changes only through setMode.
     */
    private int mode = MODE_PASSWORD;
    private View llMode;
    private TextView tvModePassword;
    private TextView tvModeCode;
    private EditText etPhone;
    private View llCode;
    private EditText etCode;
    private TextView tvGetCode;
    private EditText etPassword;
    private EditText etConfirm;
    private Button btLogin;
    private TextView tvRegister;
    private CodeTimer codeTimer;

    public static void into(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("登录");
        llMode = findViewById(R.id.ll_login_mode);
        tvModePassword = findViewById(R.id.tv_mode_password);
        tvModeCode = findViewById(R.id.tv_mode_code);
        etPhone = findViewById(R.id.et_login_phone);
        llCode = findViewById(R.id.ll_login_code);
        etCode = findViewById(R.id.et_login_code);
        tvGetCode = findViewById(R.id.tv_login_get_code);
        etPassword = findViewById(R.id.et_login_password);
        etConfirm = findViewById(R.id.et_login_confirm);
        btLogin = findViewById(R.id.bt_login);
        tvRegister = findViewById(R.id.tv_login_register);
        // The timer drives the get-code label, which code login and registration share.
        codeTimer = new CodeTimer(tvGetCode);

        int[] ids = {R.id.tv_mode_password, R.id.tv_mode_code, R.id.tv_login_get_code, R.id.bt_login,
                R.id.tv_login_register, R.id.tv_login_forget, R.id.tv_login_protocol, R.id.tv_login_privacy};
        for (int id : ids) {
            // One listener handles all eight ids, dispatched by id in onClick.
            findViewById(id).setOnClickListener(this);
        }
        // Prefills from what the last successful submit saved. Both are empty strings when nothing
        // was saved.
        etPhone.setText(DatasStore.getPhone());
        etPassword.setText(DatasStore.getPassword());
        setMode(MODE_PASSWORD);
    }

    @Override
    protected void onDestroy() {
        codeTimer.cancel();
        super.onDestroy();
    }

    private void setMode(int mode) {
        this.mode = mode;
        // Example: register hides the mode switcher and shows the code, password and confirm
        // fields. Code mode shows the code field but no password.
        llMode.setVisibility(mode == MODE_REGISTER ? View.GONE : View.VISIBLE);
        tvModePassword.setTextColor(mode == MODE_PASSWORD ? 0xFFFFB320 : 0xFF999999);
        tvModeCode.setTextColor(mode == MODE_CODE ? 0xFFFFB320 : 0xFF999999);
        llCode.setVisibility(mode == MODE_PASSWORD ? View.GONE : View.VISIBLE);
        etPassword.setVisibility(mode == MODE_CODE ? View.GONE : View.VISIBLE);
        etConfirm.setVisibility(mode == MODE_REGISTER ? View.VISIBLE : View.GONE);
        btLogin.setText(mode == MODE_REGISTER ? "注册" : "登录");
        tvRegister.setText(mode == MODE_REGISTER ? "已有账号？去登录" : "没有账号？立即注册");
        setTitle(mode == MODE_REGISTER ? "注册" : "登录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mode_password:
                setMode(MODE_PASSWORD);
                break;
            case R.id.tv_mode_code:
                setMode(MODE_CODE);
                break;
            case R.id.tv_login_register:
                // The register link toggles, and it always returns to password mode rather than
                // the earlier mode.
                setMode(mode == MODE_REGISTER ? MODE_PASSWORD : MODE_REGISTER);
                break;
            case R.id.tv_login_get_code:
                getCode();
                break;
            case R.id.bt_login:
                submit();
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            case R.id.tv_login_protocol:
                AgreementActivity.into(this, false);
                break;
            case R.id.tv_login_privacy:
                AgreementActivity.into(this, true);
                break;
        }
    }

    private String phone() {
        return etPhone.getText().toString().trim();
    }

    private void getCode() {
        String phone = phone();
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        BaseModel.BaseModelIB callback = codeTimer.sendCallback();
        // Registration requests its code through a different MemberModel method than login, but
        // both feed the same countdown callback.
        if (mode == MODE_REGISTER) {
            new MemberModel().registidentifycode(phone, callback);
        } else {
            new MemberModel().identifycode(phone, callback);
        }
    }

    private void submit() {
        final String phone = phone();
        final String password = etPassword.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        // A code is required in code and register modes, and a password in password and register
        // modes.
        if (mode != MODE_PASSWORD && code.isEmpty()) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (mode != MODE_CODE && password.isEmpty()) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        // Only registration compares the password against the confirm field.
        if (mode == MODE_REGISTER && !password.equals(etConfirm.getText().toString().trim())) {
            ToastUtil.showToast("两次输入的密码不一致");
            return;
        }
        // Captured so the callback acts on the mode of this submit, even if the user switches mode
        // while the request runs.
        final int submitMode = mode;
        BaseModel.BaseModelIB callback = new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object back) {
                hideLoading();
                DatasStore.savePhone(phone);
                // In code mode the password field is hidden and may still hold prefilled text, so
                // it is not saved.
                if (submitMode != MODE_CODE) {
                    DatasStore.savePassword(password);
                }
                ToastUtil.showToast(submitMode == MODE_REGISTER ? "注册成功" : "登录成功");
                // 退出登录后只剩本页时，登录后回到主界面
                if (isTaskRoot()) {
                    MainActivity.into(LoginActivity.this);
                }
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        };
        // The stored cid is passed to both login calls. Registration does not take it.
        String cid = DatasStore.getCid();
        if (submitMode == MODE_PASSWORD) {
            new MemberModel().Login(phone, password, cid, callback);
        } else if (submitMode == MODE_CODE) {
            new MemberModel().index_phone(phone, code, cid, callback);
        } else {
            // The confirm field is read again here, since only the password was captured above.
            new MemberModel().register(phone, password, etConfirm.getText().toString().trim(), code, callback);
        }
    }
}
