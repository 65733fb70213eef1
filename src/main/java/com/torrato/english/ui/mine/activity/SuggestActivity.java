/*
 * Collects a feedback text of at most 200 characters and sends it. onResume caps the EditText with
 * a length filter and attaches a watcher that writes the current length as "n/200" into input_num.
 * The submit button trims the text and passes it, with the current member's id, to
 * MemberModel.member_feedback. A loading view shows from StartOp until success, which toasts and
 * finishes, or failure, which shows the error.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class SuggestActivity extends BaseActivity {
    @BindView(R.id.et_suggest_content)
    EditText suggest;
    @BindView(R.id.tv_input_num)
    TextView input_num;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_suggest);
    }

    public static void into(Context context) {
        context.startActivity(new Intent(context, SuggestActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LengthFilter(200) stops input at 200 characters. For example, pasting 250 characters
        // keeps only the first 200.
        suggest.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        // Only afterTextChanged does any work; the other two callbacks are empty.
        suggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Counts the characters of the whole current text, so typing "hello" shows
                    // 5/200.
                    int c = s.toString().length();
                    if (c > 200) {
                        ToastUtil.showToastbottom("你输入太多啦");
                    } else {
                        input_num.setText(c + "/200");
                    }
                }
            }
        });
    }

    @OnClick({R.id.ig_suggest_back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_suggest_back:
                finish();
                break;
            case R.id.bt_submit:
                // The text is trimmed before sending, so surrounding spaces are dropped. The text
                // is not checked for emptiness here.
                new MemberModel().member_feedback(String.valueOf(DatasStore.getCurMember().member_id), suggest.getText().toString().trim(), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        // Success closes the screen.
                        ToastUtil.showCustomToast("反馈成功");
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // Failure keeps the screen open with the text intact, so the member can
                        // submit again.
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                        hideLoading();
                    }
                });
                break;
        }
    }
}
