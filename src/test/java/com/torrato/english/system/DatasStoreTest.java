/*
 * A member is saved with setCurMember, read back with getCurMember, and removed again, with
 * isLogin checked at each step.
 */
package com.torrato.english.system;

import com.torrato.english.model.english.MemberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local store the screens rely on: the session. */
@RunWith(RobolectricTestRunner.class)
public class DatasStoreTest {

    @Test
    public void theSessionIsKeptUntilRemovedAndNeedsAKeyAndAName() {
        assertFalse(DatasStore.isLogin());
        // When signed out, getCurMember still returns a member, with a null key and a zero id,
        // rather than null.
        assertNull(DatasStore.getCurMember().key);
        assertEquals(0, DatasStore.getCurMember().member_id);

        MemberModel member = new MemberModel();
        member.key = "k7";
        member.member_id = 7;
        member.teacher_star = 4.5;
        DatasStore.setCurMember(member);
        assertFalse("a key without a member name is no session", DatasStore.isLogin());

        member.member_name = "13800000001";
        DatasStore.setCurMember(member);
        assertTrue(DatasStore.isLogin());
        MemberModel kept = DatasStore.getCurMember();
        assertEquals("k7", kept.key);
        assertEquals(7, kept.member_id);
        // This checks that a fractional double survives storage, not only the text and int fields.
        assertEquals(4.5, kept.teacher_star, 0);

        // After removal the store is back to exactly the empty state checked at the start.
        DatasStore.removeCurMember();
        assertFalse(DatasStore.isLogin());
        assertNull(DatasStore.getCurMember().key);
        assertEquals(0, DatasStore.getCurMember().member_id);
    }
}
