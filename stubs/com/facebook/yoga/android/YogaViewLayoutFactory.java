// Stand-in for the Yoga layout engine's inflater factory (com.facebook.yoga, native, not served):
// it creates no views of its own, so every tag falls through to the ordinary inflation.
package com.facebook.yoga.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class YogaViewLayoutFactory implements LayoutInflater.Factory {
    private static final YogaViewLayoutFactory INSTANCE = new YogaViewLayoutFactory();

    public static YogaViewLayoutFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
