package com.ss.android.lark.widget.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes on one click and drops the clicks that follow it within the
 * interval (600 ms), so a double tap does not run an action twice.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private long clickInterval = 600L;
    private long lastClickTime;
    private boolean clicked;

    public OnSingleClickListener() {
    }

    public OnSingleClickListener(long clickInterval) {
        this.clickInterval = clickInterval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime < clickInterval) {
            return;
        }
        clicked = true;
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
