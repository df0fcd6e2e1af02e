// Stand-in for Google Play Billing (com.android.billingclient, not served):
// com.android.billingclient.api.BillingClient. No store stands behind it and it answers unpaid:
// the connection succeeds, the app owns no purchase, and a purchase flow ends with
// USER_CANCELED. Only a test's own call to recordPurchaseForTest puts a purchase on record;
// listeners are called on the main looper, as the library does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    /** Purchases on record, by product id; filled only by recordPurchaseForTest. */
    private static final Map<String, JSONObject> RECORDED = new LinkedHashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient(Builder builder) {
        this.listener = builder.listener;
    }

    /**
     * The context is unused in this stub, unlike the library, whose client needs it to bind to the
     * Play Store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: records that the user owns productId (purchased, not yet acknowledged). */
    public static synchronized void recordPurchaseForTest(String productId) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("purchaseToken", "test-token-" + productId);
            json.put("purchaseState", 0);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("acknowledged", false);
            RECORDED.put(productId, json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests only: forgets every recorded purchase. */
    public static synchronized void clearPurchasesForTest() {
        RECORDED.clear();
    }

    private static synchronized List<Purchase> recordedPurchases() {
        List<Purchase> purchases = new ArrayList<>();
        for (JSONObject json : RECORDED.values()) {
            try {
                purchases.add(new Purchase(json.toString(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return purchases;
    }

    private BillingResult notReady() {
        return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready.");
    }

    /**
     * Ready at once and setup always answers OK, unlike the library, which binds to the Play Store
     * first and can report a failed setup.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        if (!ready) {
            final BillingResult result = notReady();
            main.post(() -> responseListener.onQueryPurchasesResponse(result, new ArrayList<>()));
            return;
        }
        final List<Purchase> purchases = SkuType.INAPP.equals(skuType) ? recordedPurchases() : new ArrayList<>();
        main.post(() -> responseListener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), purchases));
    }

    /** Describes each asked-for product, so that a purchase flow can be started for it. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        if (!ready) {
            final BillingResult result = notReady();
            main.post(() -> responseListener.onSkuDetailsResponse(result, null));
            return;
        }
        // Each asked-for product gets made-up details, with its id as title and an empty price and
        // description, unlike the library, which returns the store's listing and leaves unknown
        // products out.
        final List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.getSkuType());
                json.put("title", sku);
                json.put("description", "");
                json.put("price", "");
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> responseListener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), details));
    }

    /**
     * The flow shows and ends without a purchase: the listener hears USER_CANCELED, or
     * ITEM_ALREADY_OWNED when a test has recorded the product.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return notReady();
        SkuDetails details = params.getSkuDetails();
        final boolean owned;
        synchronized (BillingClient.class) {
            owned = details != null && RECORDED.containsKey(details.getSku());
        }
        // No purchase screen is started, unlike the library; the answer goes only to the listener,
        // posted later, while the returned result is OK whenever the client is ready.
        if (listener != null) {
            final BillingResult result = owned
                    ? BillingResult.of(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.")
                    : BillingResult.of(BillingResponseCode.USER_CANCELED, "User canceled.");
            main.post(() -> listener.onPurchasesUpdated(result, null));
        }
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        if (!ready) {
            final BillingResult result = notReady();
            main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
            return;
        }
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (JSONObject json : RECORDED.values()) {
                if (json.optString("purchaseToken").equals(params.getPurchaseToken())) {
                    try {
                        json.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    code = BillingResponseCode.OK;
                }
            }
        }
        final BillingResult result = BillingResult.of(code, "");
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public static final class Builder {
        PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without checking that a listener was set or that pending purchases were enabled,
         * unlike the library, whose build throws an IllegalArgumentException in either case.
         */
        public BillingClient build() {
            return new BillingClient(this);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
