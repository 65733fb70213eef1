package com.torrato.english.ui.login;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码发出后的 60 秒倒计时：期间“获取验证码”不可点，显示剩余秒数。
 */
public class CodeTimer extends CountDownTimer {
    private final TextView view;

    public CodeTimer(TextView view) {
        super(60 * 1000, 1000);
        this.view = view;
    }

    public void begin() {
        view.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setText((millisUntilFinished + 999) / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText("获取验证码");
    }
}
