// Stand-in for the Tencent COS SDK's CosXmlServiceConfig (com.tencent.cos.xml). Not the real SDK:
// the stand-in service writes to a local folder, so the app id and region are not used.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private CosXmlServiceConfig() {
    }

    public static class Builder {

        public Builder setAppidAndRegion(String appid, String region) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig();
        }
    }
}
