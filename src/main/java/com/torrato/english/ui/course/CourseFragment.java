/*
 * Hosts a four-page course pager with a radio-button bar and a right-hand drawer of filter tags.
 * Radio checks and button clicks move the pager. The pager's page listener sets mCurType, checks
 * the matching radio button and reloads the tag list through getData. That reload fills
 * attributeModels, which SearchSignAdapter shows in the drawer. The drawer's search and reset
 * buttons post an EventBus event chosen by selecTitle, carrying a comma-joined tag string, while
 * addSelected and removeSelected copy tag picks into MainActivity's selected sets. A connectivity
 * receiver lives from onCreate to onDestroy and reloads pages 0 to 2 when the network returns.
 */
package com.torrato.english.ui.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.model.english.EventModel;
import com.torrato.english.model.event.TeacherEvent;
import com.torrato.english.model.event.VideoEvent;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.activity.SearchActivity;
import com.torrato.english.ui.course.adapter.SearchSignAdapter;
import com.torrato.english.ui.course.fragment.GuideFragment;
import com.torrato.english.ui.course.fragment.TeacherFragment;
import com.torrato.english.ui.course.fragment.VNCourseFragment;
import com.torrato.english.ui.course.fragment.VideoFragment;

import crossoverone.statuslib.StatusUtil;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.util.Constant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CourseFragment extends BaseFragment {
    /**
     * Type ids are sent as strings to tag_list and put into the events. Both the radio listener
     * and the page listener map page 0 to 5, page 1 to 2, page 2 to 3 and page 3 to 4.
     */
    public static final int INPUT_TYPE = 2;
    public static final int OUTPUT_TYPE = 3;
    public static final int OUTPUT_VN_TYPE = 4;
    public static final int STUDY_TYPE = 5;
    @BindView(R.id.rl_slidingtab)
    public SlidingTabLayout tabLayout;//TAB
    /**
     * Page titles by index, read by MyAdapter.getPageTitle; getCount uses baseFragments.size(), so
     * this array needs at least that many entries.
     */
    private final String[] mTitles = {"学习指导", "i+1 输入", "1V1 输出", "1VN 输出"};


    @BindView(R.id.ig_search_word)
    ImageView searchWord;
    @BindView(R.id.ig_search_icon)
    ImageView searchSign;
    @BindView(R.id.view_pager_home)
    HorizontalCanScrollViewPager viewPagerHome;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rv_sign_class)
    RecyclerView signList;
    /**
     * Created in initView, so getData's success callback may only run after initView has set it.
     */
    private SearchSignAdapter searchSignAdapter;

    @BindView(R.id.tv_reset)
    TextView mReset;
    @BindView(R.id.tv_search)
    TextView mSearch;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rl_drawer)
    RelativeLayout rlDrawer;

    /**
     * Reads baseFragments and mTitles at call time, so baseFragments must be filled before this
     * adapter is set on the pager.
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
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return baseFragments.size();
        }

    }

    private MyAdapter myAadapter;
    /**
     * The order is relied on: NetworkChangeReceiver casts index 0 to GuideFragment, 1 to
     * VideoFragment and 2 to TeacherFragment.
     */
    private ArrayList<BaseFragment> baseFragments;
    Unbinder unbinder;
    private MainActivity mainActivity;
    /**
     * The same list instance is handed to SearchSignAdapter, so getData clears and refills it in
     * place rather than replacing it.
     */
    private ArrayList<AttributeModel> attributeModels = new ArrayList<>();
    /**
     * Type of the page on screen; it starts at 5 for page 0 and is changed only by the page
     * listener, and getData compares each answer against it.
     */
    private int mCurType = STUDY_TYPE;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_course);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be MainActivity or this cast throws; the reference serves receiver
        // registration, the connectivity service and the shared selected sets.
        mainActivity = (MainActivity) getActivity();
        intentFilter = new IntentFilter();
        // The action is the system connectivity-change broadcast.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        networkChangeReceiver = new NetworkChangeReceiver();
        // Registered on the activity rather than the fragment, and paired with unregisterReceiver
        // in onDestroy.
        mainActivity.registerReceiver(networkChangeReceiver, intentFilter);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The top margin equals the status bar height so the content starts below the status bar.
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, StatusUtil.getStatusBarHeight(getActivity()), 0, 0);

        rlContent.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, StatusUtil.getStatusBarHeight(getActivity()), 0, 0);
        // Keeps selecTitle in step with the page. Because the page listener checks the radio
        // button on every swipe, selecTitle also follows swipes, not just taps.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.iv_item) {
                viewPagerHome.setCurrentItem(0);
                selecTitle = STUDY_TYPE;
            } else if (checkedId == R.id.iv_item1) {
                viewPagerHome.setCurrentItem(1);
                selecTitle = INPUT_TYPE;
            } else if (checkedId == R.id.iv_item2) {
                viewPagerHome.setCurrentItem(2);
                selecTitle = OUTPUT_TYPE;
            } else if (checkedId == R.id.iv_item3) {
                viewPagerHome.setCurrentItem(3);
                selecTitle = OUTPUT_VN_TYPE;
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first: it creates searchSignAdapter, which the getData callback
        // updates.
        initView();
        // Loads the tags for the initial type, 5, which matches page 0.
        getData(mCurType + "");
    }


    @Override
    public void onStart() {
        super.onStart();
        // The listener is set from outside through setChangeListener and is called on every start
        // if present.
        if (null != changeListener) {
            changeListener.changeIndex();
        }
        // Clears the global selection flags on start. For example, select true, select1 -1 and
        // select2 2 become select false and select2 -1; if select1 were 0, select would stay true.
        if (Constant.select && Constant.select2 != -1) {
            if (Constant.select1 == -1)
                Constant.select = false;
            Constant.select2 = -1;
        }
    }

    /**
     * Makes a fresh AttributeModel for each request. The answer for this tag type id arrives later
     * through the callback, possibly after the user has changed page.
     */
    public void getData(String tag_type_id) {

        AttributeModel attributeModel = new AttributeModel();
        attributeModel.tag_list(tag_type_id, new BaseModel.BaseModelIB() {

            @Override
            public void successful(Object result) {

                // A null result passes no check below and leaves the drawer list as it was.
                ArrayList<AttributeModel> list = (ArrayList<AttributeModel>) result;
                // Only the current page's type fills the drawer, so an answer for another type
                // (an earlier page, or the reconnect reload of the other pages) is dropped.
                if (list != null && tag_type_id.equals(mCurType + "")) {
                    attributeModels.clear();
                    attributeModels.addAll(list);
                    searchSignAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {

                // An error whose message is exactly 请登录 shows no toast; every other message is
                // shown at the bottom.
                if (!resultsModel.getErrorMsg().equals("请登录"))
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }

            @Override
            public void StartOp() {
            }
        });
    }

    private void initView() {


        // The insertion order sets each page's index, title and type mapping.
        baseFragments = new ArrayList<>();
        baseFragments.add(new GuideFragment());
        baseFragments.add(new VideoFragment());
        baseFragments.add(new TeacherFragment());
        baseFragments.add(new VNCourseFragment());

        // Uses the child fragment manager, so the pages are nested inside this fragment.
        myAadapter = new MyAdapter(getChildFragmentManager());
        viewPagerHome.setAdapter(myAadapter);
        tabLayout.setViewPager(viewPagerHome);
        // Marks tab 0 as selected and sets its title to 24 in TextView's default unit (sp); the
        // underline is hidden.
        tabLayout.onPageSelected(0);
        tabLayout.getTitleView(0).setTextSize(24);
        tabLayout.setUnderlineHeight(0);


        viewPagerHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

                // Any index above 2 falls through to the 1VN type and its radio button.
                if (i == 0) {
                    radioGroup.check(R.id.iv_item);
                    mCurType = STUDY_TYPE;
                } else if (i == 1) {
                    mCurType = INPUT_TYPE;
                    radioGroup.check(R.id.iv_item1);
                } else if (i == 2) {
                    mCurType = OUTPUT_TYPE;
                    radioGroup.check(R.id.iv_item2);
                } else {
                    mCurType = OUTPUT_VN_TYPE;
                    radioGroup.check(R.id.iv_item3);
                }

                // Every page change, whether by swipe, radio check or click, reloads the drawer's
                // tags for the new type.
                getData(mCurType + "");
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


        signList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the initial type and gets this fragment; it is told about later
        // types through setLabelColor when the drawer opens.
        searchSignAdapter = new SearchSignAdapter(mCurType, mainActivity, R.layout.item_search_sign, attributeModels, this);
        signList.setAdapter(searchSignAdapter);

    }

    @OnClick({R.id.ig_search_back, R.id.ig_search_icon, R.id.iv_item, R.id.iv_item1, R.id.iv_item2, R.id.iv_item3, R.id.tv_reset, R.id.tv_search, R.id.ig_search_word})
    public void onViewClicked(View view) {
        // Stays empty for reset; search builds it from the chosen tags.
        String filterTag = "";
        switch (view.getId()) {

            case R.id.ig_search_back:
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.ig_search_icon:
                // Each drawer opening starts with no chosen tags and recolours the labels for the
                // current type.
                drawerLayout.openDrawer(Gravity.RIGHT);
                searchSignAdapter.selected.clear();
                searchSignAdapter.setLabelColor(mCurType);
                searchSignAdapter.notifyDataSetChanged();
                break;
            case R.id.ig_search_word:
                SearchActivity.into(getContext());
                break;
            case R.id.iv_item:
                viewPagerHome.setCurrentItem(0);
                break;
            case R.id.iv_item1:
                viewPagerHome.setCurrentItem(1);
                break;
            case R.id.iv_item2:
                viewPagerHome.setCurrentItem(2);
                break;
            case R.id.iv_item3:
                viewPagerHome.setCurrentItem(3);
                break;
            case R.id.tv_reset:
                searchSignAdapter.selected.clear();
                // Setting the same adapter again makes the list rebuild all its rows, so no row
                // keeps its chosen look after the selection is cleared.
                signList.setAdapter(searchSignAdapter);
                drawerLayout.closeDrawer(Gravity.RIGHT);

                // Reset also empties all three of MainActivity's selected sets, which search
                // leaves untouched.
                mainActivity.selected1.clear();
                mainActivity.selected2.clear();
                mainActivity.selected3.clear();

                // Event class follows selecTitle: 5 gives EventModel and 2 gives VideoEvent; 3 and 4
                // give TeacherEvent.
                if (selecTitle == STUDY_TYPE) {
                    // The reset events carry an empty filterTag.
                    EventBus.getDefault().post(new EventModel(selecTitle, filterTag));
                } else if (selecTitle == INPUT_TYPE) {
                    EventBus.getDefault().post(new VideoEvent(selecTitle, filterTag));
                } else {
                    EventBus.getDefault().post(new TeacherEvent(selecTitle, filterTag));
                }

                break;
            case R.id.tv_search:
                // With nothing chosen, a toast is shown and the method returns without closing the
                // drawer or posting any event.
                if (searchSignAdapter.selected.size() == 0) {
                    ToastUtil.showToast("请选择标签");
                    return;
                }

                // Joins the tags in the selected set's iteration order: "a" and "b" give "a,b,",
                // and the trailing comma is cut below to give "a,b".
                for (String c : searchSignAdapter.selected) {
                    filterTag = filterTag + c + ",";
                }

                // Always true here, because the empty case has already returned.
                if (searchSignAdapter.selected.size() > 0)
                    filterTag = filterTag.substring(0, filterTag.length() - 1);


                // The selection is cleared only after the string is built, because the loop above
                // reads it.
                searchSignAdapter.selected.clear();
                signList.setAdapter(searchSignAdapter);
                drawerLayout.closeDrawer(Gravity.RIGHT);

                if (selecTitle == STUDY_TYPE) {
                    EventBus.getDefault().post(new EventModel(selecTitle, filterTag));
                } else if (selecTitle == INPUT_TYPE) {
                    EventBus.getDefault().post(new VideoEvent(selecTitle, filterTag));
                } else {
                    EventBus.getDefault().post(new TeacherEvent(selecTitle, filterTag));
                }

                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and click handlers to the view built by the base class; the
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Row holder that looks up tv_label once for each row view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
        }

    }

    /**
     * Chooses the set by the current tab: 0 goes to selected1, 1 to selected2, and both 2 and 3 to
     * selected3, so the last two pages share one set.
     */
    public void addSelected(String label) {
        if (tabLayout.getCurrentTab() == 0)
            mainActivity.selected1.add(label);
        else if (tabLayout.getCurrentTab() == 1)
            mainActivity.selected2.add(label);
        else
            mainActivity.selected3.add(label);


    }

    /**
     * Uses the same tab-to-set mapping as addSelected, so a label is removed from the set it was
     * added to only if the tab has not changed in between.
     */
    public void removeSelected(String label) {
        if (tabLayout.getCurrentTab() == 0)
            mainActivity.selected1.remove(label);
        else if (tabLayout.getCurrentTab() == 1)
            mainActivity.selected2.remove(label);
        else
            mainActivity.selected3.remove(label);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Both are created in onCreate.
     */
    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * An inner class, so it reads mainActivity, baseFragments and first directly.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo gives null when no network is active, so a disconnect does
            // nothing.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isAvailable()) {

                // The first broadcast arrives right after registering; only later reconnects reload
                if (first) {
                    first = false;
                } else {
                    // Pages 0-2 are refreshed with their type and the tag list is reloaded for
                    // each type; page 3 is not touched here. Only the answer for the current
                    // page's type replaces attributeModels.
                    Fragment fragment = baseFragments.get(0);
                    ((GuideFragment) fragment).getType(STUDY_TYPE + "");
                    ((GuideFragment) fragment).getData("0", 1, "");
                    getData("" + STUDY_TYPE);

                    fragment = baseFragments.get(1);
                    ((VideoFragment) fragment).getType(INPUT_TYPE + "");
                    ((VideoFragment) fragment).getData("0", 1, "");
                    getData("" + INPUT_TYPE);

                    fragment = baseFragments.get(2);
                    ((TeacherFragment) fragment).getType(OUTPUT_TYPE + "");
                    ((TeacherFragment) fragment).getData("0", 1, "");
                    getData("" + OUTPUT_TYPE);

                }
            }
        }
    }

    /**
     * True until the first connected broadcast has been skipped.
     */
    private boolean first = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity used in onCreate; without this the receiver would
        // outlive the fragment.
        mainActivity.unregisterReceiver(networkChangeReceiver);

        // Reset so that if this instance is created again, the first broadcast after the new
        // registration is skipped again.
        first = true;

    }


    @Override
    public void onDestroyView() {
        // Unbinds before the base class tears down, clearing the view fields and click listeners.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * A callback run from onStart each time the fragment starts.
     */
    public interface ChangeListener {
        void changeIndex();
    }

    private ChangeListener changeListener;

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Starts at 5 like the first page, whose radio button the layout checks.
     */
    private int selecTitle = STUDY_TYPE;
}
