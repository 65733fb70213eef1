package com.torrato.english.floatingeditor;

import android.view.ViewGroup;

/**
 * FloatEditorActivity 的回调。
 */
public interface EditorCallback {

    /** 点击提交，content 是输入框里的原文 */
    void onSubmit(String content);

    /** 编辑布局已加到页面上，可在 root 里找控件（如设置 hint） */
    void onAttached(ViewGroup root);

    /** 取消（返回键、点击输入区外、取消按钮） */
    void onCancel();
}
