/*
 * Keeps a static reference to the running Application, set in onCreate, so code without a Context
 * can reach it. getInstance returns null until onCreate has run.
 */
package com.torrato.english.system;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import org.droidparts.Injector;

/**
 * Application
 */
public class AppContext extends Application {
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // OssManager 通过 Injector.getApplicationContext() 取 Context
        Injector.setUp(this);
    }

    /** 横屏（平板）时为 true */
    public static boolean isLandscape(Context context) {
        // Reads the configuration at call time, so the answer follows the current rotation.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
