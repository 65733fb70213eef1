/*
 * Calls MemberModel's Login and first against Backend, each time passing a Backend.Reply as the
 * callback and waiting on await before checking which of data or error was filled. Login is also
 * checked for its side effect on DatasStore.
 */
package com.torrato.english.model;

import com.torrato.english.Backend;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign-in and the home page's data through the real model code against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberModelTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void loginWithTheRightPasswordKeepsTheSession() throws Exception {
        Backend.Reply reply = new Backend.Reply();
        // The test relies on Backend accepting this phone with the password 123456.
        new MemberModel().Login("13800000001", "123456", "", reply);
        reply.await();

        assertNull(reply.error);
        MemberModel member = (MemberModel) reply.data;
        assertNotNull(member.key);
        // A successful Login must leave a session behind whose key is the same one the reply
        // carries.
        assertTrue(DatasStore.isLogin());
        assertEquals(member.key, DatasStore.getCurMember().key);
    }

    @Test
    public void loginWithAWrongPasswordFails() throws Exception {
        Backend.Reply reply = new Backend.Reply();
        new MemberModel().Login("13800000001", "wrong", "", reply);
        reply.await();

        assertNull(reply.data);
        assertTrue(reply.error.getState() != 1);
        assertFalse(reply.error.getErrorMsg().isEmpty());
        // A refused Login must leave no session at all.
        assertFalse(DatasStore.isLogin());
    }

    @Test
    public void firstGivesTheHomePage() throws Exception {
        Backend.Reply reply = new Backend.Reply();
        // The home page needs no session, and at least one ad and one video good must come back.
        new MemberModel().first("1", reply);
        reply.await();

        assertNull(reply.error);
        MemberModel home = (MemberModel) reply.data;
        assertFalse(home.getAdvModel().isEmpty());
        assertFalse(home.getVideo().getGoodsList().isEmpty());
    }
}
