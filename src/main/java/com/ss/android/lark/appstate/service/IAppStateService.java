package com.ss.android.lark.appstate.service;

import android.app.Activity;

/**
 * The app's foreground state as the rest of the app sets and reads it.
 */
public interface IAppStateService {
    /** The app came to the front (true) or went to the back (false). */
    void setAppFront(boolean front);

    /** The activity shown last, or null. */
    Activity getTopActivity();

    boolean isAppRealForeground();
}
