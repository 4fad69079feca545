package com.qualelin.server.kinclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.project.ChangeProjectActivity;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.SharedPreferencesUtil;
import com.qualelin.server.kinclient.utils.UserCacheUtil;
import com.juize.tools.utils.ResubmitUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        releaseTaps();
        return server;
    }

    /**
     * Stores consent and the seed user's credentials as LoginActivity does, runs MainActivity's
     * start-up chain against the stand-in and returns the HomeActivity it opens (for a user with
     * several projects, after choosing the first in ChangeProjectActivity).
     */
    public static HomeActivity home(String username) throws InterruptedException {
        remember(username, "abc123");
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

    /** Stores consent and the credentials to log in with, as LoginActivity does when told to remember them. */
    public static void remember(String username, String pwd) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setIsAgreementPrivacy(context, true);
        SharedPreferencesUtil.putLoginStatus(context, username, pwd, true);
    }

    /**
     * The home screen's tab at the position, selected and shown: the fragment that the pager tags
     * with the adapter's item id, which after a rebuild of the tabs is the new one.
     */
    public static <T extends Fragment> T tab(HomeActivity home, int position, Class<T> type) throws InterruptedException {
        ViewPager pager = home.findViewById(R.id.viewpager_home);
        pager.setCurrentItem(position);
        idleUntil(() -> true);
        long id = ((FragmentPagerAdapter) pager.getAdapter()).getItemId(position);
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":" + id);
        assertNotNull("no tab at " + position, page);
        return type.cast(page);
    }

    /** The text of a view of the fragment. */
    public static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** A BaseConfirmDialog's right (confirm) button. */
    public static View confirmButton(Dialog dialog) {
        return ((ViewGroup) root(dialog).getChildAt(2)).getChildAt(1);
    }

    /** An ActionSheet's row: 0 is its title, its items follow. */
    public static View sheetItem(Dialog dialog, int item) {
        return root(dialog).getChildAt(item);
    }

    /** The view that the dialog was given as its content. */
    private static ViewGroup root(Dialog dialog) {
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Takes the network away; returns the one that was active, for {@link #network} to bring back. */
    public static NetworkInfo offline() {
        return network(null);
    }

    /** Makes the network the active one (null: none) and returns the one it replaces. */
    public static NetworkInfo network(NetworkInfo active) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(active);
        return before;
    }

    /**
     * The taps of an earlier test live on: ButterKnife's static debounce flag (set again by a post
     * that the test may have left undone) and the double-tap guard's last tap, whose time the test
     * clock, started anew, may fall before. This lets the next tap through.
     */
    private static void releaseTaps() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ResubmitUtil.isRepeatClick();
    }

    /** Lets the next tap through, a second after the last, past the double-tap guards. */
    private static void beforeTap() {
        releaseTaps();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the view a second after the last tap, past the double-tap guards, and runs what it posts. */
    public static void click(View view) {
        beforeTap();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the activity started next, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the screen to finish and hands its result to the one that started it. */
    public static void back(Activity parent, Activity child) throws InterruptedException {
        idleUntil(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Waits for the list's rows, checks their count and taps one, past the double-tap guard. */
    public static void pick(Activity screen, int listId, int count, int position) throws InterruptedException {
        ListView list = screen.findViewById(listId);
        idleUntil(() -> list.getCount() > 0);
        assertEquals(count, list.getCount());
        beforeTap();
        list.performItemClick(null, position, 0);
    }

    /** Taps the view and answers the picker that the screen started with OK and the data; returns the picker's intent. */
    public static Intent choose(Activity screen, View view, Intent answer) throws InterruptedException {
        click(view);
        Intent picker = started(screen);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, answer);
        return picker;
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
