/*
 * Keeps one process-wide list of activities, ordered by when each was last added, so other code
 * can ask for the front activity or close them all. Callers must pair addActivity and
 * removeActivity across the activity lifecycle. The list holds its activities until removeActivity
 * or finishAllActivity drops them.
 */
package app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities. BaseActivity adds itself in onCreate and removes itself in
 * onDestroy, so the last entry is the activity shown most recently.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    /**
     * Static, so every caller shares this one list however AppManager is reached.
     */
    private static final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each activity in the list at most once and moves a re-added
        // activity to the end, e.g. [A, B] plus A becomes [B, A].
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity added last, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * Finishes every activity on the stack. An activity started just before this call is not yet
     * created, so it is not on the stack and stays open.
     */
    public static void finishAllActivity() {
        // Iterates over a copy, so a removeActivity call that reaches the list during the loop
        // cannot break the iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Activities that are already finishing are skipped rather than finished twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here because finish() does not remove entries itself; the later removeActivity
        // calls from onDestroy then find nothing.
        activityStack.clear();
    }
}
