package com.ss.android.message;

import android.content.Context;
import android.content.Intent;

/**
 * A part of the push process that lives as long as the push service: started with it, handed the
 * intents that reach it, and stopped with it.
 */
public interface IPushLifeCycleListener {
    void start(Context context);

    void handleIntent(Intent intent);

    void stop();
}
