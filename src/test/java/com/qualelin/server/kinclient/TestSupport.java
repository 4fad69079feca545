package com.qualelin.server.kinclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.project.ChangeProjectActivity;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.SharedPreferencesUtil;
import com.qualelin.server.kinclient.utils.UserCacheUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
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
        // The app's stored state lives on in this JVM: its cache files and the statics before them.
        File[] files = new File(ConfigUtil.FILE_CACHE).listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        UserCacheUtil.setUserInfo(null);
        CacheUtil.setUserRoles(null);
        CacheUtil.setMapLocationInfo(null);
        return server;
    }

    /**
     * Stores consent and the seed user's credentials as LoginActivity does, runs MainActivity's
     * start-up chain against the stand-in and returns the HomeActivity it opens (for a user with
     * several projects, after choosing the first in ChangeProjectActivity).
     */
    public static HomeActivity home(String username) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setIsAgreementPrivacy(context, true);
        SharedPreferencesUtil.putLoginStatus(context, username, "abc123", true);
        Intent next = afterSplash(Robolectric.setupActivity(MainActivity.class));
        if (next.getComponent().getClassName().equals(ChangeProjectActivity.class.getName())) {
            ChangeProjectActivity choose = Robolectric.buildActivity(ChangeProjectActivity.class, next).setup().get();
            ListView list = choose.findViewById(R.id.list_type);
            idleUntil(() -> list.getCount() > 0);
            list.performItemClick(null, 0, 0);
            next = started(choose);
        }
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** Runs MainActivity's 2 s splash timer, then waits for the screen it opens. */
    public static Intent afterSplash(MainActivity main) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return started(main);
    }

    /** Waits until the activity starts another one and returns its intent. */
    public static Intent started(Activity activity) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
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
