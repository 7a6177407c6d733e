/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which Maven Central does not
 * serve: only the members this app calls. See BillingClient for what it does.
 */
package com.android.billingclient.api;

public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    private final int purchaseState;

    Purchase(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
