/*
 * Builds a simple text-input alert dialog. Its title comes from the arguments bundle, and its
 * confirm button passes the typed text to a listener.
 */
package com.torrato.english.ui.editinputdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

/**
 * 输入弹窗：标题 + 输入框，点“确定”把输入内容交给回调。
 */
public class InputDialogFragment extends DialogFragment {
    private static final String KEY_TITLE = "title";
    /**
     * Held only as a field, not in the arguments, so a fragment recreated by the system has it
     * null and confirm then does nothing.
     */
    private EditInputDialogHelper.CallBackListener mListener;

    public static InputDialogFragment newInstance(EditInputDialogHelper.CallBackListener listener, String title) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText editText = new EditText(getActivity());
        // The cancel button has no listener and only dismisses. Confirm passes the text untrimmed,
        // and it may be empty.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(KEY_TITLE))
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.getInputStr(editText.getText().toString());
                        }
                    }
                })
                .create();
    }
}
