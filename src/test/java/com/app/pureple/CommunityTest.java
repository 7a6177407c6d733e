/*
 * Before each test a small PNG is written beside the database file, and two wardrobe items point
 * to it. The tests open the community screen from MainActivity's menu, switch its two lists,
 * refresh and open an outfit, share, and leave. On the collage screen they filter items by a word,
 * save the picked pictures as an outfit, and cancel. Started screens are checked by taking the
 * next started intent from the shadow and building the real activity from it.
 */
package com.app.pureple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.pureple.data.helpers.DatabaseHelper;
import com.app.pureple.data.models.OutfitModel;
import com.app.pureple.ui.MainActivity;
import com.app.pureple.ui.community.CreateCollageForOtherActivity;
import com.app.pureple.ui.community.adapter.CommunityOtherActivity;
import com.app.pureple.ui.outfit.OutfitDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Jobs 15-16: the community screen from MainActivity's menu, and the collage screen it opens. */
public class CommunityTest extends AppTestBase {

    private String picture;

    @Before
    public void fillWardrobe() throws Exception {
        // Deriving the path from the database file keeps the picture in the test app's own
        // storage.
        File file = new File(DatabaseHelper.getInstance().getReadableDatabase().getPath() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 4x4 bitmap is enough for a real, decodable PNG; PNG is lossless, so quality
            // 100 changes nothing.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picture = file.getPath();
        addItem(picture, "red dress");
        addItem(picture, "blue jeans");
    }

    /**
     * Fails if the next started intent targets another class, then starts that activity so it can
     * be driven.
     */
    private static <T extends Activity> T startedFrom(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void communityListsItemsAndCollagesAndOpensTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseMenuItem(main, "Community");
        CommunityOtherActivity community = startedFrom(main, CommunityOtherActivity.class);
        RecyclerView recycler = list(community, R.id.recycler_community);
        // One row per stored item.
        assertEquals(2, recycler.getAdapter().getItemCount());

        click(community, R.id.tv_other_design_for_me);
        // This list shows outfits, and none exist yet.
        assertEquals(0, recycler.getAdapter().getItemCount());
        DatabaseHelper.getInstance().addOutfit(picture, "Collage");
        SwipeRefreshLayout swipe = community.findViewById(R.id.swipe_refresh);
        // Turned on first so the test can see the refresh handler turn it off again.
        swipe.setRefreshing(true);
        // The listener is read by reflection and called as a swipe gesture would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idle();
        assertFalse(swipe.isRefreshing());
        // The outfit added after the screen opened appears only after the refresh.
        assertEquals(1, recycler.getAdapter().getItemCount());
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        OutfitDetailActivity detail = startedFrom(community, OutfitDetailActivity.class);
        assertEquals("Collage", ((TextView) detail.findViewById(R.id.tv_notes)).getText().toString());

        // Switching back shows the two items again.
        click(community, R.id.tv_style_me);
        assertEquals(2, recycler.getAdapter().getItemCount());
        click(community, R.id.tv_style_other);
        startedFrom(community, CreateCollageForOtherActivity.class);
        click(community, R.id.tv_community_share);
        Intent chooser = shadowOf(community).getNextStartedActivity();
        // Sharing goes through a chooser, and the real send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
        click(community, R.id.iv_left);
        assertTrue(community.isFinishing());
    }

    @Test
    public void filterShowsOnlyItemsWhoseNotesHoldTheWord() {
        CreateCollageForOtherActivity collage = Robolectric.buildActivity(CreateCollageForOtherActivity.class).setup().get();
        RecyclerView items = list(collage, R.id.recycler_view);
        TextView filterIcon = collage.findViewById(R.id.tv_filter_icon);
        // The filter chip stays hidden until a filter is set.
        assertEquals(View.GONE, filterIcon.getVisibility());

        click(collage, R.id.tv_filter);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("JEANS");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, items.getAdapter().getItemCount());
        // The chip shows the filter word, and tapping it clears the filter, restoring both items.
        assertEquals("JEANS", filterIcon.getText().toString());

        click(collage, R.id.tv_filter_icon);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals(View.GONE, filterIcon.getVisibility());
    }

    @Test
    public void saveStoresThePickedPicturesAsANewOutfit() throws Exception {
        CreateCollageForOtherActivity collage = Robolectric.buildActivity(CreateCollageForOtherActivity.class).setup().get();
        click(collage, R.id.tv_save);
        // Saving with nothing picked shows a toast and keeps the screen open.
        assertEquals("Pick at least one item for the collage", ShadowToast.getTextOfLatestToast());
        assertFalse(collage.isFinishing());

        list(collage, R.id.recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewGroup photoLayout = collage.findViewById(R.id.photoLayout);
        // Tapping an item adds one image view to the collage.
        assertEquals(1, photoLayout.getChildCount());
        // The picture loads off the main thread, so the test polls up to 100 times at 20 ms, about
        // two seconds, idling each time so the posted result is applied.
        for (int i = 0; i < 100 && ((ImageView) photoLayout.getChildAt(0)).getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(((ImageView) photoLayout.getChildAt(0)).getDrawable());

        click(collage, R.id.tv_save);
        List<OutfitModel> outfits = DatabaseHelper.getInstance().getOutfits();
        assertEquals(1, outfits.size());
        // The saved outfit points to an image file that was actually written.
        assertTrue(new File(outfits.get(0).getImgUrl()).length() > 0);
        assertTrue(collage.isFinishing());
    }

    @Test
    public void cancelLeavesWithoutSaving() {
        CreateCollageForOtherActivity collage = Robolectric.buildActivity(CreateCollageForOtherActivity.class).setup().get();
        // Picks an item first, so cancelling has something it could have saved.
        list(collage, R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        click(collage, R.id.tv_cancel);
        assertTrue(collage.isFinishing());
        assertTrue(DatabaseHelper.getInstance().getOutfits().isEmpty());
    }
}
