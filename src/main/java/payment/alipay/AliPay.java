/*
 * Works in two steps. getOrderInfoForAliClient appends the URL-encoded signature to the server's
 * order string. pay then runs the blocking PayTask on a new thread and posts the result status
 * back to the main looper. The toasts and the success callback both run there, on the main thread.
 */
package payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import foundation.callback.ICallback;

/**
 * Alipay: hands the signed order string to the Alipay client and reports the result.
 */
public class AliPay {

    /** Joins the server's order string and its signature into the string the Alipay client takes. */
    public static String getOrderInfoForAliClient(String orderInfo, String sign) {
        try {
            // Only the signature is URL-encoded; orderInfo is used exactly as it arrives.
            return orderInfo + "&sign=" + URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch is not expected to run.
            throw new RuntimeException(e);
        }
    }

    public static void pay(Activity activity, String payInfo) {
        // With no callback, a successful payment shows the success toast instead.
        pay(activity, payInfo, null);
    }

    /** Pays off the main thread; onSuccess (if any) runs on the main thread when resultStatus is 9000. */
    public static void pay(final Activity activity, final String payInfo, final ICallback onSuccess) {
        // Bound to the main looper, so pay can be called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay client returns, which is why it runs off the main
                // thread; true asks it to show its loading indicator.
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                // A missing resultStatus gives null, which matches neither code and leads to the
                // failure toast.
                final String status = result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(status)) {
                            if (onSuccess != null) {
                                onSuccess.callback();
                            } else {
                                Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
                            }
                        } else if ("6001".equals(status)) {
                            Toast.makeText(activity, "支付取消", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).start();
    }
}
