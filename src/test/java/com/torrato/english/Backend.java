package com.torrato.english;

import android.os.Looper;

import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;

import java.io.IOException;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the backend stand-in (stubs/server/backend.py) once, and waits for a model's answer. */
public final class Backend {
    private static Process process;

    public static synchronized void start() throws Exception {
        if (reachable()) {
            return;
        }
        process = new ProcessBuilder("python3", "stubs/server/backend.py").inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !reachable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("backend stand-in did not start", reachable());
    }

    private static boolean reachable() {
        try (Socket ignored = new Socket("127.0.0.1", 8765)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Idles the main looper until the condition holds (e.g. a screen's own request has been answered), for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met within 10 s", met);
    }

    /** A model callback that the test waits on, running the main looper meanwhile. */
    public static class Reply implements BaseModel.BaseModelIB {
        public Object data;
        public ResultsModel error;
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
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer from the backend", done);
            return this;
        }
    }
}
