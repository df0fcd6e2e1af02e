// Stand-in for Google Play Billing (com.android.billingclient, not served): com.android.billingclient.api.SkuDetailsParams.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
    private List<String> skus = new ArrayList<>();
    private String skuType;

    public List<String> getSkusList() {
        return skus;
    }

    public String getSkuType() {
        return skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> skus = new ArrayList<>();
        private String skuType;

        public Builder setSkusList(List<String> list) {
            skus = new ArrayList<>(list);
            return this;
        }

        public Builder setType(String type) {
            skuType = type;
            return this;
        }

        /**
         * Builds with no type set, unlike Play Billing, whose build throws
         * IllegalArgumentException when the type is missing.
         */
        public SkuDetailsParams build() {
            SkuDetailsParams params = new SkuDetailsParams();
            params.skus = new ArrayList<>(skus);
            params.skuType = skuType;
            return params;
        }
    }
}
