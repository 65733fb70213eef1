/*
 * Adds ButterKnife view binding to the base setup and tracks an event registration flag. Binding
 * happens before the base init or newInit runs. The flag is set in onStart only when
 * needRegisterEvent returns true and is cleared in onDestroy. The status bar is opaque unless a
 * subclass overrides isTransparentStatusBar.
 */
package foundation.base.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class UiActivity extends AppBaseActivity {

    private boolean isRegisterEvent;
    private Unbinder mUnBind;

    @Override
    public ViewGroup getContentView() {
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void init() {
        // Binds only once, whichever of init and newInit runs first. It must run before super.init
        // so that initView sees the bound fields.
        if (mUnBind == null) {
            mUnBind = ButterKnife.bind(this);
        }
        super.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEvent();
    }

    private void registerEvent() {
        // needRegisterEvent returns false by default, so the flag stays false unless a subclass
        // overrides it.
        if (needRegisterEvent()) {
            if (!isRegisterEvent) {
                isRegisterEvent = true;
            }
        }
    }

    private void unRegisterEvent() {
        if (isRegisterEvent) {
            isRegisterEvent = false;
        }
    }

    protected boolean needRegisterEvent() {
        return false;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public void newInit() {
        if (mUnBind == null) {
            mUnBind = ButterKnife.bind(this);
        }
        super.newInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
        // Unbinding releases the bound view fields once the activity is destroyed.
        if (mUnBind != null) mUnBind.unbind();
        hideLoading();
    }

    @Override
    protected View inflateContentView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, getContentView(), false);
    }
}
