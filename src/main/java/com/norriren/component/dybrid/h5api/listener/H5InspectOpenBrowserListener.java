/*
 * Lets a host either open a browser or create a Fragment, each from a Context and a parameter
 * Bundle.
 */
package com.norriren.component.dybrid.h5api.listener;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface H5InspectOpenBrowserListener {

    void openBrowser(Context context, Bundle paramsBundle);

    Fragment createFragment(Context context, Bundle paramsBundle);
}
