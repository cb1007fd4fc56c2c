// Stand-in for the Tencent COS SDK's QCloudCredentialProvider (com.tencent.qcloud.core.auth). Not
// the real SDK: the stand-in COS service writes to a local folder and signs nothing.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
