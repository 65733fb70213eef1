/*
 * Shows a full-screen dialog that announces an app update, using version data held by the hosting
 * MainActivity. The version label and the download link both come from
 * activity.bean.getVersion_info(). That bean must be filled in before the dialog is created,
 * because the label is set in onCreateDialog. The skip button only closes the dialog. The update
 * button opens the update URL with an ACTION_VIEW intent and then closes the dialog.
 */
package com.torrato.english.ui.home.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.english.R;
import com.torrato.english.ui.MainActivity;

import foundation.glide.GlideUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class UpdateFragment extends DialogFragment {
    private TextView tvJumpTest;
    private TextView tvTestRight;
    private Dialog dialog;
    private TextView version;

    @SuppressLint("ResourceAsColor")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cast once and captured by the update listener, so the host must be MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_update);
        dialog.setCanceledOnTouchOutside(true);//点击dialog外让它dismiss，这里是caceled，区别于dismiss，这个方法是点击外边然后dismiss了窗口
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(0x000000));
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        ImageView iv_icon_sign = dialog.findViewById(R.id.iv_icon_sign);
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(getActivity(), 10, 0, RoundedCornersTransformation.CornerType.TOP);
        GlideUtil.getInstance().loadLocalCircleImage(getActivity(), iv_icon_sign, R.mipmap.app_update_bg, transformation);
        tvJumpTest = dialog.findViewById(R.id.tv_jump);
        // Despite the field name, this is the update button.
        tvTestRight = dialog.findViewById(R.id.tv_update);
        version = dialog.findViewById(R.id.tv_version);
        // For example, a version_num of "2.3.1" is shown as "V2.3.1".
        version.setText("V" + activity.bean.getVersion_info().getVersion_num());
        tvJumpTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvTestRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read when the button is tapped, not when the dialog is built, so it
                // reflects the bean at click time.
                String url = activity.bean.getVersion_info().getUpdate_url();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // If no installed app can handle the parsed URI, startActivity throws
                // ActivityNotFoundException before the dialog is dismissed.
                getActivity().startActivity(intent);
                dialog.dismiss();
            }
        });


        return dialog;
    }
}
