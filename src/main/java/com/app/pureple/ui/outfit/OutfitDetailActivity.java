/*
 * Reuses the item detail screen for an outfit by overriding its model-loading hook, reading the
 * outfit from its extra and opening the schedule dialog in outfit mode.
 */
package com.app.pureple.ui.outfit;

import com.app.pureple.data.models.OutfitModel;
import com.app.pureple.ui.dialog.ScheduleItemDialog;
import com.app.pureple.ui.wardrobe.ItemDetailActivity;

/**
 * The detail screen for an outfit from the "outfitModel" extra.
 */
public class OutfitDetailActivity extends ItemDetailActivity {

    @Override
    protected void showModel() {
        OutfitModel outfit = (OutfitModel) getIntent().getSerializableExtra("outfitModel");
        show(outfit.getImgUrl(), outfit.getNotes(), "Outfit",
                v -> ScheduleItemDialog.showForOutfit(this, outfit, this));
    }
}
