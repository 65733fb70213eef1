/*
 * Builds one WeChat PayReq from the server's order and sends it. The result comes back
 * asynchronously, outside this class.
 */
package payment.wxpay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: sends the server's order to WeChat. The result arrives in wxapi.WXPayEntryActivity.
 */
public class WXPay {

    /** Must equal the app id WXPayEntryActivity registers with. */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Copies the server's values into the request field by field without changing them, because
     * they belong to the server's signed order.
     */
    public static void pay(Activity activity, WXPayInfo info) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        // The app is registered with APP_ID before sendReq so the request is tied to that id.
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.packageValue = info.packageValue;
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.sign = info.sign;
        api.sendReq(req);
    }
}
