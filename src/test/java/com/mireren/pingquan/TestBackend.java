package com.mireren.pingquan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Starts the backend stand-in once on a free loopback port, points the app's server setting at it
 * before the app reads it, and lets each test give its own documents.
 */
public final class TestBackend {
    public static final File DATA;
    public static final BackendServer SERVER;

    static {
        try {
            DATA = Files.createTempDirectory("backend").toFile();
            SERVER = new BackendServer(DATA, 0, System.out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("pingquan.server", SERVER.address());
    }

    private TestBackend() {
    }

    /** Makes the server answer this handler's OP with json. */
    public static void answer(String handler, String op, String json) throws IOException {
        File dir = new File(DATA, handler);
        dir.mkdirs();
        Files.write(new File(dir, op + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Forgets the requests logged so far, so awaitRequest sees only the ones that follow. */
    public static void clearRequests() {
        synchronized (SERVER.requests) {
            SERVER.requests.clear();
        }
    }

    /** Waits, running the main looper, until the app has posted op; returns its fields. */
    public static Map<String, String> awaitRequest(String op) throws InterruptedException {
        return awaitRequest(op, "OP", op);
    }

    /** Waits until the app has posted op with the field key set to value; returns its fields. */
    public static Map<String, String> awaitRequest(String op, String key, String value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            synchronized (SERVER.requests) {
                for (Map<String, String> r : SERVER.requests) {
                    if (op.equals(r.get("OP")) && value.equals(r.get(key))) {
                        return r;
                    }
                }
            }
            idleFor(50);
        }
        throw new AssertionError("the app never posted " + op + " with " + key + "=" + value);
    }

    /** Lets background work and its callbacks on the main thread run for about ms milliseconds. */
    public static void idleFor(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list has bound the row at position (laying it out 1080 by 3000); returns its view. */
    public static View awaitItem(RecyclerView rv, int position) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idleFor(50);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 3000);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            if (h != null) {
                return h.itemView;
            }
        }
        throw new AssertionError("the list never showed row " + position);
    }

    /**
     * Taps v with a down and an up at its left middle, sent through its list (or its window) as a
     * finger would, so rows laid out past the window's edge can be tapped too.
     */
    public static void tap(View v) {
        View target = v;
        while (!(target instanceof RecyclerView) && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        int[] at = new int[2], base = new int[2];
        v.getLocationInWindow(at);
        target.getLocationInWindow(base);
        float x = at[0] + Math.min(5, v.getWidth() / 2f), y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t + action * 50, action, x, y, 0);
            e.offsetLocation(-base[0], -base[1]);
            target.dispatchTouchEvent(e);
        }
    }
}
