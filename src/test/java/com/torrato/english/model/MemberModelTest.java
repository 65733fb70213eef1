package com.torrato.english.model;

import com.torrato.english.Backend;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A wrong password through the real model code against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberModelTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void loginWithAWrongPasswordFails() throws Exception {
        Backend.Reply reply = new Backend.Reply();
        new MemberModel().Login("13800000001", "wrong", "", reply);
        reply.await();

        assertNull(reply.data);
        assertTrue(reply.error.getState() != 1);
        assertFalse(reply.error.getErrorMsg().isEmpty());
        assertFalse(DatasStore.isLogin());
    }
}
