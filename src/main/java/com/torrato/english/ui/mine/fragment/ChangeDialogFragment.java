/*
 * Builds a centred, full-screen success dialog that shows the warning string held by the hosting
 * MyPointActivity. It reads the host's field once when the dialog is created, so the host must set
 * warning before showing it and must be a MyPointActivity for the cast to succeed. The OK button
 * and a tap outside both dismiss it.
 */
package com.torrato.english.ui.mine.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrato.english.R;
import com.torrato.english.ui.mine.activity.MyPointActivity;

/**
 * 积分兑换成功弹窗，显示宿主 MyPointActivity.warning（兑换接口返回的提示）。
 */
public class ChangeDialogFragment extends DialogFragment {
    /**
     * Kept in a field so the OK listener can dismiss the dialog it belongs to.
     */
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MyPointActivity activity = (MyPointActivity) getActivity();
        dialog = new Dialog(activity, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_change_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        // The colour 0x000000 has zero alpha, so the window background is fully transparent and
        // only the layout's own drawing shows.
        w.setBackgroundDrawable(new ColorDrawable(0x000000));
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        TextView warning = dialog.findViewById(R.id.tv_dialog_warning);
        warning.setText(activity.warning);
        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
