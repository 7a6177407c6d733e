/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which Maven Central does not
 * serve: only the members this app calls. See BillingClient for what it does.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
