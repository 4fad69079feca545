/*
 * Exercises the Mine tab, the last page of the home screen, against the stub server. Tests cover
 * the user card and counters, and which rows show for each identity. They also cover the flows
 * that leave the tab and return: project change, identity switch, avatar upload, work-relation
 * acceptance, links and verification. mine finds the tab at the pager's last index and waits until
 * the name and the complete count are filled, so every test starts from a loaded tab. Several
 * flows are checked both on screen and in the server's stored records, and one test swaps a server
 * route for a while to force a failure.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.personal.ChangeIdentityActivity;
import com.qualelin.server.kinclient.project.ChangeProjectActivity;
import com.qualelin.server.kinclient.relationship.RelationListActivity;
import com.qualelin.server.kinclient.utils.CacheUtil;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.StubServer;

import static com.qualelin.server.kinclient.TestSupport.back;
import static com.qualelin.server.kinclient.TestSupport.click;
import static com.qualelin.server.kinclient.TestSupport.next;
import static com.qualelin.server.kinclient.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Used to read and edit the records the app fetches and writes.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** The Mine tab (the last) of the home screen, once it shows the user and the counts. */
    public static MineFragment mine(HomeActivity home) throws InterruptedException {
        ViewPager pager = home.findViewById(R.id.viewpager_home);
        // The last index is used because the tab count depends on the role: four for service,
        // three for rectify.
        MineFragment mine = TestSupport.tab(home, pager.getAdapter().getCount() - 1, MineFragment.class);
        // Both fields are awaited, since the user and the counts may load separately.
        TestSupport.idleUntil(() -> text(mine, R.id.tv_username).length() > 0 && text(mine, R.id.tv_complete_num).length() > 0);
        return mine;
    }

    public static boolean shown(MineFragment mine, int id) {
        // Throws if the tab has no view yet or the id is absent from its layout.
        return mine.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsTheUserAndTheCountsOnlineAndOffline() throws Exception {
        MineFragment mine = mine(TestSupport.home("service"));
        assertEquals("张师傅 13800000001 男 zhang@example.com 阳光物业 阳光花园", text(mine, R.id.tv_username) + " "
                + text(mine, R.id.tv_phone) + " " + text(mine, R.id.tv_sex) + " " + text(mine, R.id.tv_email) + " "
                + text(mine, R.id.tv_company) + " " + text(mine, R.id.tv_project));
        assertEquals("已完成工单", text(mine, R.id.tv_complete_tag));
        assertEquals("已接工单", text(mine, R.id.tv_accept_tag));
        // Kept as one string so the offline screen can be compared against the same counts.
        String counts = text(mine, R.id.tv_complete_num) + "/" + text(mine, R.id.tv_accept_num);
        assertEquals("1/7", counts);

        // Offline a new home screen shows what was stored, not the server's changed user.
        server.find("users", "id", "u1").addProperty("name", "改名");
        TestSupport.offline();
        MineFragment offline = mine(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertEquals("张师傅", text(offline, R.id.tv_username));
        assertEquals(counts, text(offline, R.id.tv_complete_num) + "/" + text(offline, R.id.tv_accept_num));
    }

    /** Identity "1" shows the rectify counts and the offline rows; the switch row needs both roles. */
    @Test
    public void rowsFollowTheIdentity() throws Exception {
        MineFragment service = mine(TestSupport.home("service"));
        // For service, the rating row shows, while the offline cache and identity-switch rows stay
        // hidden.
        assertTrue(shown(service, R.id.rating_grade) && !shown(service, R.id.id_cache) && !shown(service, R.id.id_identity));

        // Called again before a second home screen is built with another role.
        TestSupport.server();
        MineFragment rectify = mine(TestSupport.home("rectify"));
        assertEquals("已整改数 已查验数 查验整改", text(rectify, R.id.tv_complete_tag) + " "
                + text(rectify, R.id.tv_accept_tag) + " " + text(rectify, R.id.tv_identity));
        assertEquals("1/2", text(rectify, R.id.tv_complete_num) + "/" + text(rectify, R.id.tv_accept_num));
        // The rectify identity swaps these: rating hidden, offline cache and commit-cache rows
        // shown.
        assertTrue(!shown(rectify, R.id.rating_grade) && shown(rectify, R.id.id_cache) && shown(rectify, R.id.id_commit_cache));
    }

    @Test
    public void changesTheProject() throws Exception {
        HomeActivity home = TestSupport.home("rectify");
        MineFragment mine = mine(home);
        assertEquals("阳光花园", text(mine, R.id.tv_project));
        click(mine.getView().findViewById(R.id.id_project));
        ChangeProjectActivity choose = next(home, ChangeProjectActivity.class);
        // Picks position 1 of the two-entry project list; back then hands the chooser's result to
        // home.
        TestSupport.pick(choose, R.id.list_type, 2, 1);
        back(home, choose);

        assertEquals("翠湖苑", text(mine, R.id.tv_project));
        // The old tab updates at once, and the cache now holds p2.
        assertEquals("p2", CacheUtil.getProjectId());
        // The tabs are rebuilt: a new Mine tab shows the new project too.
        TestSupport.idleUntil(() -> mine.getView() == null);
        assertEquals("翠湖苑", text(mine(home), R.id.tv_project));
    }

    @Test
    public void switchesTheIdentity() throws Exception {
        HomeActivity home = TestSupport.home("rectify");
        ViewPager pager = home.findViewById(R.id.viewpager_home);
        // Taken before the switch, so a rebuild shows up as a different tab count on the same
        // pager.
        int rectifyTabs = pager.getAdapter().getCount();
        click(mine(home).getView().findViewById(R.id.id_change_identity));
        ChangeIdentityActivity identity = next(home, ChangeIdentityActivity.class);
        // id_common selects the service identity, which the tab later names 物业服务.
        click(identity.findViewById(R.id.id_common));
        back(home, identity);

        assertTrue(pager.getAdapter().getCount() != rectifyTabs);
        MineFragment mine = mine(home);
        assertEquals("物业服务", text(mine, R.id.tv_identity));
        assertTrue(!shown(mine, R.id.id_cache) && shown(mine, R.id.rating_grade));
    }

    /** Taps the avatar and picks the photo from the album through its sheet. */
    private static void pickPhoto(HomeActivity home, MineFragment mine, File photo) throws Exception {
        click(mine.getView().findViewById(R.id.iv_headpic));
        // The sheet is the latest dialog; item 2 is the album entry, and its text confirms it.
        View album = TestSupport.sheetItem(ShadowDialog.getLatestDialog(), 2);
        assertEquals("从相册选取", ((TextView) album).getText().toString());
        // Taps the album item and answers the started intent with the photo's file Uri; the
        // returned intent is the one the tap started.
        Intent pick = TestSupport.choose(home, album, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }

    /**
     * The avatar's sheet picks a photo from the album; it is uploaded and becomes the user's photo.
     * A later upload that fails says so and keeps the photo.
     */
    @Test
    public void changesTheAvatar() throws Exception {
        HomeActivity home = TestSupport.home("service");
        MineFragment mine = mine(home);
        // An 8 by 8 PNG is written so the picked file decodes as a real image.
        File photo = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(home, mine, photo);
        TestSupport.idleUntil(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = server.find("users", "id", "u1").get("profilePhoto").getAsString();
        // The URL must lie under the stub server's /files/ path, proving the upload went through
        // it; url also serves as the failure message.
        assertTrue(url, url.startsWith(server.url() + "/files/"));

        // The upload route is replaced by one that fails with 500, and the old route is kept for
        // restoring.
        StubServer.Route upload = server.route("/tool/oss/upload", call -> {
            throw new StubServer.Failure(500, "上传失败");
        });
        try {
            pickPhoto(home, mine, photo);
            TestSupport.idleUntil(() -> home.getString(R.string.error_failed).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally, so a timed-out wait does not leave the upload route failing.
            server.route("/tool/oss/upload", upload);
        }
        // The photo still equals the first upload, so the failed upload changed nothing on the
        // server.
        assertEquals(url, server.find("users", "id", "u1").get("profilePhoto").getAsString());
    }

    /** 岗位关系: accepting an invitation moves the user to its company, which Mine shows after the OK result. */
    @Test
    public void acceptsAWorkRelation() throws Exception {
        HomeActivity home = TestSupport.home("service");
        MineFragment mine = mine(home);
        click(mine.getView().findViewById(R.id.id_wr));
        RelationListActivity relations = next(home, RelationListActivity.class);
        // Position 0 of the two-row relation list is tapped, and the dialog's confirm button
        // accepts that invitation.
        TestSupport.pick(relations, R.id.list_area, 2, 0);
        click(TestSupport.confirmButton(ShadowDialog.getLatestDialog()));
        ListView list = relations.findViewById(R.id.list_area);
        // The row's text ending in 已接受 shows the list reloaded after the acceptance.
        TestSupport.idleUntil(() -> list.getItemAtPosition(0).toString().endsWith("已接受"));
        // Status "1" and the new company name prove the server applied the acceptance.
        assertEquals("1 绿城物业", server.find("workRelations", "id", "wr1").get("status").getAsString() + " "
                + server.find("users", "id", "u1").get("companyName").getAsString());
        click(relations.findViewById(R.id.img_action_bar_back));
        // Hands the relation screen's result to home; the tab then reloads and shows the new
        // company.
        back(home, relations);
        TestSupport.idleUntil(() -> text(mine, R.id.tv_company).equals("绿城物业"));
    }

    @Test
    public void opensTheLinksAndShowsTheVerification() throws Exception {
        HomeActivity home = TestSupport.home("service");
        MineFragment mine = mine(home);
        click(mine.getView().findViewById(R.id.id_sojump));
        Intent survey = TestSupport.started(home);
        // The survey URL carries the user id u1 as uid.
        assertEquals("https://survey.example/vm/staff.aspx?uid=u1 问卷星", survey.getStringExtra("key_url") + " " + survey.getStringExtra("key_title"));
        click(mine.getView().findViewById(R.id.id_training_check));
        assertEquals("培训考核", TestSupport.started(home).getStringExtra("key_title"));

        click(mine.getView().findViewById(R.id.id_auth));
        // The verification state loads only after the tap; a rejected state appears on the row and
        // in a dialog whose second line gives the reason.
        TestSupport.idleUntil(() -> text(mine, R.id.tv_status).length() > 0);
        assertEquals("审核未通过", text(mine, R.id.tv_status));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("审核未通过\n证件照片不清晰", shadowOf(dialog).getMessage().toString());
    }
}
