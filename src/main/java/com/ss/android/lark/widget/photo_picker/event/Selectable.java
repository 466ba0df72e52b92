package com.ss.android.lark.widget.photo_picker.event;

/**
 * Marker interface with no methods, used only as a type.
 */
public interface Selectable {

}
