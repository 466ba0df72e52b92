/*
 * Touch listener that lets the Dragger record the down position, then returns the wrapped
 * listener's result.
 */
package com.ss.android.dragger;

import android.view.MotionEvent;
import android.view.View;

public class DraggerTouchListener implements View.OnTouchListener {
    View.OnTouchListener listener;
    Dragger dragger;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return dragger.dispatchTouch(v, event, listener);
    }
}
