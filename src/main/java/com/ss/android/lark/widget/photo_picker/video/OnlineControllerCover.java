/*
 * Builds the control layer from online_controller_cover: the play button reports to
 * OnPlayListener, and every touch on the root goes through one GestureDetector that tells a
 * confirmed single tap (click listener, given the root view) from a long press. Listeners are read
 * when an event happens, so they can be set at any time after creation. The constructor loads the
 * item's picture into coverImage, so onInitViews needs to have found that view by the time
 * super(context) returns.
 */
package com.ss.android.lark.widget.photo_picker.video;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.photo.picker.R;
import com.ss.android.lark.player.cover.BaseCover;
import com.ss.android.lark.player.touch.OnTouchGestureListener;
import com.ss.android.lark.widget.photo_picker.entity.PhotoItem;

/**
 * The controls over an online video: its cover picture and the play button while it is not
 * playing, and the save button. A tap reports a click, a long press a long press; the page
 * offset fades the controls while the pager swipes.
 */
public class OnlineControllerCover extends BaseCover {
    private View controllerView;
    private View playView;
    private View saveView;
    private ImageView coverImage;
    private OnPlayListener onPlayListener;
    private View.OnClickListener onClickListener;
    private OnTouchGestureListener.OnLongPressListener onLongPressListener;

    public interface OnPlayListener {
        void onPlayClick();
    }

    public OnlineControllerCover(Context context, IRequestCreator requestCreator, PhotoItem photoItem) {
        super(context);
        // Loads the item's path (the picture or the video's cover) into the cover image.
        requestCreator.source(photoItem.getPath()).into(coverImage);
    }

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.online_controller_cover, null);
    }

    @Override
    public void onInitViews() {
        View root = getView();
        controllerView = root.findViewById(R.id.controller_layout);
        coverImage = root.findViewById(R.id.video_cover_image);
        playView = root.findViewById(R.id.video_play_btn);
        saveView = root.findViewById(R.id.video_save_btn);
        playView.setOnClickListener(v -> {
            if (onPlayListener != null) {
                onPlayListener.onPlayClick();
            }
        });
        // Returning true from onDown is needed: the touch listener returns the detector's result,
        // and a false on the first touch would stop the rest of the gesture reaching it, so no tap
        // or long press would be seen.
        final GestureDetector detector = new GestureDetector(root.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onClickListener != null) {
                    onClickListener.onClick(getView());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongPressListener != null) {
                    onLongPressListener.onLongPress();
                }
            }
        });
        // The detector's result decides whether the root consumes each touch event.
        root.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    /**
     * Player events are ignored; the visibility of these controls changes only through
     * setControllerVisible.
     */
    @Override
    public void onPlayerEvent(int event, Bundle bundle) {
    }

    /** Shows or hides the cover picture and the play button. */
    public void setControllerVisible(boolean visible) {
        controllerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** offset: how far the page is swiped off (0 in place, 1 gone); the controls fade with it. */
    public void setPageOffset(float offset) {
        // The sign is dropped so swipes either way fade alike: offset -0.3 gives alpha 0.7, and
        // 1.5 is capped at 1, giving alpha 0.
        controllerView.setAlpha(1f - Math.min(1f, Math.abs(offset)));
    }

    public void disableSave() {
        // Nothing here shows the save button again once it is hidden.
        saveView.setVisibility(View.GONE);
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.onPlayListener = listener;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setOnLongPressListener(OnTouchGestureListener.OnLongPressListener listener) {
        this.onLongPressListener = listener;
    }
}
