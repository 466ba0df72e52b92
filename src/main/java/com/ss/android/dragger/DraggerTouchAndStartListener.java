/*
 * Touch listener that lets the Dragger record the down point and call the wrapped listener, then
 * calls startDrag on targetView for each touch event.
 */
package com.ss.android.dragger;

import android.view.MotionEvent;
import android.view.View;

public class DraggerTouchAndStartListener implements View.OnTouchListener {
    View.OnTouchListener touchListener;
    View targetView;
    Dragger dragger;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = dragger.dispatchTouch(v, event, touchListener);
        //在Touch时加入开始操作
        dragger.startDrag(targetView);
        return result;
    }
}
