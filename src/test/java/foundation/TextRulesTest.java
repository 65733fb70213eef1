/*
 * Checks the text helpers that screens rely on: DateUtils formats server timestamps given in
 * seconds, and StringUtil decides emptiness and groups mobile numbers. The default time zone is
 * pinned to Asia/Shanghai around each test and restored afterwards, so the clock output does not
 * depend on the machine.
 */
package foundation;

import foundation.date.DateUtils;
import foundation.util.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The text rules screens show through: server times (seconds), empty values and the hotline's grouping. */
public class TextRulesTest {
    /**
     * Holds the zone that was in force before setUp, so tearDown can restore it for later tests in
     * the same JVM.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void courseTimesAreMonthDayAndMinuteInTheDeviceZone() {
        // 1700000000 s = 2023-11-14 22:13:20 UTC = 11-15 06:13 in Beijing
        assertEquals("11-15 06:13", DateUtils.getTime(1700000000L));
    }

    @Test
    public void commentTimesAreRelativeUntilThirtyDaysThenADate() {
        long now = System.currentTimeMillis() / 1000L;
        // now is read once, and each offset sits well inside its bucket. For example, 150 s is 2.5
        // minutes and shows as 2, and 92000 s is about 25.6 hours and shows as 1 day.
        assertEquals("刚刚", DateUtils.convert_before(now - 30));
        assertEquals("2分钟前", DateUtils.convert_before(now - 150));
        assertEquals("3小时前", DateUtils.convert_before(now - 3 * 3600 - 600));
        assertEquals("1天前", DateUtils.convert_before(now - 92000));
        assertEquals("29天前", DateUtils.convert_before(now - 29 * 86400 - 600));
        // A timestamp more than thirty days old falls back to a year-month-day string in the
        // pinned zone.
        assertEquals("2023-11-15", DateUtils.convert_before(1700000000L));
        assertEquals("5分钟前", DateUtils.getCommentTime(now - 300 - 10));
    }

    @Test
    public void blankTextIsEmptyButAZeroCountIsNot() {
        // Whitespace-only text counts as empty, but "0" does not, so a zero count still shows.
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        assertTrue(StringUtil.isEmpty("  "));
        assertFalse(StringUtil.isEmpty("0"));
        assertTrue(StringUtil.isNotEmpty("3"));
        assertFalse(StringUtil.isNotEmpty(" "));
    }

    @Test
    public void mobileNumbersAreGroupedOneByOneAndOtherNumbersKept() {
        // An 11-digit mobile number is split 3-4-4 with the given separator. In a comma-separated
        // list each number is handled on its own, other numbers stay as written, and null gives
        // "".
        assertEquals("138 0013 8000", StringUtil.getPhoneLine("13800138000", " "));
        assertEquals("138 0013 8000,400-800-1234", StringUtil.getPhoneLine("13800138000,400-800-1234", " "));
        assertEquals("400-800-1234,400-800-5678", StringUtil.getPhoneLine("400-800-1234,400-800-5678", " "));
        assertEquals("", StringUtil.getPhoneLine(null, " "));
    }
}
