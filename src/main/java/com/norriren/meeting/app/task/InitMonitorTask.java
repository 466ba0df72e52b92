/*
 * Brings up APM in two steps, init and then start. The start config carries the app id, device id,
 * build channel, version name and version code, plus an upload function that posts the monitor's
 * data through the app's http client.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.bytedance.apm.ApmAgent;
import com.bytedance.apm.config.ApmInitConfig;
import com.bytedance.apm.config.ApmStartConfig;
import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.norriren.meeting.integrator.provider.AppIdProvider;
import com.norriren.meeting.integrator.provider.DeviceModuleProvider;
import com.norriren.meeting.integrator.util.BytedanceNetworkClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.http.LarkHttpClient;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.PackageChannelManager;
import com.ss.android.util.ApkUtil;

import okhttp3.Response;

/**
 * Starts performance monitoring (APM) with the app's identity, so its reports can be told apart
 * by app, device, channel and version; they go through the app's http client to the monitor
 * server (ReportUrl).
 */
public class InitMonitorTask extends AsyncLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        Log.i("InitMonitorTask", "execute");
        ApmAgent.init(context, ApmInitConfig.newBuilder().build());
        // Each of these parameters is read once, when the task runs.
        ApmAgent.start(ApmStartConfig.newBuilder()
                .putIntParam("aid", AppIdProvider.getAppId())
                .putStringParam("device_id", DeviceModuleProvider.getDeviceModule().getDeviceService().getDeviceId())
                .putStringParam("channel", PackageChannelManager.getBuildPackageChannel(context))
                .putStringParam("app_version", ApkUtil.getVersionName(context))
                .putIntParam("update_version_code", ApkUtil.getVersionCode(context))
                .setHttpService((url, data, headers) -> {
                    // Each upload makes a new client over the shared LarkHttpClient.
                    // Try-with-resources closes the response, and it also accepts a null response.
                    try (Response response = new BytedanceNetworkClient(context, LarkHttpClient.getClient()).postBytes(url, data, headers)) {
                        // Only a 2xx response yields its body bytes; a null or unsuccessful
                        // response gives null.
                        return response != null && response.isSuccessful() ? response.body().bytes() : null;
                    }
                })
                .build());
    }
}
