package com.ss.android.lark.resource.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * The download state of each sticker set archive, by sticker set id, as the SDK reports it.
 */
public class StickerSetDownloadState {
    private final Map<String, Integer> states = new HashMap<>();

    /** Takes the states of the SDK's answer (set id -> state number); null adds nothing. */
    public void parse(Map<String, Integer> states) {
        if (states != null) {
            this.states.putAll(states);
        }
    }

    public Map<String, Integer> getStates() {
        return states;
    }
}
