/*
 * Writes a server response to the debug log, but only when the caller's debug flag is on and the
 * text is not null.
 */
package com.torrato.english.debug;

import android.util.Log;

/**
 * 调试输出：打开调试时打印服务器返回的原始数据
 */
public class DebugUtil {
    private static final DebugUtil instance = new DebugUtil();

    public static DebugUtil getIntance() {
        return instance;
    }

    public void getInfo(String info, boolean debug) {
        if (debug && info != null) {
            Log.d("DebugUtil", info);
        }
    }
}
