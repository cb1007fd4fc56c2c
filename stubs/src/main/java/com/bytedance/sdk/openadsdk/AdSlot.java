// Stand-in for the Pangle (CSJ) ad SDK's AdSlot (com.bytedance.sdk.openadsdk). Not the real SDK:
// keeps the request settings; the stand-in reward ad reports the reward name and amount from it.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    String codeId;
    boolean supportDeepLink;
    int imageWidth;
    int imageHeight;
    String rewardName;
    int rewardAmount;
    String userId;
    String mediaExtra;
    int orientation;

    private AdSlot() {
    }

    public static class Builder {

        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            mSlot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mSlot.imageWidth = width;
            mSlot.imageHeight = height;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            mSlot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            mSlot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mSlot.orientation = orientation;
            return this;
        }

        /**
         * Hands back the builder's own slot, so setters called after build() still change it. The
         * real SDK's build() makes a new AdSlot.
         */
        public AdSlot build() {
            return mSlot;
        }
    }
}
