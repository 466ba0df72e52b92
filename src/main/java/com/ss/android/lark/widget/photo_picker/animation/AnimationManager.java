/*
 * Chooses and builds the exit animation for a photo-picker activity from the Intent that opened
 * it. Callers get an instance from create, supply the intent, listener and shared view or views
 * through the chained setters, then call createExitAnimation, which needs an intent that carries
 * extras. The animation type read from those extras decides the builder: the alpha type gets the
 * shared view list and goes to ActivityAlpha, and any other type gets the single shared view and
 * goes to ActivityTransition.
 */
package com.ss.android.lark.widget.photo_picker.animation;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.photo_picker.animation.activity_alpha.ActivityAlpha;
import com.ss.android.lark.widget.photo_picker.animation.activity_transition.ActivityTransition;

import java.util.List;

public class AnimationManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays empty until the first createExitAnimation, which loads it from the build config value
     * APPLICATION_ID and keeps it for later calls.
     */
    private String applicationId = "";
    private Context context;
    private int duration = 200;
    private Intent intent;
    private TimeInterpolator interpolator;
    private Animator.AnimatorListener listener;
    private View sharedView;
    private List<View> sharedViews;

    private AnimationManager(Context context) {
        this.context = context;
    }

    public static AnimationManager create(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17874);
        if (proxy.isSupported) {
            return (AnimationManager) proxy.result;
        }
        return new AnimationManager(context);
    }

    public AnimationManager setSharedView(View view) {
        this.sharedView = view;
        return this;
    }

    public AnimationManager setSharedViews(List<View> views) {
        this.sharedViews = views;
        return this;
    }

    public AnimationManager setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public AnimationManager setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseExitAnimation createExitAnimation(Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17875);
        if (proxy.isSupported) {
            return (BaseExitAnimation) proxy.result;
        }
        if (this.interpolator == null) {
            this.interpolator = new DecelerateInterpolator();
        }
        if (TextUtils.isEmpty(this.applicationId)) {
            this.applicationId = (String) BuildConfigUtils.getBuildConfigValue(this.context, "APPLICATION_ID");
        }
        // The animation type is stored in the intent extras under a key prefixed with the application id
        switch (BaseData.AnimationType.forValue(this.intent.getExtras().getInt(this.applicationId + ".animationtype", BaseData.AnimationType.TRANSLATE_ANIMATION.getValue()))) {
            // When the extras hold no type, TRANSLATE_ANIMATION is the default, which lands in the
            // default branch; e.g. a launch that never set the key gets ActivityTransition.
            case ALPHA_ANIMATION:
                // The alpha path uses the list from setSharedViews and ignores sharedView.
                return ActivityAlpha.create(this.intent).setContext(this.context).setViews(this.sharedViews).setListener(this.listener).createExitAnimation(savedInstanceState);
            default:
                // Every type other than ALPHA_ANIMATION ends here, using the single view from
                // setSharedView.
                return ActivityTransition.create(this.intent).setContext(this.context).setListener(this.listener).setSharedView(this.sharedView).createExitAnimation(savedInstanceState);
        }
    }
}
