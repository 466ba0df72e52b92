/*
 * Stand-in for the video player engine's cover group (the lark player is a native media engine not
 * in this project): the covers of one player, by key, in the order added; the player hands each
 * its state getter and events.
 */
package com.ss.android.lark.player.cover;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup {
    private final Map<String, BaseCover> covers = new LinkedHashMap<>();
    private PlayerStateGetter stateGetter;

    public void addReceiver(String key, BaseCover cover) {
        covers.put(key, cover);
        cover.attach(this, key);
    }

    public BaseCover getReceiver(String key) {
        return covers.get(key);
    }

    public List<BaseCover> getReceivers() {
        return new ArrayList<>(covers.values());
    }

    public PlayerStateGetter getPlayerStateGetter() {
        return stateGetter;
    }

    /** The player the group is on: each cover is ready from now on. */
    public void bindPlayer(PlayerStateGetter stateGetter) {
        this.stateGetter = stateGetter;
        for (BaseCover cover : getReceivers()) {
            cover.onCoverReady();
        }
    }

    public void dispatchPlayerEvent(int event, Bundle bundle) {
        for (BaseCover cover : getReceivers()) {
            cover.onPlayerEvent(event, bundle);
        }
    }

    void dispatchReceiverEvent(BaseCover from, int event, Bundle bundle) {
        for (BaseCover cover : getReceivers()) {
            if (cover != from) {
                cover.onReceiverEvent(event, bundle);
            }
        }
    }
}
