/*
 * Two-tab collection screen in which a RadioGroup and a pager of two fragments are kept in step in
 * both directions. Checking a radio button picks the page by the button's label, then enlarges the
 * chosen label and shows its underline. Swiping to a page checks the radio button at the same
 * index, which runs the radio listener again for the same tab. into() starts the screen, and the
 * back icon finishes it.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.ui.mine.fragment.AnimationCollectFragment;
import com.torrato.english.ui.mine.fragment.VideoCollectFragment;
import com.torrato.english.ui.mine.utils.ListDialog;
import com.torrato.english.ui.mine.utils.NoScrollViewPager;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.collect_back)
    public ImageView collectBack;
    @BindView(R.id.order_rg)
    RadioGroup orderRg;
    @BindView(R.id.view_pager_message)
    NoScrollViewPager viewPagerMessage;
    public ListDialog deleteDialog;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.collect_line1)
    View line1;
    @BindView(R.id.collect_line2)
    View line2;

    private MyAdapter myAdapter;

    /**
     * Page order fixes the tabs: index 0 is the animation fragment and index 1 the video fragment,
     * matching the order of the RadioGroup's buttons.
     */
    private ArrayList<BaseFragment> baseFragments;
    /**
     * Each fragment is created once with the activity and reused by the adapter for its whole
     * life.
     */
    private AnimationCollectFragment animationCollectFragment = new AnimationCollectFragment();
    private VideoCollectFragment videoCollectFragment = new VideoCollectFragment();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_collect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is filled before the adapter is attached, because getCount reads its size.
        baseFragments = new ArrayList<>();
        baseFragments.add(animationCollectFragment);
        baseFragments.add(videoCollectFragment);
        myAdapter = new MyAdapter(getSupportFragmentManager());
        viewPagerMessage.setAdapter(myAdapter);
        orderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
                // Tabs are told apart by their displayed text, so a changed label makes that tab
                // stop switching pages; any other label is ignored.
                if (radioButton.getText().toString().equals("小游戏")) {
                    viewPagerMessage.setCurrentItem(0);
                    // The selected tab gets 20 and the other 18, so the chosen tab reads larger.
                    rb1.setTextSize(20);
                    rb2.setTextSize(18);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.INVISIBLE);
                } else if (radioButton.getText().toString().equals("小视频")) {
                    viewPagerMessage.setCurrentItem(1);
                    rb1.setTextSize(18);
                    rb2.setTextSize(20);
                    line1.setVisibility(View.INVISIBLE);
                    line2.setVisibility(View.VISIBLE);
                }
            }
        });
        viewPagerMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.INVISIBLE);
                } else {
                    line1.setVisibility(View.INVISIBLE);
                    line2.setVisibility(View.VISIBLE);
                }
                // Assumes the group's children are exactly the buttons in page order; checking it
                // calls onCheckedChanged, which sets the same page again and updates the text
                // sizes.
                RadioButton radioButton = (RadioButton) orderRg.getChildAt(position);
                radioButton.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPagerMessage.setScroll(true);
    }

    public static void into(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    /**
     * Serves the fixed fragment list, so the pager holds two pages.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return baseFragments.get(position);
        }

        @Override
        public int getCount() {
            return baseFragments.size();
        }


    }

    /**
     * Only the back icon is routed here; it closes the screen.
     */
    @OnClick(R.id.collect_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collect_back:
                finish();
        }
    }
}
