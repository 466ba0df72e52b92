package com.ss.android.lark.widget.photo_picker.animation.activity_transition.core;

import android.view.View;

/**
 * How the shared view moved from where it stood on the launching screen: the offset and scale
 * that put it back there, and how long the move takes.
 */
public class MoveData {
    public View toView;
    public int duration;
    public float leftDelta;
    public float topDelta;
    public float widthScale = 1f;
    public float heightScale = 1f;
}
