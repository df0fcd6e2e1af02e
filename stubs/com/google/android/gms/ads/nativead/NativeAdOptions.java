// Stand-in for Google Mobile Ads (play-services-ads, not served):
// com.google.android.gms.ads.nativead.NativeAdOptions.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    private final VideoOptions videoOptions;
    private final boolean requestMultipleImages;
    private final boolean returnUrlsForImageAssets;

    NativeAdOptions(Builder builder) {
        videoOptions = builder.videoOptions;
        requestMultipleImages = builder.requestMultipleImages;
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
    }

    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public boolean shouldRequestMultipleImages() {
        return requestMultipleImages;
    }

    public boolean shouldReturnUrlsForImageAssets() {
        return returnUrlsForImageAssets;
    }

    public static final class Builder {
        VideoOptions videoOptions;
        boolean requestMultipleImages;
        boolean returnUrlsForImageAssets;

        public Builder setVideoOptions(VideoOptions options) {
            videoOptions = options;
            return this;
        }

        public Builder setRequestMultipleImages(boolean value) {
            requestMultipleImages = value;
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean value) {
            returnUrlsForImageAssets = value;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
