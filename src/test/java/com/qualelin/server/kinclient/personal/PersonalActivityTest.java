/*
 * Tests that edit the service user's profile, starting from the Mine tab. The nickname is changed
 * through the profile screen and its editor. Sex and email are changed from editors opened
 * directly from Mine. Each change is checked on the Mine label and on user u1 in the stub server.
 * setUp builds the server, the home screen and the Mine tab in that order, because mine needs the
 * home screen.
 */
package com.qualelin.server.kinclient.personal;

import android.app.Activity;
import android.widget.EditText;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.home.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.qualelin.server.kinclient.TestSupport.back;
import static com.qualelin.server.kinclient.TestSupport.click;
import static com.qualelin.server.kinclient.TestSupport.next;
import static com.qualelin.server.kinclient.TestSupport.text;
import static com.qualelin.server.kinclient.home.fragment.MineFragmentTest.mine;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    private StubServer server;
    private HomeActivity home;
    private MineFragment mine;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        home = TestSupport.home("service");
        mine = mine(home);
    }

    /** Types into the edit screen's field and submits. */
    private static void submit(Activity edit, String value) throws Exception {
        ((EditText) edit.findViewById(R.id.et_name)).setText(value);
        // The field id is shared by the nickname and email editors, so one helper serves both.
        click(edit.findViewById(R.id.btn_submit));
    }

    /** Waits for the screen to finish, hands its result back and waits for Mine to show the value. */
    private void saved(Activity parent, Activity edit, int id, String value) throws InterruptedException {
        // Delivering the finished screen's result to the parent is what starts the Mine refresh.
        back(parent, edit);
        // The saved value reaches Mine only after the server round trip, so the test waits for the
        // label instead of reading it at once.
        TestSupport.idleUntil(() -> text(mine, id).equals(value));
    }

    @Test
    public void editsTheNicknameThroughTheProfile() throws Exception {
        click(mine.getView().findViewById(R.id.id_edit));
        PersonalActivity personal = next(home, PersonalActivity.class);
        click(personal.findViewById(R.id.id_name));
        ChangeNicknameActivity nickname = next(personal, ChangeNicknameActivity.class);
        // A nickname of only a space counts as empty and is refused with a toast, so the editor
        // stays open for the second try.
        submit(nickname, " ");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        submit(nickname, "张三");
        back(personal, nickname);
        assertEquals("张三", ((android.widget.TextView) personal.findViewById(R.id.tv_name)).getText().toString());
        // The profile screen is finished by hand so that saved can pass its result to the home
        // screen, just as the edit screens pass theirs.
        personal.finish();
        saved(home, personal, R.id.tv_username, "张三");
        // The name is stored on the user with id u1.
        assertEquals("张三", server.find("users", "id", "u1").get("name").getAsString());
    }

    @Test
    public void editsTheSexAndTheEmail() throws Exception {
        click(mine.getView().findViewById(R.id.id_sex));
        ChooseSexActivity sex = next(home, ChooseSexActivity.class);
        click(sex.findViewById(R.id.id_female));
        saved(home, sex, R.id.tv_sex, "女");

        click(mine.getView().findViewById(R.id.id_email));
        ChangeEmailActivity email = next(home, ChangeEmailActivity.class);
        submit(email, "zhang3@example.com");
        saved(home, email, R.id.tv_email, "zhang3@example.com");
        // Picking the female option is stored as sex "2". Both fields are joined into one string
        // so a single assertion checks them together.
        assertEquals("2 zhang3@example.com", server.find("users", "id", "u1").get("sex").getAsString() + " "
                + server.find("users", "id", "u1").get("email").getAsString());
    }
}
