/*
 * Counts down 60 seconds after a verification code is sent, disabling the given view and showing
 * the seconds left, then restores it. The timer starts only from the success callback that
 * sendCallback returns.
 */
package com.torrato.english.ui.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;

import foundation.toast.ToastUtil;

/**
 * 验证码发出后的 60 秒倒计时：期间“获取验证码”不可点，显示剩余秒数。
 */
public class CodeTimer extends CountDownTimer {
    private final TextView view;

    public CodeTimer(TextView view) {
        super(60 * 1000, 1000);
        this.view = view;
    }

    private void begin() {
        // Disabled before start so repeated taps cannot send again during the countdown.
        view.setEnabled(false);
        start();
    }

    /**
     * 发验证码请求的回调：发出后提示并开始倒计时，失败时提示原因。
     */
    public BaseModel.BaseModelIB sendCallback() {
        return new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object back) {
                ToastUtil.showToast("验证码已发送");
                begin();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        };
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds: 59,020 ms left gives 60, and 58,990 ms gives 59.
        view.setText((millisUntilFinished + 999) / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText("获取验证码");
    }
}
