/*
 * Shows a three-page message centre: a ViewPager holding notification, like and comment fragments,
 * with a SlidingTabLayout tab strip kept in step with it. onCreate calls initViewPage, which
 * builds the fragment list and the adapter. The adapter reads both that list and mTitles, so the
 * two must hold the same number of entries in the same order. A page-change listener enlarges the
 * selected tab's title and gives it that tab's own colour, while shrinking the others. The back
 * icon or its row closes the screen, and launch opens it from any Context.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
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
import com.torrato.english.ui.mine.fragment.MsgCommentFragment;
import com.torrato.english.ui.mine.fragment.MsgGiveLikeFragment;
import com.torrato.english.ui.mine.fragment.MsgNotificationFragment;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 消息中心
 */
public class MessageNewActivity extends BaseActivity {
    @BindView(R.id.message_tab)
    SlidingTabLayout messageTab;
    @BindView(R.id.message_view_pager)
    ViewPager messageViewPager;
    private MyPagerAdapter myAdapter;
    /**
     * Filled in initViewPage before the adapter is created; the fragment at index i is the page
     * titled mTitles[i].
     */
    private ArrayList<BaseFragment> baseFragments;
    /**
     * The count of titles sets getCount, the offscreen limit and the bounds of the selection loop,
     * so adding a tab means adding a fragment too.
     */
    private final String[] mTitles = {"通知", "点赞", "评论"};

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_message_new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPage();
    }

    private void initViewPage() {
        baseFragments = new ArrayList<>();
        MsgNotificationFragment msgNotificationFragment = new MsgNotificationFragment();//通知
        MsgGiveLikeFragment msgGiveLikeFragment = new MsgGiveLikeFragment();//点赞
        MsgCommentFragment msgCommentFragment = new MsgCommentFragment();//评论
        baseFragments.add(msgNotificationFragment);
        baseFragments.add(msgGiveLikeFragment);
        baseFragments.add(msgCommentFragment);
        myAdapter = new MyPagerAdapter(getSupportFragmentManager());
        messageViewPager.setAdapter(myAdapter);
        // The adapter is set first so that the tab strip can build one title per page from
        // getPageTitle.
        messageTab.setViewPager(messageViewPager);
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not destroy and recreate them.
        messageViewPager.setOffscreenPageLimit(mTitles.length);
        // The listener is only added below, so the first tab's large orange style is applied here
        // by hand.
        messageTab.onPageSelected(0);
        messageTab.getTitleView(0).setTextSize(18);
        messageTab.getTitleView(0).setTextColor(getResources().getColor(R.color.color_orange_label));
        messageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, selecting position 1 sets tab 1 to size 18 and pink, and tabs 0 and
                // 2 to size 14. Only the size is reset on tabs that are not selected, so they keep
                // whatever colour they last had.
                for (int i = 0; i < mTitles.length; i++) {
                    if (position == i) {
                        messageTab.getTitleView(i).setTextSize(18);
                        // Each tab has its own highlight colour: orange for notifications, pink
                        // for likes and brown for comments.
                        switch (i) {
                            case 0:
                                messageTab.getTitleView(0).setTextColor(getResources().getColor(R.color.color_orange_label));
                                break;
                            case 1:
                                messageTab.getTitleView(1).setTextColor(getResources().getColor(R.color.color_pink));
                                break;
                            case 2:
                                messageTab.getTitleView(2).setTextColor(getResources().getColor(R.color.color_brown));
                                break;
                        }
                    } else {
                        messageTab.getTitleView(i).setTextSize(14);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the fragments already held in baseFragments instead of creating a new one for each
     * position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance on every call; position stays within 0 to 2 because of
            // getCount.
            return baseFragments.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The back icon and the row around it share this handler, and both just finish the activity.
     */
    @OnClick({R.id.ig_icon_back, R.id.rl_mes_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_icon_back:
            case R.id.rl_mes_back:
                finish();
                break;
        }
    }

    /**
     * Opens the message centre with an explicit intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MessageNewActivity.class);
        context.startActivity(intent);
    }
}
