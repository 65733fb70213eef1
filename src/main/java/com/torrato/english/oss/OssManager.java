/*
 * Builds one shared OSS service from STS credentials and exposes it statically, so initOSS must
 * run before getOssService.
 */
package com.torrato.english.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.torrato.english.model.BaseModel;

import foundation.toast.ToastUtil;

import org.droidparts.Injector;

public class OssManager {
    private static OssService ossService;

    public static void initOSS() {
        STSGetter stsGetter = new STSGetter(Ossutil.stsServer);
        ClientConfiguration clientConfiguration=new ClientConfiguration();
        // Both timeouts are 15 seconds in milliseconds; requests run at most five at a time and
        // are retried at most twice.
        clientConfiguration.setConnectionTimeout(15 * 1000);
        clientConfiguration.setSocketTimeout(15 * 1000);
        clientConfiguration.setMaxConcurrentRequest(5);
        clientConfiguration.setMaxErrorRetry(2);
        // The server setting may be an IP address; the SDK then sends the bucket's OSS host as the Host header.
        clientConfiguration.setIpWithHeader(Ossutil.bucket + "." + Ossutil.endpoint);

        // The client connects to BaseModel.SERVER, not the OSS endpoint, which is why the Host
        // header above is needed.
        OSSClient ossClient = new OSSClient(Injector.getApplicationContext(), BaseModel.SERVER, stsGetter, clientConfiguration);
        // A second initOSS call replaces the shared service, while callers already holding the old
        // one keep using it.
        ossService = new OssService(ossClient, Ossutil.bucket);
    }

    public static OssService getOssService() {
        // After the toast the null is still returned, so callers must check it themselves.
        if (ossService == null) {
            ToastUtil.showToast("未初始化oss");
        }
        return ossService;
    }
}
