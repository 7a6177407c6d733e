/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which Maven Central does not
 * serve: only the members this app calls. See BillingClient for what it does.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connects at once, answers product queries from the small catalogue below, ends every purchase
 * flow unpaid (the user cancelled) and finds no purchases. Callbacks arrive on the main thread.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private static final List<ProductDetails> CATALOGUE = new ArrayList<>(List.of(
            new ProductDetails("monthly_subs", ProductType.SUBS, "Monthly", "$4.99", "USD"),
            new ProductDetails("yearly_subs", ProductType.SUBS, "Yearly", "$39.99", "USD")));

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here; Play Billing's builder keeps it to bind to the store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    /**
     * Setup here always reports OK on the next main-looper turn, and onBillingServiceDisconnected
     * is never called, whereas Play Billing reports the store's real response code and can
     * disconnect later.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        BillingResult result = result();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                for (ProductDetails details : CATALOGUE) {
                    if (details.getProductId().equals(product.getProductId())
                            && details.getProductType().equals(product.getProductType())) {
                        found.add(details);
                    }
                }
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result, found));
    }

    /** The store's purchase screen: here it closes at once, cancelled, and nothing is bought. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = result();
        if (ready) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase flow ended unpaid"), null));
        }
        return result;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = result();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, Collections.emptyList()));
    }

    private BillingResult result() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }
}
