/*
 * Screen that builds a collage from wardrobe items. A three-column grid lists the items,
 * optionally narrowed to those whose notes contain a word, and each tap adds another equal-width
 * picture to the photo layout. Saving draws that layout into a bitmap, writes it as a PNG in the
 * app's files directory and records the file path as a new outfit before closing the screen. The
 * filter field is the shared state: the filter dialog and the clear icon set it, and loadItems
 * rereads the items and updates the filter label from it.
 */
package com.app.pureple.ui.community;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.pureple.R;
import com.app.pureple.data.helpers.DatabaseHelper;
import com.app.pureple.data.models.EntityModel;
import com.app.pureple.data.models.OutfitModel;
import com.app.pureple.ui.calendar.adapter.ScheduledItemsAdapter;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Builds a collage for someone else: each tapped wardrobe item joins photoLayout side by side, and
 * Save stores the drawn layout as a PNG outfit.
 */
public class CreateCollageForOtherActivity extends FragmentActivity implements ScheduledItemsAdapter.OnItemClickListener {

    ViewGroup mPhotoLayout;
    RecyclerView recyclerView;
    TextView tvFilterIcon;

    private ScheduledItemsAdapter adapter;
    /** The word the items' notes must hold, or null for every item. */
    private String filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_collage_for_other);
        ButterKnife.bind(this);

        adapter = new ScheduledItemsAdapter(this, this);
        // Only the adapter's item list is ever filled here, so every tap arrives at onItemClick.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        loadItems();
    }

    private void loadItems() {
        // The outfit list is empty rather than null because the adapter reads the size of both
        // lists.
        adapter.updateItems(DatabaseHelper.getInstance().getItems(filter), new ArrayList<>());
        tvFilterIcon.setText(filter);
        // The label shows the active word and is hidden while no filter is set.
        tvFilterIcon.setVisibility(filter == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(EntityModel item) {
        ImageView picture = new ImageView(this);
        // Width 0 with weight 1 gives each picture an equal share of a horizontal LinearLayout's
        // width: with three picks, a third each.
        picture.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPhotoLayout.addView(picture);
        Glide.with(this).load(item.getImgUrl()).into(picture);
    }

    @Override
    public void onOutfitClick(OutfitModel outfit) {
        // Only wardrobe items are listed here.
    }

    public void onClickFilter() {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Filter by notes")
                .setView(input)
                .setPositiveButton("Filter", (dialog, which) -> {
                    String word = input.getText().toString().trim();
                    // A blank entry clears the filter, just as the clear icon does.
                    filter = word.isEmpty() ? null : word;
                    loadItems();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void onClickFilterIcon() {
        filter = null;
        loadItems();
    }

    public void onClickCancel() {
        finish();
    }

    /** Save. */
    public void onClick() {
        // An empty layout is refused, so no collage without a picture is stored.
        if (mPhotoLayout.getChildCount() == 0) {
            Toast.makeText(this, "Pick at least one item for the collage", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bitmap takes the layout's current on-screen size, and the layout draws into it
        // whatever it shows at this moment.
        Bitmap bitmap = Bitmap.createBitmap(mPhotoLayout.getWidth(), mPhotoLayout.getHeight(), Bitmap.Config.ARGB_8888);
        mPhotoLayout.draw(new Canvas(bitmap));
        // The current time in milliseconds gives each save its own file name unless two saves fall
        // in the same millisecond.
        File file = new File(getFilesDir(), "collage_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure no outfit row is added and the screen stays open.
            Toast.makeText(this, "Could not save the collage", Toast.LENGTH_SHORT).show();
            return;
        }
        // The absolute file path becomes the outfit's img_url, which the adapters later hand to
        // Glide to load; the notes are always "Collage".
        DatabaseHelper.getInstance().addOutfit(file.getAbsolutePath(), "Collage");
        Toast.makeText(this, "Collage saved", Toast.LENGTH_SHORT).show();
        finish();
    }
}
