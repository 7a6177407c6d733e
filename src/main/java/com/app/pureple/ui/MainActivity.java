/*
 * Launcher activity that puts the calendar fragment into the content view and adds two menu
 * entries. One starts the community screen; the other opens the premium upgrade dialog, whose
 * outcome comes back to this activity and is shown as a toast.
 */
package com.app.pureple.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.app.pureple.ui.calendar.CalendarFragment;
import com.app.pureple.ui.community.adapter.CommunityOtherActivity;
import com.app.pureple.ui.dialog.PremiumUpgradeDialog;

/**
 * The launcher: shows the calendar, and its menu opens the community screen and the premium prompt.
 */
public class MainActivity extends FragmentActivity implements PremiumUpgradeDialog.OnUpgradeListener {

    /**
     * Ids given to the menu entries in onCreateOptionsMenu and compared in onOptionsItemSelected.
     */
    private static final int MENU_COMMUNITY = 1;
    private static final int MENU_PREMIUM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the fragment manager restores the calendar itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, CalendarFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_COMMUNITY, Menu.NONE, "Community");
        menu.add(Menu.NONE, MENU_PREMIUM, Menu.NONE, "Premium");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_COMMUNITY) {
            startActivity(new Intent(this, CommunityOtherActivity.class));
            return true;
        } else if (item.getItemId() == MENU_PREMIUM) {
            // The activity is both the dialog's context and its OnUpgradeListener, so the result
            // arrives in onUpgradeSuccess or onUpgradeCancelled below.
            new PremiumUpgradeDialog(this, this).show();
            return true;
        }
        // Any other id falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUpgradeSuccess() {
        Toast.makeText(this, "Welcome to Premium", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpgradeCancelled() {
        Toast.makeText(this, "Upgrade cancelled", Toast.LENGTH_SHORT).show();
    }
}
