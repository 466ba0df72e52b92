/*
 * Holds one page of effects for a category key, with the cursor and the flag a caller passes on to
 * request the following page.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a category's effects; cursor and hasMore lead to the next page.
 */
public class CategoryPageModel {
    private String categoryKey;
    /**
     * Starts as an empty list; the getter returns the live list, and the setter may replace it,
     * even with null.
     */
    private List<Effect> effects = new ArrayList<>();
    private int cursor;
    private boolean hasMore;

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public List<Effect> getEffects() {
        return effects;
    }

    public void setEffects(List<Effect> effects) {
        this.effects = effects;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
