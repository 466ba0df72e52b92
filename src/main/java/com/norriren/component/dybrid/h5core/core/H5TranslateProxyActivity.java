package com.norriren.component.dybrid.h5core.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * A see-through activity that H5 plugins start when they need an Activity (for results or
 * permissions); the listener set last is told when it has been created.
 */
public class H5TranslateProxyActivity extends Activity {
    private static H5TranslateOnCreatedListener onCreatedListener;

    public static void setOnCreatedListener(H5TranslateOnCreatedListener listener) {
        onCreatedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H5TranslateOnCreatedListener listener = onCreatedListener;
        if (listener != null) {
            listener.onCreated(this);
        }
    }

    public interface H5TranslateOnCreatedListener {
        void onCreated(Activity activity);
    }
}
