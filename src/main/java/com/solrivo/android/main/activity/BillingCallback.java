/*
 * Receives the billing client's callbacks for one BillingManager and moves it through its purchase
 * sequence. A successful setup marks the manager connected and calls connect(). The
 * owned-purchases answer either passes a matching purchase to handlePurchase or calls
 * queryPurchases. A product-details answer launches the billing flow with the first details entry.
 * The state these steps share lives on the manager: connected, productId and purchaseParams.
 */
package com.solrivo.android.main.activity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * The BillingManager's answers from the billing client: once connected it asks for the owned
 * purchases; an owned ".ra" product is handled like a new purchase, else the product's details
 * start the purchase flow.
 */
final class BillingCallback implements BillingClientStateListener, PurchasesResponseListener,
        SkuDetailsResponseListener, AcknowledgePurchaseResponseListener {
    final BillingManager manager;

    BillingCallback(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Any non-OK setup result leaves connected as it was and calls nothing further.
            manager.connected = true;
            manager.connect();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // This only clears the flag; nothing here tries to reconnect.
        manager.connected = false;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // A failed query or a null list ends the sequence silently, so neither handlePurchase nor
        // queryPurchases runs.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Only the first purchase whose SKU list contains productId is handled, and the early
            // return keeps queryPurchases from also running.
            if (purchase.getSkus().contains(manager.productId)) {
                manager.handlePurchase(purchase);
                return;
            }
        }
        // Not owned yet: the product's details start the purchase flow.
        manager.queryPurchases();
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> details) {
        // Failed or empty details leave purchaseParams as it was and launch nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null || details.isEmpty()) {
            return;
        }
        // Only the first entry is used, and it is kept on the manager before the flow is launched
        // with it.
        manager.purchaseParams = details.get(0);
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(manager.purchaseParams).build();
        BillingManager.getBillingClient(manager).launchBillingFlow(manager.activity, params);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
