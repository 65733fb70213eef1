/*
 * Shows two pages in a NoScrollViewPager, an AnimationTopicFragment page and a VideoTopicFragment
 * page, and keeps a two-button radio group in step with whichever page is showing. onCreate builds
 * the fragment list the adapter reads. It then wires a checked-change listener that moves the
 * pager and recolours the buttons, and a page listener that checks the button at the same index.
 * Because checking a button fires the checked-change listener, a swipe also recolours the buttons
 * through that same path. into opens the screen with no extras, and the back icon finishes it.
 */
package com.torrato.english.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.ui.course.fragment.AnimationTopicFragment;
import com.torrato.english.ui.course.fragment.VideoTopicFragment;
import com.torrato.english.ui.mine.utils.NoScrollViewPager;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;

public class TopicActivity extends BaseActivity {

    //实例化View
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.order_rg)
    RadioGroup orderRg;
    @BindView(R.id.view_pager_message)
    NoScrollViewPager viewPagerMessage;
    private MyAdapter myAdapter;
    /**
     * Created in the constructor, before onCreate runs, and placed second in the page list.
     */
    private VideoTopicFragment videoCollectFragment;
    /**
     * Page order here must match the order of the radio buttons in orderRg, since page positions
     * are used as child indexes of that group.
     */
    private ArrayList<BaseFragment> baseFragments;
    public  GoodsModel course;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_topic);
    }
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instance from the list for a position rather than creating
            // a new one.
            return baseFragments.get(position);
        }

        @Override
        public int getCount() {
            return baseFragments.size();
        }


    }

    public TopicActivity() {
        videoCollectFragment = new VideoTopicFragment();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The list is filled before the adapter is set, so getCount already reports two pages when
        // the pager first asks.
        baseFragments = new ArrayList<>();
        baseFragments.add(new AnimationTopicFragment());
        baseFragments.add(videoCollectFragment);
        myAdapter = new MyAdapter(getSupportFragmentManager());
        viewPagerMessage.setAdapter(myAdapter);
        orderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // The checked button is matched by its displayed text, not by its id. If neither
                // label string matches, the pager and colours stay as they were.
                RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
                if (radioButton.getText().toString().equals("小游戏")){
                    viewPagerMessage.setCurrentItem(0);
                    rb1.setTextColor(getResources().getColor(R.color.color_yellow));
                    rb2.setTextColor(getResources().getColor(R.color.grey));
                }else if (radioButton.getText().toString().equals("小视频")){
                    viewPagerMessage.setCurrentItem(1);
                    rb1.setTextColor(getResources().getColor(R.color.grey));
                    rb2.setTextColor(getResources().getColor(R.color.color_pink));
                }
            }
        });
        viewPagerMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Assumes the child at the page index is a RadioButton. For example, page 1 checks
                // the second child, which fires the checked-change listener above and recolours
                // both buttons.
                RadioButton radioButton = (RadioButton) orderRg.getChildAt(position);
                radioButton.setChecked(true);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        viewPagerMessage.setScroll(true);
    }

    public static void into(Context context) {
        context.startActivity(new Intent(context, TopicActivity.class));
    }

    @OnClick(R.id.iv_topic_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topic_back:
                finish();
                break;
        }
    }
}
