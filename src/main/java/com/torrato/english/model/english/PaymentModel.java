/*
 * Places orders and cancels them through the member-order endpoints. order_add and member_addvip
 * only build their form fields and then share pay. pay sends the request and, on state 1, parses
 * datas as this class for alipay or as WXPayInfo for any other payment_code. order_cancel reports
 * the server's datas as plain text. Each call reports StartOp first, then either successful or
 * failed; a null bib silences these reports without stopping the request.
 */
package com.torrato.english.model.english;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.english.debug.DebugUtil;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.adapter.ThtGson;
import com.torrato.english.system.DatasStore;

import foundation.log.LogUtils;

import payment.wxpay.WXPayInfo;

/**
 * 下单支付：payment_code 为 alipay 时返回 PaymentModel，否则返回 WXPayInfo
 */
public class PaymentModel extends BaseModel {
    // 支付宝订单信息
    public String order_info = "";
    public String sign = "";
    /**
     * Filled from the reply when paying by alipay.
     */
    public int order_id = 0;

    /**
     * 预约老师下单
     * goods_ids 选中时段的 goods_id（逗号分隔）
     * goods_id 关联课程 goods_id，没选课程时为话题
     * chat_topic 话题
     * is_test 1:测试课
     */
    public void order_add(String key, String goods_ids, String goods_id, String chat_topic, int is_test,
                          String payment_code, final BaseModelIB bib) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("goods_ids", goods_ids);
        params.addBodyParameter("goods_id", goods_id);
        params.addBodyParameter("chat_topic", chat_topic);
        // Sent as text, e.g. is_test 1 becomes "1".
        params.addBodyParameter("is_test", is_test + "");
        params.addBodyParameter("payment_code", payment_code);
        // Both order methods reuse pay, so only the URL and form fields differ between them.
        pay(buildGetUrl("MemberOrder", "order_add"), params, payment_code, bib);
    }

    /**
     * 购买会员
     */
    public void member_addvip(String key, String vip_id, String payment_code, final BaseModelIB bib) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("vip_id", vip_id);
        params.addBodyParameter("payment_code", payment_code);
        pay(buildGetUrl("MemberOrder", "member_addvip"), params, payment_code, bib);
    }

    /**
     * payment_code is passed separately from params because the reply must be parsed according to
     * it.
     */
    private void pay(String url, RequestParams params, final String payment_code, final BaseModelIB bib) {
        if (bib == null) {
            LogUtils.e("TTError", "pay 参数bib为null");
        }

        // StartOp fires before the request goes out, so callers can show progress right away.
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Network failures carry state -999 with 网络超时, which keeps them apart from server
                // replies, which are 1 or whatever state the server sent.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    // An exact, case-sensitive match: "Alipay" or any other value takes the
                    // WXPayInfo branch.
                    if (payment_code.equals("alipay")) {
                        // A new PaymentModel carries order_info, sign and order_id; the instance
                        // that sent the request is not updated.
                        PaymentModel paymentModel = ThtGson.genGson().fromJson(results.getJsonDatas(), PaymentModel.class);
                        BIBSucessful(bib, paymentModel);
                    } else {
                        WXPayInfo wxPayInfo = ThtGson.genGson().fromJson(results.getJsonDatas(), WXPayInfo.class);
                        BIBSucessful(bib, wxPayInfo);
                    }
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

    /**
     * 取消订单
     */
    public void order_cancel(String key, String order_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberOrder", "order_cancel");
        if (bib == null) {
            LogUtils.e("TTError", "order_cancel 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("order_id", order_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    // getStringDatas hands over the text of datas, or "" when the server sent
                    // none.
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }
}
