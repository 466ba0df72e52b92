/*
 * Provides the avatar module with a dependency whose fetchAvatar changes the signed-in user's
 * avatar through the chatter service. On success it sends a change_photo hit-point event, logs the
 * chatter, and pushes the changed chatter to chatter-change listeners before signalling the
 * caller. On failure it sends the event as unchanged and forwards the error. Every AvatarModule
 * built by getAvatarModule shares the one dependency created on first access to
 * DependencySingletonHolder.
 */
package com.norriren.meeting.integrator.provider;

import android.support.annotation.NonNull;

import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.component.chatter.NeoChatterChangePush;
import com.norriren.meeting.component.chatter.NeoChatterService;
import com.norriren.meeting.component.chatter.NeoChatterUtils;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.sdk.Log;
import com.ss.lark.android.avatar.AvatarModule;
import com.ss.lark.android.avatar.dependency.IAvatarModuleDependency;

import org.jetbrains.annotations.NotNull;

public class AvatarModuleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AvatarModule getAvatarModule() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9473);
        if (result.isSupported) {
            return (AvatarModule) result.result;
        }

        // A fresh module is built on every call, but all of them share the same dependency object.
        return new AvatarModule(DependencySingletonHolder.instance);
    }

    private static IAvatarModuleDependency createAvatarDependency() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9474);
        if (result.isSupported) {
            return (IAvatarModuleDependency) result.result;
        }
        return new IAvatarModuleDependency() {

            @Override
            public void fetchAvatarWithKey(@NotNull String avatarKey, @NotNull String targetKey, @NotNull final IGetDataCallback<Void> callback) {
                if (PatchProxy.proxy(new Object[]{avatarKey, targetKey, callback}, this, changeQuickRedirect, false, 9479).isSupported) {
                    return;
                }
                Log.info("AvatarModuleProvider", "updateGroupAvatar " + avatarKey + " " + targetKey);
                // TODO 修改群头像
            }

            @Override
            public void fetchAvatar(@NotNull String key, @NotNull final IGetDataCallback<Void> callback) {
                if (PatchProxy.proxy(new Object[]{key, callback}, this, changeQuickRedirect, false, 9478).isSupported) {
                    return;
                }
                Log.info("AvatarModuleProvider", "updateMineAvatar " + key);
                // 更新个人头像
                NeoChatterService.getInstance().updateChatter(AccountManager.getInstance().getUserId(), key, new IGetDataCallback<Chatter>() {

                    @Override
                    public void onSuccess(Chatter chatter) {
                        if (PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 9480).isSupported) {
                            return;
                        }
                        Log.info("AvatarModuleProvider", "onSuccess ");
                        // 事件上报
                        reportAvatarChange(chatter);

                        // 头像修改log
                        NeoChatterUtils.logChatter("AvatarModuleProvider", chatter);

                        // 头像更新
                        NeoChatterChangePush.getInstance().onChatterChanged(chatter);
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onError(@NonNull ErrorResult errorResult) {
                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9481).isSupported) {
                            return;
                        }
                        Log.info("AvatarModuleProvider", "onError " + errorResult);
                        // 事件上报
                        reportAvatarChange(null);
                        callback.onError(errorResult);
                    }

                });

            }

        };
    }

    /**
     * is_changed is "1" only when an updated chatter is given and its avatar key differs, ignoring
     * case, from the current chatter's key. For example, current "abc" against updated "ABC" gives
     * "0", against updated "def" gives "1", and a null chatter gives "0".
     */
    private static void reportAvatarChange(Chatter chatter) {
        if (PatchProxy.proxy(new Object[]{chatter}, null, changeQuickRedirect, true, 9475).isSupported) {
            return;
        }

        String isChanged = "0";
        if (chatter != null && !MainModule.getDependency().getAccountDependency().getCurrentChatter().getAvatarKey().equalsIgnoreCase(chatter.getAvatarKey())) {
            isChanged = "1";
        }
        // The event is sent to vc_user_info_page with the action name change_photo and a single
        // is_changed field.
        NeoHitPointEvent.create().put("is_changed", isChanged).setActionName("change_photo").send("vc_user_info_page");
    }

    /**
     * instance is built by createAvatarDependency the first time getAvatarModule reads it, and is
     * then reused by every module.
     */
    public static class DependencySingletonHolder {
        public static final IAvatarModuleDependency instance = createAvatarDependency();
    }

}
