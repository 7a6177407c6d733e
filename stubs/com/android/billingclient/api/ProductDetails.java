/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which Maven Central does not
 * serve: only the members this app calls. See BillingClient for what it does.
 */
package com.android.billingclient.api;

import java.util.List;

/** A subscription with one offer of one pricing phase. */
public final class ProductDetails {

    private final String productId;
    private final String productType;
    private final String title;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String productType, String title, String formattedPrice, String currencyCode) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        // The offer token is just the product id plus a suffix here, while Play Billing hands back
        // an opaque token from the store.
        this.offers = List.of(new SubscriptionOfferDetails(productId + ":offer",
                new PricingPhases(List.of(new PricingPhase(formattedPrice, currencyCode)))));
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final String priceCurrencyCode;

        PricingPhase(String formattedPrice, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
