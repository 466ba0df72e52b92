/*
 * Services the host app supplies: opening the post-consent target with the launch intent, plus the
 * protocol and privacy URLs.
 */
package com.norriren.meeting.app.main.authorization;

import android.content.Context;
import android.content.Intent;

public interface IAuthorizationModuleDependency {
    void openTarget(Context context, Intent intent);

    String getProtocolUrl();

    String getPrivacyUrl();
}
