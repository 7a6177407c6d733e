/*
 * Wraps one Play Billing client for two subscription products. The constructor builds the client
 * and starts connecting at once, and setup and disconnection are only logged, so callers check
 * isReady before using it. A purchase takes three steps: fetchProducts gets the product details,
 * launchBilling opens the store flow for one of them, and retrieveSubscriptions later reads what
 * the user owns and reports it through a callback. Purchase updates from the store are logged and
 * not acted on here.
 */
package com.app.pureple.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Arrays;
import java.util.Collections;

/**
 * Play Billing for the two premium subscriptions. The connection starts when the helper is built;
 * until it is set up, isReady() is false.
 */
public class BillingHelper {

    private static final String TAG = "BillingHelper";

    public interface RetrieveSubscriptionCallback {
        void onComplete(boolean isSubscriptionFound, boolean isPaid);
    }

    private final BillingClient billingClient;

    public BillingHelper(Context context) {
        // enablePendingPurchases lets purchases that are not yet paid be returned, which is why
        // retrieveSubscriptions reports found and paid separately.
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, purchases) -> Log.d(TAG, "Purchases updated - Response Code: "
                        + billingResult.getResponseCode()))
                .enablePendingPurchases()
                .build();
        // Setup runs asynchronously, so the client may not be ready yet when the constructor
        // returns.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "Billing setup finished - Response Code: " + billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "Billing service disconnected");
            }
        });
    }

    /**
     * False until the setup started in the constructor has connected.
     */
    public boolean isReady() {
        return billingClient.isReady();
    }

    /** Asks the store for "monthly_subs" and "yearly_subs". */
    public void fetchProducts(ProductDetailsResponseListener listener) {
        // Both ids are requested as subscriptions, and the listener receives whatever details the
        // store returns for them.
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Arrays.asList(subscription("monthly_subs"), subscription("yearly_subs")))
                .build();
        billingClient.queryProductDetailsAsync(params, listener);
    }

    private static QueryProductDetailsParams.Product subscription(String productId) {
        return QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
    }

    /** Starts the store's purchase flow for the product's first offer. */
    public void launchBilling(Activity activity, ProductDetails productDetails) {
        // The first offer in the store's list is the one bought; any further offers of the product
        // are not used here.
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                .build();
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams))
                .build();
        // The store's purchase screen opens over activity; the purchase result reaches the
        // listener set in the constructor, not this method.
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        Log.d(TAG, "Billing flow launched - Response Code: " + result.getResponseCode());
    }

    /** Reports whether the user holds any subscription, and whether one of them is paid. */
    public void retrieveSubscriptions(RetrieveSubscriptionCallback callback) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            // A failed query and an empty purchase list both count as not found.
            boolean found = billingResult.getResponseCode() == BillingResponseCode.OK && !purchases.isEmpty();
            boolean paid = false;
            if (found) {
                for (Purchase purchase : purchases) {
                    // Once any purchase is in the PURCHASED state, |= keeps paid true; a single
                    // pending purchase gives found true and paid false.
                    paid |= purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                }
            }
            // The callback is called from the query's listener rather than directly from
            // retrieveSubscriptions.
            callback.onComplete(found, paid);
        });
    }
}
