// Stand-in for the Tencent COS SDK's ShortTimeCredentialProvider (com.tencent.qcloud.core.auth).
// Not the real SDK: the keys are not used, as the stand-in COS service signs nothing.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider implements QCloudCredentialProvider {

    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
    }
}
