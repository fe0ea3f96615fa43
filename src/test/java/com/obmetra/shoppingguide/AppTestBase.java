/*
 * Base class for the Robolectric UI tests. Each test gets a freshly started shop server and a
 * shop.api.url property pointing at it, then drives the real app through IndexActivity. The
 * helpers start the app, switch bottom tabs, send touch gestures and wait on conditions. They
 * share the static server and app fields, so startApp must run before showTab and any helper that
 * reads app. Answers arrive over real sockets on other threads, so checks wait with waitFor rather
 * than a single looper idle.
 */
package com.obmetra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1220705.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmetra.shoppingguide.page.index.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import shopserver.ShopServer;

/** Runs the stand-in shop server on 127.0.0.1 and points the app at it; starts the app as it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static so the static helpers can swap it; restartServer replaces it, and stopServer stops
     * whichever instance is current.
     */
    protected static ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Every test rereads the stub file, so data changed by restartServer never carries over
        // into the next test.
        server = new ShopServer(0, "stubs/shop-data.json");
        System.setProperty("shop.api.url", server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Points the app at a port where nothing answers. */
    protected static void serverDown() throws Exception {
        // The current server keeps running, so serverUp can point back at it; only this throwaway
        // instance is stopped, which leaves its address unanswered.
        ShopServer dead = new ShopServer(0, "stubs/shop-data.json");
        dead.stop();
        System.setProperty("shop.api.url", dead.getUrl());
    }

    protected static void serverUp() {
        System.setProperty("shop.api.url", server.getUrl());
    }

    /** Restarts the server on the shop data as edit changes it, and points the app at it. */
    protected static void restartServer(Consumer<JsonObject> edit) throws Exception {
        // The edit changes the parsed object in place and the result goes to a temp file, so the
        // stub file stays untouched. serverUp then reads the new instance's URL, which can differ
        // from the old one.
        JsonObject data = new JsonParser().parse(Files.readString(Path.of("stubs/shop-data.json"))).getAsJsonObject();
        edit.accept(data);
        Path file = Files.createTempFile("shop-data", ".json");
        Files.writeString(file, data.toString());
        server.stop();
        server = new ShopServer(0, file.toString());
        serverUp();
    }

    /** Drags down on a pull-down layout, lets go, and ends its spinner's animation as a drawn frame would. */
    protected static void pullDown(View swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The gesture travels 390 px down, from y 10 to 400, over 150 ms with one shared down
        // time, then lifts.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 400, 0));
        // onAnimationEnd is protected, so it is reached by reflection; invoke still dispatches to
        // any override in the last child, which is taken as the spinner.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(((ViewGroup) swipe).getChildAt(((ViewGroup) swipe).getChildCount() - 1));
    }

    /** A finger on a view at x 100: down at the first y, then moves 50 ms apart to the others. */
    protected static void drag(View view, int... ys) {
        long t = SystemClock.uptimeMillis();
        // No ACTION_UP is sent, so the gesture stays open. For example, drag(v, 300, 150, 0) gives
        // DOWN at 300 at t, MOVE to 150 at t+50 and MOVE to 0 at t+100, and the caller lifts the
        // finger itself.
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
    }

    /** Drags a goods page up: its screen's float button shows position/total, at rest to-top, which, tapped, hides it. */
    protected static void dragShowsFloatButton(View screen, RecyclerView page) throws Exception {
        View floatBtn = screen.findViewById(R.id.relative_float_btn);
        drag(page, 300, 150, 0);
        assertTrue(shown(floatBtn) && shown(screen.findViewById(R.id.linear_float_btn_num)));
        assertEquals(String.valueOf(page.getAdapter().getItemCount()), text(screen, R.id.tv_float_btn_num_total));
        // Lifting 2 s after the moves ends the gesture so the list comes to rest, which is when
        // the to-top button is expected.
        page.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis() + 2000, MotionEvent.ACTION_UP, 100, 0, 0));
        waitFor(() -> shown(screen.findViewById(R.id.linear_float_btn_to_top)));
        screen.findViewById(R.id.linear_float_btn_to_top).performClick();
        waitFor(() -> !shown(floatBtn));
    }

    protected static ActivityController<IndexActivity> app;

    protected static IndexActivity startApp() {
        // setup runs create, start and resume and makes the activity visible; the controller is
        // kept so tests can later pause, resume or destroy it.
        app = Robolectric.buildActivity(IndexActivity.class).setup();
        return app.get();
    }

    /** Taps a bottom tab (0 home, 1 9.9, 2 category, 3 favourites) and returns that screen's view. */
    protected static View showTab(int tab, Class<? extends Fragment> screen) {
        app.get().findViewById(TABS[tab]).performClick();
        for (Fragment fragment : app.get().getSupportFragmentManager().getFragments()) {
            if (screen.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(screen + " not added");
    }

    protected static final int[] TABS = {R.id.tv_index_tab_home, R.id.tv_index_tab_nine,
            R.id.tv_index_tab_category, R.id.tv_index_tab_collect};

    protected static void shadowIdle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (answers arrive from a real socket). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // idleFor only moves the fake main-looper clock, so the real 10 ms sleep gives the socket
        // threads time. The 1000 rounds make up the 10 s in the message, and one last check then
        // fails the test.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not met in 10 s", condition.call());
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted() {
        // Pops the next started intent, so each started activity is seen only once and null means
        // none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
