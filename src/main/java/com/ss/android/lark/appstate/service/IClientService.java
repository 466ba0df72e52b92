package com.ss.android.lark.appstate.service;

/**
 * Tells the SDK about the app's state: foreground changes and memory warnings.
 */
public interface IClientService {
    void onForegroundChanged(boolean foreground);

    void onMemoryWarning();
}
