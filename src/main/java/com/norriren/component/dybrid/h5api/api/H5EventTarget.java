package com.norriren.component.dybrid.h5api.api;

import org.json.JSONException;

/**
 * The event target of h5 components
 *
 */
public interface H5EventTarget {
    /**
     * Both event hooks may throw JSONException, which callers must handle when dispatching.
     */
    boolean interceptEvent(H5Event event) throws JSONException;

    boolean handleEvent(H5Event event) throws JSONException;

    /**
     * maintain releasable objects
     */
    void onRelease();
}
