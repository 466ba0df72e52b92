/*
 * Installs crash and ANR monitoring at launch: it first initializes the npth crash wrapper, then
 * builds and starts Godzilla with a fixed set of plugins. One of those plugins,
 * SuperUncaughtExceptionPlugin, gets an anonymous ConfigFetcher. Its getPortraits parses the
 * "neo_godzilla_config" setting into CrashPortrait objects, and its recordHit logs a portrait.
 * Most methods first hand their call to Robust's PatchProxy and skip their own body when a loaded
 * patch reports that it handled the call.
 */
package com.norriren.meeting.app.task;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.platform.godzilla.Godzilla;
import com.bytedance.platform.godzilla.anr.CookieManagerPlugin;
import com.bytedance.platform.godzilla.anr.SpBlockPlugin;
import com.bytedance.platform.godzilla.crash.ProviderInstalledFailedPlugin;
import com.bytedance.platform.godzilla.crash.SpFetcherDeadObjectPlugin;
import com.bytedance.platform.godzilla.crash.uncaughtexecption.FinalizeTimeoutPlugin;
import com.bytedance.platform.godzilla.crash.uncaughtexecption.JsDialogBadTokenPlugin;
import com.bytedance.platform.godzilla.crash.uncaughtexecption.OppoMessageNPEPlugin;
import com.bytedance.platform.godzilla.crash.uncaughtexecption.StopActivityNPEPlugin;
import com.bytedance.platform.godzilla.crash.uncaughtexecption.SuperUncaughtExceptionPlugin;
import com.bytedance.platform.godzilla.crash.uncaughtexecption.ToastBadTokenPlugin;
import com.bytedance.platform.godzilla.plugin.StartType;
import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.norriren.meeting.app.util.NpthContextCreator;
import com.norriren.meeting.integrator.provider.AppSettingModuleProvider;
import com.norriren.meeting.utils.NLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.exception.crash.npth.NpthWrapper;
import com.ss.android.lark.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitCrashMonitorTask extends AbstractLaunchTask {

    private static final String TAG = InitCrashMonitorTask.class.getSimpleName();
    /**
     * Redirect hook that PatchProxy reads; a loaded Robust patch assigns it so this class's
     * methods can be replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        // When a patch handles launch, neither npth nor Godzilla is initialized by this body.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8189).isSupported) {
            return;
        }
        // npth is initialized before Godzilla is built and started.
        initNpth(context);
        initGodzilla(context);
    }

    /**
     * 初始化npth
     */
    private void initNpth(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8190).isSupported) {
            return;
        }

        try {
            // Reads the npth version by reflection only for logging. Any failure is printed and
            // initialization still proceeds.
            Log.d(TAG, "NPTH VERSION "+Class.forName("com.bytedance.crash.BuildConfig").getField("VERSION_NAME").get(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // npth gets a context built by NpthContextCreator from the passed context, not the raw
        // context itself.
        NpthWrapper.getInstance().init(NpthContextCreator.create(context));
    }

    /**
     * 初始化Godzilla
     */
    private void initGodzilla(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8191).isSupported) {
            return;
        }
        // The builder takes the NeoContext singleton rather than the context passed to launch.
        Godzilla.Builder builder = new Godzilla.Builder(NeoContext.getInstance());
        builder.addPlugin(new SpBlockPlugin());
        builder.addPlugin(new SpFetcherDeadObjectPlugin());
        builder.addPlugin(new ProviderInstalledFailedPlugin());
        builder.addPlugin(new CookieManagerPlugin());
        builder.addPlugin(new FinalizeTimeoutPlugin());
        builder.addPlugin(new JsDialogBadTokenPlugin());
        builder.addPlugin(new OppoMessageNPEPlugin());
        builder.addPlugin(new StopActivityNPEPlugin());
        builder.addPlugin(new ToastBadTokenPlugin());
        // The fetcher's getPortraits delegates to getOnlineCrashPortraits, so its result follows
        // that method's null and empty-list rules. Its recordHit only writes a warning log.
        builder.addPlugin(new SuperUncaughtExceptionPlugin(new SuperUncaughtExceptionPlugin.ConfigFetcher() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<SuperUncaughtExceptionPlugin.CrashPortrait> getPortraits() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8194);
                if (proxyResult.isSupported) {
                    // A patch may supply the portrait list itself, bypassing the settings lookup.
                    return (List<SuperUncaughtExceptionPlugin.CrashPortrait>) proxyResult.result;
                }
                return getOnlineCrashPortraits();
            }

            @Override
            public void recordHit(SuperUncaughtExceptionPlugin.CrashPortrait crashPortrait) {
                if (PatchProxy.proxy(new Object[]{crashPortrait}, this, changeQuickRedirect, false, 8195).isSupported) {
                    return;
                }
                NLog.w(TAG, "[onCrashCatchSucceed] crashPotrait = " + crashPortrait);
            }

            @Override
            public String getAppVersion() {
                return "";
            }

            @Override
            public int getUpdateVersion() {
                return 0;
            }
        },context));

        // All plugins must be added before build; the built config starts Godzilla with the
        // default start, then a second start is issued with StartType.REGISTER_EXCEPTION.
        Godzilla.init(builder.build()).start();
        Godzilla.getInstance().start(StartType.REGISTER_EXCEPTION);
    }


    private List<SuperUncaughtExceptionPlugin.CrashPortrait> getOnlineCrashPortraits() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8192);
        if (proxyResult.isSupported) {
            return (List<SuperUncaughtExceptionPlugin.CrashPortrait>)proxyResult.result;
        }

        // The whole portrait config is one JSON string stored under this settings key.
        String settings = AppSettingModuleProvider.getModule().getService().getSetting("neo_godzilla_config");
        if(TextUtils.isEmpty(settings)) {
            // A missing or empty setting yields null, while a setting that is present but
            // unparsable yields an empty list.
            return null;
        }

        NLog.i(TAG, "[getOnlineCrashPotraits] settings = " + settings);

        List<SuperUncaughtExceptionPlugin.CrashPortrait> crashPotraitList = new ArrayList<>();
        try {
            // Expected shape, for example
            // {"portraits":[{"thread_name":"main","class_name":"A","os_version":29}]}, which
            // yields one portrait with threadName "main", clazzName "A", osVersion 29 and
            // updateVersion 0.
            JSONObject data = new JSONObject(settings);
            // getJSONArray throws if "portraits" is absent or not an array, and the catch below
            // then returns the still-empty list.
            JSONArray portraits = data.getJSONArray("portraits");
            if (portraits != null && portraits.length() > 0) {
                for (int i = 0; i < portraits.length(); i++) {
                    JSONObject json = portraits.getJSONObject(i);

                    SuperUncaughtExceptionPlugin.CrashPortrait crashPotrait = new SuperUncaughtExceptionPlugin.CrashPortrait();
                    crashPotrait.processName = json.optString("process_name");
                    crashPotrait.clazzName = json.optString("class_name");
                    crashPotrait.methodName = json.optString("method_name");
                    // thread_name is the only required field: getString throws when it is missing.
                    // That ends the loop, and only the portraits parsed before it are returned.
                    crashPotrait.threadName = json.getString("thread_name");
                    crashPotrait.detailMessage = json.optString("message");
                    crashPotrait.appVersion = json.optString("app_version");
                    crashPotrait.throwableClassName = json.optString("throwable_class_name");
                    // Missing numeric fields default to 0; the string fields above use optString
                    // defaults instead of throwing.
                    crashPotrait.osVersion = json.optInt("os_version", 0);
                    crashPotrait.updateVersion = json.optInt("update_version", 0);

                    crashPotraitList.add(crashPotrait);
                }
            }
        } catch (JSONException e) {
            // The exception is only logged; the method still returns whatever portraits were added
            // before the failure.
            NLog.w(TAG, "JSONException " + e);
        }
        return crashPotraitList;
    }
}
