package com.ss.android.lark.widget.photo_picker.event;

import android.view.View;

/**
 * Callback given the clicked view and its position for an ensure click.
 */
public interface OnPhotoClickEnsureListener {
    void onEnsureClick(View view, int pos);
}
