package com.ss.android.lark.base.activity;

import android.app.Activity;

import com.ss.android.lark.utils.R;

/**
 * Enter and exit transitions of the app's activities. An AnimationConfig names one of the kinds
 * below; an activity applies its enter config when it is created and its exit config when it
 * finishes.
 */
public class ActivityAnimationManager {
    public static final int NO_ANIMATION = 0;
    public static final int DEFAULT_ENTER_ANIMATION = 1;
    public static final int DEFAULT_EXIT_ANIMATION = 2;
    public static final int MEETING_ENTER_ANIMATION = 3;
    public static final int MEETING_EXIT_ANIMATION = 4;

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
     * Applies the config's transition to the activity's pending transition. A null config or an
     * unknown kind leaves the system's transition.
     */
    public static void doAnimation(Activity activity, AnimationConfig config) {
        if (activity == null || config == null) {
            return;
        }
        switch (config.getType()) {
            case NO_ANIMATION:
                activity.overridePendingTransition(0, 0);
                break;
            case DEFAULT_ENTER_ANIMATION:
                activity.overridePendingTransition(R.anim.slide_right_in, 0);
                break;
            case DEFAULT_EXIT_ANIMATION:
                activity.overridePendingTransition(0, R.anim.slide_right_out);
                break;
            case MEETING_ENTER_ANIMATION:
                activity.overridePendingTransition(R.anim.uikit_slide_in_bottom, 0);
                break;
            case MEETING_EXIT_ANIMATION:
                activity.overridePendingTransition(0, R.anim.uikit_slide_out_bottom);
                break;
            default:
                break;
        }
    }
}
