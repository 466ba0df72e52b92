/*
 * Gathers every host service the module uses behind one object. Most methods return a narrower
 * dependency interface (chat, login, settings, feature gating and so on), while a few answer
 * directly: the device and user ids, the cached feed for the chat inbox, and calls that open host
 * screens or dialogs. VideoChatModuleDependency forwards to many of these getters, so callers need
 * not fetch this object first.
 */
package com.ss.android.vc.dependency;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.vc.dto.FeedPreviewInfo;

import java.util.List;

/**
 * Everything the video chat module needs from the app that hosts it. The host builds one and
 * installs it with VideoChatModule.setDependency before the module is created.
 */
public interface IVideoChatDependency {
    IMainDependency getMainDependency();

    IVideoChatConfigDependency getVideoChatConfigDependency();

    IMeetingDependency getMeetingDependency();

    /**
     * A synchronous and a callback form of the device id; the shortcut
     * VideoChatModuleDependency.getDeviceId uses the synchronous one.
     */
    String getDeviceId();

    void getDeviceId(IGetDataCallback<String> callback);

    String getUserId();

    /**
     * Hands the host two long byte counts and returns nothing, so the module gets no answer back
     * from this call.
     */
    void onRtcStats(long txBytes, long rxBytes);

    String getLoginUserId();

    IGuideDependency getGuideDependency();

    IChatDependency getChatDependency();

    IFeatureGatingDependency getFeatureGatingDependency();

    ILanguageDependency getLanguageDependency();

    IVoIpDependency getVoIpDependency();

    ISettingDependency getSettingDependency();

    IWschannelDependency getWschannelDependency();

    ILoginDependency getLoginDependency();

    IImageDependency getImageDependency();

    IWatermarkDependency getWatermarkDependency();

    IBrowserDependency getBrowserDependency();

    IAppUpgradeDependency getAppUpgradeDependency();

    ICustomerServiceDependency getCustomerServiceDependency();

    INotificationDependency getNotificationDependency();

    IDynamicDomainDependency getDynamicDomainDependency();

    IDocsDependency getDocsDependency();

    IAppSettingDependency getAppSettingDependency();

    IAppStateDependency getAppStateDependency();

    ILarkAppDependency getLarkAppDependency();

    IChatterNameDependency getChatterNameDependency();

    ISearchDependency getSearchDependency();

    IAppEnvDependency getAppEnvDependency();

    ILoginChangeDependency getLoginChangeDependency();

    List<FeedPreviewInfo> getFeedFromCacheForChatInbox();

    void startContactsProfileActivity(Context context, OpenChatter chatter);

    void startContactsProfileActivityByChatterId(Context context, String chatterId, String sourceWhere);

    void showVideoEventInfo(Context context, String videoChatId, long timestamp);

    /**
     * Both arguments are marked NonNull, so callers must pass a live activity and a bound chatter.
     */
    void showVoIpCallDialog(@NonNull Activity activity, @NonNull OpenChatter bindChatter);
}
