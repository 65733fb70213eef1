/*
 * Search screen that switches between a stored-history list and a three-tab results pager. A
 * keyword comes from the text box, the search buttons or a tapped history row. It is saved through
 * DatasStore, placed in the static Constant.search_key, and announced by posting three EventModel
 * events on the default EventBus. onCreate builds the history adapter, the tabs and the listeners
 * before reading the intent extras, because the tab jump needs the pager adapter in place.
 */
package com.torrato.english.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torrato.english.R;
import com.torrato.english.model.english.EventModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.adapter.HistoryAdapter;
import com.torrato.english.ui.course.fragment.SearchGuideFragment;
import com.torrato.english.ui.course.fragment.SearchTeacherFragment;
import com.torrato.english.ui.course.fragment.SearchVideoFragment;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.status.StatusBarUtil;
import foundation.toast.ToastUtil;
import foundation.util.Constant;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search_content)
    EditText content;
    @BindView(R.id.rv_search_history)
    RecyclerView searchHistory;
    @BindView(R.id.vp_search_result)
    ViewPager search_vp;

    @BindView(R.id.search_tablayout)
    SlidingTabLayout tabLayout;
    private MyPagerAdapter mAdapter;
    /**
     * Order pairs by index with mTitles, so fragment i appears under title i.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    @BindView(R.id.rl_search_history)
    RelativeLayout history;
    @BindView(R.id.ll_search_result)
    RelativeLayout result;
    /**
     * Its length also sets the pager's offscreen limit and bounds the tab-styling loop, so it must
     * match the number of fragments.
     */
    private final String[] mTitles = {"学习指导", "i+1 输入", "1V1 输出"};
    private HistoryAdapter historyAdapter;
    /**
     * Backing list shared with historyAdapter; getHotHistory refills it in place rather than
     * replacing it, so the adapter keeps seeing the same object.
     */
    private ArrayList<String> histories = new ArrayList<String>();


    /**
     * Set from the "a_id" extra; when non-empty, the activity opens directly on the tab given by
     * "mPosition".
     */
    public String a_id = "";


    @Override
    protected View onCreateContentView() {
        return this.inflateContentView(R.layout.activity_search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        Intent intent = getIntent();
        initRecyclerView();
        initTab();
        initListener();
        getHotHistory();
        a_id = intent.getStringExtra("a_id");
        int tabPosition = intent.getIntExtra("mPosition", 0);

        // getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats null and
        // "" alike, so the jump happens only when a_id was actually passed.
        if (!TextUtils.isEmpty(a_id)) {
            search_vp.setCurrentItem(tabPosition);
            // Requesting focus on the results panel takes focus away from the search field.
            result.setFocusable(true);
            result.setFocusableInTouchMode(true);
            result.requestFocus();
            result.requestFocusFromTouch();
        }
    }


    private void initTab() {
            mFragments.add(new SearchGuideFragment());
            mFragments.add(new SearchVideoFragment());
            mFragments.add(new SearchTeacherFragment());

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        search_vp.setAdapter(mAdapter);
        tabLayout.setViewPager(search_vp);
        // The page-change listener fires only on later changes, so tab 0 is styled as selected
        // here by hand.
        tabLayout.onPageSelected(0);
        tabLayout.getTitleView(0).setTextSize(20);
        tabLayout.setUnderlineHeight(0);
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.color_green));
        tabLayout.getTitleView(1).setTextColor(getResources().getColor(R.color.color_pink));
        tabLayout.getTitleView(2).setTextColor(getResources().getColor(R.color.color_brown));

        // Selecting a tab reruns the full search for the current text, saving history again; an
        // empty box only shows the prompt toast.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                String keyword = content.getText().toString();
                goSearch(keyword);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A limit of 3 keeps every neighbour of every page alive, so no result fragment is
        // destroyed while switching tabs.
        search_vp.setOffscreenPageLimit(mTitles.length);
        search_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {


                // For example, selecting position 1 sets tab 1 to size 20 and tabs 0 and 2 to size
                // 15.
                for (int i = 0; i < mTitles.length; i++) {
                    if (position == i) {
                        tabLayout.getTitleView(i).setTextSize(20);
                    } else {
                        tabLayout.getTitleView(i).setTextSize(15);
                    }
                }
                // Colours are fixed per tab and reapplied after resizing, so selection changes
                // only the size, never the colour.
                tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.color_green));
                tabLayout.getTitleView(1).setTextColor(getResources().getColor(R.color.color_pink));
                tabLayout.getTitleView(2).setTextColor(getResources().getColor(R.color.color_brown));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        searchHistory.setLayoutManager(manager);
        historyAdapter = new HistoryAdapter(this, R.layout.item_history, histories);
        searchHistory.setAdapter(historyAdapter);
        // A tapped row is searched through doSearch, bypassing goSearch, so the keyword is not
        // saved again and the history list is not reloaded.
        historyAdapter.setOnItemClickListener((adapter, view, i) -> {
            String historyString = ((TextView) view.findViewById(R.id.tv_content)).getText().toString().trim();
            doSearch(historyString);
        });
    }

    private void initListener() {
        content.setOnEditorActionListener((v, actionId, event) -> {
            // Covers both the keyboard's search action and a hardware search key; event may be
            // null for IME actions. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                goSearch(content.getText().toString());
                return true;
            }
            return false;
        });
    }


    /**
     * Pages are served straight from mFragments, so the pager shows the same fragment instances
     * that initTab created.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Starts the activity with no extras, so onCreate skips the tab jump.
     */
    public static void into(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.ig_search_back, R.id.ig_search_clean, R.id.ig_search_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_search_back:
                finish();
                break;
            case R.id.ig_search_clean:
                // From the results view, this returns to the history list and clears the text;
                // from the history view, it only clears the text. notifyDataSetChanged lets the
                // list show entries reloaded by earlier searches.
                if (history.getVisibility() == View.GONE) {
                    result.setVisibility(View.GONE);
                    history.setVisibility(View.VISIBLE);
                    content.setText("");
                    historyAdapter.notifyDataSetChanged();
                } else {
                    content.setText("");
                }
                break;
            case R.id.ig_search_image:
                goSearch(content.getText().toString());
                break;
        }
    }

    /**
     * Reverses the stored order before display. When nothing is stored, the list view is hidden
     * and histories keeps its previous contents.
     */
    public void getHotHistory() {
        ArrayList<String> localHistory = DatasStore.getGoodsSearchHistory();
        if (localHistory.size() <= 0) {
            searchHistory.setVisibility(View.GONE);
        } else {
            searchHistory.setVisibility(View.VISIBLE);
            histories.clear();
            histories.addAll(localHistory);
            Collections.reverse(histories);
        }
    }

    private void goSearch(String keyword) {
        // Empty text is rejected with a toast before anything is saved or posted.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入内容");
            return;
        }
        // Saving comes before the reload so the refreshed history already contains this keyword.
        saveHistory(keyword);
        doSearch(keyword);
        getHotHistory();
    }

    private void doSearch(String search_key) {
        // The events carry only a code and an empty string, so the keyword itself travels through
        // this static field.
        Constant.search_key = search_key;
        content.setText(search_key);
        // Puts the cursor at the end of the text, which was just replaced.
        content.setSelection(search_key.length());
        changePages();
        result.setVisibility(View.VISIBLE);
        history.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        hideSoftInput();
    }

    private void changePages() {
            // One event per result page, with codes 1, 2 and 3.
            EventBus.getDefault().post(new EventModel(1, ""));
            EventBus.getDefault().post(new EventModel(2, ""));
            EventBus.getDefault().post(new EventModel(3, ""));

    }

    /**
     * A keyword already in the in-memory list is first removed from the store, so a repeated
     * search is not stored twice before the save below adds it back.
     */
    private void saveHistory(String keyword) {
        for (int i = 0; i < histories.size(); i++) {
            if (keyword.equals(histories.get(i))) {
                DatasStore.removeGoodsSearcHistory(keyword);
            }
        }
        DatasStore.saveGoodsSearchHistory(keyword);
    }

    /**
     * Hides the keyboard using the search field's window token; the null check covers a missing
     * input service.
     */
    void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }
}
