/*
 * Asynchronous launch task that initialises the AppLinkInstance singleton and then registers link
 * handlers gathered from the video chat and contact modules. The dependency passed to init sends
 * events with parameters to Statistics. It routes plain reports and errors to the info and error
 * logs.
 */
package com.norriren.meeting.app.task;

import android.content.Context;
import android.support.annotation.NonNull;

import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.norriren.meeting.integrator.provider.ContactModuleProvider;
import com.norriren.meeting.integrator.provider.VideoChatModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.applink.AppLinkDependency;
import com.ss.android.lark.applink.AppLinkHandler;
import com.ss.android.lark.applink.AppLinkInstance;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//异步初始化AppLink
public class InitAsyncAppLinkTask extends AsyncLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void launch(final Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8165).isSupported) {
            return;
        }
        super.launch(context);

        AppLinkInstance.getInstance().init(context, new AppLinkDependency() {
            @Override
            public void reportEventWithParams(String event, JSONObject params) {
                if(PatchProxy.proxy(new Object[]{event, params}, this, changeQuickRedirect, false, 8168).isSupported) {
                    return;
                }
                // The event name and JSON parameters go to Statistics unchanged.
                Statistics.sendEvent(event, params);
            }

            @Override
            public void reportEvent(String tag, String message) {
                if(PatchProxy.proxy(new Object[]{tag, message}, this, changeQuickRedirect, false, 8171).isSupported) {
                    return;
                }
                // Plain reports become info-level log lines under the caller's tag.
                Log.i(tag,message);
            }

            @Override
            public void reportError(String tag, String message) {
                if(PatchProxy.proxy(new Object[]{tag, message}, this, changeQuickRedirect, false, 8173).isSupported) {
                    return;
                }
                Log.e(tag,message);
            }

            @Override
            public void openLink(@NonNull Context context, String link) {
            }
        });
        // Handlers are added only after init has been given its dependency.
        AppLinkInstance.getInstance().addHandlers(buildAppLinkHandlers(context));
    }

    private Map<String, AppLinkHandler> buildAppLinkHandlers(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8166);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // The contact map is merged second, so when both modules supply the same key, the contact
        // handler replaces the video chat one, e.g. two entries for key k leave one, the
        // contact's.
        Map<String, AppLinkHandler> modulesHandler = new HashMap<>();
        // The video chat module takes the context to build its handlers; the contact module takes
        // none.
        modulesHandler.putAll(VideoChatModuleProvider.getVideoChatModule().getAppLinkHandlers(context));
        modulesHandler.putAll(ContactModuleProvider.getModule().getAppLinkHandlers());
        return modulesHandler;
    }
}
