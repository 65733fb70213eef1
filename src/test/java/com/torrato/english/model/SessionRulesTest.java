/*
 * Model calls made with no session are checked here. One call reaches Backend and gets its login
 * error back. The other is stopped inside CommentModel before any request and turned into a switch
 * to LoginActivity.
 */
package com.torrato.english.model;

import android.app.Activity;
import android.content.Intent;

import com.torrato.english.Backend;
import com.torrato.english.model.english.CommentModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.login.AgreementActivity;
import com.torrato.english.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calls made without a session: the server's exact 请登录 (which screens keep quiet about), and CommentModel's own redirect to login. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void aCallNeedingASessionFailsWithTheLoginMessage() throws Exception {
        Backend.Reply reply = new Backend.Reply();
        // When signed out, getCurMember gives an empty member whose key is null, so this request
        // goes out with no key.
        new MemberModel().member_points(DatasStore.getCurMember().key, reply);
        reply.await();
        assertNull(reply.data);
        assertEquals("请登录", reply.error.getErrorMsg());
    }

    @Test
    public void aCommentActionWhileSignedOutOpensLoginAndClosesTheScreen() {
        // Any running screen will do, because the test only needs one for CommentModel to start
        // LoginActivity from and then finish.
        Activity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        Backend.Reply reply = new Backend.Reply();
        new CommentModel().goods_evaluate("201", "Nice", reply);

        // There is no await or idle, so the redirect must already have happened when
        // goods_evaluate returns; the two null fields show the reply was never answered.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertNull(reply.data);
        assertNull(reply.error);
    }
}
