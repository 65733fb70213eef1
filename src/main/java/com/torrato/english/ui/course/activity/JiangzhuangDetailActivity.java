/*
 * Activity that adds nothing to its base class: both the content view and onCreate defer entirely
 * to BaseActivity.
 */
package com.torrato.english.ui.course.activity;

import android.os.Bundle;
import android.view.View;

import foundation.base.activity.BaseActivity;

public class JiangzhuangDetailActivity extends BaseActivity {

    @Override
    protected View onCreateContentView() {
        return super.onCreateContentView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
