/*
 * Items are built lazily: getItems calls buildItems while the shared items list is empty, and
 * findItem scans that list.
 */
package com.comm.neural;

import android.content.Context;

import java.util.ArrayList;

/**
 * A set of review items that a subclass fills in buildItems; they are built on the first lookup.
 */
public abstract class ReviewBase {
    protected Context context;
    protected ArrayList<ReviewItem> items = new ArrayList<>();

    public ReviewBase(Context context) {
        this.context = context;
    }

    public abstract ArrayList<ReviewItem> buildItems();

    ArrayList<ReviewItem> getItems() {
        // Only the items field is returned, so buildItems must add to it. If it adds nothing, it
        // runs again on every lookup.
        if (items.isEmpty()) buildItems();
        return items;
    }

    /**
     * Returns null when no item has the key.
     */
    public ReviewItem findItem(String key) {
        for (ReviewItem item : getItems()) {
            if (item.key.equals(key)) return item;
        }
        return null;
    }
}
