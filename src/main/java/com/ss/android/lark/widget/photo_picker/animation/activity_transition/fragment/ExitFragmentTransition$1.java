/*
 * Handles the back key so a fragment leaves with an exit animation. On key release it starts the
 * exit animation from the transition's move data and interpolator. When the animation ends it runs
 * endAction if one was given, or else pops the back stack of whichever fragment is set. transition
 * must be assigned before a back key arrives.
 */
package com.ss.android.lark.widget.photo_picker.animation.activity_transition.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.ss.android.lark.widget.photo_picker.animation.activity_transition.core.TransitionAnimation;

public class ExitFragmentTransition$1 implements View.OnKeyListener {

    ExitFragmentTransition transition;
    Runnable endAction;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // 只在抬起时响应，按下事件直接消费
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }

            // The Runnable passed here is the end-of-animation step, and transition.listener is
            // handed along with it.
            TransitionAnimation.startExitAnimation(transition.moveData, transition.interpolator, new Runnable() {
                @Override
                public void run() {
                    // A non-null endAction replaces the default back-stack pop entirely.
                    if (endAction != null) {
                        endAction.run();
                    } else {
                        // A null platform fragment selects the support fragment path, and the pop
                        // happens only if the fragment is still resumed when the animation
                        // finishes.
                        if (transition.fragment == null) {
                            if (transition.supportFragment.isResumed()) {
                                android.support.v4.app.FragmentManager compatFm = transition.supportFragment.getFragmentManager();
                                if (compatFm != null) {
                                    compatFm.popBackStack();
                                }
                            }
                        } else {
                            if (transition.fragment.isResumed()) {
                                android.app.FragmentManager fm = transition.fragment.getFragmentManager();
                                if (fm != null) {
                                    fm.popBackStack();
                                }
                            }
                        }
                    }
                }
            }, transition.listener);

            return true;
        }
        // Other keys return false, so the view's normal key handling still applies.
        return false;
    }
}
