// Stand-in for the TRTC video-call meeting module (a device and server host): a plain class that lets the app's code run; only the members this app calls.
package com.tencent.liteav.meeting;

/**
 * Stand-in for the video-call module's GenerateTestUserSig: only genTestUserSig. No key and no
 * signing: it returns a placeholder made from the user id. (The SDKAppID the app passes is 0.)
 */
public class GenerateTestUserSig {
    public static String genTestUserSig(String userId) {
        return "placeholder-usersig-" + userId;
    }
}
