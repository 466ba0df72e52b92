package com.ss.android.lark.widget.photo_picker.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ss.android.lark.photo.picker.R;
import com.ss.android.lark.player.cover.BaseCover;

/**
 * Shown when the player fails: a retry button (OnErrorListener.onRetry) over the video; a tap
 * elsewhere on it is a click. A new source or a start hides it.
 */
public class OnlineErrorCover extends BaseCover {
    /** the player failed to play its source */
    public static final int EVENT_ERROR = -88011;

    private OnErrorListener onErrorListener;

    public interface OnErrorListener {
        void onRetry();
    }

    public OnlineErrorCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.online_error_cover, null);
    }

    @Override
    public void onInitViews() {
        setCoverVisibility(View.GONE);
        getView().findViewById(R.id.video_retry_btn).setOnClickListener(v -> {
            setCoverVisibility(View.GONE);
            if (onErrorListener != null) {
                onErrorListener.onRetry();
            }
        });
    }

    @Override
    public void onPlayerEvent(int event, Bundle bundle) {
        if (event == EVENT_ERROR) {
            setCoverVisibility(View.VISIBLE);
        } else if (event == -99001 || event == -99015) {
            setCoverVisibility(View.GONE);
        }
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        getView().setOnClickListener(listener);
    }
}
