package com.ss.android.lark.base.frame;

import android.content.Intent;
import android.os.Bundle;

import com.ss.android.callback.IGetDataCallback;

/**
 * One page of a FrameManager: how its fragment is made, how it enters and leaves, and which
 * arguments an intent gives it.
 */
public interface IFrame {
    String getFragmentClassName();

    /** A FragmentTransaction.TRANSIT_ value. */
    int getTransition();

    FrameFragment createFragment(Bundle bundle, FrameManager frameManager);

    int getEnterAnim();

    int getExitAnim();

    void parseIntent(Intent intent, IGetDataCallback<Bundle> callback);

    /** The tag the page's fragment is added under. */
    default String getTag() {
        return getFragmentClassName();
    }
}
