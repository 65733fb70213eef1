/*
 * Every activity runs the same onCreate order: it registers with AppManager, builds the view
 * through createView, binds it, colours the status bar and then calls onPostInject; onDestroy
 * hides the loading dialog and unregisters. ensureTitleBar makes the title bar lazily. Because the
 * title calls usually come after super.onCreate, the content is first set plain, then taken out of
 * the content frame and put under the bar by wrapWithTitleBar. The loading dialog is a
 * LoadingHandler created on the first showLoading.
 */
package foundation.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.library.R;

import app.AppManager;
import butterknife.ButterKnife;
import foundation.LoadingHandler;
import foundation.status.ImmersiveStatusBarCompat;
import foundation.toast.ToastUtil;
import foundation.util.DimensUtils;

/**
 * Base of the app's activities. onCreate sets the view from onCreateContentView (if any) and binds
 * it with ButterKnife, colours the status bar, calls onPostInject and registers the activity with
 * AppManager. A title bar (back, title, right-hand button) is built in code and only appears once
 * registerBack, setTitle(String) or setRightTitle is called.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * getClass() gives the runtime class, so each subclass gets its own simple name as TAG.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;

    private RelativeLayout titleBar;
    private TextView titleBack;
    private TextView titleText;
    private TextView titleRight;
    private FrameLayout inflateParent;
    private LoadingHandler loadingHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The activity is registered before its view is built, and onDestroy removes it again.
        AppManager.getAppManager().addActivity(this);
        // A null view (AppBaseActivity) leaves the content and the binding to the subclass.
        View view = createView();
        if (view != null) {
            setContentView(view);
            // Binding runs only when this class set the content, because ButterKnife needs the
            // views to be in the window already.
            ButterKnife.bind(this);
        }
        changeTheme();
        // Runs after binding and after the status bar colour, so subclasses can use their bound
        // views here.
        onPostInject();
    }

    @Override
    protected void onDestroy() {
        // Hides first, while the window still exists; on the main thread LoadingHandler dismisses
        // at once instead of posting.
        hideLoading();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The screen's own view; null sets no content.
     */
    protected View onCreateContentView() {
        return null;
    }

    /**
     * Called after the content is set and bound.
     */
    protected void onPostInject() {
    }

    /**
     * The whole content view: onCreateContentView, under the title bar once the bar is in use.
     */
    protected View createView() {
        View content = onCreateContentView();
        // titleBar is usually still null here, because registerBack, setTitle and setRightTitle
        // are called after super.onCreate; ensureTitleBar then wraps the content that is already
        // set.
        if (content == null || titleBar == null) {
            return content;
        }
        return wrapWithTitleBar(content);
    }

    /**
     * Inflates a layout without attaching it. Its own layout_width/height are kept.
     */
    protected View inflateContentView(@LayoutRes int layoutId) {
        // One detached FrameLayout is made once and reused as the inflation parent, so the root's
        // layout params are generated while nothing is attached.
        if (inflateParent == null) {
            inflateParent = new FrameLayout(this);
        }
        return getLayoutInflater().inflate(layoutId, inflateParent, false);
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    /**
     * Colour resource of the status bar.
     */
    @ColorRes
    protected int getStatusBarColor() {
        // Returns a resource id, not a colour value; setStatusBar2Color resolves it through
        // ContextCompat.
        return isTransparentStatusBar() ? android.R.color.transparent : R.color.app_style_color;
    }

    public void changeTheme() {
        setStatusBar2Color(getStatusBarColor());
    }

    public void setStatusBar2Color(@ColorRes int color) {
        setStatusBar2Color(color, true);
    }

    public void setStatusBar2Color(@ColorRes int color, boolean hasDark) {
        setStatusBarColor(ContextCompat.getColor(this, color), hasDark);
    }

    public void setStatusBarColor(@ColorInt int colorValue, boolean hasDark) {
        ImmersiveStatusBarCompat.setStatusBarColor(getWindow(), false, colorValue, hasDark);
    }

    /**
     * Hides (false) or shows the system navigation bar; hidden, it comes back briefly on a swipe.
     */
    public void showNavigationBar(boolean show) {
        View decor = getWindow().getDecorView();
        // Both flags are set or cleared together with bit operations; the other system UI flags
        // already on the decor view are kept.
        int hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(show ? flags & ~hide : flags | hide);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        if (loadingHandler == null) {
            loadingHandler = new LoadingHandler(this);
        }
        loadingHandler.showLoading(msg);
    }

    public void hideLoading() {
        // Before the first showLoading there is no handler and nothing to hide.
        if (loadingHandler != null) {
            loadingHandler.hideLoading();
        }
    }

    /**
     * Shows the back button of the title bar; it finishes the activity.
     */
    public void registerBack() {
        ensureTitleBar();
        titleBack.setVisibility(View.VISIBLE);
    }

    /**
     * This String overload builds the title bar and also sets the activity's own title through
     * super; the inherited setTitle(CharSequence) and setTitle(int) do not create the bar.
     */
    public void setTitle(String title) {
        super.setTitle(title);
        ensureTitleBar();
        titleText.setText(title);
    }

    /**
     * Shows the right-hand text button of the title bar; it calls goNext.
     */
    public void setRightTitle(String text) {
        ensureTitleBar();
        titleRight.setText(text);
        titleRight.setVisibility(View.VISIBLE);
    }

    /**
     * The "next/done" action of the title bar.
     */
    protected void goNext() {
    }

    /**
     * Builds the title bar on first use and puts it above the current content.
     */
    private void ensureTitleBar() {
        // Repeated title calls reuse the same bar and views.
        if (titleBar != null) {
            return;
        }
        // 15dp horizontal padding around the back and right-hand buttons.
        int pad = DimensUtils.dipToPx(this, 15);
        titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(Color.WHITE);

        titleBack = new TextView(this);
        titleBack.setText("返回");
        titleBack.setTextColor(0xFF333333);
        titleBack.setTextSize(15);
        titleBack.setGravity(Gravity.CENTER_VERTICAL);
        titleBack.setPadding(pad, 0, pad, 0);
        // The back and right-hand buttons start hidden; registerBack and setRightTitle make them
        // visible.
        titleBack.setVisibility(View.GONE);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes directly; onBackPressed and its overrides are not called.
                finish();
            }
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(titleBack, backParams);

        titleText = new TextView(this);
        titleText.setTextColor(0xFF333333);
        titleText.setTextSize(17);
        titleText.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, independent of the two buttons.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleText, titleParams);

        titleRight = new TextView(this);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.app_style_color));
        titleRight.setTextSize(15);
        titleRight.setGravity(Gravity.CENTER_VERTICAL);
        titleRight.setPadding(pad, 0, pad, 0);
        titleRight.setVisibility(View.GONE);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(titleRight, rightParams);

        // The content frame's first child is the view set by setContentView; it is taken out and
        // put back under the bar. With no content yet, the frame gets the bar alone.
        ViewGroup contentFrame = (ViewGroup) findViewById(android.R.id.content);
        View content = contentFrame.getChildCount() > 0 ? contentFrame.getChildAt(0) : null;
        if (content != null) {
            contentFrame.removeView(content);
            contentFrame.addView(wrapWithTitleBar(content));
        } else {
            contentFrame.addView(wrapWithTitleBar(null));
        }
    }

    /**
     * A vertical layout with the title bar on top and the content filling the rest.
     */
    private View wrapWithTitleBar(View content) {
        // A view can have only one parent, so the bar is detached from any earlier wrapper before
        // it is added again.
        if (titleBar.getParent() != null) {
            ((ViewGroup) titleBar.getParent()).removeView(titleBar);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bar is a fixed 48dp high; with height 0 and weight 1 the content takes all the
        // remaining height.
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dipToPx(this, 48)));
        if (content != null) {
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return root;
    }
}
