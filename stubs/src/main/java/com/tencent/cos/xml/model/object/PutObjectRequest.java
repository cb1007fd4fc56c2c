// Stand-in for the Tencent COS SDK's PutObjectRequest (com.tencent.cos.xml.model.object). Not the
// real SDK: the object path and local source file of an upload (the stand-in has no buckets).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class PutObjectRequest extends CosXmlRequest {

    private final String mCosPath;
    private final String mSrcPath;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        mCosPath = cosPath;
        mSrcPath = srcPath;
    }

    public String getCosPath() {
        return mCosPath;
    }

    public String getSrcPath() {
        return mSrcPath;
    }
}
