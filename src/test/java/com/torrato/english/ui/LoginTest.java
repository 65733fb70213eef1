/*
 * Drives LoginActivity and its neighbours through their views. Each test types with type, taps
 * with performClick, follows started activities with Backend.open, and waits with
 * Backend.idleUntil on whatever the next step depends on. SMS codes are read from Backend through
 * smsCode after a get-code tap. Each test that registers uses a phone no other test uses, and
 * results are read from DatasStore and toasts.
 */
package com.torrato.english.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.CommentAllActivity;
import com.torrato.english.ui.login.AgreementActivity;
import com.torrato.english.ui.login.ForgetPassActivity;
import com.torrato.english.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import payment.Constants;

import static com.torrato.english.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: sign in, register, forgotten password and the agreement pages; the sign-in gate of comments. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static void idle() {
        // This runs only what is already queued on the main looper; idleUntil is used instead
        // wherever a reply from Backend must arrive first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void signedOutMineTabOpensLoginWhereANewPhoneRegisters() throws Exception {
        DatasStore.setFirstTest(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tabRL3).performClick();
        idle();
        // When signed out, the member row on this tab leads to LoginActivity rather than to a
        // profile.
        main.findViewById(R.id.ll_mine_member).performClick();
        LoginActivity login = open(LoginActivity.class, main);

        String phone = "13700050001";
        // tv_login_register turns the same screen into registration, which takes a code, a
        // password and a confirmation.
        login.findViewById(R.id.tv_login_register).performClick();
        type(login, R.id.et_login_phone, phone);
        login.findViewById(R.id.tv_login_get_code).performClick();
        type(login, R.id.et_login_code, Backend.smsCode(phone));
        type(login, R.id.et_login_password, "abc123");
        type(login, R.id.et_login_confirm, "abc123");
        login.findViewById(R.id.bt_login).performClick();
        Backend.idleUntil(login::isFinishing);

        assertTrue(DatasStore.isLogin());
        assertEquals(phone, DatasStore.getPhone());
        // Pausing and resuming MainActivity makes it read the new session. The default nick is 用户
        // plus the phone's last four digits, so 13700050001 shows 用户0001.
        controller.pause().resume();
        assertEquals("用户0001", ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
        // Signing in again with abc123 checks the password Backend stored for the new account.
        Backend.login(phone, "abc123");
    }

    @Test
    public void smsCodeSignsInAndWrongInputIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_mode_code switches sign-in to phone plus SMS code, and the hidden password field
        // shows the switch took place.
        login.findViewById(R.id.tv_mode_code).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.et_login_password).getVisibility());
        // Ten digits are refused on the screen itself, so a plain idle is enough to see the toast.
        type(login, R.id.et_login_phone, "1380000000");
        login.findViewById(R.id.tv_login_get_code).performClick();
        idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_phone, "13800000002");
        login.findViewById(R.id.tv_login_get_code).performClick();
        // Waiting for the disabled button shows the request was accepted before the code is read.
        Backend.idleUntil(() -> !login.findViewById(R.id.tv_login_get_code).isEnabled());
        String code = Backend.smsCode("13800000002");
        // Whichever of 000000 and 111111 differs from the real code is typed, so the wrong-code
        // path is always taken.
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.bt_login).performClick();
        Backend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DatasStore.isLogin());

        type(login, R.id.et_login_code, code);
        login.findViewById(R.id.bt_login).performClick();
        Backend.idleUntil(login::isFinishing);
        assertEquals(2, DatasStore.getCurMember().member_id);
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        String phone = "13700050002";
        Backend.Reply reply = new Backend.Reply();
        // The account is made through MemberModel directly, with the code request coming first
        // just as on the screen.
        new MemberModel().registidentifycode(phone, reply);
        reply.await();
        reply = new Backend.Reply();
        new MemberModel().register(phone, "old123", "old123", Backend.smsCode(phone), reply);
        assertNull(reply.await().error);
        // The session is cleared so that LoginActivity opens signed out.
        DatasStore.removeCurMember();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forget).performClick();
        ForgetPassActivity forget = open(ForgetPassActivity.class, login);
        type(forget, R.id.rs_login_phone, phone);
        forget.findViewById(R.id.rs_get_code).performClick();
        type(forget, R.id.rs_check_code, Backend.smsCode(phone));
        forget.findViewById(R.id.rs_next).performClick();
        // rs_next has the code checked, and the reset_password section appears once that reply
        // arrives.
        Backend.idleUntil(() -> forget.findViewById(R.id.reset_password).getVisibility() == View.VISIBLE);
        type(forget, R.id.rs_login_password, "new123");
        type(forget, R.id.confirm_password, "new124");
        // The mismatch is caught on the screen before any request, so a single idle is enough to
        // show the toast.
        forget.findViewById(R.id.rs_done).performClick();
        idle();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.confirm_password, "new123");
        forget.findViewById(R.id.rs_done).performClick();
        Backend.idleUntil(forget::isFinishing);

        // login is still the earlier instance, which is back in front once ForgetPassActivity
        // finishes.
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, "new123");
        login.findViewById(R.id.bt_login).performClick();
        Backend.idleUntil(login::isFinishing);
        assertTrue(DatasStore.isLogin());
        // DatasStore keeps the password exactly as typed, so it now holds the new one.
        assertEquals("new123", DatasStore.getPassword());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_protocol).performClick();
        AgreementActivity page = open(AgreementActivity.class, login);
        // Each link opens AgreementActivity with its own URL from Constants, and the second open
        // reads the newest activity started from login.
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.agreement)).getText().toString());
        assertEquals(Constants.protocol, shadowOf((WebView) page.findViewById(R.id.web_agreement)).getLastLoadedUrl());
        login.findViewById(R.id.tv_login_privacy).performClick();
        page = open(AgreementActivity.class, login);
        assertEquals(Constants.privacy, shadowOf((WebView) page.findViewById(R.id.web_agreement)).getLastLoadedUrl());
    }

    @Test
    public void commentsOpenLoginAndCloseWhenSignedOut() {
        // When signed out, the comments screen must start LoginActivity and finish during setup
        // itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAllActivity.class).putExtra("goodId", "1");
        CommentAllActivity comments = Robolectric.buildActivity(CommentAllActivity.class, intent).setup().get();
        Intent next = shadowOf(comments).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(comments.isFinishing());
    }
}
