/*
 * A plain Gson target whose field names match the JSON keys, except package, a Java keyword, which
 * is mapped through SerializedName.
 */
package payment.wxpay;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order from the server (add_course_order / order_add / member_addvip with payment_code wxpay).
 */
public class WXPayInfo {

    public int order_id;

    public String appid;

    public String partnerid;

    public String prepayid;

    /**
     * Maps the JSON key "package", which cannot be used as a Java field name.
     */
    @SerializedName("package")
    public String packageValue;

    public String noncestr;

    public String timestamp;

    public String sign;
}
