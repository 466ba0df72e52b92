/*
 * Long-click listener that starts a drag through the Dragger, then returns the wrapped listener's
 * result.
 */
package com.ss.android.dragger;

import android.view.View;

public class DraggerLongClickListener implements View.OnLongClickListener {
    View.OnLongClickListener listener;
    Dragger dragger;

    @Override
    public boolean onLongClick(View v) {
        return dragger.dispatchLongClick(v, listener);
    }
}
