// Stand-in for the Easemob (Hyphenate) chat SDK: only the members this app calls.
package com.hyphenate;

/**
 * The SDK's interface also declares onProgress(int, String), which this stub leaves out.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);
}
