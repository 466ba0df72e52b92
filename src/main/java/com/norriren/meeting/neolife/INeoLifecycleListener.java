/*
 * Callback that NeoLifecycleObserver invokes with the previous and the new app state.
 */
package com.norriren.meeting.neolife;

import android.support.annotation.NonNull;

public interface INeoLifecycleListener {
    void onAppStateChanged(@NonNull NeoAppStateInfo oldState, @NonNull NeoAppStateInfo newState);
}
