/*
 * Connects the app to the Frankie patch library. A config supplies the application, version code,
 * patch store path and a network hook, a listener logs patch progress, and hourly update checks
 * are then started. Every app-specific value comes from the static HotfixModuleDependency holder,
 * which is dereferenced directly, so it must be set before any method here runs. start initializes
 * Frankie first and only then triggers the update check.
 */
package com.ralnodor.meeting.hotfix;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.FrankieListener;
import com.bytedance.frankie.IFrankieConfig;
import com.bytedance.frankie.monitor.MossErrorListener;
import com.ralnodor.meeting.hotfix.dependency.HotfixModuleDependency;
import com.meituan.robust.Patch;
import com.ss.android.lark.log.Log;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HotfixModule {

    private static final String TAG = "HotfixModule";


    /**
     * Delegates entirely to the dependency; start never reads this flag, so it gates nothing by
     * itself.
     */
    public boolean isEnabled() {
        return HotfixModuleDependency.getDependency().isHotfixEnabled();
    }

    public void start(final Context context) {
        initFrankie(context);
        loadRemotePatch(context);
    }

    public void initFrankie(final Context context) {

        Log.i(TAG, "enter hotfix module init");

        final HotfixModuleDependency.IDependency dependency = HotfixModuleDependency.getDependency();
        // The dependency object is captured once here, but its getters are queried again each time
        // Frankie calls the config.
        IFrankieConfig config = new IFrankieConfig() {
            @Override
            @NonNull
            public Application getApplication() {
                return dependency.getApplication();
            }

            @Override
            @NonNull
            public String getUpdateVersionCode() {
                Log.i(TAG, "getUpdateVersionCode =" + dependency.getVersionCode());
                return dependency.getVersionCode();
            }

            @Override
            @Nullable
            public String getCustomPath() {
                return Frankie.getPatchStorePath(dependency.getApplication());
            }

            @Override
            public boolean isPatchProcess() {
                // patches are queried and downloaded in the main process
                return isMainProcess();
            }


            // The request body is a fixed empty JSON object, and device and version details travel
            // in the query string instead.
            @Nullable
            @Override
            public String postRequest(final int type, @NonNull String url, @NonNull byte[] content, @android.support.annotation.NonNull final NetworkUtils.CompressType compressType, @android.support.annotation.NonNull final String contentType) throws Exception {
                // query the patch info for this device; nothing is requested without a device id
                if (!TextUtils.isEmpty(dependency.getDeviceId())) {
                    // For example, device id 42, channel beta, app id 7 and version code 100 give
                    // ?device_id=42&channel=beta&aid=7&version_code=100&device_platform=android&os_api=<SDK
                    // level>&os_version=...&update_version_code=100, so the version code is sent
                    // twice.
                    String params = "?device_id=" + dependency.getDeviceId() + "&channel=" + dependency.getChannel() + "&aid=" + dependency.getAppId() + "&version_code=" + dependency.getVersionCode() + "&device_platform=android" + "&os_api=" + Build.VERSION.SDK_INT + "&os_version=" + dependency.getOsVersion() + "&update_version_code=" + dependency.getVersionCode();
                    Log.i(TAG, "executePatchRequest url: " + url + " params:" + params);
                    url = url + params;
                    final Request request = new Request.Builder().url(url).header("Content-Type", contentType).post(RequestBody.create(MediaType.parse(contentType), "{}")).build();
                    // execute() is synchronous and blocks the calling thread; network failures
                    // leave postRequest as exceptions, which its signature allows.
                    Response response = dependency.getHttpClient().newCall(request).execute();
                    // The response text is returned unchanged as the patch info. A missing body or
                    // device id yields an empty string, never null.
                    if (response.body() != null) {
                        url = response.body().string();
                        Log.i(TAG, "executePatchRequest response body: " + url);
                        return url;
                    }

                    Log.i(TAG, "executePatchRequest response body null");
                    return "";
                }

                // Reached only when the device id is null or empty; the log shows which one.
                Log.i(TAG, "did =" + dependency.getDeviceId());
                return "";
            }
        };

        // Every callback only logs, so patch outcomes change no app state here.
        FrankieListener listener = new FrankieListener() {
            @Override
            public void onPatchResult(boolean result, Patch patch) {
                Log.i(TAG, "patch result =" + result + ";patch ={name =" + patch.getName() + "; md5=" + patch.getMd5());
            }

            @Override
            public void onPatchStart(String exceptionLog) {
                Log.i(TAG, "patch exception log =" + exceptionLog);
            }

            @Override
            public void onPatchError(int status, String patchMd5) {
                Log.i(TAG, "patch download status =" + status + ",patchMd5=" + patchMd5);
            }

            @Override
            public void onRemoteData(String patchInfo) {
                Log.i(TAG, "remote patchInfo =" + patchInfo);
            }
        };

        Log.i(TAG, "frankie init");
        // Registers the config and listener on the shared Frankie singleton that loadRemotePatch
        // later configures and triggers.
        Frankie.getInstance().init(config, listener);
        Frankie.getInstance().setErrorListener(new MossErrorListener() {
        });
    }


    private void loadRemotePatch(Context context) {
        Log.i(TAG, "frankie load remote patch");
        // 60 * 60 * 1000 = 3,600,000 ms, which is one hour between checks. The interval is set
        // before the immediate check is requested.
        Frankie.getInstance().setUpdateInterval(60 * 60 * 1000L);
        Frankie.getInstance().checkForUpdates();
    }

}
