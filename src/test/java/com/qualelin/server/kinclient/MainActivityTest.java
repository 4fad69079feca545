/*
 * Robolectric tests of the app's start-up: the consent dialog on first launch, the login screen's
 * checks, and the chain MainActivity runs with stored credentials before it opens the login,
 * project-choice or home screen. Each test starts from the stub server's reset seed and cleared
 * app state through TestSupport.server(). projects() changes a user's projects on the server. Time
 * is driven on the main looper: afterSplash runs the two-second splash timer, and idleUntil waits
 * for answers that arrive on Volley threads.
 */
package com.qualelin.server.kinclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.login.AgreementActivity;
import com.qualelin.server.kinclient.login.LoginActivity;
import com.qualelin.server.kinclient.login.PrivacyActivity;
import com.qualelin.server.kinclient.project.ChangeProjectActivity;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up: consent, login, the auto-login chain and where it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so in each one the server data and the app's cached statics
        // start the same.
        server = TestSupport.server();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Screens are compared by the class name of the started intent's component.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Overwrites the seeded user's project list on the server; with no ids the user gets an empty
     * list.
     */
    private void projects(String user, String... ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            list.add(id);
        }
        server.find("users", "username", user).add("projects", list);
    }

    @Test
    public void firstStartShowsConsentWithLinksAndAgreeGoesOn() throws Exception {
        // No consent is stored yet, so creating MainActivity shows the consent dialog, which
        // becomes the latest dialog.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView info = dialog.findViewById(R.id.tv_info);
        assertTrue(info.getText().toString().contains("你可阅读《服务条款》和《隐私政策》了解详细信息"));
        ClickableSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class);
        // Exactly two links: the first opens the agreement and the second the privacy screen,
        // checked in that order below.
        assertEquals(2, links.length);
        links[0].onClick(info);
        TextView text = TestSupport.next(main, AgreementActivity.class).findViewById(R.id.tv_content);
        assertTrue(text.getText().toString().startsWith("欢迎使用物业服务助手"));
        links[1].onClick(info);
        PrivacyActivity privacy = TestSupport.next(main, PrivacyActivity.class);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tv_action_bar_title)).getText().toString());
        assertTrue(((TextView) privacy.findViewById(R.id.tv_content)).getText().toString().startsWith("我们重视你的个人信息"));

        // The right button agrees: consent is stored and, with no stored login, the splash leads
        // to LoginActivity.
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(SharedPreferencesUtil.isAgreementPrivacy(context));
        assertEquals(LoginActivity.class.getName(), screen(TestSupport.afterSplash(main)));
    }

    @Test
    public void declineOrLeavingTheSplashEarlyOpensNothing() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The left button declines: the activity finishes, consent stays unset, and nothing starts
        // even after three seconds.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(main.isFinishing());
        assertFalse(SharedPreferencesUtil.isAgreementPrivacy(context));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(main).peekNextStartedActivity());

        // With consent the splash timer runs; leaving within its two seconds stops it.
        SharedPreferencesUtil.setIsAgreementPrivacy(context, true);
        // The activity goes through pause, stop and destroy before the 2 s timer fires; idling 3 s
        // afterwards must start nothing.
        main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void loginScreenTellsErrorsAndLogsIn() throws Exception {
        SharedPreferencesUtil.setIsAgreementPrivacy(context, true);
        Intent next = TestSupport.afterSplash(Robolectric.setupActivity(MainActivity.class));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TextView username = login.findViewById(R.id.et_username);
        TextView password = login.findViewById(R.id.et_password);

        // Empty fields are checked before any request is sent: an empty username and then an empty
        // password each give their own toast.
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        username.setText("service");
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        password.setText("wrong");
        TestSupport.click(login.findViewById(R.id.btn_login));
        // A wrong password needs the server's answer, so the test waits for the toast instead of
        // asserting at once; the screen stays open.
        TestSupport.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        password.setText("abc123");
        TestSupport.click(login.findViewById(R.id.btn_login));
        // A successful login leads back to MainActivity, whose splash then leads home.
        MainActivity main = TestSupport.next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), screen(TestSupport.afterSplash(main)));
    }

    @Test
    public void autoLoginRunsTheWholeChainForAHousekeeper() throws Exception {
        // An old certificate is stored first so the test can show that the chain replaced it.
        SharedPreferencesUtil.putLoginCertificate(context, "old", "0");
        HomeActivity home = TestSupport.home("keeper");
        assertNotEquals("old", SharedPreferencesUtil.getLoginCertificate(context));
        assertEquals("p1", CacheUtil.getProjectId());
        assertEquals("1", CacheUtil.getUserRoles().getIsHousekeeper());
        // the second login, on the main host, gave the tenant
        assertEquals("029a46f7bf5a46fa8d8e64224a0ff663", CacheUtil.getLoginInfo().getTenant());
        assertEquals("u3", CacheUtil.getUserInfo().getId());
        assertFalse(home.isFinishing());
    }

    @Test
    public void noneOneOrManyProjects() throws Exception {
        // Three cases in turn. No project leaves the project id empty and still goes home; one
        // project is taken without asking; two open the chooser, marked as the first choice.
        projects("service");
        TestSupport.remember("service", "abc123");
        assertEquals(HomeActivity.class.getName(), screen(TestSupport.afterSplash(Robolectric.setupActivity(MainActivity.class))));
        assertEquals("", CacheUtil.getProjectId());

        projects("service", "p2");
        assertEquals(HomeActivity.class.getName(), screen(TestSupport.afterSplash(Robolectric.setupActivity(MainActivity.class))));
        assertEquals("p2", CacheUtil.getProjectId());

        projects("service", "p1", "p2");
        Intent next = TestSupport.afterSplash(Robolectric.setupActivity(MainActivity.class));
        assertEquals(ChangeProjectActivity.class.getName(), screen(next));
        assertTrue(next.getBooleanExtra("key_is_first_choose_project", false));
        // Even with two projects, the cached id is already p2 when the chooser opens.
        assertEquals("p2", CacheUtil.getProjectId());
    }

    @Test
    public void identityOneTakesTheProjectsOfTheUserInfo() throws Exception {
        // The server starts with one project for this user.
        projects("rectify", "p2");
        TestSupport.remember("rectify", "abc123");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // the project lookup found one project; the user info that follows holds two
        TestSupport.idleUntil(() -> "p2".equals(CacheUtil.getProjectId()));
        // The projects change only after the lookup has stored p2 and before the splash ends;
        // landing on the chooser shows that the later answer decided the route.
        projects("rectify", "p1", "p2");
        assertEquals(ChangeProjectActivity.class.getName(), screen(TestSupport.afterSplash(main)));
    }

    @Test
    public void failedLoginEndsOnTheLoginScreen() throws Exception {
        // Stored credentials that fail lead back to the login screen rather than home.
        TestSupport.remember("service", "wrong");
        assertEquals(LoginActivity.class.getName(), screen(TestSupport.afterSplash(Robolectric.setupActivity(MainActivity.class))));
    }

    @Test
    public void withoutNetworkHomeOpensFromStoredState() throws Exception {
        // A full login stores state first; then the network is taken away and the server forgets
        // every token.
        TestSupport.home("rectify");
        TestSupport.offline();
        server.reset(); // no token the app holds is known any more
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Home still opens, with identity and project read from what the first login stored.
        assertEquals(HomeActivity.class.getName(), screen(TestSupport.afterSplash(main)));
        assertEquals("1", CacheUtil.getUserInfo().getUserIdentity());
        assertEquals("p1", CacheUtil.getProjectId());
    }

    @Test
    public void chainAndTimerMakeOneJump() throws Exception {
        TestSupport.remember("service", "abc123");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // the chain ends first: the jump waits for the timer
        TestSupport.idleUntil(() -> "u1".equals(CacheUtil.getUserInfo().getId()));
        // Home is not started before the splash timer, even though the chain is already done.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), screen(TestSupport.afterSplash(main)));
        // After the one jump, no second start is queued.
        assertNull(shadowOf(main).peekNextStartedActivity());

        // the timer ends first: the chain's end jumps
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals(HomeActivity.class.getName(), screen(TestSupport.afterSplash(again)));
        // Running every pending task afterwards must not start home a second time.
        TestSupport.idleUntil(() -> true);
        assertNull(shadowOf(again).peekNextStartedActivity());
    }
}
