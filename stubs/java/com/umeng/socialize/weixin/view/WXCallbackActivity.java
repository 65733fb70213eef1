// Stand-in for the UMeng share SDK (com.umeng.socialize): only the members this app calls.
// WeChat share/login callback screen; here a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
