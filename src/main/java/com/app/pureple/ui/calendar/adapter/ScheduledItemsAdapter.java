/*
 * RecyclerView adapter that shows one picture tile for each entry of two lists laid end to end,
 * wardrobe items first and outfits after them. Binding and tapping map a position to an entry in
 * the same way, and a tap is passed to the listener's item method or outfit method depending on
 * which list the position falls in.
 */
package com.app.pureple.ui.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pureple.R;
import com.app.pureple.data.models.EntityModel;
import com.app.pureple.data.models.OutfitModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture tiles of wardrobe items followed by outfits. A tap reports the item or outfit shown.
 */
public class ScheduledItemsAdapter extends RecyclerView.Adapter<ScheduledItemsAdapter.TileViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(EntityModel item);
        void onOutfitClick(OutfitModel outfit);
    }

    private final Context context;
    private final OnItemClickListener listener;
    private List<EntityModel> items = new ArrayList<>();
    private List<OutfitModel> outfits = new ArrayList<>();

    public ScheduledItemsAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the given lists themselves and redraws every tile; pass an empty list rather than null
     * for the kind that is not shown, because getItemCount and the bind and click code read the
     * size of both lists.
     */
    public void updateItems(List<EntityModel> items, List<OutfitModel> outfits) {
        this.items = items;
        this.outfits = outfits;
        notifyDataSetChanged();
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scheduled_tile, parent, false);
        return new TileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        // Positions below items.size() are items and the rest are offset into outfits: with 2
        // items and 3 outfits there are 5 tiles, and position 3 shows outfits.get(1).
        String imgUrl = position < items.size()
                ? items.get(position).getImgUrl()
                : outfits.get(position - items.size()).getImgUrl();
        Glide.with(context).load(imgUrl).into(holder.ivTile);
    }

    @Override
    public int getItemCount() {
        return items.size() + outfits.size();
    }

    class TileViewHolder extends RecyclerView.ViewHolder {

        final ImageView ivTile;

        TileViewHolder(View itemView) {
            super(itemView);
            ivTile = itemView.findViewById(R.id.iv_tile);
            // The position is read at tap time, so a recycled holder reports what it shows now.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION is returned when the holder has no current adapter position, for
                // example while a data change is still being laid out, and the tap is then
                // ignored.
                if (position == RecyclerView.NO_POSITION) return;
                if (position < items.size()) {
                    listener.onItemClick(items.get(position));
                } else {
                    listener.onOutfitClick(outfits.get(position - items.size()));
                }
            });
        }
    }
}
