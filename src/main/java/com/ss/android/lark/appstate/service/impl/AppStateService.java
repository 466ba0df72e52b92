package com.ss.android.lark.appstate.service.impl;

import android.app.Activity;

import com.ss.android.lark.appstate.service.IAppStateService;

/**
 * Keeps the foreground state in the app life recorder and reports each change to the SDK through
 * the client service.
 */
public class AppStateService implements IAppStateService {
    private static final AppStateService INSTANCE = new AppStateService();

    private AppStateService() {
    }

    public static AppStateService getInstance() {
        return INSTANCE;
    }

    @Override
    public void setAppFront(boolean front) {
        boolean changed = AppLifeRecorder.getInstance().isForeground() != front;
        AppLifeRecorder.getInstance().setForeground(front);
        if (changed) {
            ClientService.getInstance().onForegroundChanged(front);
        }
    }

    @Override
    public Activity getTopActivity() {
        return AppLifeRecorder.getInstance().getWeakActivity();
    }

    @Override
    public boolean isAppRealForeground() {
        return AppLifeRecorder.getInstance().isForeground();
    }
}
