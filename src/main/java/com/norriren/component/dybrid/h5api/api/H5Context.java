package com.norriren.component.dybrid.h5api.api;

import android.content.Context;

/**
 * a simple wrapper of a context
 *
 */
public class H5Context {
    private Context context;

    /**
     * Stores the Context as given, with no null check and no conversion to the application
     * context.
     */
    public H5Context(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
