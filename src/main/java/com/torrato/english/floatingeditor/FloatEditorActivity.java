/*
 * Shows a caller-supplied input layout at the bottom of a full-screen root and reports the result
 * through one EditorCallback. openEditor stores the callback in a static field and starts the
 * activity with the EditorHolder as an extra. onCreate copies the callback, inflates and wires the
 * layout, then calls onAttached. Each close path calls onSubmit or onCancel and then finish.
 */
package com.torrato.english.floatingeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 半透明的浮动输入页：底部显示 EditorHolder 给出的布局，弹出键盘。
 * 提交调用 onSubmit 并关闭；返回键、点击输入区外或取消按钮调用 onCancel 并关闭。
 * 回调不能放进 Intent，所以静态保存。
 */
public class FloatEditorActivity extends Activity {
    private static final String KEY_EDITOR_HOLDER = "editor_holder";
    private static EditorCallback sEditorCallback;

    private EditorCallback mEditorCallback;
    private EditText mEtContent;

    public static void openEditor(Context context, EditorCallback editorCallback, EditorHolder holder) {
        // Overwrites any earlier callback, so the most recent openEditor call decides which
        // callback the next created activity uses.
        sEditorCallback = editorCallback;
        Intent intent = new Intent(context, FloatEditorActivity.class);
        intent.putExtra(KEY_EDITOR_HOLDER, holder);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied into an instance field so a later openEditor, which replaces the static field,
        // cannot redirect this activity's events. openEditor must have set it, because every
        // handler calls it without a null check.
        mEditorCallback = sEditorCallback;
        EditorHolder holder = (EditorHolder) getIntent().getSerializableExtra(KEY_EDITOR_HOLDER);

        FrameLayout root = new FrameLayout(this);
        // 点击输入区以外的地方 = 取消
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        View editor = getLayoutInflater().inflate(holder.layoutResId, root, false);
        // Clickable so taps inside the editor are consumed there and never reach root's cancel
        // listener.
        editor.setClickable(true);
        // WRAP_CONTENT height with Gravity.BOTTOM pins the editor to the bottom edge and leaves
        // the rest of root as the tap-to-cancel area.
        root.addView(editor, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        mEtContent = (EditText) root.findViewById(holder.editTextId);
        mEtContent.requestFocus();
        root.findViewById(holder.submitViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, so an empty field still submits "".
                mEditorCallback.onSubmit(mEtContent.getText().toString());
                finish();
            }
        });
        // An id of 0 marks that there is no cancel button, so no lookup is made.
        if (holder.cancelViewId != 0) {
            root.findViewById(holder.cancelViewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
        // Called last so the callback sees the fully inflated and wired layout.
        mEditorCallback.onAttached(root);
    }

    private void cancel() {
        mEditorCallback.onCancel();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so back also notifies onCancel before the page
        // closes.
        cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 只清掉自己用过的回调，不影响之后新打开的输入框
        if (isFinishing() && sEditorCallback == mEditorCallback) {
            sEditorCallback = null;
        }
    }
}
