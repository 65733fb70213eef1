/*
 * Checks the level-test dialog that MainActivity shows while DatasStore's first-test flag is set,
 * and the update dialog that follows when the user skips it. main() builds the activity and idles
 * the main looper so any dialog fragment is added. dialog() looks up a DialogFragment by tag in
 * the platform fragment manager and gives null when none was added. Each outcome is read from the
 * started intent and from the first-test flag.
 */
package com.torrato.english.ui.home;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.login.LoginActivity;

import foundation.base.activity.BaseWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the level-test prompt MainActivity shows on the first runs, and the update check behind its "skip". */
@RunWith(RobolectricTestRunner.class)
public class LevelTestTest {

    @Before
    public void setUp() throws Exception {
        // The first-test flag is left as it is here, because these tests need the prompt to
        // appear.
        Backend.start();
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Dialog dialog(MainActivity main, String tag) {
        DialogFragment fragment = (DialogFragment) main.getFragmentManager().findFragmentByTag(tag);
        // getDialog is read only when the fragment exists, so an absent tag yields null, both for
        // assertNull and for the polling in the second test.
        return fragment == null ? null : fragment.getDialog();
    }

    @Test
    public void testOpensTheLevelTestPageForTheSignedInChild() throws Exception {
        MemberModel member = Backend.login("13800000001", "123456");
        MainActivity main = main();
        Dialog prompt = dialog(main, "LevelTestFragment");
        prompt.findViewById(R.id.tv_test_right).performClick();
        assertFalse(prompt.isShowing());
        // The flag clears some time after the click, so it is polled. It must be false before the
        // next main() call for the "prompted once" check to mean anything.
        Backend.idleUntil(() -> !DatasStore.isFirstTest());

        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected URL is the test server's level-test page with the signed-in member's id and
        // key appended. A member_id of 7, for example, gives ...?member_id=7&token=<key>.
        String url = "http://127.0.0.1:8765/page/level_test/1?member_id=" + member.member_id + "&token=" + member.key;
        assertEquals(url, web.getStringExtra("url"));

        assertNull("prompted once only", dialog(main(), "LevelTestFragment"));
    }

    @Test
    public void signedOutTestGoesToLoginAndSkipOffersTheNewerVersion() throws Exception {
        MainActivity main = main();
        dialog(main, "LevelTestFragment").findViewById(R.id.tv_test_right).performClick();
        // Being sent to login does not count as taking the test, so the flag stays set and the
        // next MainActivity prompts again.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DatasStore.isFirstTest());

        main = main();
        dialog(main, "LevelTestFragment").findViewById(R.id.tv_jump).performClick();
        // Skipping clears the flag at once, with no wait needed, and the update check then adds
        // UpdateFragment.
        assertFalse(DatasStore.isFirstTest());
        // main is reassigned above, so the lambda needs this effectively final copy.
        MainActivity host = main;
        Backend.idleUntil(() -> dialog(host, "UpdateFragment") != null);
        Dialog update = dialog(main, "UpdateFragment");
        assertEquals("V2", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        update.findViewById(R.id.tv_update).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Tapping update opens the newer version's page with ACTION_VIEW and closes the dialog.
        assertEquals("http://127.0.0.1:8765/page/update/2", browser.getDataString());
        assertFalse(update.isShowing());
    }
}
