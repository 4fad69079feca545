package com.qualelin.server.kinclient;

import android.os.Looper;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stand-in backend and waiting for its answers on the main looper.
 */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    /**
     * Starts the stand-in backend once per run and points the app at it (before ConfigUtil loads),
     * then reloads its seed, so that every test starts from the same data.
     */
    public static StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer(Paths.get("stubs/server/seed.json")).start(0);
            System.setProperty("kinclient.server", server.url());
        }
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive on Volley's threads), for 10 s at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
