/*
 * Links this activity to Google Play Billing for a single in-app product whose id is the package
 * name plus ".ra", and calls DBhandlerActivity.completeStartup once that product is found owned.
 * startConnection must run first, because it sets productId and builds billingClient, and
 * queryPurchases and connect both dereference that client. Purchase updates come back through
 * onPurchasesUpdated, which passes the matching purchase to handlePurchase. Asynchronous results
 * from connecting, querying and acknowledging go to BillingCallback objects bound to this manager.
 */
package com.solrivo.android.main.activity;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public final class BillingManager implements PurchasesUpdatedListener {
    public BillingManager(DBhandlerActivity activity) {
        this.activity = activity;
        this.purchaseParams = null;
        this.connected = false;
    }

    void handlePurchase(Purchase purchase) {
        // Acts only on a PURCHASED purchase. When it is not acknowledged yet, it first acknowledges its token.
        // Startup completes either way.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams params = builder.build();
                // The acknowledgement is asynchronous, and completeStartup below runs without
                // waiting for its result.
                billingClient.acknowledgePurchase(params, new BillingCallback(this));
            }
            DBhandlerActivity.completeStartup(activity);
        }
    }
    private BillingClient billingClient;
    final DBhandlerActivity activity;
    SkuDetails purchaseParams;
    boolean connected;
    String productId;

    public void startConnection() {
        // The id is derived from the package name, so a package a.b gives the product id a.b.ra.
        productId = activity.getPackageName() + ".ra";
        // A failure here is printed and swallowed; if the builder throws, billingClient stays null
        // and later calls on it will fail.
        try {
            billingClient = BillingClient.newBuilder(activity)
                    .enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(new BillingCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        switch (billingResult.getResponseCode()) {
            // An already-owned item completes startup directly, without going through
            // handlePurchase or acknowledging anything.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                DBhandlerActivity.completeStartup(activity);
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e("com.solrivo.android.main.activity.ActivityWordMatching", "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
                break;
            case BillingClient.BillingResponseCode.OK:
                // Only the first purchase whose getSkus() contains productId is handled; the rest are
                // ignored.
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getSkus().contains(productId)) {
                            handlePurchase(purchase);
                            break;
                        }
                    }
                } else {
                    Log.d("com.solrivo.android.main.activity.ActivityWordMatching", "Null Purchase List Returned from OK response!");
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                break;
            // USER_CANCELED is ignored silently; any other unlisted code is logged with its number
            // and debug message.
            default:
                Log.d("com.solrivo.android.main.activity.ActivityWordMatching", "BillingResult [" + billingResult.getResponseCode() + "]: " + billingResult.getDebugMessage());
                break;
        }
    }

    /**
     * Despite its name, this requests INAPP SKU details for productId only, with the result
     * delivered to a BillingCallback.
     */
    public void queryPurchases() {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList);
        builder.setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(), new BillingCallback(this));
    }

    static BillingClient getBillingClient(BillingManager manager) {
        return manager.billingClient;
    }

    /**
     * Asks for the INAPP purchases already owned; the answer goes to a BillingCallback, not to
     * onPurchasesUpdated.
     */
    public void connect() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new BillingCallback(this));
    }
}
