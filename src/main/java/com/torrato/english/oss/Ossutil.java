/*
 * Holds OSS settings as static fields and builds a full avatar address from the server base, the
 * bucket and a stored file name.
 */
package com.torrato.english.oss;

import com.torrato.english.model.BaseModel;

/**
 * OSS 设置
 */
public class Ossutil {
    public static final String endpoint = "oss-cn-beijing.aliyuncs.com";
    public static String bucket = "english-avatar";
    // 应用服务器发放 STS 临时凭证
    public static String stsServer = BaseModel.SERVER + "/mobile/UserHelp/sts_token";

    /** 头像文件名转成服务器上 bucket 的地址，已是 http 地址的原样返回 */
    public String getOssUrlAvatar(String avatar) {
        if (avatar == null || avatar.isEmpty() || avatar.startsWith("http")) {
            return avatar;
        }
        // For example "a.jpg" becomes SERVER + "/english-avatar/a.jpg". The bucket is a mutable
        // static, so the result follows its current value.
        return BaseModel.SERVER + "/" + bucket + "/" + avatar;
    }
}
