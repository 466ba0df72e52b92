package com.ss.android.lark.desktopmode.base;

import android.content.Intent;

/**
 * A page opened in a desktop-mode window of its own: the activity intent, the request code of its
 * result and the window size in dp.
 */
public class StandAloneParam {
    private final Intent intent;
    private final int requestCode;
    private final int targetWindowWidth;
    private final int targetWindowHeight;

    public StandAloneParam(Intent intent, int requestCode, int targetWindowWidth, int targetWindowHeight) {
        this.intent = intent;
        this.requestCode = requestCode;
        this.targetWindowWidth = targetWindowWidth;
        this.targetWindowHeight = targetWindowHeight;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getTargetWindowWidth() {
        return targetWindowWidth;
    }

    public int getTargetWindowHeight() {
        return targetWindowHeight;
    }
}
