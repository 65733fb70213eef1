package foundation.util;

import android.app.Activity;

/**
 * State shared between screens: the payment in progress (read back by the WeChat pay result
 * screen), the search keyword and the Course-tab selection chosen from the task list.
 */
public class Constant {

    /** What is being paid for, e.g. "会员充值" or "老师预约课程". */
    public static String pay = "";
    /** The screen that started the payment. */
    public static Activity activity;
    /** Order of the payment in progress. */
    public static int order_id;

    /** Keyword of the last search, read by the search result tabs. */
    public static String search_key = "";

    /** Set while a teacher tap should carry the chosen course to the teacher's page. */
    public static boolean reservation = false;

    /** A tab selection asked for by the task list is waiting to be applied. */
    public static boolean select = false;
    /** Main tab to open (1 = Course); -1 means unset. */
    public static int select1 = -1;
    /** Page inside the Course tab; -1 means unset. */
    public static int select2 = -1;
}
