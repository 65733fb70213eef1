/*
 * Builds a web-link card from a title, description, link and optional thumbnail, sends it to
 * WeChat, and reports the outcome through the given listener.
 */
package com.torrato.english;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link to WeChat through UMeng.
 */
public class UmengShareUtils {

    public static void shareUrl(Activity activity, String title, String desc, String url, String imageUrl,
                                UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // TextUtils.isEmpty is true for both null and "", so the card carries no thumbnail in
        // either case.
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        // The activity hosts the share flow, and the listener is passed straight through as its
        // callback.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }
}
