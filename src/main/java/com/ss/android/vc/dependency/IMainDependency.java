/*
 * A host-app hook that opens the main window from a Context.
 */
package com.ss.android.vc.dependency;

import android.content.Context;

public interface IMainDependency {

    void launchMainWindow(Context context);
}
