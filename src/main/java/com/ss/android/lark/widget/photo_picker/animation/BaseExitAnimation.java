/*
 * Common type for exit animations: exit plays the animation on the given activity, and setListener
 * returns the animation for chaining.
 */
package com.ss.android.lark.widget.photo_picker.animation;

import android.animation.Animator;
import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseExitAnimation {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void exit(Activity activity);

    public abstract BaseExitAnimation setListener(Animator.AnimatorListener animatorListener);
}
