/*
 * Abstract view click listener that keeps a click count of 5 and an interval of 660.
 */
package com.ss.android.lark.widget.listener;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {

    private long clickInterval = 660L;
    private int clickCount = 5;

    public OnMultiClickListener() {
        clickCount = 5;
        clickInterval = 660;
    }

}
