/*
 * Shows a full-screen dialog that offers a level test when the app is opened. The skip button
 * clears the first-test flag, closes the dialog and runs an update check through the hosting
 * MainActivity. The test button works in one of two ways. A logged-in user gets a test URL from
 * MemberModel, which is opened in a web view with the member's id and token added. Anyone else is
 * sent to the login screen. The skip path casts the host activity to MainActivity, so that
 * activity must be the host.
 */
package com.torrato.english.ui.home.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.system.UpdateManager;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.login.LoginActivity;

import foundation.base.activity.BaseWebViewActivity;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LevelTestFragment extends DialogFragment {
    private TextView tvJumpTest;
    private TextView tvTestRight;
    /**
     * Kept as a field so the click listeners and the async callback can dismiss this dialog or
     * reach its owner activity.
     */
    private Dialog dialog;

    @SuppressLint("ResourceAsColor")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_level_test);
        dialog.setCanceledOnTouchOutside(true);//点击dialog外让它dismiss，这里是caceled，区别于dismiss，这个方法是点击外边然后dismiss了窗口
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(0x000000));
        WindowManager.LayoutParams lp = w.getAttributes();
        // Width and height both fill the screen, so the window spans the whole display and the
        // layout inside decides where the content sits.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        ImageView iv_icon_sign = dialog.findViewById(R.id.iv_icon_sign);
        // Rounds only the top two corners of the image, with radius 10 and no margin.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(getActivity(), 10, 0, RoundedCornersTransformation.CornerType.TOP);
        GlideUtil.getInstance().loadLocalCircleImage(getActivity(), iv_icon_sign, R.mipmap.icon_test, transformation);
        tvJumpTest = dialog.findViewById(R.id.tv_jump);
        tvTestRight = dialog.findViewById(R.id.tv_test_right);

        tvJumpTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the first-test prompt as handled before closing the dialog and starting
                // the update check.
                DatasStore.setFirstTest(false);
                dialog.dismiss();
                // This cast throws ClassCastException if the dialog is hosted by any activity
                // other than MainActivity.
                MainActivity mainActivity = (MainActivity) getActivity();
                UpdateManager.checkUpdate(mainActivity);
                // The first-update flag is cleared only after the update check has been started.
                DatasStore.setFirstUpdate(false);
            }
        });
        tvTestRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DatasStore.isLogin()) {
                    // The request is asynchronous: the dialog is dismissed just below, right after
                    // it starts, and these callbacks run later.
                    new MemberModel().first_animation(new BaseModel.BaseModelIB() {

                        @Override
                        public void StartOp() {

                        }

                        @Override
                        public void successful(Object object) {
                            // The success payload must be a String, otherwise this cast throws.
                            String url = (String) object;
                            // Appends the credentials as a query string, for example base "T" with
                            // member_id 12 and key "k" becomes "T?member_id=12&token=k".
                            url = url + "?member_id=" + DatasStore.getCurMember().member_id + "&token=" + DatasStore.getCurMember().key;
                            BaseWebViewActivity.loadUrl(dialog.getOwnerActivity(), url, "");
                            // The flag is cleared only on success, so after a failed request the
                            // first-test state stays as it was.
                            DatasStore.setFirstTest(false);
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                        }
                    });

                    dialog.dismiss();
                } else {
                    // The user is not logged in: the dialog closes, login opens, and the
                    // first-test flag is left untouched.
                    dialog.dismiss();
                    LoginActivity.into(getActivity());
                }
            }
        });


        return dialog;
    }
}
