/*
 * Checks the launch path. On a first launch WelcomeActivity shows a privacy popup and a three-page
 * guide whose last page opens MainActivity; later launches go straight to MainActivity. Flags kept
 * in DatasStore decide which path is taken and are asserted after each step. The main looper is
 * idled after launch and after paging, because the popup, the page change and the redirect happen
 * in posted work.
 */
package com.torrato.english.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.CourseFragment;
import com.torrato.english.ui.curriculum.CurriculumFragment;
import com.torrato.english.ui.home.HomeFragment;
import com.torrato.english.ui.mine.MineFragment;
import com.torrato.english.ui.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the guide and its privacy popup on the first launch, MainActivity and its tabs after. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // No login here: the launch path is tested as a fresh install would see it.
        Backend.start();
    }

    private WelcomeActivity launch() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs posted main-thread work so the popup or the redirect has happened before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageOpensMain() {
        WelcomeActivity activity = launch();
        View agree = activity.findViewById(R.id.i_agree);
        assertNotNull("privacy popup", agree);
        // Agreeing clears the show-popup flag and removes the popup from the view tree.
        agree.performClick();
        assertFalse(DatasStore.isShowPop());
        assertNull(activity.findViewById(R.id.i_agree));

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves to the last of the three pages; the tap then goes to the pager's last child, taken
        // as that page's view.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(pager.getChildCount() - 1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Leaving the guide clears the first-launch flag and finishes the welcome screen, so back
        // cannot return to it.
        assertFalse(DatasStore.isFirstLaunch());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeingOnAFreshInstallClosesTheApp() {
        WelcomeActivity activity = launch();
        // Disagreeing closes the app but leaves the popup flag set, so the next launch asks again.
        activity.findViewById(R.id.no_use).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(DatasStore.isShowPop());
    }

    @Test
    public void laterLaunchOpensMainWhoseTabsOpenTheirPages() {
        // Clearing first launch skips the guide, so the redirect to MainActivity happens during
        // launch.
        DatasStore.setFirstLaunch(false);
        WelcomeActivity welcome = launch();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] tabs = {R.id.tabRL0, R.id.tabRL1, R.id.tabRL2, R.id.tabRL3};
        Class<?>[] pages = {HomeFragment.class, CourseFragment.class, CurriculumFragment.class, MineFragment.class};
        // The tabs are tapped from last to first, so each tap changes the page; tabRL0 is tapped
        // after the others rather than first.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // targetFragment is the page MainActivity is showing, which must match the tapped tab
            // and be visible.
            Fragment page = main.targetFragment;
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.isVisible());
        }
    }
}
