/*
 * Checks MainActivity's home tab against the test backend. home() builds the activity and waits
 * until the teacher and live-course lists each hold more than one row. opens() clicks a shortcut,
 * runs the main looper and returns the class name of the activity that click started. The tests
 * cover the signed-in lists, the message badge and the shortcuts, the signed-out redirects to
 * login, replies or broadcasts that arrive after the screen or its fragment is gone, and
 * MediaFile's hour-long duration text.
 */
package com.torrato.english.ui.home;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.CourseFragment;
import com.torrato.english.ui.home.utils.MediaFile;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.mine.activity.MessageNewActivity;
import com.torrato.english.ui.mine.activity.SignUpActivity;
import com.torrato.english.ui.onetomany.activity.OneToManyAcvitity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the home tab's lists, badge and shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        DatasStore.setFirstTest(false);
    }

    /**
     * Reassigned by every home() call. The first test uses it to stop and restart that same
     * activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity home() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // More than one row in each of these two lists is taken as the sign that the home data has
        // loaded; the exact counts are asserted afterwards.
        Backend.idleUntil(() -> count(main, R.id.rview_teacher) > 1 && count(main, R.id.recyclerview_output) > 1);
        return main;
    }

    private static int count(MainActivity main, int list) {
        return ((RecyclerView) main.findViewById(list)).getAdapter().getItemCount();
    }

    private static String opens(MainActivity main, int shortcut) {
        main.findViewById(shortcut).performClick();
        // Running the main looper executes anything the click posted before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheListsAndItsShortcutsLeadOn() throws Exception {
        Backend.login("13800000001", "123456");
        MainActivity main = home();
        assertEquals("i+1视频课", ((TextView) main.findViewById(R.id.tv_class_name1)).getText().toString());
        assertEquals(3, count(main, R.id.rview_video));
        assertEquals(3, count(main, R.id.rview_animation));
        assertEquals(2, count(main, R.id.rview_teacher));
        assertEquals("5 live courses, 4 shown", 4, count(main, R.id.recyclerview_output));
        TextView badge = main.findViewById(R.id.tv_message_num);
        // The badge is polled rather than read at once, because home() waits only for the two
        // lists.
        Backend.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("4", badge.getText().toString());

        assertEquals(SignUpActivity.class.getName(), opens(main, R.id.ig_sign_up));
        assertEquals(MessageNewActivity.class.getName(), opens(main, R.id.ig_message));
        assertEquals(OneToManyAcvitity.class.getName(), opens(main, R.id.rl_home_1vn));

        // Each pair is a shortcut id and the course pager page it must select: rl_home_plus
        // selects page 2, rl_study page 0 and rl_input page 1.
        int[][] shortcuts = {{R.id.rl_home_plus, 2}, {R.id.rl_study, 0}, {R.id.rl_input, 1}};
        for (int[] shortcut : shortcuts) {
            main.findViewById(shortcut[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CourseFragment course = (CourseFragment) main.targetFragment;
            assertTrue(course.isVisible());
            assertEquals(shortcut[1], ((ViewPager) course.getView().findViewById(R.id.view_pager_home)).getCurrentItem());
        }
        // After a full stop and restart the pager must still be on page 1, the page the last
        // shortcut chose, so the lifecycle does not reset it.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager_home)).getCurrentItem());
    }

    @Test
    public void signedOutShortcutsAskToSignInAndNoBadgeShows() throws Exception {
        MainActivity main = home();
        assertEquals(LoginActivity.class.getName(), opens(main, R.id.ig_sign_up));
        assertEquals(LoginActivity.class.getName(), opens(main, R.id.ig_message));
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_num).getVisibility());
    }

    @Test
    public void homeRepliesThatLandAfterLeavingAreDropped() throws Exception {
        Backend.login("13800000001", "123456");
        // None of these steps runs the main looper, so the replies land once the screen is gone.
        Robolectric.buildActivity(MainActivity.class).create().start().resume().pause().stop().destroy();
        // The wait ends once no thread named xutils-http is alive, so the requests started during
        // create have finished. Idling the looper then runs their replies against the destroyed
        // activity, and the test passes if nothing throws.
        Backend.idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("xutils-http")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNetworkComingBackOnceTheHomeViewIsGoneReloadsNothing() throws Exception {
        MainActivity main = home();
        // Detaching the tab fragment removes its view while the activity stays alive. The
        // connectivity broadcast then arrives with no home view, and passing only requires that
        // idling throws nothing.
        main.getSupportFragmentManager().beginTransaction().detach(main.targetFragment).commitNow();
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLocalVideoOfAnHourOrMoreShowsItsHours() {
        // 6000000 ms is 6000 s, which is 1 h 40 min 0 s, so the text must carry an hours field:
        // 01:40:00.
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/lesson.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "6000000");
        assertEquals("01:40:00", new MediaFile("/sdcard/lesson.mp4", null).getDuration());
    }
}
