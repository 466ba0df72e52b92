package com.ss.android.lark.widget.photo_picker.animation.activity_alpha.core;

import android.view.View;

import java.util.List;

/**
 * One fade of a screen: the views (the first one fades), how long and from which alpha to which.
 */
public class AlphaData {
    public List<View> views;
    public int duration;
    public float startAlpha;
    public float endAlpha;
}
