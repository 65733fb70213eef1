/*
 * Parses the server's outer JSON reply once. Callers can then read the state, the message, and the
 * datas payload as either JSON text or plain text.
 */
package com.torrato.english.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 服务器返回的外层数据：成功 {"state":1,"datas":...}，失败 {"state":0,"msg":"...","datas":null}
 */
public class ResultsModel {
    private int state;
    private String msg = "";
    private JsonElement datas;

    public ResultsModel(int state, String errorMsg) {
        this.state = state;
        // A null message is stored as "", so getErrorMsg never returns null.
        this.msg = errorMsg == null ? "" : errorMsg;
    }

    /** 解析失败时返回 state 为 0 的结果，不抛异常 */
    public static ResultsModel getInstanseFromStr(String json) {
        try {
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
            // A missing "state" makes obj.get return null and getAsInt throw, which the catch
            // turns into state 0. A string such as "1" parses as 1.
            ResultsModel results = new ResultsModel(obj.get("state").getAsInt(), "");
            JsonElement msg = obj.get("msg");
            if (msg != null && !msg.isJsonNull()) {
                // A msg that is not plain text, such as an object, is kept as its JSON text.
                results.msg = msg.isJsonPrimitive() ? msg.getAsString() : msg.toString();
            }
            results.datas = obj.get("datas");
            return results;
        } catch (Exception e) {
            // Any failure, including a top-level array or malformed text, yields state 0 with
            // 数据错误.
            return new ResultsModel(0, "数据错误");
        }
    }

    public int getState() {
        return state;
    }

    /** datas 的 JSON 文本，没有时为 null */
    public String getJsonDatas() {
        // For {"state":1,"datas":"ok"} this returns "\"ok\"" with the quotes, ready to pass to
        // Gson.
        if (datas == null || datas.isJsonNull()) {
            return null;
        }
        return datas.toString();
    }

    /** datas 为字符串时取其内容，否则取 JSON 文本，没有时为 "" */
    public String getStringDatas() {
        if (datas == null || datas.isJsonNull()) {
            return "";
        }
        // For the same datas "ok" this returns ok without quotes; objects and arrays come back as
        // JSON text.
        return datas.isJsonPrimitive() ? datas.getAsString() : datas.toString();
    }

    public String getErrorMsg() {
        return msg;
    }
}
