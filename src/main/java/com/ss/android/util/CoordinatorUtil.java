package com.ss.android.util;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * Converts between a view's own coordinates and those of one of its ancestors (the container).
 */
public class CoordinatorUtil {

    /**
     * Moves point, given in view's coordinates, into container's coordinates.
     */
    public static void convertPoint(View view, View container, Point point) {
        int[] offset = offsetIn(view, container);
        point.offset(offset[0], offset[1]);
    }

    /**
     * The view's bounds in container's coordinates.
     */
    public static Rect getRectInContainer(View view, View container) {
        int[] offset = offsetIn(view, container);
        return new Rect(offset[0], offset[1], offset[0] + view.getWidth(), offset[1] + view.getHeight());
    }

    private static int[] offsetIn(View view, View container) {
        int[] viewLocation = new int[2];
        int[] containerLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        container.getLocationInWindow(containerLocation);
        return new int[]{viewLocation[0] - containerLocation[0], viewLocation[1] - containerLocation[1]};
    }
}
