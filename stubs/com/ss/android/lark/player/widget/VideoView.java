/*
 * Stand-in for the video player engine's view (the lark player is a native media engine not in
 * this project): it decodes nothing, but keeps the player's state (set a source, start, pause,
 * resume, stop), lays its covers over itself and tells them each change as a player event.
 */
package com.ss.android.lark.player.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.lark.player.cover.BaseCover;
import com.ss.android.lark.player.cover.PlayerStateGetter;
import com.ss.android.lark.player.cover.ReceiverGroup;
import com.ss.android.lark.player.entity.DataSource;

public class VideoView extends FrameLayout implements PlayerStateGetter {
    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;

    /** a source is set: the player loads it */
    public static final int EVENT_DATA_SOURCE_SET = -99001;
    /** the first frame is drawn */
    public static final int EVENT_RENDER_START = -99015;
    public static final int EVENT_PAUSE = -99005;
    public static final int EVENT_RESUME = -99006;
    public static final int EVENT_STOP = -99007;

    private ReceiverGroup receiverGroup;
    private DataSource dataSource;
    private String cachePath;
    private boolean mute;
    private int state = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReceiverGroup(ReceiverGroup group) {
        if (receiverGroup != null) {
            for (BaseCover cover : receiverGroup.getReceivers()) {
                removeView(cover.getView());
            }
        }
        receiverGroup = group;
        for (BaseCover cover : group.getReceivers()) {
            addView(cover.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        group.bindPlayer(this);
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        moveTo(STATE_INITIALIZED, EVENT_DATA_SOURCE_SET);
    }

    public void start() {
        if (dataSource != null) {
            moveTo(STATE_STARTED, EVENT_RENDER_START);
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            moveTo(STATE_PAUSED, EVENT_PAUSE);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            moveTo(STATE_STARTED, EVENT_RESUME);
        }
    }

    public void stopPlayback() {
        if (state != STATE_IDLE) {
            moveTo(STATE_STOPPED, EVENT_STOP);
        }
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public boolean isInPlaybackState() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isLoading() {
        return state == STATE_INITIALIZED;
    }

    private void moveTo(int newState, int event) {
        state = newState;
        if (receiverGroup != null) {
            receiverGroup.dispatchPlayerEvent(event, new Bundle());
        }
    }
}
