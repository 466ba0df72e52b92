/*
 * Reports a changed content rectangle and base-frame recal events.
 */
package com.ss.android.vc.irtc;

import android.graphics.RectF;

public interface IRtcRecalBaseFrameListener {
    void onContentBoundChanged(RectF contentRect);

    void onBaseFrameRecal();
}
