/*
 * Shows a service phone number taken from the system settings request and dials it on tap.
 * onCreate binds the views and then requests the setting. The success callback formats the
 * returned string with StringUtil.getPhoneLine before showing it. Tapping the call button reads
 * the label back and dials it.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.PhoneUtils;
import foundation.util.StringUtil;

public class ServerActivity extends BaseActivity {

    @BindView(R.id.tv_call_num)
    TextView num;
    @BindView(R.id.bt_call_server)
    TextView call;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_server);
    }

    public static void into(Context context) {
        context.startActivity(new Intent(context, ServerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds num and call to this activity's views before the request that writes into num
        // starts.
        ButterKnife.bind(this);
        new MemberModel().sys_setting(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object returnObj) {

                String mobile = (String) returnObj;
                // The number to dial is later read back from this label, so whatever
                // StringUtil.getPhoneLine adds to the text is what dialPhone receives.
                num.setText(StringUtil.getPhoneLine(mobile, " "));

            }
            @Override
            public void StartOp() {

            }
            @Override
            public void failed(ResultsModel result) {
                // Failures other than the exact "请登录" message are toasted.
                if (!result.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(result.getErrorMsg());
                }
            }
        });
    }

    @OnClick({R.id.ig_question_back, R.id.bt_call_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_question_back:
                finish();
                break;
            case R.id.bt_call_server:
                // Example: a label of "111 222,333 444" contains a comma, so only "111 222" is
                // dialed. Without a comma the whole trimmed text is dialed.
                String phoneNum = num.getText().toString().trim();
                if (phoneNum.indexOf(",")==-1){
                    PhoneUtils.dialPhone(this, phoneNum);
                } else {
                    PhoneUtils.dialPhone(this, phoneNum.substring(0, phoneNum.indexOf(",")));
                }
                break;
        }
    }
}
