/*
 * Holds one category's fields and its keywords, split once from the comma text at construction.
 */
package com.comm.neural;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One review category: a key, a type, a title and the keywords that point to it. Its value, the
 * text written to feedback rows with the same key, is the title.
 */
public class ReviewItem {
    final String key, type, title;
    final ArrayList<String> words;

    /**
     * commaWords is a comma-separated keyword list, e.g. "사전,단어".
     */
    public ReviewItem(String key, String type, String title, String commaWords) {
        this.key = key;
        this.type = type;
        this.title = title;
        // split drops trailing empty parts, so "a,b," gives [a, b], while an empty string gives
        // one empty keyword, which RankedItem skips.
        this.words = new ArrayList<>(Arrays.asList(commaWords.split(",")));
    }

    public String getValue() {
        return title;
    }
}
