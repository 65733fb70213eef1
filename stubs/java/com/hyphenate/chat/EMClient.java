// Stand-in for the Easemob (Hyphenate) chat SDK: only the members this app calls.
// No chat service here: logout always succeeds at once.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient instance = new EMClient();

    public static EMClient getInstance() {
        return instance;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored here.
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
