/*
 * Fetches temporary OSS credentials for the SDK with a plain GET to the app server, reads the
 * whole body, and turns the JSON into a federation token. The SDK calls getFederationToken
 * whenever it needs credentials, and every failure reaches it as a ClientException.
 */
package com.torrato.english.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrato.english.model.ResultsModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 向应用服务器取 STS 临时凭证
 * 返回 {"state":1,"datas":{"AccessKeyId":..,"AccessKeySecret":..,"SecurityToken":..,"Expiration":..}}
 */
public class STSGetter extends OSSFederationCredentialProvider {
    private final String stsServer;

    public STSGetter(String stsServer) {
        this.stsServer = stsServer;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(stsServer).openConnection();
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // Copies the body in 1 KB chunks until the stream reports its end, so the whole
            // response is collected before parsing.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            conn.disconnect();
            // The body is decoded as UTF-8 and must carry state 1. Any other state becomes a
            // ClientException carrying the server's error message.
            ResultsModel results = ResultsModel.getInstanseFromStr(out.toString("UTF-8"));
            if (results.getState() != 1) {
                throw new ClientException("获取STS失败: " + results.getErrorMsg());
            }
            // datas must hold the four string fields named in the class comment. A missing one
            // makes get return null, and the resulting exception is wrapped by the generic catch
            // below.
            JsonObject datas = JsonParser.parseString(results.getJsonDatas()).getAsJsonObject();
            return new OSSFederationToken(datas.get("AccessKeyId").getAsString(),
                    datas.get("AccessKeySecret").getAsString(),
                    datas.get("SecurityToken").getAsString(),
                    datas.get("Expiration").getAsString());
        } catch (ClientException e) {
            // Rethrown as is so the state message is not wrapped a second time by the generic
            // catch.
            throw e;
        } catch (Exception e) {
            throw new ClientException("获取STS失败", e);
        }
    }
}
