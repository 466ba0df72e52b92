/*
 * Item-check callback given a position, the photo and the selected-item count, returning a
 * boolean.
 */
package com.ss.android.lark.widget.photo_picker.event;

import com.ss.android.lark.widget.photo_picker.entity.Photo;

public interface OnItemCheckListener {

    boolean onItemCheck(int position, Photo item, int selectedItemCount);
}
