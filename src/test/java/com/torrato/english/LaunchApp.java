/*
 * Runs the app's real start-up path under Robolectric and prints what a user would read on each
 * screen. launch resolves the launcher activity through the package manager. show builds each
 * activity, lets the main looper run, prints the visible texts through print's recursive walk, and
 * then follows the activity that screen started, until none is started. Both passes share one
 * DatasStore, and the flags changed between them decide what the second pass shows.
 */
package com.torrato.english;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.english.system.DatasStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: launches the manifest's launcher activity against the backend stand-in and prints
 * the texts each screen shows, for a first launch and a later one. Kept out of the normal test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Backend.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first launcher match, and throws if the manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Naming the class makes the intent explicit, which show needs because it loads the class
        // from getComponent().
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        System.out.println("== First launch");
        show(launcher);
        // These are cleared only after the first pass, so that pass sees a fresh install and the
        // second sees a returning user.
        DatasStore.setShowPop(false);
        DatasStore.setFirstLaunch(false);
        System.out.println("== Later launch");
        show(launcher);
    }

    private void show(Intent intent) throws Exception {
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Thirty rounds of idling with a 100 ms pause give work running off the main thread
            // about three seconds to post its results before the screen is printed.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            System.out.println("-- " + type.getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity.getWindow().getDecorView());
            // Only the next activity this one started is followed, and null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private void print(View view) {
        // A GONE or INVISIBLE view hides its whole subtree, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
