/*
 * Hosts the member's collections as three swipeable pages under a sliding tab strip. The fragment
 * list and the title array are index-aligned, so the adapter serves page i from both. The tab
 * layout takes its labels from the adapter's page titles once it is bound to the ViewPager.
 */
package com.torrato.english.ui.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.english.R;
import com.torrato.english.ui.mine.fragment.CollectGuideFragment;
import com.torrato.english.ui.mine.fragment.CollectPlaybackFragment;
import com.torrato.english.ui.mine.fragment.VideoCollectFragment;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 我的收藏：学习指导、i+1 输入课程和课程回放三页。
 */
public class CollectNewActivity extends BaseActivity {

    @BindView(R.id.collect_view_pager)
    ViewPager viewPager;
    @BindView(R.id.collect_tab)
    SlidingTabLayout collectTab;

    /**
     * Must match baseFragments in length and order, because getPageTitle indexes it with the
     * adapter position.
     */
    private final String[] mTitles = {"学习指导", "i+1 输入", "课程回放"};
    private final ArrayList<BaseFragment> baseFragments = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_collect_new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 顺序与 mTitles 一致
        baseFragments.add(new CollectGuideFragment());
        baseFragments.add(new VideoCollectFragment());
        baseFragments.add(new CollectPlaybackFragment());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps all three pages attached, so switching tabs does
        // not destroy and rebuild their views.
        viewPager.setOffscreenPageLimit(mTitles.length);
        // Must come after setAdapter, because the tab layout reads the page count and titles from
        // the pager's adapter.
        collectTab.setViewPager(viewPager);
    }

    @OnClick(R.id.collect_back)
    public void onViewClicked(View view) {
        finish();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instances; FragmentPagerAdapter calls getItem only when no
            // fragment for that position is already attached.
            return baseFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return baseFragments.size();
        }
    }
}
