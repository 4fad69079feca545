/*
 * Robolectric tests for the settings screen, reached by tapping the settings item on the home
 * screen's mine tab, and for the change-password screen, each run against a stub server fetched
 * anew in setUp. settings() and submit() are the shared steps: settings() opens the settings
 * screen from a logged-in home, and submit() fills the three password fields, taps submit and
 * returns the newest toast text for the tests to compare. The tests cover the order of the local
 * password checks, a password change seen both on the server and in stored preferences, the stored
 * push switch, the version check that queues a download, and logout.
 */
package com.qualelin.server.kinclient.setting;

import android.app.DownloadManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.login.LoginActivity;
import com.qualelin.server.kinclient.personal.ChangePasswordActivity;
import com.qualelin.server.kinclient.utils.ApkDownLoadUtils;
import com.qualelin.server.kinclient.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.qualelin.server.kinclient.TestSupport.back;
import static com.qualelin.server.kinclient.TestSupport.click;
import static com.qualelin.server.kinclient.TestSupport.next;
import static com.qualelin.server.kinclient.home.fragment.MineFragmentTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Stub backend for the current test; the assertions read its records through find, and some
     * tests change its state to steer what the app gets back.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /**
     * Needs a home screen that is already set up, because mine(home) must have a view; next then
     * takes the SettingActivity that the click started from home.
     */
    private static SettingActivity settings(HomeActivity home) throws Exception {
        click(mine(home).getView().findViewById(R.id.id_settings));
        return next(home, SettingActivity.class);
    }

    /**
     * The result is the newest toast of the test, so a tap that shows no toast returns an earlier
     * one.
     */
    private static String submit(ChangePasswordActivity screen, String old, String pwd, String confirm) throws Exception {
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.et_confirm_pwd)).setText(confirm);
        click(screen.findViewById(R.id.btn_submit));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The checks run in order, each told before any request. */
    @Test
    public void passwordRules() throws Exception {
        // Built directly, with no login and no home screen, because every case here is expected to
        // stop at a check on the screen before anything is sent.
        ChangePasswordActivity screen = Robolectric.setupActivity(ChangePasswordActivity.class);
        String rule = screen.getString(R.string.error_pwd);
        // A single space as the old password still gets the old-password message. In the next case
        // an empty new password is reported even though a confirmation is typed, so the new
        // password is checked before the confirmation.
        assertEquals("请输入旧密码", submit(screen, " ", "", ""));
        assertEquals("请设置新密码", submit(screen, "abc123", "", "x"));
        // These are worked cases for the new-password rule: 7 characters fail, 18 characters fail,
        // letters alone fail and an underscore fails, while abcd1234 (8 characters, letters and
        // digits) passes on to the next check.
        assertEquals(rule, submit(screen, "abc123", "abc1234", ""));
        assertEquals(rule, submit(screen, "abc123", "abcd12345678901234", ""));
        assertEquals(rule, submit(screen, "abc123", "abcdefgh", ""));
        assertEquals(rule, submit(screen, "abc123", "abcd_1234", ""));
        // With a valid new password, an empty confirmation gets the hint text and a differing
        // confirmation gets the mismatch error.
        assertEquals(screen.getString(R.string.hint_confirm_pwd), submit(screen, "abc123", "abcd1234", ""));
        assertEquals(screen.getString(R.string.error_confirm_pwd), submit(screen, "abc123", "abcd1234", "abcd12345"));
    }

    /** A housekeeper's password changes on both hosts, and the remembered one follows. */
    @Test
    public void changesThePassword() throws Exception {
        SettingActivity settings = settings(TestSupport.home("keeper"));
        click(settings.findViewById(R.id.id_change_pwd));
        ChangePasswordActivity screen = next(settings, ChangePasswordActivity.class);
        // A wrong old password goes to the server and the reply arrives later, so the test polls
        // for the toast before the second try with the right password.
        submit(screen, "abc124", "abcd1234", "abcd1234");
        TestSupport.idleUntil(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(screen, "abc123", "abcd1234", "abcd1234");
        // Success ends the screen, so the toast is read only after isFinishing turns true.
        TestSupport.idleUntil(screen::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Both password fields of record u3 must hold the new value; joining them into one string
        // gives a single assertion whose failure shows both.
        assertEquals("abcd1234 abcd1234", server.find("users", "id", "u3").get("password").getAsString() + " "
                + server.find("users", "id", "u3").get("mainPassword").getAsString());
        assertEquals("abcd1234", SharedPreferencesUtil.getLoginPwd(screen));
    }

    /** The switch is stored, for MainActivity to apply at the next start, and shown. */
    @Test
    public void turnsPushOff() throws Exception {
        // The text starts as 已开启; each tap flips both the shown text and the stored flag, and a
        // second tap sets the flag back to true.
        SettingActivity settings = settings(TestSupport.home("service"));
        TextView push = settings.findViewById(R.id.tv_push);
        assertEquals("已开启", push.getText().toString());
        click(settings.findViewById(R.id.id_push));
        assertEquals("已关闭", push.getText().toString());
        assertFalse(SharedPreferencesUtil.getPushSwitch(settings));
        click(settings.findViewById(R.id.id_push));
        assertTrue(SharedPreferencesUtil.getPushSwitch(settings));
    }

    @Test
    public void downloadsTheNewerVersion() throws Exception {
        SettingActivity settings = settings(TestSupport.home("service"));
        click(settings.findViewById(R.id.id_version));
        DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request is queued only after the stub server answers, hence the wait on the request
        // count.
        TestSupport.idleUntil(() -> shadowOf(downloads).getRequestCount() > 0);
        // The request is looked up by the id saved under APK_DOWNLOAD_ID, so this also checks that
        // the saved id belongs to the queued download.
        String url = shadowOf(shadowOf(downloads).getRequest(SharedPreferencesUtil.getLong(settings, ApkDownLoadUtils.APK_DOWNLOAD_ID))).getUri().toString();
        assertTrue(url, url.startsWith(server.url() + "/files/") && url.endsWith("kinclient-1.1.apk"));

        // Setting the stub's versionCode to 1 makes the next check end with the up-to-date toast
        // instead of a download.
        server.state.getAsJsonObject("version").addProperty("versionCode", 1);
        click(settings.findViewById(R.id.id_version));
        TestSupport.idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsOut() throws Exception {
        HomeActivity home = TestSupport.home("service");
        SettingActivity settings = settings(home);
        click(settings.findViewById(R.id.btn_logout));
        // The login start and the finish are checked on home after back returns to it, and the
        // remember-login flag must be off.
        back(home, settings);
        assertEquals(LoginActivity.class.getName(), TestSupport.started(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(SharedPreferencesUtil.isLoginRemember(home));
    }
}
