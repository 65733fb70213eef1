/*
 * Settings screen that shows the cache size, clears the cache through a confirm popup, opens
 * account, feedback and web pages, and logs out. The activity is subscribed to EventBus from
 * onCreate until onDestroy, so other code can post an EventModel that resets the cache label.
 * Logout ends the chat session and clears the stored member and credentials, then opens login and
 * finishes all activities.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.AppManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.torrato.english.R;
import com.torrato.english.hx.ui.ChatHelper;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.english.EventModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.xpopup.ClearCache;

import foundation.base.activity.BaseActivity;
import foundation.base.activity.BaseWebViewActivity;
import foundation.callback.ICallback;
import foundation.toast.ToastUtil;
import foundation.util.DataCleanManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import payment.Constants;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_cache)
    TextView tvCache;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. Without it the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // The cache size is filled in here, after super.onPostInject has run, rather than in
        // onCreate.
        tvCache.setText(DataCleanManager.getCacheSize(mContext));
    }

    public static void into(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @OnClick({R.id.tv_change_mobile, R.id.rl_cache, R.id.tv_edit_password, R.id.ig_setting_back,
            R.id.tv_suggest, R.id.tv_protocol, R.id.tv_privacy, R.id.tv_about,
    R.id.bt_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_mobile:
                ChangeMobileActivity.into(this);
                break;
            case R.id.tv_edit_password:
                EditPasswordActivity.into(this);
                break;
            case R.id.rl_cache:
                showClearCacheDialog();
                break;
            case R.id.tv_suggest:
                SuggestActivity.into(this);
                break;
            case R.id.tv_protocol:
                // The protocol and privacy pages use fixed URLs from Constants; the about page is
                // built from BaseModel.SERVER plus a fixed path.
                BaseWebViewActivity.loadUrl(this, Constants.protocol, "用户协议");
                break;
            case R.id.tv_privacy:
                BaseWebViewActivity.loadUrl(this, Constants.privacy, "隐私政策");
                break;
            case R.id.tv_about:
                BaseWebViewActivity.loadUrl(this, BaseModel.SERVER + "/mobile/UserHelp/about_us", "关于我们");
                break;
            case R.id.ig_setting_back:
                finish();
                break;
            case R.id.bt_logout:
                // Logs out of chat first, then clears the stored member, phone and password.
                // finishAllActivity runs last, after the login screen has been started.
                ChatHelper.getInstance().logout(true,null);
                DatasStore.removeCurMember();
                DatasStore.savePhone("");
                DatasStore.savePassword("");
                LoginActivity.into(mContext);
                AppManager.finishAllActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void showClearCacheDialog() {
        new XPopup.Builder(this)
                .asCustom(new ClearCache(this, new ICallback() {
                    @Override
                    public void callback() {
                        // Runs only when the popup invokes its callback. The label is set to
                        // "0.00B" directly rather than measuring the cache again.
                        DataCleanManager.cleanCache(SettingActivity.this);
                        ToastUtil.showCustomToast("清理完成");
                        tvCache.setText("0.00B");
                    }
                }))
                .show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel event) {
        // Only events whose eventFlag is 113 are handled; any other event is ignored.
        // ThreadMode.MAIN delivers it on the main thread, so tvCache can be updated here.
        if (event.eventFlag == 113){
            tvCache.setText("0.00B");
        }
    }
}
