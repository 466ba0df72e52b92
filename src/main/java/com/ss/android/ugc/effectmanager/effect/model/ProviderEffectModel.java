/*
 * Holds one page of third-party provider effects and the cursor for the next request.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of provider effects.
 */
public class ProviderEffectModel {
    /**
     * Starts empty; the getter returns the live list.
     */
    private List<ProviderEffect> stickerList = new ArrayList<>();
    private int cursor;

    public List<ProviderEffect> getStickerList() {
        return stickerList;
    }

    public void setStickerList(List<ProviderEffect> stickerList) {
        this.stickerList = stickerList;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }
}
