/*
 * Builds a Tencent COS client. APPID and REGION go into the service config, and a
 * ShortTimeCredentialProvider derives signing keys from the secret pair, each valid for
 * KEY_DURATION seconds.
 */
package com.selrelor.tv.utils.cloud;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

/**
 * 腾讯云对象存储 (COS)：崩溃日志上传用的服务。
 */
public class CloudUtils {

    public static final String APPID = "YOUR_APP_ID";
    public static final String REGION = "YOUR_COS_REGION";
    private static final String SECRET_ID = "YOUR_COS_SECRET_ID";
    private static final String SECRET_KEY = "YOUR_COS_SECRET_KEY";
    //密钥的有效期，单位为秒
    private static final long KEY_DURATION = 300;

    /**
     * A COS service for the app's region, signing with short-lived keys.
     */
    public static CosXmlService initCloud(Context context) {
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(APPID, REGION)
                .builder();
        // With KEY_DURATION at 300, each signing key lasts five minutes; every call to initCloud
        // builds a new provider and a new service.
        QCloudCredentialProvider credentialProvider = new ShortTimeCredentialProvider(SECRET_ID, SECRET_KEY, KEY_DURATION);
        return new CosXmlService(context, serviceConfig, credentialProvider);
    }
}
