/*
 * Builds the gateway address by appending a fixed gateway path to the server URL held by the
 * shared AppEnv instance.
 */
package com.norriren.meeting.integrator.setting;

import android.support.annotation.NonNull;

public class AppUrls {
    private static String urlFormat = "%s/im/gateway/";

    private AppUrls() {
    }

    @NonNull
    public static String getGatewayUrl() {
        return String.format(urlFormat, AppEnv.getInstance().getServerUrl());
    }
}
