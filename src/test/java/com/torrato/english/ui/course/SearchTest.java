/*
 * Drives the search screen that the course tab opens. setUp clears the first-run flag, clicks the
 * course tab and then its search icon, and builds SearchActivity from the intent that click
 * started. Each test types a keyword and taps the search image through search(). It then polls
 * until the three result pages, read by rows(), hold the expected counts, and checks the keyword
 * history stored in DatasStore.
 */
package com.torrato.english.ui.course;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.torrato.english.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: keyword search from the course tab, its three result pages and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Cleared before MainActivity is built, so the activity comes up on its tabs without the
        // first-run level-test prompt.
        DatasStore.setFirstTest(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tabRL1));
        click(main.targetFragment.getView().findViewById(R.id.ig_search_word));
        // Robolectric records the started intent instead of launching the screen, so
        // SearchActivity is built by hand from that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private void search(String keyword) {
        ((EditText) search.findViewById(R.id.et_search_content)).setText(keyword);
        click(search.findViewById(R.id.ig_search_image));
    }

    private int rows(int page) {
        // Page 2 is the teacher list. Pages 0 and 1 each hold a list with the same id,
        // rv_video_list, so the fragment for the page has to be found first.
        int list = page == 2 ? R.id.rv_teacher_list : R.id.rv_video_list;
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so page 1
        // is found under android:switcher:<vp_search_result>:1. If that page has not been created
        // yet, this throws instead of returning a count.
        RecyclerView rv = search.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_search_result + ":" + page).getView().findViewById(list);
        return rv.getAdapter().getItemCount();
    }

    /** Waits for the three result pages to hold these counts (guides, videos, teachers). */
    private void waitForRows(int guides, int videos, int teachers) {
        // All three counts must match in the same check, so a page still showing an earlier
        // search's rows keeps the wait going.
        Backend.idleUntil(() -> rows(0) == guides && rows(1) == videos && rows(2) == teachers);
    }

    @Test
    public void keywordFindsGuidesVideosAndTeachersAndIsRemembered() throws Exception {
        // For "e" the pages expect one guide, two videos and no teacher.
        search("e");
        waitForRows(1, 2, 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_result).getVisibility());
        assertEquals(Arrays.asList("e"), DatasStore.getGoodsSearchHistory());
    }

    @Test
    public void historyKeepsEachKeywordOnceAndDeletesOnTap() throws Exception {
        // The empty keyword only raises the toast and is never stored, since the history later
        // holds just i and a.
        search("");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Each search's results differ on every page from the last one's, so waiting for them
        // leaves no page with an answer still on its way.
        search("a");
        waitForRows(1, 1, 0);
        search("i");
        waitForRows(0, 2, 1);
        // Searching a again moves it after i instead of adding a second entry, which gives the
        // history [i, a].
        search("a");
        waitForRows(1, 1, 0);
        assertEquals(Arrays.asList("i", "a"), DatasStore.getGoodsSearchHistory());

        // The history rows show the newest keyword first. Row 1 is therefore i, and tapping it
        // reruns i's search, hence the wait for (0, 2, 1) with the stored order unchanged.
        click(search.findViewById(R.id.ig_search_clean));
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        Backend.idleUntil(() -> history.getChildCount() == 2);
        click(history.getChildAt(1));
        waitForRows(0, 2, 1);
        assertEquals(Arrays.asList("i", "a"), DatasStore.getGoodsSearchHistory());

        click(search.findViewById(R.id.ig_search_clean));
        // Deleting row 1 removes i, leaving [a] stored and one row in the list.
        click(history.getChildAt(1).findViewById(R.id.ig_delete));
        assertEquals(Arrays.asList("a"), DatasStore.getGoodsSearchHistory());
        Backend.idleUntil(() -> history.getChildCount() == 1);
    }
}
