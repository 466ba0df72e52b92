package com.ss.android.lark.widget.photo_picker.event;

import android.view.View;

/**
 * Photo click callback given the view, the position and a showCamera flag.
 */
public interface OnPhotoClickListener {
    void onPhotoClick(View view, int pos, boolean showCamera);
}
