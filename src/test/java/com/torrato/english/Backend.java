/*
 * Tests call start() first. It reuses a server already listening on local port 8765, or launches
 * the Python backend script and waits for it. A daemon thread echoes the script's output and saves
 * each SMS code it prints as a system property, which smsCode later takes and removes. The other
 * helpers drive Robolectric's paused main looper. idleUntil and Reply.await keep idling it until a
 * model answer or a started screen shows up, and fail after 10 s.
 */
package com.torrato.english;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the backend stand-in (stubs/server/backend.py) once, waits for a model's answer, and holds the
 * few screen steps the tests share (sign in, click, read a text, follow a started screen, find a list row).
 */
public final class Backend {
    /**
     * Group 1 is the phone number and group 2 the code; find() lets the match sit anywhere in the
     * line.
     */
    private static final Pattern SMS = Pattern.compile("\\[sms\\] code for (\\d+): (\\d+)");
    /**
     * Set only when this JVM launched the script; a server that was already reachable is left
     * unmanaged.
     */
    private static Process process;

    /**
     * Synchronized so that two test classes running in parallel cannot both find the port closed
     * and launch two servers.
     */
    public static synchronized void start() throws Exception {
        // ButterKnife's click gate is static and re-opened by a posted task, which a test that ends right after a
        // click never runs: open it for the next test.
        Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        gate.setBoolean(null, true);
        // A server that is already listening, such as one started by an earlier test class in the
        // same JVM, is reused, and no new process is launched.
        if (reachable()) {
            return;
        }
        // The script path is relative to the working directory; stderr goes straight to the test
        // output, and stdout is read by the thread below.
        process = new ProcessBuilder("python3", "stubs/server/backend.py")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Kills the script when the JVM exits, so the port is free for the next run.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        Thread out = new Thread(() -> {
            // Echo the stand-in's output and keep the SMS codes it prints, as a user reads the text message
            // (in system properties, which every Robolectric sandbox shares).
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"))) {
                // Reads until the process closes stdout, which also keeps draining the pipe so the
                // script does not block on a full buffer.
                for (String line; (line = in.readLine()) != null; ) {
                    System.out.println(line);
                    Matcher m = SMS.matcher(line);
                    if (m.find()) {
                        // For example, the line "[sms] code for 13800000000: 123456" sets
                        // sms.13800000000 to 123456, and a later code for the same phone
                        // overwrites it.
                        System.setProperty("sms." + m.group(1), m.group(2));
                    }
                }
            } catch (IOException ignored) {
            }
        });
        // Daemon, so this reader never keeps the JVM alive.
        out.setDaemon(true);
        out.start();
        // Polls up to 100 times at 100 ms intervals, about 10 s, for the port to open.
        for (int i = 0; i < 100 && !reachable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("backend stand-in did not start", reachable());
    }

    private static boolean reachable() {
        // Opening and at once closing a connection is the readiness check.
        try (Socket ignored = new Socket("127.0.0.1", 8765)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The SMS code the stand-in last printed for this phone; each code is handed out once. */
    public static String smsCode(String phone) {
        // The reader thread stores codes independently of the looper, so this only waits, up to
        // the 10 s limit of idleUntil.
        idleUntil(() -> System.getProperty("sms." + phone) != null);
        // clearProperty returns the stored value and removes it, so the next call for this phone
        // waits for a new code.
        return System.clearProperty("sms." + phone);
    }

    /** Runs the main looper until the condition holds (a screen's own request answered), at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // The condition is tested before any idling, so one that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        // The condition is read once a pass, so one that consumes what it finds (a started activity) still holds.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Runs every task due on the main looper, which delivers posted callbacks such as
            // model answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives network and reader threads time to progress between
                // passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in through the real model; the sign-in must succeed. */
    public static MemberModel login(String phone, String password) throws InterruptedException {
        Reply reply = new Reply();
        new MemberModel().Login(phone, password, "", reply);
        // A rejected sign-in fails the test here; otherwise data is the object passed to
        // successful, cast to MemberModel.
        assertNull(reply.await().error);
        return (MemberModel) reply.data;
    }

    /** Clicks, then idles the main looper (ButterKnife re-opens its click gate in a posted task). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException when the id is not a TextView, and NullPointerException when
        // no view has it.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts the screen that from has just started, which must be cls, with the intent it was sent. */
    public static <T extends Activity> T open(Class<T> cls, Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // started screen or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Comparing class names makes a wrong screen fail here rather than later in setup; no
        // started screen at all gives a NullPointerException.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned screen is
        // ready for clicks and text checks.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The next screen the app starts, once a reply has started it. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it has already consumed, since calling
        // getNextStartedActivity again would return the next one or null.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Rebinds the list's first row, which shows an ended course, to the running course at position 1, as a
     * reused row is: it must then show that course in the colours of the row bound to it from the start.
     */
    public static void assertReusedEndedRowShowsTheRunningCourse(RecyclerView list) {
        // Takes the holder of the first attached child, so the list must be scrolled to the top.
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        assertEquals("已结束", text(row.itemView, R.id.tv_time));
        // bindViewHolder rebinds the existing holder as scrolling would, so any colour left over
        // from the ended state would show in the checks below.
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("进行中", text(row.itemView, R.id.tv_time));
        // The title, teacher and time colours must match those of the child bound to position 1
        // from the start.
        for (int id : new int[]{R.id.tv_class_name, R.id.tv_teacher_name, R.id.tv_time}) {
            assertEquals(((TextView) list.getChildAt(1).findViewById(id)).getCurrentTextColor(),
                    ((TextView) row.itemView.findViewById(id)).getCurrentTextColor());
        }
    }

    /** The row of the list that shows this text, once it shows. */
    public static View row(RecyclerView list, String text) {
        // Searches again after waiting, since idleUntil returns nothing; find only reads the
        // views.
        idleUntil(() -> find(list, text) != null);
        return find(list, text);
    }

    /** The row of the list that shows this text now, or null. */
    public static View find(RecyclerView list, String text) {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // findViewsWithText matches on contained text, ignoring case, so a short text can
            // match a row showing a longer one.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Because the method returns as soon as found is non-empty, found only ever holds
            // matches from the row being checked.
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A model callback that the test waits on, running the main looper meanwhile. */
    public static class Reply implements BaseModel.BaseModelIB {
        /**
         * The object passed to successful; null until then and on failure.
         */
        public Object data;
        public ResultsModel error;
        /**
         * Set by either callback and polled by await.
         */
        private boolean done;

        @Override
        public void StartOp() {
        }

        @Override
        public void successful(Object data) {
            this.data = data;
            done = true;
        }

        @Override
        public void failed(ResultsModel results) {
            error = results;
            done = true;
        }

        public Reply await() throws InterruptedException {
            // Unlike idleUntil, this loop simply stops at the deadline, and the assertion below
            // reports the missing answer with its own message.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer from the backend", done);
            // Returns itself so a caller can read error or data in one expression, as login does.
            return this;
        }
    }
}
