/*
 * Converts density-independent pixels to whole screen pixels for the current display.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

import android.content.Context;

public class DipUtils {

    private DipUtils() {
        //no instance
    }

    static int dipToPx(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest; 10 dip at density 1.5 gives 15.5, which
        // truncates to 15.
        return (int) (dip * scale + 0.5F);
    }

}
