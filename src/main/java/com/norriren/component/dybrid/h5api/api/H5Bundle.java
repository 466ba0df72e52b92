package com.norriren.component.dybrid.h5api.api;

import android.os.Bundle;

/**
 * a simple wrapper of android bundle
 *
 */
public class H5Bundle {
    private Bundle bundle;

    /**
     * Keeps the given Bundle reference as is, null included; getBundle returns the same object.
     */
    public H5Bundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
