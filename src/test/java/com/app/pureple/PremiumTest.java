/*
 * Each test starts MainActivity, then opens the premium prompt from its menu or builds the sell
 * page with AdDialog directly. Prices come from the BillingClient the tests reach by reflection,
 * and purchase flows are checked through log lines under the BillingHelper tag. The rewarded-ad
 * path is checked through the App singleton's loaded ad and a reward callback.
 */
package com.app.pureple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.app.pureple.ui.MainActivity;
import com.app.pureple.ui.dialog.AdDialog;
import com.app.pureple.utils.App;
import com.app.pureple.utils.helper.BillingHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Jobs 12-14: the premium prompt from MainActivity's menu, the sell page and its ad part. */
public class PremiumTest extends AppTestBase {

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Picks the menu item and returns whatever dialog it opened last.
     */
    private Dialog menu(String title) {
        chooseMenuItem(activity, title);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private boolean logged(String message) {
        // True if any log line under that tag equals the message exactly.
        return ShadowLog.getLogsForTag("BillingHelper").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void cancelClosesThePromptAndTellsMainActivity() {
        Dialog prompt = menu("Premium");
        click(prompt, R.id.tv_cancel);
        assertFalse(prompt.isShowing());
        assertEquals("Upgrade cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upgradeOpensTheSellPageWithStorePricesAndPurchaseFlows() {
        Dialog prompt = menu("Premium");
        click(prompt, R.id.tv_upgrade);
        assertFalse(prompt.isShowing());
        Dialog sellPage = ShadowDialog.getLatestDialog();
        assertTrue(sellPage.isShowing());
        // The sell page reached from the upgrade button hides its ad part.
        assertEquals(View.GONE, sellPage.findViewById(R.id.ad_section).getVisibility());
        assertEquals(activity.getString(R.string.premium_description), text(sellPage, R.id.information));
        assertEquals("Monthly $4.99 USD", text(sellPage, R.id.monthly_subs));
        assertEquals("Yearly $39.99 USD", text(sellPage, R.id.yearly_subs));

        // Each button gets a fresh page, and the log is cleared first so each pass sees only its
        // own flow.
        for (int button : new int[]{R.id.monthly_subs, R.id.yearly_subs, R.id.tv_free_trial}) {
            ShadowLog.clear();
            Dialog page = new AdDialog().showWithoutAd(activity);
            idle();
            click(page, button);
            assertFalse(page.isShowing());
            assertTrue(logged("Billing flow launched - Response Code: 0"));
            assertTrue(logged("Purchases updated - Response Code: 1"));
        }
        // The flows end without a purchase, so no upgrade toast may appear.
        assertEquals("no upgrade on an unpaid flow", null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sellPageShowsFallbackLabelsWhenTheStoreHasNoProductsOrBillingIsNotReady() {
        // The product list is copied and emptied, then refilled in finally so later tests still
        // see prices if an assertion fails here.
        List<ProductDetails> catalogue = ReflectionHelpers.getStaticField(BillingClient.class, "CATALOGUE");
        List<ProductDetails> products = new ArrayList<>(catalogue);
        catalogue.clear();
        try {
            Dialog page = new AdDialog().showWithoutAd(activity);
            idle();
            assertTrue(page.isShowing());
            assertEquals("Monthly Subscription", text(page, R.id.monthly_subs));
        } finally {
            catalogue.addAll(products);
        }

        // A freshly built BillingHelper replaces the app's, and no idle() follows, so nothing
        // queued on the main looper runs before the labels are read.
        ReflectionHelpers.setField(App.getInstance(), "billingHelper", new BillingHelper(activity));
        Dialog page = new AdDialog().showWithoutAd(activity);
        assertTrue(page.isShowing());
        assertEquals("Monthly Subscription", text(page, R.id.monthly_subs));
        assertEquals("Yearly Subscription", text(page, R.id.yearly_subs));
        click(page, R.id.iv_close);
        assertFalse(page.isShowing());
    }

    @Test
    public void watchLoadsAnAdThenShowsItForTheReward() {
        // A one-element array, because the lambda can only change state through an effectively
        // final reference.
        boolean[] rewarded = {false};
        Dialog page = new AdDialog().show(activity, reward -> rewarded[0] = true);
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ad_section).getVisibility());
        // No ad is loaded before the first tap.
        assertNull(App.getInstance().getRewardedVideoAd());
        // The first tap only loads an ad and closes the page, so no reward is given yet.
        click(page, R.id.tv_watch_ad);
        assertFalse(page.isShowing());
        assertNotNull(App.getInstance().getRewardedVideoAd());
        assertFalse(rewarded[0]);

        page = new AdDialog().show(activity, reward -> rewarded[0] = true);
        idle();
        // With the ad now loaded, a second page's tap shows it and the reward callback fires.
        click(page, R.id.tv_watch_ad);
        assertTrue(rewarded[0]);
    }
}
