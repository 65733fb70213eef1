/*
 * Runs the activity setup in a fixed order and has subclasses fill in the steps. In onCreate it
 * calls main(savedInstanceState), sets the content view, and then calls init, which runs
 * setTitleBar, initView and initData. A new intent replaces the stored one and reruns only
 * initData. Every onStart reapplies the status bar color chosen by isTransparentStatusBar. The
 * class also has helpers for starting activities with optional extras, posting work to the decor
 * view, and showing fragments in a container.
 */
package foundation.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.common.library.R;

import foundation.status.ImmersiveStatusBarCompat;
import foundation.toast.ToastUtil;

public abstract class AppBaseActivity extends BaseActivity {

    protected String mTag;
    public Context mContext;
    /**
     * The fragment that switchFragment last showed; it is hidden on the next switch.
     * replaceFragment does not update it.
     */
    private Fragment currentFragment;

    public ViewGroup getContentView() {
        // Returns the root view set by setContentView, which is the first child of the system
        // content frame. If no content is set yet, the frame has no child and getChildAt returns
        // null.
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mTag = getClass().getSimpleName();

        // main runs before any content view exists, so views cannot be looked up there.
        main(savedInstanceState);

        // A non-null view from onCreateContentView takes precedence over getLayoutId.
        // onCreateContentView is called a second time to get the view, so an override should
        // return the same view on both calls.
        if (onCreateContentView() == null) {
            // If the layout id is 0 or negative, no content view is set at all.
            if (getLayoutId() > 0) {
                setContentView(getLayoutId());
            }
        } else {
            setContentView(onCreateContentView());
        }

        init();
    }

    @Override
    protected View onCreateContentView() {
        return null;
    }

    protected void main() {
    }

    /**
     * Forwards to the no-argument main, so a subclass can override whichever form it needs.
     */
    protected void main(Bundle savedInstanceState) {
        main();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent() inside initData returns it instead of the
        // launch intent.
        setIntent(intent);
        newInit();
    }

    public void init() {
        setTitleBar();
        initView();
        initData();
    }

    public void newInit() {
        // Reloads only the data; the title bar and views built by init stay as they are.
        initData();
    }

    @Override
    protected abstract boolean isTransparentStatusBar();

    protected abstract int getLayoutId();

    protected abstract void setTitleBar();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the status bar color is applied again after returning from
        // another activity.
        changeTheme();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<? extends Activity> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public boolean post(Runnable action) {
        // Queues the action on the decor view's UI thread; the result is false if it could not be
        // queued.
        return getWindow().getDecorView().post(action);
    }

    public boolean postDelayed(Runnable action, long delayMillis) {
        return getWindow().getDecorView().postDelayed(action, delayMillis);
    }

    public boolean removeCallbacks(Runnable action) {
        // Reports true when there is no decor view, because nothing can be pending on it.
        return getWindow().getDecorView() != null ? getWindow().getDecorView().removeCallbacks(action) : true;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setStatusBar2Color(@ColorRes int color) {
        // Resolves the color resource to a color value and passes true as the last argument, which
        // the two-argument form lets callers choose.
        ImmersiveStatusBarCompat.setStatusBarColor(getWindow(), false, getResources().getColor(color), true);
    }

    @Override
    public void setStatusBar2Color(@ColorRes int color, boolean hasDark) {
        ImmersiveStatusBarCompat.setStatusBarColor(getWindow(), false, getResources().getColor(color), hasDark);
    }

    @Override
    public void setStatusBarColor(int colorValue, boolean hasDark) {
        ImmersiveStatusBarCompat.setStatusBarColor(getWindow(), false, colorValue, hasDark);
    }

    @Override
    public void changeTheme() {
        setStatusBar2Color(getStatusBarColor());
    }

    @Override
    protected int getStatusBarColor() {
        // Gives a color resource id, not a color value; changeTheme resolves it through
        // setStatusBar2Color.
        return isTransparentStatusBar() ? android.R.color.transparent : R.color.app_style_color;
    }

    protected void switchFragment(int containerId, Fragment fragment) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // Fragments are hidden and shown instead of removed, so each one keeps its state. For
        // example, switching A, then B, then A hides A and adds B, then hides B and shows A again
        // without adding it a second time.
        if (currentFragment != null)
            tx.hide(currentFragment);
        if (fragment.isAdded())
            tx.show(fragment);
        else
            tx.add(containerId, fragment);
        // A plain commit throws IllegalStateException once the activity has saved its state.
        tx.commit();
        currentFragment = fragment;
    }

    protected void replaceFragment(int containerId, Fragment fragment) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // Adds on top of whatever is already in the container and leaves currentFragment
        // unchanged. commitAllowingStateLoss lets this run after state is saved, at the risk of
        // losing the change.
        tx.add(containerId, fragment);
        tx.commitAllowingStateLoss();
    }

    @Override
    protected View inflateContentView(int layoutId) {
        // The content root is passed as the parent only to build layout params; attachToRoot is
        // false, so the view is not added.
        return getLayoutInflater().inflate(layoutId, getContentView(), false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }
}
