package com.app.pureple.data.models;

import java.io.Serializable;

/**
 * An outfit (a saved collage). Serializable because it travels to OutfitDetailActivity as an Intent extra.
 */
public class OutfitModel implements Serializable {

    private final long id;
    private final String imgUrl;
    private final String notes;

    public OutfitModel(long id, String imgUrl, String notes) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.notes = notes;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNotes() {
        return notes;
    }
}
