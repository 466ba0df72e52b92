/*
 * Immutable description of a floating desktop-mode window, built once through Builder from a
 * UIType. The UIType fixes the container type and the window size. The other values come from the
 * builder's fields, which start at centered gravity, no coordinates, 0.3 dim, cancelable and
 * background 0.
 */
package com.ss.android.lark.desktopmode.base;

import android.view.Gravity;
import android.content.DialogInterface;

import java.util.Arrays;
import java.util.List;

/**
 * How a page is shown in a floating window: its size (dp), position, dimming, background and
 * whether a tap outside cancels it. Built from a DesktopConstants.UIType.
 */
public class FloatWindowParams {
    /**
     * Public and mutable, outside the builder; both start at 0.
     */
    public int topMargin;
    public int bottomMargin;
    private final ContainerType containerType;
    private final int gravity;
    private final List<Integer> coordination;
    private final List<Integer> windowSize;
    private final float dimAmount;
    private final boolean cancelable;
    private final int bgResId;
    private final DialogInterface.OnClickListener outsideClickListener;
    private final String floatTag;

    private FloatWindowParams(Builder builder) {
        containerType = builder.uiType.getContainerType();
        gravity = builder.gravity;
        coordination = builder.coordination;
        // Size comes from the UIType rather than the builder: FLOAT_MODAL_THIN_M2 gives [480, 640]
        // dp. Arrays.asList makes a fixed-size list, so entries cannot be added or removed.
        windowSize = Arrays.asList(builder.uiType.getWidthDp(), builder.uiType.getHeightDp());
        dimAmount = builder.dimAmount;
        cancelable = builder.cancelable;
        bgResId = builder.bgResId;
        outsideClickListener = builder.outsideClickListener;
        floatTag = builder.floatTag;
    }

    public ContainerType getContainerType() {
        return containerType;
    }

    public int getGravity() {
        return gravity;
    }

    /** x and y of the window, or null to center it. */
    public List<Integer> getCoordination() {
        return coordination;
    }

    /** Width and height in dp. */
    public List<Integer> getWindowSize() {
        return windowSize;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /** 0 for the default rounded panel. */
    public int getBgResId() {
        return bgResId;
    }

    public DialogInterface.OnClickListener getOutsideClickListener() {
        return outsideClickListener;
    }

    public String getFloatTag() {
        return floatTag;
    }

    public static class Builder {
        private final DesktopConstants.UIType uiType;
        /**
         * With coordination left null as well, the window sits in the middle (see
         * getCoordination).
         */
        private int gravity = Gravity.CENTER;
        private List<Integer> coordination;
        /**
         * Dims what lies behind the window to 0.3 on the 0 to 1 scale; a tap outside cancels by
         * default.
         */
        private float dimAmount = 0.3f;
        private boolean cancelable = true;
        /**
         * Left at 0, which getBgResId reads as the default rounded panel.
         */
        private int bgResId;
        private DialogInterface.OnClickListener outsideClickListener;
        private String floatTag;

        public Builder(DesktopConstants.UIType uiType) {
            this.uiType = uiType;
        }

        public FloatWindowParams build() {
            return new FloatWindowParams(this);
        }
    }
}
