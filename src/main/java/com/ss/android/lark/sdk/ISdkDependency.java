/*
 * Host-supplied platform code, app version and per-command support check.
 */
package com.ss.android.lark.sdk;

import com.ss.android.lark.pb.videoconference.v1.Command;

public interface ISdkDependency {
    int getPlatform();

    String getAppVersion();

    boolean isCommandSupported(Command command);
}
