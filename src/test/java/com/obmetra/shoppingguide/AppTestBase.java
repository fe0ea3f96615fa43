package com.obmetra.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obmetra.shoppingguide.page.index.IndexActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

/** Runs the stand-in shop server on 127.0.0.1 and points the app at it; starts the app as it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ShopServer(0, "stubs/shop-data.json");
        System.setProperty("shop.api.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Points the app at a port where nothing answers. */
    protected static void serverDown() throws Exception {
        ShopServer dead = new ShopServer(0, "stubs/shop-data.json");
        dead.stop();
        System.setProperty("shop.api.url", dead.getUrl());
    }

    protected static void serverUp() {
        System.setProperty("shop.api.url", server.getUrl());
    }

    protected static IndexActivity startApp() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** Idles the main looper until the condition holds (answers arrive from a real socket). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not met in 5 s", condition.call());
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
