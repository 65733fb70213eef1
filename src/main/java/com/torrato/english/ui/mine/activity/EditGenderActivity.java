/*
 * Screen for editing gender: the current value arrives in the "content" extra and is shown in the
 * field with the cursor at its end. goNext accepts only the exact trimmed strings "男" or "女";
 * anything else shows an error toast and leaves the screen open. A changed value is returned under
 * the "gender" extra with RESULT_OK, while an unchanged one just finishes.
 */
package com.torrato.english.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torrato.english.R;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class EditGenderActivity extends BaseActivity {

    @BindView(R.id.et_edit_gender)
    EditText gender;

    private String oldContent;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_edit_gender);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("修改性别");
        setRightTitle("完成");

        oldContent = getIntent().getStringExtra("content");
        gender.setText(oldContent);
        gender.setSelection(oldContent.length());
    }

    @Override
    protected void goNext() {
        super.goNext();
        String gender = this.gender.getText().toString().trim();
        if (!(gender.equals("男") || gender.equals("女"))) {
            ToastUtil.showToast("请输入正确的性别");
            return;
        }
        // Comparing with the original avoids reporting a result when nothing changed; opening with
        // "女" and confirming "女" returns no extra.
        if (gender.equals(oldContent)) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("gender", gender);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
