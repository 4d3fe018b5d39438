/*
 * Builds the catalog by turning each saved Wi-Fi record into an entry labelled with its name, in
 * the records' order. An empty list gives an empty catalog.
 */
package com.base.data;

import java.util.ArrayList;

/**
 * The app's catalog: one labelled entry per saved Wi-Fi place.
 */
public class ContentModel {

    private final ArrayList<ContentItem> entries = new ArrayList<ContentItem>();

    public ContentModel(ArrayList<WifiStore.WifiRecord> places) {
        for (int i = 0; i < places.size(); i++) {
            entries.add(new ContentItem(places.get(i).getName()));
        }
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show in this model.
     */
    public ArrayList<ContentItem> getEntries() {return entries;}

    public static class ContentItem {
        private final String label;

        private ContentItem(String label) {
            this.label = label;
        }

        public String getLabel() {return label;}
    }
}
