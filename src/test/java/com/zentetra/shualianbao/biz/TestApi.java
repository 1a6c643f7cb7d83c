package com.zentetra.shualianbao.biz;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stub.api.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app's base URL (the "api.url" setting that NetWork reads) at the API stand-in: the one given with
 * -Dapi.url, or one started in this JVM on a free port.
 */
public class TestApi {
    public static ApiServer server;

    public static void start() {
        if (System.getProperty("api.url") == null) {
            server = ApiServer.start(0);
            System.setProperty("api.url", "http://localhost:" + server.port() + "/");
        }
    }

    /** Runs the main looper until the condition holds: the requests run on io threads and answer on main. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
