/*
 * Installs the hotfix module's dependency as an anonymous implementation. Each query is answered
 * when the module calls it, from the captured context and the provider singletons, not when
 * initDependency runs. Channel, version code, app id, device id and OS release describe this
 * install to the patch query, all as strings. Patch debug follows Env.isDebug, and whether patches
 * are taken follows a feature gate.
 */
package com.norriren.meeting.integrator.module;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.norriren.meeting.integrator.app.Env;
import com.norriren.meeting.integrator.provider.AppIdProvider;
import com.norriren.meeting.integrator.provider.DeviceModuleProvider;
import com.norriren.meeting.integrator.provider.FeatureGatingModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.ralnodor.meeting.hotfix.dependency.HotfixModuleDependency;
import com.ss.android.lark.http.LarkHttpClient;
import com.ss.android.lark.utils.PackageChannelManager;
import com.ss.android.util.ApkUtil;

import okhttp3.OkHttpClient;

/**
 * Gives the hotfix module what it asks the host for: the app's identity for the patch query, the
 * HTTP client and whether patches are taken at all (feature gate neo_fg_hotfix_android).
 */
public class HotfixModuleDependencyInitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HotfixModuleDependencyInitor() {
    }

    public static void initDependency(final Context context) {
        HotfixModuleDependency.setDependency(new HotfixModuleDependency.IDependency() {
            @Override
            public Application getApplication() {
                // The context passed in may be any context; its application context is what gets
                // cast to Application.
                return (Application) context.getApplicationContext();
            }

            @Override
            public String getChannel() {
                return PackageChannelManager.getBuildPackageChannel(context);
            }

            @Override
            public String getVersionCode() {
                return String.valueOf(ApkUtil.getVersionCode(context));
            }

            @Override
            public String getAppId() {
                return String.valueOf(AppIdProvider.getAppId());
            }

            @Override
            public String getDeviceId() {
                return DeviceModuleProvider.getDeviceModule().getDeviceService().getDeviceId();
            }

            @Override
            public String getOsVersion() {
                return Build.VERSION.RELEASE;
            }

            @Override
            public OkHttpClient getHttpClient() {
                OkHttpClient client = LarkHttpClient.getClient();
                // When the shared client is null, a new client with OkHttp's default settings is
                // returned instead of the shared client's, so the module never receives null.
                return client != null ? client : new OkHttpClient();
            }

            @Override
            public boolean isPatchDebug() {
                return Env.isDebug();
            }

            @Override
            public boolean isHotfixEnabled() {
                // The gate is read on each call, so a change to the gate applies the next time the
                // module asks.
                return FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().isEnabled("neo_fg_hotfix_android");
            }
        });
    }
}
