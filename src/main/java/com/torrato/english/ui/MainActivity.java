/*
 * Keeps the pages array in step with the FragmentManager through a fixed tag per index, so pages
 * restored after process recreation are reused instead of duplicated. A tab change always goes
 * through enableTabItem for styling, then selectPage for content. Navigation requests also arrive
 * through static fields in Constant; checkSelect reads them on create and on every new intent. The
 * public fields hold state that other screens read or write through this activity.
 */
package com.torrato.english.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.SystemModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.CourseFragment;
import com.torrato.english.ui.curriculum.CurriculumFragment;
import com.torrato.english.ui.home.HomeFragment;
import com.torrato.english.ui.home.fragment.LevelTestFragment;
import com.torrato.english.ui.mine.MineFragment;

import foundation.base.activity.BaseActivity;
import foundation.util.Constant;

import java.util.ArrayList;

/**
 * 主界面：底部四个标签（首页、课程、课表、我的），各页为 contentFL 中显示/隐藏的 Fragment。
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tabRL0)
    LinearLayout tabRL0;
    @BindView(R.id.tabRL1)
    LinearLayout tabRL1;
    @BindView(R.id.tabRL2)
    LinearLayout tabRL2;
    @BindView(R.id.tabRL3)
    LinearLayout tabRL3;
    @BindView(R.id.contentFL)
    FrameLayout contentFL;
    @BindView(R.id.iv_0)
    ImageView iv_0;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.bottomLl)
    LinearLayout bottomLl;

    /** 最近打开的课程 */
    public GoodsModel course;
    /** 课程页各分类选中的标签 */
    public ArrayList<String> selected1 = new ArrayList<>();
    public ArrayList<String> selected2 = new ArrayList<>();
    public ArrayList<String> selected3 = new ArrayList<>();
    /** 当前显示的标签页 */
    public Fragment targetFragment;
    /** 版本信息（UpdateManager 写入） */
    public SystemModel bean;

    /**
     * Indexes 0 to 3 match tabRL0 to tabRL3. A null slot means that page has not been created yet.
     */
    private final Fragment[] pages = new Fragment[4];

    public static void into(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance in the task and delivers
        // the intent to onNewIntent instead of building a new activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // Defaults to the first tab. After a restore it becomes the last page found that is not
        // hidden.
        int current = 0;
        for (int i = 0; i < pages.length; i++) {
            // 进程被回收后恢复时，已有的页由 FragmentManager 还原
            pages[i] = fm.findFragmentByTag(pageTag(i));
            if (pages[i] != null && !pages[i].isHidden()) {
                current = i;
            }
        }
        enableTabItem(current);
        selectPage(current);
        // Runs after the default selection so that a pending request from Constant overrides it.
        checkSelect();
        // 首次测试的提示（跳过时由它检查更新）
        String testTag = LevelTestFragment.class.getSimpleName();
        // The tag check avoids showing a second copy when the dialog was already restored with the
        // activity.
        if (DatasStore.isFirstTest() && getFragmentManager().findFragmentByTag(testTag) == null) {
            new LevelTestFragment().show(getFragmentManager(), testTag);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for any later reads.
        setIntent(intent);
        checkSelect();
    }

    /**
     * 任务列表通过 Constant.select1（主标签）和 select2（课程页的分类）要求打开的页面。
     * select1 在这里复位，select2 由 CourseFragment.onStart 复位。
     */
    private void checkSelect() {
        // Nothing happens unless Constant.select is set and select1 holds a page index; -1 means
        // no request.
        if (!Constant.select || Constant.select1 == -1) {
            return;
        }
        int page = Constant.select1;
        final int sub = Constant.select2;
        // Cleared before switching so a later onNewIntent or recreation does not replay the same
        // request.
        Constant.select1 = -1;
        enableTabItem(page);
        selectPage(page);
        if (page == 1 && sub != -1) {
            // selectPage has just made page 1 the target, and page 1 is always created as a
            // CourseFragment, so the cast holds.
            final CourseFragment fragment = (CourseFragment) targetFragment;
            if (fragment.tabLayout == null) {
                // 页面还没建好，等它 onStart 时再切换
                fragment.setChangeListener(new CourseFragment.ChangeListener() {
                    @Override
                    public void changeIndex() {
                        // The listener removes itself first so that it fires only once.
                        fragment.setChangeListener(null);
                        fragment.tabLayout.setCurrentTab(sub);
                    }
                });
            } else {
                fragment.tabLayout.setCurrentTab(sub);
            }
        }
    }

    @OnClick({R.id.tabRL0, R.id.tabRL1, R.id.tabRL2, R.id.tabRL3})
    public void onClick(View view) {
        int index;
        // Any id other than tabs 1 to 3 falls through to page 0.
        switch (view.getId()) {
            case R.id.tabRL1:
                index = 1;
                break;
            case R.id.tabRL2:
                index = 2;
                break;
            case R.id.tabRL3:
                index = 3;
                break;
            default:
                index = 0;
                break;
        }
        enableTabItem(index);
        selectPage(index);
    }

    /**
     * 底部标签的选中样式
     */
    public void enableTabItem(int index) {
        LinearLayout[] tabs = {tabRL0, tabRL1, tabRL2, tabRL3};
        ImageView[] icons = {iv_0, iv_1, iv_2, iv_3};
        int[] words = {R.id.tv_tab0, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3};
        // Every tab is rewritten on each call, so the previous selection needs no tracking. Index
        // 2, for example, gives the selected background and label color to tab 2 only.
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == index;
            tabs[i].setSelected(selected);
            icons[i].setSelected(selected);
            icons[i].setBackgroundColor(selected ? 0xFFFFB320 : 0x00000000);
            TextView word = tabs[i].findViewById(words[i]);
            word.setTextColor(selected ? 0xFFFFB320 : 0xFF999999);
        }
    }

    /**
     * 显示第 index 页（第一次时创建），隐藏其它页
     */
    public void selectPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A new page is added with its tag so that onCreate can find it again after recreation.
        if (pages[index] == null) {
            pages[index] = newPage(index);
            transaction.add(R.id.contentFL, pages[index], pageTag(index));
        } else {
            transaction.show(pages[index]);
        }
        // Hides every other created page in the same transaction, so exactly one page is visible
        // after the commit.
        for (int i = 0; i < pages.length; i++) {
            if (i != index && pages[i] != null) {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
        // Set right away even though the commit runs later on the main thread. The fragment's
        // views may not exist yet, which checkSelect allows for.
        targetFragment = pages[index];
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 1:
                return new CourseFragment();
            case 2:
                return new CurriculumFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    private static String pageTag(int index) {
        // Tags run from main_page_0 to main_page_3. Changing the pattern would lose restored
        // pages.
        return "main_page_" + index;
    }
}
