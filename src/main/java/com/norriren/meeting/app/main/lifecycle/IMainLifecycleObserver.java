/*
 * Receives the previous and the new app state for each reported change.
 */
package com.norriren.meeting.app.main.lifecycle;

import android.support.annotation.NonNull;

public interface IMainLifecycleObserver {
    void onAppLifecycleChanged(@NonNull MainAppStateInfo lastStateInfo, @NonNull MainAppStateInfo stateInfo);
}
