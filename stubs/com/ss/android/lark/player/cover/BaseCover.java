/*
 * Stand-in for the video player engine's cover (the lark player is a native media engine not in
 * this project): a view laid over the video that hears the player's events and the other covers'
 * events through the ReceiverGroup it is added to.
 */
package com.ss.android.lark.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseCover {
    private final Context context;
    private final View view;
    private ReceiverGroup group;
    private String key;

    public BaseCover(Context context) {
        this.context = context;
        this.view = onCreateView(context);
        onInitViews();
    }

    public abstract View onCreateView(Context context);

    /** After onCreateView: look the child views up. */
    public void onInitViews() {
    }

    /** The cover is on the player, which answers getPlayerStateGetter from now on. */
    public void onCoverReady() {
    }

    public abstract void onPlayerEvent(int event, Bundle bundle);

    /** An event another cover sent with notifyReceiverEvent. */
    public void onReceiverEvent(int event, Bundle bundle) {
    }

    /** The player is hidden (its page left the screen). */
    public void onEventHidden(int event, Bundle bundle) {
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public String getKey() {
        return key;
    }

    public void setCoverVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public PlayerStateGetter getPlayerStateGetter() {
        return group == null ? null : group.getPlayerStateGetter();
    }

    /** Sends the event to the other covers of the group. */
    public void notifyReceiverEvent(int event, Bundle bundle) {
        if (group != null) {
            group.dispatchReceiverEvent(this, event, bundle);
        }
    }

    void attach(ReceiverGroup group, String key) {
        this.group = group;
        this.key = key;
    }
}
