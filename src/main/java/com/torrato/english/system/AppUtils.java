/*
 * Compares the server's version number with the installed versionCode to decide whether an update
 * is offered.
 */
package com.torrato.english.system;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本更新判断。
 */
public class AppUtils {

    /**
     * 服务器版本号比已安装的新时返回 true。服务器的 version_num 与请求时上传的 version_num
     * 一样是 versionCode（整数文本）；读不出或不是数字时返回 false。
     */
    public static boolean isApplicationUpdatable(Context context, String packageName, String serverVersionNum) {
        try {
            int installed = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            // Example: installed 12 and server " 13 " trims to 13 and returns true. Server "12"
            // returns false, because equal is not newer.
            return Integer.parseInt(serverVersionNum.trim()) > installed;
        } catch (PackageManager.NameNotFoundException | NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
