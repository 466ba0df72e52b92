package com.ss.android.lark.base.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ss.android.lark.base.BaseModuleDependency;
import com.ss.android.lark.base.activity.ActivityAnimationManager;

/**
 * Base of the app's fragment-hosting screens: plays the enter transition on create and the exit
 * transition on finish, and gives the status bar dark icons on white unless the subclass opts out
 * before onCreate.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    protected boolean isShowBlackOnWhiteStatusBar = true;

    /**
     * Called before onCreate: the status bar keeps the theme's colours.
     */
    public void disableBlackStatusBarBeforeOnCreate() {
        isShowBlackOnWhiteStatusBar = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAnimationManager.doAnimation(this, getEnterAnimationConfig());
        BaseModuleDependency.IDependency dependency = BaseModuleDependency.getDependency();
        if (isShowBlackOnWhiteStatusBar && dependency != null) {
            dependency.setLightStatusBar(this, Color.WHITE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationManager.doAnimation(this, getExitAnimationConfig());
    }

    public ActivityAnimationManager.AnimationConfig getEnterAnimationConfig() {
        return new ActivityAnimationManager.AnimationConfig(ActivityAnimationManager.DEFAULT_ENTER_ANIMATION);
    }

    public ActivityAnimationManager.AnimationConfig getExitAnimationConfig() {
        return new ActivityAnimationManager.AnimationConfig(ActivityAnimationManager.DEFAULT_EXIT_ANIMATION);
    }
}
