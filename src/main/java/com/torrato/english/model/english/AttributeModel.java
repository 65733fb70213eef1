/*
 * Posts a tag type to the tag-list endpoint and returns the parsed groups as an ArrayList of
 * AttributeModel, with each group holding its values in children. Progress goes through the
 * inherited callback helpers: StartOp before sending, then either successful or failed.
 */
package com.torrato.english.model.english;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.english.debug.DebugUtil;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.adapter.ThtGson;
import com.torrato.english.system.DatasStore;

import foundation.log.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签：一组（attr_name + children）或组里的一个值（attr_value_id / attr_value_name）
 */
public class AttributeModel extends AttributeValueModel {
    public String attr_name = "";
    private List<AttributeModel> children = new ArrayList<>();

    /**
     * Replaces a null children list, which Gson leaves when the JSON has "children": null, with an
     * empty one so callers can iterate without a check. The list returned is the live field.
     */
    public List<AttributeModel> getAttrModel() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    /**
     * 标签列表
     * tag_type_id 1-5
     */
    public void tag_list(String tag_type_id, final BaseModelIB bib) {
        String url = buildGetUrl("Goods", "tag_list");
        // A null bib is only logged; the request is still sent and its result is dropped.
        if (bib == null) {
            LogUtils.e("TTError", "tag_list 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("tag_type_id", tag_type_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Every transport failure is reported as -999 with 网络超时, whatever its cause.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    // The anonymous TypeToken subclass keeps the element type at runtime, so items
                    // become AttributeModel objects instead of generic maps.
                    Type type = new TypeToken<ArrayList<AttributeModel>>() {
                    }.getType();
                    // If the reply has no datas, getJsonDatas gives null and Gson returns null, so
                    // successful may receive null rather than an empty list.
                    ArrayList<AttributeModel> list = ThtGson.genGson().fromJson(results.getJsonDatas(), type);
                    BIBSucessful(bib, list);
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }
}
