/*
 * Maps an AnimationConfig's type to a pair of enter and exit animations for
 * Activity.overridePendingTransition, where 0 on a side means no animation there.
 * doAnimationWithDefault tries the given config first and applies the default only when the first
 * one is null or its type is unknown.
 */
package com.ss.lark.signinsdk.base.activity;

import android.app.Activity;

/**
 * Activity enter/exit transitions of the sign-in screens. An AnimationConfig names one of the
 * ANIM_ kinds; an unknown kind falls back to the default config given.
 */
public class AnimationManager {
    /**
     * These values are the only types doAnimation recognises; any other int makes it return false.
     */
    public static final int ANIM_NONE = 0;
    public static final int ANIM_SLIDE_RIGHT_IN = 1;
    public static final int ANIM_SLIDE_RIGHT_OUT = 2;
    public static final int ANIM_SLIDE_LEFT_OUT = 3;
    public static final int ANIM_FADE_IN = 4;
    public static final int ANIM_FADE_OUT = 5;

    public static class AnimationConfig {
        private final int mType;

        public AnimationConfig(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }

    /**
     * overridePendingTransition takes effect only when called right after startActivity or finish,
     * so this must be called at that point.
     */
    public static void doAnimationWithDefault(Activity activity, AnimationConfig config, AnimationConfig defaultConfig) {
        if (activity == null) {
            return;
        }
        // Example: a config of type 9 makes doAnimation return false, so the default is applied.
        // If the default is also null or unknown, no transition is set and the system animation
        // stays.
        if (!doAnimation(activity, config)) {
            doAnimation(activity, defaultConfig);
        }
    }

    private static boolean doAnimation(Activity activity, AnimationConfig config) {
        if (config == null) {
            return false;
        }
        switch (config.getType()) {
            case ANIM_NONE:
                // (0, 0) turns off both the enter and the exit animation.
                activity.overridePendingTransition(0, 0);
                return true;
            case ANIM_SLIDE_RIGHT_IN:
                activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
                return true;
            case ANIM_SLIDE_RIGHT_OUT:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
                return true;
            case ANIM_SLIDE_LEFT_OUT:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
                return true;
            case ANIM_FADE_IN:
                activity.overridePendingTransition(android.R.anim.fade_in, 0);
                return true;
            case ANIM_FADE_OUT:
                activity.overridePendingTransition(0, android.R.anim.fade_out);
                return true;
            default:
                return false;
        }
    }
}
