/*
 * Shows a compact premium-upgrade prompt at 80% of the screen width: Cancel closes it and calls
 * onUpgradeCancelled, while Upgrade closes it and opens the full-screen AdDialog without its ad
 * section. A separate path fetches subscription products through this class's own BillingHelper,
 * lists monthly and yearly options in a second dialog, launches billing for the chosen product ID
 * and reports onUpgradeSuccess when a paid subscription is found. The constructor builds the
 * dialog and wires its buttons, so show() and dismiss() can be called at any time afterwards, and
 * each checks the current showing state first.
 */
package com.app.pureple.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.app.pureple.R;
import com.app.pureple.utils.helper.BillingHelper;

import java.util.List;

public class PremiumUpgradeDialog {

    /**
     * The context must be an Activity for the upgrade and purchase paths to do anything; with
     * other contexts, the buttons only dismiss and report to the listener.
     */
    private Context context;
    private Dialog dialog;
    private OnUpgradeListener listener;
    private BillingHelper billingHelper;

    public interface OnUpgradeListener {
        void onUpgradeSuccess();
        void onUpgradeCancelled();
    }

    public PremiumUpgradeDialog(Context context, OnUpgradeListener listener) {
        Log.e("PremiumUpgradeDialog", "PREMIUM UPGRADE DIALOG CONSTRUCTOR CALLED!");
        this.context = context;
        this.listener = listener;
        // Creates a new BillingHelper for this dialog rather than using the App-wide one that
        // AdDialog uses.
        this.billingHelper = new BillingHelper(context);
        // Builds the dialog immediately so show() and dismiss() have an instance to act on.
        setupDialog();
    }

    private void setupDialog() {
        dialog = new Dialog(context, R.style.Theme_Dialog);  
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_premium_upgrade);

        // Set dialog width to 80% of screen width
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        setupClickListeners();
    }

    private void setupClickListeners() {
        TextView cancelButton = dialog.findViewById(R.id.tv_cancel);
        TextView upgradeButton = dialog.findViewById(R.id.tv_upgrade);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("PremiumUpgradeDialog", "Cancel button clicked");
                dialog.dismiss();
                // The listener may be null; cancelling then only closes the dialog.
                if (listener != null) {
                    listener.onUpgradeCancelled();
                }
            }
        });

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("PremiumUpgradeDialog", "Upgrade button clicked - showing full screen sell page");
                dialog.dismiss();
                
                // Show full screen sell page without watch option
                if (context instanceof Activity) {
                    AdDialog adDialog = new AdDialog();
                    adDialog.showWithoutAd((Activity) context);
                }
            }
        });
    }

    private void showSubscriptionOptions() {
        Log.d("PremiumUpgradeDialog", "showSubscriptionOptions() called");
        Log.d("PremiumUpgradeDialog", "BillingHelper isReady: " + billingHelper.isReady());
        
        billingHelper.fetchProducts(new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> prodInfo) {
                Log.d("PremiumUpgradeDialog", "onProductDetailsResponse - Response Code: " + billingResult.getResponseCode());
                Log.d("PremiumUpgradeDialog", "onProductDetailsResponse - Debug Message: " + billingResult.getDebugMessage());
                Log.d("PremiumUpgradeDialog", "Product details list size: " + prodInfo.size());
                
                // Moves on to the options dialog only when the result is OK and the list is
                // non-empty; any other response shows an error alert instead.
                if (billingResult.getResponseCode() == BillingResponseCode.OK && !prodInfo.isEmpty()) {
                    Log.d("PremiumUpgradeDialog", "Products loaded successfully, showing subscription dialog");
                    showSubscriptionDialog(prodInfo);
                } else {
                    Log.e("PremiumUpgradeDialog", "Failed to load products - Response Code: " + billingResult.getResponseCode() + ", Message: " + billingResult.getDebugMessage());
                    showError("Unable to load subscription options. Please try again.");
                }
            }
        });
    }

    private void showSubscriptionDialog(List<ProductDetails> productDetailsList) {
        // Each call creates a new options dialog, sized to 80% of the screen width like the main
        // one, and does not store it in a field.
        Dialog subscriptionDialog = new Dialog(context, R.style.Theme_Dialog);
        subscriptionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        subscriptionDialog.setCancelable(true);
        subscriptionDialog.setContentView(R.layout.dialog_subscription_options);

        // Set dialog width to 80% of screen width
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        subscriptionDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        View monthlyLayout = subscriptionDialog.findViewById(R.id.layout_monthly);
        View yearlyLayout = subscriptionDialog.findViewById(R.id.layout_yearly);
        TextView closeButton = subscriptionDialog.findViewById(R.id.tv_close);

        // Views missing from the options layout are tolerated by skipping their listeners.
        if (monthlyLayout != null) {
            monthlyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Find monthly subscription product
                    for (ProductDetails product : productDetailsList) {
                        if (product.getProductId().equals("monthly_subs")) {
                            launchSubscription(product);
                            subscriptionDialog.dismiss();
                            // Closes the upgrade prompt as well as the options dialog once billing
                            // has been launched.
                            dialog.dismiss();
                            break;
                        }
                    }
                }
            });
        }

        if (yearlyLayout != null) {
            yearlyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Find yearly subscription product
                    for (ProductDetails product : productDetailsList) {
                        if (product.getProductId().equals("yearly_subs")) {
                            launchSubscription(product);
                            subscriptionDialog.dismiss();
                            dialog.dismiss();
                            break;
                        }
                    }
                }
            });
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subscriptionDialog.dismiss();
                }
            });
        }

        subscriptionDialog.show();
    }

    private void launchSubscription(ProductDetails productDetails) {
        if (context instanceof Activity) {
            billingHelper.launchBilling((Activity) context, productDetails);
            
            // Check subscription status after purchase
            billingHelper.retrieveSubscriptions(new BillingHelper.RetrieveSubscriptionCallback() {
                @Override
                public void onComplete(boolean isSubscriptionFound, boolean isPaid) {
                    if (isSubscriptionFound && isPaid) {
                        if (listener != null) {
                            listener.onUpgradeSuccess();
                        }
                    }
                }
            });
        }
    }

    private void showError(String message) {
        // A plain alert with a single OK button that just closes it.
        new AlertDialog.Builder(context)
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public void show() {
        // Prevents a second show while the dialog is already visible; calling show() after
        // dismiss() shows the same dialog instance again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Calling this when the dialog is not showing does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
