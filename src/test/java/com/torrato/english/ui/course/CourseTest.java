/*
 * Robolectric tests of MainActivity's course tab, whose CourseFragment holds a ViewPager of pages,
 * each with lists filled from the test backend, plus a tag drawer with a search button. setUp
 * opens the tab and keeps the fragment. list() reaches a page's fragment through the tag that
 * FragmentPagerAdapter gives it. find() searches a view tree for a label by exact text, and
 * filter() uses both to drive the drawer. The tests cover label and tag filtering, the tag set
 * each page loads, EventBus registration tied to the screen, and the live-class page's split
 * between today's courses and the others.
 */
package com.torrato.english.ui.course;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.activity.GuideDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.torrato.english.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the course tab's pages, their category labels and the tag drawer's filter. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /**
     * Kept so a test can drive the activity's lifecycle, as the EventBus test does with destroy.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private CourseFragment course;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        DatasStore.setFirstTest(false);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // Switches to the course tab; the cast fails if targetFragment is then anything other than
        // a CourseFragment.
        click(main.findViewById(R.id.tabRL1));
        course = (CourseFragment) main.targetFragment;
    }

    /** The view showing exactly this text under root, or null. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private RecyclerView list(int page, int id) {
        // "android:switcher:<pagerId>:<position>" is the tag FragmentPagerAdapter gives its page
        // fragments, so page 0 is the first page of view_pager_home.
        return course.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_home + ":" + page).getView().findViewById(id);
    }

    /** Opens the drawer, ticks the tag and searches; the page's list must then hold count rows. */
    private void filter(String tag, int page, int listId, int count) throws Exception {
        click(course.getView().findViewById(R.id.ig_search_icon));
        // Tags arrive asynchronously, so the drawer is polled until the wanted one shows before
        // ticking it.
        Backend.idleUntil(() -> find(course.getView().findViewById(R.id.rv_sign_class), tag) != null);
        click(find(course.getView().findViewById(R.id.rv_sign_class), tag));
        click(course.getView().findViewById(R.id.tv_search));
        // Compares the adapter's item count rather than laid-out children, so rows off screen
        // still count.
        Backend.idleUntil(() -> list(page, listId).getAdapter().getItemCount() == count);
    }

    @Test
    public void guidePageFiltersByLabelAndTagAndOpensACourse() throws Exception {
        // Page 0 starts with 3 courses. The label "字母启蒙" cuts them to 2, and after it the tag "动物"
        // leaves 1.
        Backend.idleUntil(() -> list(0, R.id.rv_video_list).getAdapter().getItemCount() == 3
                && find(list(0, R.id.rv_label), "字母启蒙") != null);
        click(find(list(0, R.id.rv_label), "字母启蒙"));
        Backend.idleUntil(() -> list(0, R.id.rv_video_list).getAdapter().getItemCount() == 2);

        filter("动物", 0, R.id.rv_video_list, 1);
        RecyclerView guides = list(0, R.id.rv_video_list);
        Backend.idleUntil(() -> guides.getChildCount() == 1);
        // Tapping the one remaining row starts GuideDetailActivity with the course, goods_id 503,
        // in the "good" extra.
        click(guides.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(503, ((GoodsModel) detail.getSerializableExtra("good")).goods_id);
    }

    @Test
    public void eachPageFiltersByItsOwnTags() throws Exception {
        // Searching with no tag ticked only shows a toast.
        click(course.getView().findViewById(R.id.tv_search));
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

        // iv_item1 shows page 1 and iv_item2 page 2, whose list is rv_teacher_list; iv_item below
        // returns to page 0.
        click(course.getView().findViewById(R.id.iv_item1));
        filter("入门", 1, R.id.rv_video_list, 2);
        click(course.getView().findViewById(R.id.iv_item2));
        filter("自然拼读", 2, R.id.rv_teacher_list, 2);

        click(course.getView().findViewById(R.id.iv_item));
        click(course.getView().findViewById(R.id.ig_search_icon));
        View drawer = course.getView().findViewById(R.id.rv_sign_class);
        Backend.idleUntil(() -> find(drawer, "主题") != null);
        // Page 0's drawer holds its own tags, so a tag that is not among them must not appear.
        assertNull(find(drawer, "难度"));
        assertNotNull(find(drawer, "颜色"));

        // A reconnect (the first broadcast after registering is skipped) reloads the tags of pages 0-2;
        // once all have answered, the drawer still holds this page's.
        for (int i = 0; i < 2; i++) {
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // A fixed wall-clock wait of 1.5 s rather than a condition: the check is that the drawer
        // did not change, so there is no event to wait for.
        long answered = System.currentTimeMillis() + 1500;
        Backend.idleUntil(() -> System.currentTimeMillis() > answered);
        assertNotNull(find(drawer, "主题"));
        // If a later page's answer overwrote the drawer, a tag that is not page 0's would show
        // here.
        assertNull(find(drawer, "擅长"));
    }

    @Test
    public void videoPageLeavesTheEventBusWithItsScreen() throws Exception {
        click(course.getView().findViewById(R.id.iv_item1));
        // The page-1 fragment exists once its tab was tapped, and is found by the same pager tag.
        Fragment video = course.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_home + ":1");
        assertTrue(EventBus.getDefault().isRegistered(video));
        // Destroying the activity must unregister the fragment from the default EventBus, which
        // otherwise would keep it registered past its screen.
        screen.destroy();
        assertFalse(EventBus.getDefault().isRegistered(video));
    }

    @Test
    public void liveClassPageListsTodayThenTheOthers() throws Exception {
        // iv_item3 opens page 3, which first lists today's live classes.
        click(course.getView().findViewById(R.id.iv_item3));
        // The seed's courses sit around the current hour, so how many of them start today depends on the hour.
        Backend.idleUntil(() -> list(3, R.id.recyclerView).getAdapter().getItemCount() > 0);
        // Between 1 and 4 rows, since the hour decides how many seeded courses fall today; the
        // other radio button then lists 5.
        assertTrue(list(3, R.id.recyclerView).getAdapter().getItemCount() < 5);
        click(course.getView().findViewById(R.id.radio_other_course));
        Backend.idleUntil(() -> list(3, R.id.recyclerView).getAdapter().getItemCount() == 5);
    }
}
