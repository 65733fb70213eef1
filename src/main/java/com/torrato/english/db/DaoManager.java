/*
 * Hands out one shared DaoSession for the database file english.db. init must be called first with
 * any Context. The first getDaoSession call then opens or creates the database through
 * DevOpenHelper, and every later call returns the same session.
 */
package com.torrato.english.db;

import android.content.Context;

import com.torrato.english.bean.DaoMaster;
import com.torrato.english.bean.DaoSession;

/**
 * 数据库管理单例：init 传入 Context，getDaoSession 第一次调用时打开数据库。
 */
public class DaoManager {
    private static final String DB_NAME = "english.db";
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile DaoManager manager;

    private Context context;
    private DaoSession mDaoSession;

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    public void init(Context context) {
        // Only the application context is kept, so this long-lived object holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so two threads calling at once cannot open the database twice and end up with
     * different sessions.
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
