/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which Maven Central does not
 * serve: only the members this app calls. See BillingClient for what it does.
 */
package com.android.billingclient.api;

public final class QueryPurchasesParams {

    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
