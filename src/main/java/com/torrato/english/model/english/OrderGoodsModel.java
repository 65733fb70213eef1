/*
 * Describes one booked lesson and fetches its current state. order_goods_state posts the member
 * key and rec_id, then parses the datas payload into a new OrderGoodsModel that it hands to
 * successful. Int fields are read through the tolerant Gson, so "" or null in the reply ends up as
 * 0.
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

import java.util.ArrayList;

/**
 * 预约课程（订单里的一节课）
 */
public class OrderGoodsModel extends BaseModel {
    public int rec_id = 0;
    public int order_id = 0;
    // 老师
    public MemberModel member_info;
    // 关联课程，可为 null
    public GoodsModel relation_goods;
    // 录像
    public ArrayList<VideoModel> video_url = new ArrayList<>();
    public String date = "";
    public String order_amount = "";
    public String chat_topic = "";
    // 1:已结束
    public int order_goods_state = 0;
    // 0:未评价
    public int eva_state = 0;
    // 秒级时间戳
    public int class_time = 0;
    public int class_end = 0;

    /**
     * 查询课程状态
     */
    public void order_goods_state(String rec_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberOrder", "order_goods_state");
        if (bib == null) {
            LogUtils.e("TTError", "order_goods_state 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        // Needs a logged-in member, since the key is read from DatasStore's current member at call
        // time.
        params.addBodyParameter("key", DatasStore.getCurMember().key);
        // This is the method parameter, which shadows the field, so the field rec_id is not what
        // gets sent.
        params.addBodyParameter("rec_id", rec_id);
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
                    // The parsed result is a new object; this instance's fields are left
                    // unchanged.
                    OrderGoodsModel model = ThtGson.genGson().fromJson(results.getJsonDatas(), OrderGoodsModel.class);
                    BIBSucessful(bib, model);
                } else {
                    // Also reached when the reply could not be parsed, in which case the state is
                    // 0.
                    BIBFailed(bib, results);
                }
            }
        });
    }
}
