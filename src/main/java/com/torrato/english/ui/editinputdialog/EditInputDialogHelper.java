/*
 * Shows a text-input dialog fragment and passes the entered text to a caller-supplied listener.
 * The listener is kept in a static field that the dialog's lambda reads only when input arrives,
 * so the most recent non-null listener receives each result. Any fragment already tagged
 * "InputDialogFragment" is removed in the same transaction that shows the new one.
 */
package com.torrato.english.ui.editinputdialog;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

/**
 * 描述：输入弹窗
 */
public class EditInputDialogHelper {
    private static CallBackListener callBackListener;

    public static void showEditInput(FragmentManager mFragmentManager, String title, CallBackListener backListener) {
        // A null listener keeps the previously stored one rather than clearing it.
        if (backListener != null) {
            callBackListener = backListener;
        }
        if (TextUtils.isEmpty(title)) {
            title = "请输入内容";
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        //2.移除之前的Fragment
        Fragment fragment = mFragmentManager.findFragmentByTag("InputDialogFragment");
        if (fragment != null) {
            ft.remove(fragment);
        }
        //3.显示DialogFragment
        InputDialogFragment
                .newInstance(s -> {
                    // Logs instead of throwing when no listener has ever been set.
                    if (callBackListener == null) {
                        Log.i("error", "输入弹窗回调为null");
                    } else {
                        callBackListener.getInputStr(s);
                    }
                }, title)
                .show(ft, "InputDialogFragment");
    }

    public interface CallBackListener {
        void getInputStr(String content);
    }
}
