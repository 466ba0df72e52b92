/*
 * Carries what the back-key exit listener reads: a platform or a support fragment (a null platform
 * fragment selects the support one) and the exit animation's move data, interpolator and listener.
 */
package com.ss.android.lark.widget.photo_picker.animation.activity_transition.fragment;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Fragment;

import com.ss.android.lark.widget.photo_picker.animation.activity_transition.core.MoveData;

public class ExitFragmentTransition {

    Fragment fragment;
    android.support.v4.app.Fragment supportFragment;

    MoveData moveData;
    TimeInterpolator interpolator;
    Animator.AnimatorListener listener;
}
