/*
 * Lazily creates one shared helper and forwards chat logout to EMClient.
 */
package com.torrato.english.hx.ui;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * Easemob chat helper.
 */
public class ChatHelper {

    private static ChatHelper instance;

    /**
     * synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    /** Ends the chat session; callback may be null. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // unbindDeviceToken and callback are passed to EMClient unchanged.
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
