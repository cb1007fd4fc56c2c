// Stand-in for the Tencent COS SDK's CosXmlRequest (com.tencent.cos.xml.model). Not the real SDK:
// the base of the stand-in requests; signing is not needed without a service.
package com.tencent.cos.xml.model;

import java.util.Set;

public abstract class CosXmlRequest {

    public void setSign(long signDuration, Set<String> headerKeys, Set<String> queryParameterKeys) {
    }
}
