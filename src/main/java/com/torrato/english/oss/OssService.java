/*
 * Wraps one OSS client and one bucket name so callers upload image bytes by object key alone. Both
 * are fixed at construction, and every upload from this instance goes into that bucket.
 */
package com.torrato.english.oss;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * OSS 客户端和 bucket
 */
public class OssService {
    private final OSSClient oss;
    private final String bucket;

    public OssService(OSSClient oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /** 上传图片数据到 bucket 中的 object，结果在后台线程回调 */
    public void asyncPutImage(String object, byte[] data, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        oss.asyncPutObject(new PutObjectRequest(bucket, object, data), callback);
    }
}
