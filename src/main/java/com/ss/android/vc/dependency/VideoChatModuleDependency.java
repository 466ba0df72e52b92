/*
 * Static pass-through accessors: each reads the host dependency from VideoChatModule and calls one
 * getter on it, so callers reach a sub-dependency in one step. Nothing is cached here, and if
 * VideoChatModule.getDependency returns null, every method below except getDependency throws
 * NullPointerException.
 */
package com.ss.android.vc.dependency;

import com.ss.android.vc.VideoChatModule;

/**
 * Static shortcuts to the host dependency installed in VideoChatModule.
 */
public class VideoChatModuleDependency {

    /**
     * Every other method here goes through this one, so each call fetches the dependency anew from
     * VideoChatModule rather than keeping a copy.
     */
    public static IVideoChatDependency getDependency() {
        return VideoChatModule.getDependency();
    }

    /**
     * Uses the synchronous getDeviceId; the callback form on IVideoChatDependency has no shortcut
     * here.
     */
    public static String getDeviceId() {
        return getDependency().getDeviceId();
    }

    /**
     * Forwards to getUserId, not getLoginUserId; the two are separate methods on
     * IVideoChatDependency and only this one has a shortcut.
     */
    public static String getUserId() {
        return getDependency().getUserId();
    }

    /**
     * Only some sub-dependencies get a shortcut; the meeting, VoIP, docs and several other
     * dependencies must be read through getDependency().
     */
    public static IFeatureGatingDependency getFeatureGatingDependency() {
        return getDependency().getFeatureGatingDependency();
    }

    public static ILarkAppDependency getLarkAppDependency() {
        return getDependency().getLarkAppDependency();
    }

    public static ISettingDependency getSettingDependency() {
        return getDependency().getSettingDependency();
    }

    public static IBrowserDependency getBrowserDependency() {
        return getDependency().getBrowserDependency();
    }

    public static ILoginDependency getLoginDependency() {
        return getDependency().getLoginDependency();
    }

    public static ILanguageDependency getLanguageDependency() {
        return getDependency().getLanguageDependency();
    }

    public static IAppUpgradeDependency getAppUpgradeDependency() {
        return getDependency().getAppUpgradeDependency();
    }

    public static IAppStateDependency getAppStateDependency() {
        return getDependency().getAppStateDependency();
    }

    public static IImageDependency getImageDependency() {
        return getDependency().getImageDependency();
    }

    public static ICustomerServiceDependency getCustomerServiceDependency() {
        return getDependency().getCustomerServiceDependency();
    }

    public static IChatterNameDependency getChatterNameDependency() {
        return getDependency().getChatterNameDependency();
    }

    public static IChatDependency getChatDependency() {
        return getDependency().getChatDependency();
    }

    public static IWatermarkDependency getWatermarkDependency() {
        return getDependency().getWatermarkDependency();
    }

    public static ISearchDependency getSearchDependency() {
        return getDependency().getSearchDependency();
    }

    public static IAppEnvDependency getAppEnvDependency() {
        return getDependency().getAppEnvDependency();
    }

    public static INotificationDependency getNotificationDependency() {
        return getDependency().getNotificationDependency();
    }

    public static IWschannelDependency getWschannelDependency() {
        return getDependency().getWschannelDependency();
    }
}
