package com.app.pureple.data.models;

import java.io.Serializable;

/**
 * A wardrobe item. Serializable because it travels to ItemDetailActivity as an Intent extra.
 */
public class EntityModel implements Serializable {

    private final long id;
    private final String imgUrl;
    private final String notes;

    public EntityModel(long id, String imgUrl, String notes) {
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
