package com.ss.android.lark.widget.photo_picker.animation.activity_alpha.core;

import android.content.Context;
import android.os.Bundle;

/**
 * The start and end alpha of a fade, carried from the launching screen to the launched one in the
 * intent's extras. Missing values mean a full fade in, from 0 to 1.
 */
public class AlphaBundleData {
    private static final String KEY_START_ALPHA = "activity_alpha_start";
    private static final String KEY_END_ALPHA = "activity_alpha_end";

    public final float startAlpha;
    public final float endAlpha;

    public AlphaBundleData(Context context, float startAlpha, float endAlpha) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    public AlphaBundleData(Context context, Bundle bundle) {
        this.startAlpha = bundle == null ? 0f : bundle.getFloat(KEY_START_ALPHA, 0f);
        this.endAlpha = bundle == null ? 1f : bundle.getFloat(KEY_END_ALPHA, 1f);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putFloat(KEY_START_ALPHA, startAlpha);
        bundle.putFloat(KEY_END_ALPHA, endAlpha);
        return bundle;
    }
}
