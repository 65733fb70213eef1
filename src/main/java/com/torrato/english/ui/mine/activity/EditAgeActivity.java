/*
 * Screen for editing an age: onCreate fills the field with the current value passed as the
 * "content" extra. goNext checks the trimmed text and returns it under the "age" extra with
 * RESULT_OK only when it differs from that value. An unchanged value just finishes without setting
 * a result, so the caller receives the default cancelled result.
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

public class EditAgeActivity extends BaseActivity {

    @BindView(R.id.et_edit_age)
    EditText age;

    private String oldContent;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_edit_age);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("修改年龄");
        setRightTitle("完成");

        oldContent = getIntent().getStringExtra("content");
        age.setText(oldContent);
        // Puts the cursor after the existing text; the "content" extra must be present, since its
        // length is read directly.
        age.setSelection(oldContent.length());
    }

    @Override
    protected void goNext() {
        super.goNext();
        String age = this.age.getText().toString().trim();
        // Rejects empty input, a leading zero and more than three characters: "25" and "120" pass,
        // while "07" and "1000" show the error toast and keep the screen open.
        if (age.isEmpty() || age.substring(0, 1).equals("0") || (age.length() > 3)) {
            ToastUtil.showToast("请输入正确的年龄");
            return;
        }
        if (age.equals(oldContent)) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("age", age);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
