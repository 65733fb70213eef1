/*
 * Carries the resource ids FloatEditorActivity needs to inflate and wire its input layout. It is
 * Serializable so it can travel as an Intent extra.
 */
package com.torrato.english.floatingeditor;

import java.io.Serializable;

/**
 * 浮动输入框用的布局和其中控件的 id；cancelViewId 为 0 表示没有取消按钮。
 */
public class EditorHolder implements Serializable {
    /**
     * All the ids besides layoutResId are looked up inside the inflated layout.
     */
    public final int layoutResId;
    public final int cancelViewId;
    public final int submitViewId;
    public final int editTextId;

    public EditorHolder(int layoutResId, int cancelViewId, int submitViewId, int editTextId) {
        this.layoutResId = layoutResId;
        this.cancelViewId = cancelViewId;
        this.submitViewId = submitViewId;
        this.editTextId = editTextId;
    }
}
