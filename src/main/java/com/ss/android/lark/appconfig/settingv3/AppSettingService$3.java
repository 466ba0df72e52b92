/*
 * Receives settings pushes, decodes each body as a GetSettingsResponse, and hands its settings map
 * to every handler the owning AppSettingService currently holds. The service field must be set
 * before any push arrives.
 */
package com.ss.android.lark.appconfig.settingv3;

import com.ss.android.lark.pb.videoconference.v1.GetSettingsResponse;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.sdk.PushDispatcher;

import java.io.IOException;

public class AppSettingService$3 implements PushDispatcher.ISdkPushListener {
    /**
     * The owning service assigns this before registering the listener, and onPush reads its
     * handlers list on each push.
     */
    AppSettingService service;

    public AppSettingService$3() {
    }

    @Override
    public void onPush(byte[] body, String localRequestUuid, boolean fromServerPipe, boolean isAsync) {
        try {
            // A body that fails to decode throws IOException, and then no handler is called for
            // that push.
            GetSettingsResponse response = GetSettingsResponse.ADAPTER.decode(body);
            // Pushed settings go to the handlers as pulled ones do.
            for (IBaseSettingHandler handler : service.handlers) {
                // Before initialize has run, the handlers list is empty, so the push reaches no
                // handler.
                handler.applySettings(response.settings);
            }
            Log.i(AppSettingService.TAG, "onPush PushSetting fields:, fromServerPipe = " + fromServerPipe + ", offlinePush = " + isAsync);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
