// Stand-in for the WeChat legacy SDK (com.tencent.mm.sdk): only the members this app calls.
// No WeChat here: a PayReq is answered as unpaid (errCode -2, cancelled) by starting the app's
// <package>.wxapi.WXPayEntryActivity with the result, unless a test has called setNextResultForTest.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    static final String EXTRA_PAY_ERRCODE = "stub_wxapi_pay_errcode";

    private static Integer nextResult;

    /** Test hook only: the errCode (0 paid, -1 failed, -2 cancelled) of the next pay response. */
    public static void setNextResultForTest(int errCode) {
        nextResult = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StubApi(context);
    }

    private static class StubApi implements IWXAPI {

        private final Context context;

        StubApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // registerApp always reports success here and keeps no appId.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only a PayReq is answered; any other request returns false and starts nothing in
            // this stub.
            if (!(req instanceof PayReq)) {
                return false;
            }
            int errCode = -2;
            if (nextResult != null) {
                errCode = nextResult;
                nextResult = null;
            }
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_PAY_ERRCODE, errCode);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_PAY_ERRCODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_PAY_ERRCODE, -2);
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
        }
    }
}
