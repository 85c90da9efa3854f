/*
 * An immutable dashboard tile. The constructor fixes the icon resource int, the label and the
 * category id, and only getters follow, so a tile never changes after it is built.
 */
package com.peldeDor.models;

/**
 * One dashboard tile: icon resource, label and category id.
 */
public class DashboardItemSetGet {

    private int itemImage;
    private String itemName;
    private long categoryId;

    public DashboardItemSetGet(int itemImage, String itemName, long categoryId) {
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.categoryId = categoryId;
    }

    public int getItemImage() {
        return itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public long getCategoryId() {
        return categoryId;
    }
}
