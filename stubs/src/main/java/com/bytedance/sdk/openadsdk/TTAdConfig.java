// Stand-in for the Pangle (CSJ) ad SDK's TTAdConfig (com.bytedance.sdk.openadsdk). Not the real
// SDK: the stand-in ads need no app id or name, so nothing is kept.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private TTAdConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
