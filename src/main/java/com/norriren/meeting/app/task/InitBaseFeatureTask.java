/*
 * Synchronous launch task that wires up the app's feature modules. It installs the chatter
 * dependency, sets up lifecycle tracking, then registers an app-state listener and language
 * handling before touching the image, resource, avatar, config, tenant and notification parts. The
 * app-state listener forwards foreground and background switches to NeoLifecycleObserver and, in
 * the main process, to the app state service. Language is applied at once and applied again on
 * each language change.
 */
package com.norriren.meeting.app.task;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.norriren.meeting.app.initiator.NotificationInitor;
import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.norriren.meeting.component.chatter.dependency.ILanguageDependency;
import com.norriren.meeting.component.chatter.dependency.ILoginDependency;
import com.norriren.meeting.component.chatter.dependency.INeoChatterDependency;
import com.norriren.meeting.component.chatter.dependency.NeoChatterDependency;
import com.norriren.meeting.integrator.lifecycle.AppLifecycle;
import com.norriren.meeting.integrator.lifecycle.LifecycleHandler;
import com.norriren.meeting.integrator.provider.AppConfigModuleProvider;
import com.norriren.meeting.integrator.provider.AppStateModuleProvider;
import com.norriren.meeting.integrator.provider.AvatarModuleProvider;
import com.norriren.meeting.integrator.provider.DriveModuleProvider;
import com.norriren.meeting.integrator.provider.ImageModuleProvider;
import com.norriren.meeting.integrator.provider.LanguageModuleProvider;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.norriren.meeting.integrator.provider.ResourceModuleProvider;
import com.norriren.meeting.integrator.provider.TenantModuleProvider;
import com.norriren.meeting.integrator.util.ProcessJudge;
import com.norriren.meeting.neolife.NeoAppStateInfo;
import com.norriren.meeting.neolife.NeoLifecycleObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.language.LanguageModule;
import com.ss.android.lark.language.service.ILanguageSettingService;
import com.ss.android.lark.log.Log;
import com.ss.android.util.ProcessUtil;

import java.util.Locale;

public class InitBaseFeatureTask extends AbstractLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void launch(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8178).isSupported) {
            return;
        }
        Log.i("InitBaseFeatureTask", "execute");
        DriveModuleProvider.INSTANCE.init();

        // The dependency answers lazily: each getter builds a new small adapter whose methods read
        // the login and language modules at call time, so results follow later logins and language
        // changes.
        NeoChatterDependency.setDependency(new INeoChatterDependency() {

            @Override
            public ILoginDependency getLoginDependency() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8182);
                if (result.isSupported) {
                    return (ILoginDependency) result.result;
                }
                return new ILoginDependency() {

                    @Override
                    public String getUserId() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8184);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                        // The user id is read from the account manager on every call rather than
                        // cached.
                        return LoginModuleProvider.getLoginModule().getAccountManager().getUserId();
                    }
                };
            }

            @Override
            public ILanguageDependency getLanguageDependency() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8183);
                if (result.isSupported) {
                    return (ILanguageDependency) result.result;
                }
                return new ILanguageDependency() {
                    @Override
                    public Locale getCurrentLocale() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8186);
                        if (result.isSupported) {
                            return (Locale) result.result;
                        }
                        return LanguageModuleProvider.getLanguageModule().getLanguageSettingService().getCurrentLocale();
                    }

                    @Override
                    public Locale getSystemLocale()
                    {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8187);
                        if (result.isSupported) {
                            return (Locale) result.result;
                        }
                        return LanguageModuleProvider.getLanguageModule().getLanguageSettingService().getSystemLocale();
                    }
                };
            }

        });

        // The context must be the Application itself; any other Context fails this cast with
        // ClassCastException.
        Application application = (Application)context;
        // LifecycleHandler is set up with the application first, then AppLifecycle is initialised
        // before observeAppState below adds its listener to that same instance.
        LifecycleHandler.setup(application);
        // The config resolves each process suffix through ProcessUtil.getProcessSuffix.
        AppLifecycle.getInstance().init(new AppLifecycle.Config.Builder(context)
                .processSuffixResolver(ProcessUtil::getProcessSuffix).build());

        observeAppState(context);
        setupLanguage(application);
        // The returned modules are discarded; these calls only make each provider produce its
        // module during launch.
        ImageModuleProvider.getImageModule();
        ResourceModuleProvider.getResourceModule();
        AvatarModuleProvider.getAvatarModule();
        AppConfigModuleProvider.getAppConfigModule().getConfigService().init();
        TenantModuleProvider.getTenantModule().initTenantManager();
        NotificationInitor.createChannels(context);

    }

    private void observeAppState(Context context)
    {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8179).isSupported) 
            return;
        // The push process gets no app-state listener, so it forwards no foreground changes.
        if(ProcessJudge.isPushProcess(context)) {
            return;
        }
        // The lambda keeps the launch context so the callback can check which process it runs in.
        AppLifecycle.getInstance().addAppStateListener((oldInfo, newInfo) -> onAppStateChanged(context,oldInfo,newInfo));
    }

    private static void onAppStateChanged(Context context,AppLifecycle.AppStateInfo oldInfo,AppLifecycle.AppStateInfo newInfo)
    {
        if(PatchProxy.proxy(new Object[]{context, oldInfo, newInfo}, null, changeQuickRedirect, true, 8181).isSupported) 
            return;
        // Only foreground and background flips are forwarded, e.g. moving from one activity to
        // another while staying in front changes the top activity but not isFront, so nothing
        // happens.
        if (newInfo.isFront != oldInfo.isFront) {
            com.ss.android.lark.sdk.Log.print(AppLifecycle.class.getName(),"app is front " + newInfo.isFront +", top activity is " + newInfo.getTopActivity());
            // The old and new AppLifecycle states are copied field by field into NeoAppStateInfo
            // objects for the observer.
            NeoLifecycleObserver.notifyAppStateChanged(new NeoAppStateInfo(oldInfo.topProcess, oldInfo.getTopActivity(), oldInfo.isFront,oldInfo.isProcessFront),
                    new NeoAppStateInfo(newInfo.topProcess, newInfo.getTopActivity(), newInfo.isFront,newInfo.isProcessFront));

            // Only the main process writes the front flag to the app state service; other
            // processes just notify the observer.
            if (ProcessJudge.isMainProcess(context)) {
                AppStateModuleProvider.getAppStateModule().getAppStateService().setAppFront(newInfo.isFront);
            }
        }
    }

    /**
     * Applies the chosen language to the application now and registers a listener that applies it
     * again whenever the language changes.
     */
    private void setupLanguage(final Application application) {
        if(PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 8180).isSupported) {
            return;
        }
        com.ss.android.lark.log.Log.d("Lark Language", "Lark Language init  processName: " + ProcessUtil.getProcessName(application));
        final ILanguageSettingService languageSettingService = LanguageModuleProvider.getLanguageModule().getLanguageSettingService();
        // Applied before the listener is added, so the current language is in effect from launch.
        languageSettingService.applyLanguage(application);
        languageSettingService.addLanguageChangeListener(application, new LanguageModule.IOnLanguageChangeListener() {

            @Override
            public void onLanguageChange(Locale oldLocale, Locale newLocale) {
                if(PatchProxy.proxy(new Object[]{oldLocale, newLocale}, this, changeQuickRedirect, false, 8188).isSupported) {
                    return;
                }
                // Reapplied first, so the configuration logged below is read after the change has
                // been applied.
                languageSettingService.applyLanguage(application);
                Configuration deviceConfiguration = application.getResources().getConfiguration();
                // Both locales must be non-null for the log line, which calls toLanguageTag on
                // each; the language is reapplied either way.
                if (oldLocale != null && newLocale != null) {
                    Log.i("Lark Language", "Lark Languagechange from : " + oldLocale.toLanguageTag() + " to: " + newLocale.toLanguageTag() + " processName: " + ProcessUtil.getProcessName(application) + "\napplication locale :" + deviceConfiguration.locale);
                }
            }

        });
    }
}
