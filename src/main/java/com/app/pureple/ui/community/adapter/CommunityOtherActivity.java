/*
 * Community screen with a three-column grid that shows either all wardrobe items or all saved
 * outfits, chosen by the showingDesigns flag. The two tab handlers set the flag and reload, while
 * onResume and pull to refresh reload whatever is shown. Taps open the matching detail screen with
 * the model as a Serializable extra, and the other handlers open the collage builder, open a share
 * chooser or close the screen.
 */
package com.app.pureple.ui.community.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.app.pureple.R;
import com.app.pureple.data.helpers.DatabaseHelper;
import com.app.pureple.data.models.EntityModel;
import com.app.pureple.data.models.OutfitModel;
import com.app.pureple.ui.calendar.adapter.ScheduledItemsAdapter;
import com.app.pureple.ui.community.CreateCollageForOtherActivity;
import com.app.pureple.ui.outfit.OutfitDetailActivity;
import com.app.pureple.ui.wardrobe.ItemDetailActivity;

import java.util.ArrayList;

/**
 * Community screen: "Style me" lists the wardrobe items, "Other design for me" the saved collages.
 * The shown list reloads on resume and on pull to refresh.
 */
public class CommunityOtherActivity extends FragmentActivity implements ScheduledItemsAdapter.OnItemClickListener {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;

    private ScheduledItemsAdapter adapter;
    /**
     * False at start, so the screen first shows the wardrobe items.
     */
    private boolean showingDesigns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_other);
        ButterKnife.bind(this);

        adapter = new ScheduledItemsAdapter(this, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // loadList reads the database and fills the adapter before it returns, so the refresh
        // spinner can be stopped right after it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadList();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so this reload is the screen's first load as
        // well.
        super.onResume();
        // Picks up a collage saved on the collage screen.
        loadList();
    }

    private void loadList() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        if (showingDesigns) {
            adapter.updateItems(new ArrayList<>(), databaseHelper.getOutfits());
        } else {
            // A null filter lists every item.
            adapter.updateItems(databaseHelper.getItems(null), new ArrayList<>());
        }
    }

    public void onClickLeft() {
        finish();
    }

    public void onClickStyleMe() {
        showingDesigns = false;
        loadList();
    }

    public void onClickOtherDesignForMe() {
        showingDesigns = true;
        loadList();
    }

    public void onClickStyleOther() {
        startActivity(new Intent(this, CreateCollageForOtherActivity.class));
    }

    public void onClickCommunityShare() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Help me style my outfits! I plan my week's clothes in my outfit calendar.");
        // createChooser shows the app picker each time instead of letting a default app take the
        // share.
        startActivity(Intent.createChooser(send, "Share"));
    }

    @Override
    public void onItemClick(EntityModel item) {
        // The extra key must match the "entityModel" key that ItemDetailActivity reads.
        startActivity(new Intent(this, ItemDetailActivity.class).putExtra("entityModel", item));
    }

    @Override
    public void onOutfitClick(OutfitModel outfit) {
        // OutfitDetailActivity reads this same "outfitModel" key.
        startActivity(new Intent(this, OutfitDetailActivity.class).putExtra("outfitModel", outfit));
    }
}
