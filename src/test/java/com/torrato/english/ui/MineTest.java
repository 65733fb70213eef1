/*
 * Covers the signed-in pages under the Mine tab: profile editing, settings, password and phone
 * changes, feedback, cache and about. Most tests first make a fresh account with signUp and then
 * reach a screen through MainActivity or build it directly. Editors opened for a result are run by
 * edit, which builds the editor, fills it, taps 完成 and hands the result back by hand. Outcomes are
 * checked on screen, in DatasStore, and again against Backend.
 */
package com.torrato.english.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.mine.activity.ChangeMobileActivity;
import com.torrato.english.ui.mine.activity.EditPasswordActivity;
import com.torrato.english.ui.mine.activity.MyInfoActivity;
import com.torrato.english.ui.mine.activity.SettingActivity;
import com.torrato.english.ui.mine.activity.SuggestActivity;

import foundation.base.activity.BaseWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import static com.torrato.english.Backend.click;
import static com.torrato.english.Backend.open;
import static com.torrato.english.Backend.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22 (edit profile) and 23 (settings and account), from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** A new account, signed in (tests here change what they sign in with). */
    private static void signUp(String phone) throws Exception {
        Backend.Reply reply = new Backend.Reply();
        // Registration needs a code issued for the phone first, and smsCode then gives the one to
        // submit.
        new MemberModel().registidentifycode(phone, reply);
        reply.await();
        reply = new Backend.Reply();
        new MemberModel().register(phone, "abc123", "abc123", Backend.smsCode(phone), reply);
        assertNull(reply.await().error);
    }

    private static MainActivity mineTab() {
        DatasStore.setFirstTest(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tabRL3));
        return main;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens a row's editor, types the value, taps the title bar's 完成 and hands the result back. */
    private static Activity edit(Activity info, int row, int field, String value) throws Exception {
        info.findViewById(row).performClick();
        // The row starts its editor for a result, and this intent is also the request handed back
        // below.
        Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Robolectric does not run a started activity, so the editor is built here from the same
        // intent.
        Activity editor = Robolectric.buildActivity(cls, intent).setup().get();
        type(editor, field, value);
        ArrayList<View> done = new ArrayList<>();
        editor.getWindow().getDecorView().findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A refused value leaves the editor open and nothing is delivered. A finished editor's
        // result code and data reach the caller's onActivityResult through receiveResult.
        if (editor.isFinishing()) {
            ShadowActivity shadow = shadowOf(editor);
            shadowOf(info).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        // The editor is returned so tests can check whether it stayed open and what result it set.
        return editor;
    }

    @Test
    public void profileEditorsSaveNickAgeAndGender() throws Exception {
        signUp("13700050011");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.tv_mine_info));
        MyInfoActivity info = open(MyInfoActivity.class, main);
        // A new account's nick is 用户 plus the last four digits of its phone, which here is 0011.
        assertEquals("用户0011", text(info, R.id.tv_info_nick));
        assertEquals("13700050011", text(info, R.id.tv_info_mobile));

        edit(info, R.id.rl_info_nick, R.id.et_edit_name, "小华");
        // Each value reaches its row only after info handles the result, so the test waits for it
        // before the next edit.
        Backend.idleUntil(() -> text(info, R.id.tv_info_nick).equals("小华"));
        edit(info, R.id.rl_info_age, R.id.et_edit_age, "7");
        Backend.idleUntil(() -> text(info, R.id.tv_info_age).equals("7"));
        edit(info, R.id.rl_info_gender, R.id.et_edit_gender, "女");
        Backend.idleUntil(() -> text(info, R.id.tv_info_gender).equals("女"));

        Backend.Reply reply = new Backend.Reply();
        // Reading the profile back from Backend shows the edits were sent and not only displayed.
        new MemberModel().member_info(DatasStore.getCurMember().key, reply);
        MemberModel saved = (MemberModel) reply.await().data;
        assertEquals("小华", saved.member_nick);
        // The gender 女 is stored as member_sex 2.
        assertEquals(2, saved.member_sex);
        assertEquals(DatasStore.getCurMember().member_birthday, saved.member_birthday);
    }

    @Test
    public void profileRefusesWrongInputAndUploadsANewAvatar() throws Exception {
        signUp("13700050012");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // Refused values keep the editor open, so edit delivers no result for them.
        Activity age = edit(info, R.id.rl_info_age, R.id.et_edit_age, "05");
        assertFalse(age.isFinishing());
        assertEquals("请输入正确的年龄", ShadowToast.getTextOfLatestToast());
        Activity gender = edit(info, R.id.rl_info_gender, R.id.et_edit_gender, "x");
        assertFalse(gender.isFinishing());
        // Saving the nick the account already has ends with RESULT_CANCELED rather than a change.
        Activity name = edit(info, R.id.rl_info_nick, R.id.et_edit_name, "用户0012");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(name).getResultCode());

        click(info.findViewById(R.id.rl_info_avatar));
        click(info.findViewById(R.id.tv_photo));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/1");
        // These bytes are served for the content Uri, so the screen reads 1, 2, 3 as the picked
        // photo.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Backend.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = DatasStore.getCurMember().member_avatar;
        assertTrue(avatar, avatar.startsWith(BaseModel.SERVER + "/english-avatar/avatar/"));
        // Reading the stored URL gives exactly the three bytes and then the end of stream, so the
        // upload arrived unchanged.
        try (InputStream served = new URL(avatar).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, new byte[]{(byte) served.read(), (byte) served.read(), (byte) served.read()});
            assertEquals(-1, served.read());
        }
        // A fresh sign-in returns the same avatar, so the server kept it, not only DatasStore.
        assertEquals(avatar, Backend.login("13700050012", "abc123").member_avatar);
    }

    @Test
    public void settingsChangeThePasswordThenLogOutToSignInAgain() throws Exception {
        signUp("13700050021");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.tv_mine_setting));
        SettingActivity settings = open(SettingActivity.class, main);
        click(settings.findViewById(R.id.tv_edit_password));
        EditPasswordActivity password = open(EditPasswordActivity.class, settings);
        type(password, R.id.et_old_password, "abc123");
        type(password, R.id.et_new_password, "xyz789");
        type(password, R.id.et_confirm_password, "xyz789");
        click(password.findViewById(R.id.bt_done));
        Backend.idleUntil(password::isFinishing);

        click(settings.findViewById(R.id.bt_logout));
        // Log-out takes effect at once, so no idle is needed before these checks.
        assertFalse(DatasStore.isLogin());
        assertEquals("", DatasStore.getPhone());
        assertTrue(settings.isFinishing() && main.isFinishing());
        // LoginActivity is started from settings, and signing in with xyz789 shows the new
        // password reached Backend.
        LoginActivity login = open(LoginActivity.class, settings);
        type(login, R.id.et_login_phone, "13700050021");
        type(login, R.id.et_login_password, "xyz789");
        click(login.findViewById(R.id.bt_login));
        Backend.idleUntil(login::isFinishing);
        assertTrue(DatasStore.isLogin());
    }

    @Test
    public void changeMobileTakesACodeForEachPhone() throws Exception {
        signUp("13700050022");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.tv_change_mobile));
        ChangeMobileActivity change = open(ChangeMobileActivity.class, settings);
        assertEquals("13700050022", text(change, R.id.et_old_phone));
        // Each phone gets its own code, asked for before that code is typed.
        click(change.findViewById(R.id.tv_old_get_code));
        type(change, R.id.et_old_code, Backend.smsCode("13700050022"));
        type(change, R.id.et_new_phone, "13700050023");
        click(change.findViewById(R.id.tv_new_get_code));
        type(change, R.id.et_new_code, Backend.smsCode("13700050023"));
        click(change.findViewById(R.id.bt_change_mobile));
        Backend.idleUntil(change::isFinishing);
        assertEquals("13700050023", DatasStore.getCurMember().member_mobile);

        // Signing in with the new phone and the unchanged password shows Backend moved the
        // account.
        Backend.login("13700050023", "abc123");
    }

    @Test
    public void refusedFeedbackKeepsTheFormOpen() throws Exception {
        Backend.login("13800000001", "123456");
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        click(suggest.findViewById(R.id.bt_submit));
        Backend.idleUntil(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(suggest.isFinishing());
    }

    @Test
    public void settingsClearTheCacheSendFeedbackAndShowAboutUs() throws Exception {
        // The file is written before SettingActivity is built, because the size is shown when the
        // screen opens.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        signUp("13700050024");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // 2048 bytes divided by 1024 gives 2.00KB with two decimals, and an empty cache reads
        // 0.00B.
        assertEquals("2.00KB", text(settings, R.id.tv_cache));
        click(settings.findViewById(R.id.rl_cache));
        // rl_cache is tapped first and then iv_clear, and only after both is the file gone.
        click(settings.findViewById(R.id.iv_clear));
        assertFalse(cached.exists());
        assertEquals("0.00B", text(settings, R.id.tv_cache));

        click(settings.findViewById(R.id.tv_suggest));
        SuggestActivity suggest = open(SuggestActivity.class, settings);
        type(suggest, R.id.et_suggest_content, "希望多一些动画课");
        // The counter shows the content's length against 200, and the sample text is eight
        // characters long.
        assertEquals("8/200", text(suggest, R.id.tv_input_num));
        click(suggest.findViewById(R.id.bt_submit));
        Backend.idleUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));

        // About is still opened from settings, which stays behind the feedback screen.
        click(settings.findViewById(R.id.tv_about));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), about.getComponent().getClassName());
        // About us is a plain web page: BaseWebViewActivity with the address in its url extra.
        assertEquals(BaseModel.SERVER + "/mobile/UserHelp/about_us", about.getStringExtra("url"));
    }
}
