/*
 * Checks, without Android or Backend, the parsing that every model call shares.
 * ResultsModel.getInstanseFromStr turns a reply into a state, a message and datas. ThtGson must
 * tolerate badly typed numbers, and MemberModel builds the SMS code and the password hash.
 */
package com.torrato.english.model;

import com.torrato.english.model.adapter.ThtGson;
import com.torrato.english.model.english.MemberModel;

import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What every model call rests on: the server's envelope, lenient numbers and the SMS request's tycode. */
public class ModelRulesTest {

    @Test
    public void successGivesDatasAsJsonOrAsPlainText() {
        // An object under datas comes back from getJsonDatas as its JSON text, and a missing msg
        // reads as an empty string.
        ResultsModel object = ResultsModel.getInstanseFromStr("{\"state\":1,\"datas\":{\"member_id\":7}}");
        assertEquals(1, object.getState());
        assertEquals("{\"member_id\":7}", object.getJsonDatas());
        assertEquals("", object.getErrorMsg());

        // state may arrive as the text "1". A string or a number under datas is read through
        // getStringDatas, so 12 gives "12".
        ResultsModel text = ResultsModel.getInstanseFromStr("{\"state\":\"1\",\"datas\":\"400-800-1234\"}");
        assertEquals(1, text.getState());
        assertEquals("400-800-1234", text.getStringDatas());
        assertEquals("12", ResultsModel.getInstanseFromStr("{\"state\":1,\"datas\":12}").getStringDatas());
    }

    @Test
    public void failureAndMalformedRepliesGiveAMessageAndNoDatas() {
        ResultsModel login = ResultsModel.getInstanseFromStr("{\"state\":0,\"msg\":\"请登录\",\"datas\":null}");
        assertEquals(0, login.getState());
        assertEquals("请登录", login.getErrorMsg());
        // A null datas gives null JSON but an empty string as text.
        assertNull(login.getJsonDatas());
        assertEquals("", login.getStringDatas());

        assertEquals("", ResultsModel.getInstanseFromStr("{\"state\":0}").getErrorMsg());
        // Null, empty, HTML, an array, and an object with no state must all parse without
        // throwing, giving a failed result that still carries a message to show.
        for (String bad : new String[]{null, "", "<html>502</html>", "[1]", "{\"datas\":1}"}) {
            ResultsModel results = ResultsModel.getInstanseFromStr(bad);
            assertNotEquals(bad, 1, results.getState());
            assertFalse(bad, results.getErrorMsg().isEmpty());
        }
    }

    @Test
    public void badOrNullNumbersFromTheServerReadAsZeroAndNumericTextAsItsValue() {
        // Empty or non-numeric text, an object, an array and null all read as 0. Numeric text
        // reads as its number, and 3.0 or 4.0 fits an int field as 3 or 4.
        MemberModel m = ThtGson.genGson().fromJson("{\"member_id\":\"\",\"member_points\":\"12\",\"member_exppoints\":\"3.0\","
                + "\"member_sex\":\"男\",\"member_isvip\":{},\"member_end\":4.0,\"teacher_star\":null,\"freeze_rc_balance\":\"\",\"teacher_timep\":\"2.5\","
                + "\"available_predeposit\":\"abc\",\"freeze_predeposit\":[]}", MemberModel.class);
        assertEquals(0, m.member_id);
        assertEquals(12, m.member_points);
        assertEquals(3, m.member_exppoints);
        assertEquals(0, m.member_sex);
        assertEquals(0, m.member_isvip);
        assertEquals(4, m.member_end);
        assertEquals(0d, m.teacher_star, 0);
        assertEquals(2.5d, m.teacher_timep, 0);
        assertEquals(0d, m.available_predeposit, 0);
        assertEquals(0d, m.freeze_predeposit, 0);
        assertEquals(0d, m.freeze_rc_balance, 0);
    }

    @Test
    public void tycodeIsTheMd5OfThePhoneModuloItsDigitsTwoToNinePlusTheDay() throws Exception {
        // 13800000001 mod 38000000 (its digits 2 to 9) = 6000001
        int before = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String code = new MemberModel().getCode("13800000001");
        int after = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertTrue(code, code.equals(md5(6000001 + before)) || code.equals(md5(6000001 + after)));
        // md5Password must give this fixed 32-digit hex text for "123456", so any change in
        // hashing or text encoding fails here.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", MemberModel.md5Password("123456"));
    }

    private static String md5(int value) throws Exception {
        // BigInteger with sign 1 keeps the digest positive, and %032x pads it back to 32 lowercase
        // digits when it begins with zero bytes.
        byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(value).getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
