/*
 * Gives every model a server URL builder, a fresh HTTP client and null-tolerant wrappers around
 * BaseModelIB. Subclasses can then send requests and report StartOp, successful or failed in the
 * same way.
 */
package com.torrato.english.model;

import com.lidroid.xutils.HttpUtils;

import java.io.Serializable;

/**
 * 所有数据模型的基类：既是 Gson 数据对象，也是请求对象。
 * 不保存实例状态，免得被 Gson 或序列化带上。
 */
public class BaseModel implements Serializable {

    /** 服务器地址（唯一的服务器设置） */
    public static final String SERVER = "http://127.0.0.1:8765";

    /** 请求回调 */
    public interface BaseModelIB {
        /**
         * Called once, before the request is sent.
         */
        void StartOp();

        void successful(Object data);

        void failed(ResultsModel results);
    }

    /** 例如 ("Goods", "goods_details") -> SERVER/mobile/Goods/goods_details */
    protected String buildGetUrl(String controller, String action) {
        return SERVER + "/mobile/" + controller + "/" + action;
    }

    protected HttpUtils genHttpUtils() {
        // A new client on every call, so requests share no client state.
        return new HttpUtils();
    }

    protected void BIBStart(BaseModelIB bib) {
        // A null callback is skipped here, so a request made with a null bib still runs but
        // reports nothing.
        if (bib != null) {
            bib.StartOp();
        }
    }

    protected void BIBSucessful(BaseModelIB bib, Object data) {
        if (bib != null) {
            bib.successful(data);
        }
    }

    protected void BIBFailed(BaseModelIB bib, ResultsModel results) {
        if (bib != null) {
            bib.failed(results);
        }
    }
}
