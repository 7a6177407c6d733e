/*
 * Builds and shows a full-screen upgrade dialog offering monthly and yearly subscriptions, a free
 * trial and, optionally, a watch-an-ad option. show() inflates the layout and wires the close and
 * ad buttons. When the app-wide BillingHelper is ready, it fetches products and fills the buttons
 * from the result before showing the dialog; otherwise it shows placeholder buttons that only
 * dismiss. The dialog field is replaced on every show() call, and that instance is returned to the
 * caller.
 */
package com.app.pureple.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.ProductDetails;
import com.app.pureple.R;
import com.app.pureple.utils.App;
import com.app.pureple.utils.helper.BillingHelper;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Objects;

public class AdDialog {
    /**
     * Taken from the App singleton once at construction; show() checks it for null and readiness
     * on every call.
     */
    private final BillingHelper billingHelper;
    private Dialog adDialog;

    public AdDialog() {
        this.billingHelper = App.getInstance()
                .getBillingHelper();
    }

    public Dialog showWithoutAd(Activity activity) {
        // Passes a null reward listener together with a hidden ad section, so the ad button that
        // would use the listener is not shown.
        return show(activity, null, false);
    }

    public Dialog show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        return show(activity, onUserEarnedRewardListener, true);
    }

    public Dialog show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener, boolean showAdSection) {
        // custom dialog
        adDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setCancelable(true);
        adDialog.setContentView(R.layout.dialog_add);
        Objects.requireNonNull(adDialog.getWindow())
                .setBackgroundDrawableResource(android.R.color.white);
        adDialog.getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView tvWatchAd = adDialog.findViewById(R.id.tv_watch_ad);
        View imgClose = adDialog.findViewById(R.id.iv_close);
        TextView monthlySubs = adDialog.findViewById(R.id.monthly_subs);
        TextView yearlySubs = adDialog.findViewById(R.id.yearly_subs);
        TextView freeTrial = adDialog.findViewById(R.id.tv_free_trial);
        View watchAdsLayout = adDialog.findViewById(R.id.ad_section);
        TextView information = adDialog.findViewById(R.id.information);
        // With the ad section hidden, the description text is replaced by the premium-only
        // wording.
        if (!showAdSection) {
            watchAdsLayout.setVisibility(View.GONE);
            information.setText(R.string.premium_description);
        }

        tvWatchAd.setOnClickListener(view -> {
            // Dismisses before showing the ad. When no rewarded ad is loaded yet, it starts
            // loading one instead, and the reward listener is not called on that tap.
            adDialog.dismiss();
            RewardedAd rewardedVideoAd = App.getInstance().getRewardedVideoAd();  
            if (rewardedVideoAd != null) {
                rewardedVideoAd.show(activity, onUserEarnedRewardListener);
            } else {
                App.getInstance().createAndLoadRewardedAd(activity);
            }
        });

        imgClose.setOnClickListener(view -> adDialog.dismiss());

        // In this branch the dialog is shown inside the callback, so it appears only after
        // products arrive and only when the response code is OK.
        if (billingHelper != null && billingHelper.isReady()) {
            billingHelper.fetchProducts((billingResult, prodInfo) -> {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    // Found products from Google Play
                    for (ProductDetails details : prodInfo) {
                        // Uses the first pricing phase of the first offer of each product as the
                        // displayed price.
                        ProductDetails.PricingPhase phase = details.getSubscriptionOfferDetails()
                                .get(0)
                                .getPricingPhases()
                                .getPricingPhaseList()
                                .get(0);
                        // The app-name suffix is stripped from the title, and the price and
                        // currency code are set in bold. For example, a remaining title "Yearly "
                        // with price "$19.99" and code "USD" renders as Yearly followed by a bold
                        // "$19.99 USD".
                        Spanned info =
                                Html.fromHtml(String.format("%s <b>%s %s</b>",
                                        details.getTitle().replace("(Pureple Outfit Planner)", ""),
                                        phase.getFormattedPrice(),
                                        phase.getPriceCurrencyCode()));
                        // Product IDs other than the two matched here are skipped, leaving their
                        // buttons unchanged by this loop.
                        switch (details.getProductId()) {
                            case "monthly_subs":
                                monthlySubs.setText(info);
                                monthlySubs.setOnClickListener(v -> {
                                    Log.d("AdDialog", "Monthly subscription button clicked");
                                    adDialog.dismiss();
                                    billingHelper.launchBilling(activity, details);
                                });
                                break;
                            case "yearly_subs":
                                yearlySubs.setText(info);
                                yearlySubs.setOnClickListener(v -> {
                                    Log.d("AdDialog", "Yearly subscription button clicked");
                                    // Dismissing first takes the full-screen dialog down before
                                    // the billing flow is launched.
                                    adDialog.dismiss();
                                    billingHelper.launchBilling(activity, details);
                                });
                                // Connect yearly subscription to free trial button
                                freeTrial.setOnClickListener(v -> {
                                    Log.d("AdDialog", "Free trial button clicked");
                                    adDialog.dismiss();
                                    billingHelper.launchBilling(activity, details);
                                });
                                break;
                        }
                    }
                    // Fallback if no products found
                    if (prodInfo.isEmpty()) {
                        Log.w("AdDialog", "No products found, showing fallback buttons");
                        monthlySubs.setText("Monthly Subscription");
                        yearlySubs.setText("Yearly Subscription");
                        
                        monthlySubs.setOnClickListener(v -> {
                            Log.d("AdDialog", "Fallback monthly button clicked (no products)");
                            adDialog.dismiss();
                        });
                        yearlySubs.setOnClickListener(v -> {
                            Log.d("AdDialog", "Fallback yearly button clicked (no products)");
                            adDialog.dismiss();
                        });
                        freeTrial.setOnClickListener(v -> {
                            Log.d("AdDialog", "Fallback free trial button clicked (no products)");
                            adDialog.dismiss();
                        });
                    }
                    // Posts show() to the UI thread so it runs there whichever thread delivers the
                    // billing callback.
                    activity.runOnUiThread(() -> adDialog.show());
                }
            });
        } else {
            // Fallback: Setup basic purchase buttons even if billing isn't ready
            Log.w("AdDialog", "Billing helper not ready, showing fallback buttons");
            monthlySubs.setText("Monthly Subscription");
            yearlySubs.setText("Yearly Subscription");
            
            monthlySubs.setOnClickListener(v -> {
                Log.d("AdDialog", "Fallback monthly button clicked (billing not ready)");
                adDialog.dismiss();
            });
            yearlySubs.setOnClickListener(v -> {
                Log.d("AdDialog", "Fallback yearly button clicked (billing not ready)");
                adDialog.dismiss();
            });
            freeTrial.setOnClickListener(v -> {
                Log.d("AdDialog", "Fallback free trial button clicked (billing not ready)");
                adDialog.dismiss();
            });
            
            // In this branch the dialog is shown at once, on the calling thread.
            adDialog.show();
        }
        // When billing is ready, this returns before the product callback has run, so the dialog
        // may not be showing yet.
        return adDialog;
    }
}
