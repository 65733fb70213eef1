/*
 * Screen for editing a name, opened with the current name in the "content" extra. Both goNext and
 * the bt_finish button lead to goUpdata. goUpdata trims the text and, if it differs from the
 * original, returns it under the "name" extra with RESULT_OK before finishing. No format check is
 * applied, so a field cleared to blank is returned as an empty name.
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

public class EditNameActivity extends BaseActivity {

    @BindView(R.id.et_edit_name)
    EditText name;

    private String oldContent;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_edit_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("修改姓名");
        setRightTitle("完成");

        oldContent = getIntent().getStringExtra("content");
        name.setText(oldContent);
        name.setSelection(oldContent.length());

        // The button calls goNext rather than goUpdata directly, so the base class's goNext also
        // runs on this path.
        findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goNext();
            }
        });
    }

    @Override
    protected void goNext() {
        super.goNext();
        goUpdata();
    }


    private void goUpdata() {
        String name = this.name.getText().toString().trim();
        // A name equal to the original after trimming, such as " Tom " when "Tom" was passed,
        // finishes without a result.
        if (name.equals(oldContent)) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", name);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
