/*
 * Reads and writes the app's small persisted values, all in one SharedPreferences file, through
 * static methods. The current member and the search history are stored as JSON strings; the rest
 * are plain strings and booleans that return defaults when absent. Every write uses apply, so the
 * new value is seen by the next read at once while the disk write is queued. All access goes
 * through AppContext.getInstance, so these methods need the Application to have been created.
 */
package com.torrato.english.system;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrato.english.model.adapter.ThtGson;
import com.torrato.english.model.english.MemberModel;

import java.util.ArrayList;

/**
 * 本地保存的数据（SharedPreferences）
 */
public class DatasStore {
    private static final String PREFS = "datas_store";
    private static final String CUR_MEMBER = "cur_member";
    private static final String CID = "cid";
    private static final String DEBUG_STATE = "debug_state";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String FIRST_TEST = "first_test";
    private static final String FIRST_UPDATE = "first_update";
    private static final String SHOW_POP = "show_pop";
    private static final String PHONE = "phone";
    private static final String PASSWORD = "password";
    private static final String SEARCH_HISTORY = "goods_search_history";

    /**
     * Mode 0 is MODE_PRIVATE. The file name and the keys above must stay the same, or saved data
     * is no longer found.
     */
    private static SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences(PREFS, 0);
    }

    /** 当前会员，未登录时为空会员（key 为 null，member_id 为 0），不返回 null */
    public static MemberModel getCurMember() {
        // Parse errors are printed and swallowed, so a corrupt entry reads as logged out instead
        // of crashing the caller.
        String json = prefs().getString(CUR_MEMBER, null);
        if (json != null) {
            try {
                MemberModel member = ThtGson.genGson().fromJson(json, MemberModel.class);
                if (member != null) {
                    return member;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new MemberModel();
    }

    public static void setCurMember(MemberModel member) {
        // Passing null clears the stored member instead of writing the JSON text null.
        if (member == null) {
            removeCurMember();
            return;
        }
        prefs().edit().putString(CUR_MEMBER, new Gson().toJson(member)).apply();
    }

    public static void removeCurMember() {
        prefs().edit().remove(CUR_MEMBER).apply();
    }

    public static boolean isLogin() {
        // Login state is derived from the stored member on each call, so it changes as soon as
        // setCurMember or removeCurMember runs.
        return getCurMember().isLegal().equals("access");
    }

    /** 个推 id */
    public static String getCid() {
        return prefs().getString(CID, "");
    }

    public static boolean getDebugState() {
        return prefs().getBoolean(DEBUG_STATE, false);
    }

    public static boolean isFirstLaunch() {
        // Returns true until setFirstLaunch(false) is stored. The first-test and pop flags follow
        // the same default-true pattern.
        return prefs().getBoolean(FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(boolean first) {
        prefs().edit().putBoolean(FIRST_LAUNCH, first).apply();
    }

    public static boolean isFirstTest() {
        return prefs().getBoolean(FIRST_TEST, true);
    }

    public static void setFirstTest(boolean first) {
        prefs().edit().putBoolean(FIRST_TEST, first).apply();
    }

    public static void setFirstUpdate(boolean first) {
        prefs().edit().putBoolean(FIRST_UPDATE, first).apply();
    }

    /** 隐私协议弹窗，同意后为 false */
    public static boolean isShowPop() {
        return prefs().getBoolean(SHOW_POP, true);
    }

    public static void setShowPop(boolean show) {
        prefs().edit().putBoolean(SHOW_POP, show).apply();
    }

    public static String getPhone() {
        return prefs().getString(PHONE, "");
    }

    public static void savePhone(String phone) {
        prefs().edit().putString(PHONE, phone).apply();
    }

    public static String getPassword() {
        return prefs().getString(PASSWORD, "");
    }

    public static void savePassword(String password) {
        prefs().edit().putString(PASSWORD, password).apply();
    }

    /** 搜索历史，先存的在前，不返回 null */
    public static ArrayList<String> getGoodsSearchHistory() {
        String json = prefs().getString(SEARCH_HISTORY, null);
        ArrayList<String> list = null;
        if (json != null) {
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing or unparsable entry yields a new empty list. The caller gets its own list
        // object to modify before saving.
        return list == null ? new ArrayList<String>() : list;
    }

    public static void saveGoodsSearchHistory(String keyword) {
        ArrayList<String> list = getGoodsSearchHistory();
        // Appends at the end with no duplicate check and no size limit, so the same keyword can
        // appear several times.
        list.add(keyword);
        saveHistory(list);
    }

    public static void removeGoodsSearcHistory(String keyword) {
        ArrayList<String> list = getGoodsSearchHistory();
        // remove(Object) drops only the first equal entry; later duplicates stay.
        list.remove(keyword);
        saveHistory(list);
    }

    private static void saveHistory(ArrayList<String> list) {
        // Rewrites the whole list as one JSON array string on every change.
        prefs().edit().putString(SEARCH_HISTORY, new Gson().toJson(list)).apply();
    }
}
