/*
 * Builds a full-screen, title-less dialog from the fragment_sign_dialog layout that shows the host
 * activity's points for today as "+N积分". Its OK view closes the dialog. The points are read once,
 * when the dialog is created, so a later change in the activity is not shown until the dialog is
 * created again.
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
import com.torrato.english.ui.mine.activity.SignUpActivity;

/**
 * 签到成功弹窗，显示宿主 SignUpActivity.todayPoint（今天的签到积分）。
 */
public class SignDialogFragment extends DialogFragment {
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be a SignUpActivity; any other activity makes this cast throw
        // ClassCastException.
        SignUpActivity activity = (SignUpActivity) getActivity();
        dialog = new Dialog(activity, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_sign_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        // 0x000000 has alpha zero, so the window background is fully transparent and only the
        // layout's own drawing shows.
        w.setBackgroundDrawable(new ColorDrawable(0x000000));
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Together with the width this stretches the dialog window over the whole screen; the
        // layout itself places its content.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        TextView point = dialog.findViewById(R.id.tv_dialog_point);
        // With todayPoint 5 the text reads "+5积分".
        point.setText("+" + activity.todayPoint + "积分");
        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
