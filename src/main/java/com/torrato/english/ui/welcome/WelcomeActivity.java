/*
 * Shows a first-launch guide and, on any later launch, forwards straight to MainActivity. The
 * guide uses a translucent status bar, an optional privacy popup, and a three-page ViewPager with
 * a circle indicator. Tapping the last page records that the guide has been seen and opens
 * MainActivity. On a configuration change the content and the pages are rebuilt, and curPage,
 * which the page listener keeps up to date, returns the pager to the page that was showing.
 */
package com.torrato.english.ui.welcome;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.torrato.english.R;
import com.torrato.english.system.AppContext;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.welcome.widget.CircleIndicator;
import com.torrato.english.xpopup.YinsiPopup;

import foundation.base.activity.BaseActivity;
import foundation.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
    ViewPager mPager;
    CircleIndicator mIndicator;
    /**
     * This value survives the rebuild in onConfigurationChanged, so initView's setCurrentItem
     * reopens the page the user was on.
     */
    private int curPage = 0;//当前页
    /**
     * The adapter holds this same list, and initView clears it before refilling, so the guide
     * keeps exactly three pages after any number of rebuilds.
     */
    private List<View> imageViews = new ArrayList<>();


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_welcome);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide shows on the first launch only; later launches go straight to MainActivity.
        if (!DatasStore.isFirstLaunch()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // FLAG_TRANSLUCENT_STATUS only exists from API 19 (KitKat), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //状态栏透明,从屏幕顶端开始布局
        StatusBarUtil.setTranslucentStatus(this);
        initView();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A new content view brings a new pager and indicator, which is why initView looks them up
        // again rather than reusing the old references.
        setContentView(createView());
        showNavigationBar(false);
        initView();
    }

    private void initView() {
        // This runs on every initView call, including after a configuration change, so the popup
        // opens again whenever DatasStore.isShowPop() still returns true.
        setPrivacyProtocol();
        mPager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (CircleIndicator) findViewById(R.id.indicator);

        final View one;
        final View two;
        final View three;
        if (AppContext.isLandscape(this)) {
            one = inflateContentView(R.layout.activity_welcome_one_land);
            two = inflateContentView(R.layout.activity_welcome_two_land);
            three = inflateContentView(R.layout.activity_welcome_three_land);
        } else {
            one = inflateContentView(R.layout.activity_welcome_one_land);
            two = inflateContentView(R.layout.activity_welcome_two_land);
            three = inflateContentView(R.layout.activity_welcome_three_land);
        }

        imageViews.clear();
        imageViews.add(one);
        imageViews.add(two);
        imageViews.add(three);

        WelcomePagerAdapter welcomePagerAdapter = new WelcomePagerAdapter(imageViews);
        // Each rebuild creates a fresh pager, so each pager gets exactly one listener.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                curPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPager.setAdapter(welcomePagerAdapter);
        mIndicator.setViewPager(mPager);
        mPager.setCurrentItem(curPage);
    }

    /**
     * 隐私协议
     */
    private void setPrivacyProtocol() {
        if (DatasStore.isShowPop()) {
            // Back presses and outside touches are both disabled, so only the YinsiPopup's own
            // controls can close it.
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .popupPosition(PopupPosition.Bottom)  //手动指定弹窗的位置
                    .asCustom(new YinsiPopup(this))
                    .show();
        }
    }


    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    private class WelcomePagerAdapter extends PagerAdapter {
        List<View> imageViews;

        public WelcomePagerAdapter(List<View> imageViews) {
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            if (imageViews != null) return imageViews.size();
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the page view itself, so a plain identity check is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same View instances are added again later. A view can have only one parent, and
            // adding it while it still has one would throw.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = imageViews.get(position);
            // Only the last page gets a click listener. The first-launch flag is cleared before
            // MainActivity starts, so the next launch skips the guide.
            if (position == getCount() - 1) {
                view.setOnClickListener(v -> {
                    DatasStore.setFirstLaunch(false);
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                });
            }
            container.addView(view);
            return view;
        }
    }
}
