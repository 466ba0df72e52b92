/*
 * Wraps a single IFollowAPI behind a process-wide singleton. Each call is passed on only after
 * setFollowAPI has supplied an implementation; before that, calls do nothing or return null.
 * Recording and replay exclude each other: starting one first stops the other on the
 * implementation. The hasRecord and hasReply flags make a stop call forward only if the matching
 * start went through this wrapper. The three-argument setup starts initialization when no
 * implementation exists yet and stores the pending url in setupUrl. Duplicate requests are
 * dropped, and only the latest url proceeds once init succeeds.
 */
package com.ss.android.vc.meeting.module.follow.service;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.FollowAction;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.service.impl.FollowAPIInitor;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class FollowService implements IFollowAPI, IFollowInitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "FollowLog_" + FollowService.class.getSimpleName();
    /**
     * Null until setFollowAPI runs. Every forwarding method checks it, so calls made before then
     * are dropped, and the interface setup returns null.
     */
    private volatile IFollowAPI followAPI = null;
    /**
     * The url of a setup that is waiting for initialization. It is cleared by destroy, destroyAll,
     * and an init error for the same url.
     */
    private volatile String setupUrl = null;
    /**
     * True after startRecord went through this wrapper. stopRecord forwards only while it is set.
     */
    private AtomicBoolean hasRecord = new AtomicBoolean(false);
    /**
     * True after startReply went through this wrapper. stopReply forwards only while it is set.
     */
    private AtomicBoolean hasReply = new AtomicBoolean(false);

    @Override
    public void init(Context context, IGetDataCallback<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 29183).isSupported) {
            return;
        }
        Logger.i(TAG, "init:  callback = " + callback);
        // Initialization is delegated to the FollowAPIInitor singleton, and the callback is handed
        // over unchanged.
        FollowAPIInitor.getInstance().init(context, callback);
    }

    public void setFollowAPI(IFollowAPI followAPI) {
        if (PatchProxy.proxy(new Object[]{followAPI}, this, changeQuickRedirect, false, 29184).isSupported) {
            return;
        }
        Logger.i(TAG, "setFollowAPI: followAPI = " + followAPI);
        this.followAPI = followAPI;
    }

    @Override
    public String setup(String url, String[] scenes, IFollowAPICallBack callBack) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, scenes, callBack}, this, changeQuickRedirect, false, 29185);
        if (result.isSupported) {
            return (String) result.result;
        }
        Logger.i(TAG, "setup: followAPI = " + followAPI + ", url = " + url);
        if (followAPI != null) {
            // The scenes are passed through, and the implementation's result is returned. Without
            // an implementation, the method returns null below.
            return followAPI.setup(url, scenes, callBack);
        }
        return null;
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29186).isSupported) {
            return;
        }
        Logger.i(TAG, "reset: followAPI = " + followAPI);
        if (followAPI != null) {
            followAPI.reset();
        }
    }

    @Override
    public void destroyAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29187).isSupported) {
            return;
        }
        Logger.i(TAG, "destroyAll: followAPI = " + followAPI);
        // Clearing setupUrl means a pending init that succeeds later will not run setup, because
        // its url check fails.
        setupUrl = null;
        if (followAPI != null) {
            followAPI.destroyAll();
        }
    }

    @Override
    public void destroy(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 29188).isSupported) {
            return;
        }
        Logger.i(TAG, "destroy: followAPI = " + followAPI + ", url = " + setupUrl);
        // Any pending setup is abandoned, whichever url is being destroyed.
        setupUrl = null;
        if (followAPI != null) {
            followAPI.destroy(url);
        }
    }

    @Override
    public void enableFrozenMode(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29189).isSupported) {
            return;
        }
        Logger.i(TAG, "enableFrozenMode: followAPI = " + followAPI + ", enable = " + enable);
        if (followAPI != null) {
            followAPI.enableFrozenMode(enable);
        }
    }

    @Override
    public void startRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29190).isSupported) {
            return;
        }
        if (followAPI != null) {
            Logger.i(TAG, "startRecord: followAPI = " + followAPI);
            // Replay is stopped directly on the implementation before recording starts, bypassing
            // the hasReply check and leaving that flag unchanged.
            followAPI.stopReply();
            followAPI.startRecord();
            hasRecord.set(true);
        }
    }

    @Override
    public void stopRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29191).isSupported) {
            return;
        }
        // For example, one startRecord followed by two stopRecord calls forwards a stop only once.
        if (followAPI != null && hasRecord.get()) {
            Logger.i(TAG, "stopRecord: followAPI = " + followAPI);
            followAPI.stopRecord();
            hasRecord.set(false);
        }
    }

    @Override
    public void startReply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29192).isSupported) {
            return;
        }
        if (followAPI != null) {
            Logger.i(TAG, "startReply: followAPI = " + followAPI);
            // This mirrors startRecord: recording is stopped directly on the implementation first,
            // and hasRecord is left unchanged.
            followAPI.stopRecord();
            followAPI.startReply();
            hasReply.set(true);
        }
    }

    @Override
    public void stopReply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29193).isSupported) {
            return;
        }
        // Forwards only if startReply ran since the last stopReply.
        if (followAPI != null && hasReply.get()) {
            Logger.i(TAG, "stopReply: followAPI = " + followAPI);
            followAPI.stopReply();
            hasReply.set(false);
        }
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29194).isSupported) {
            return;
        }
        Logger.i(TAG, "refresh: followAPI = " + followAPI);
        if (followAPI != null) {
            followAPI.refresh();
        }
    }

    @Override
    public void replayActions(FollowAction[] actions) {
        if (PatchProxy.proxy(new Object[]{actions}, this, changeQuickRedirect, false, 29195).isSupported) {
            return;
        }
        if (followAPI != null) {
            followAPI.replayActions(actions);
        }
    }

    @Override
    public void getActions(IFollowActionsCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 29196).isSupported) {
            return;
        }
        Logger.i(TAG, "getActions: followAPI = " + followAPI + ", callback = " + callback);
        if (followAPI != null) {
            followAPI.getActions(callback);
        }
    }

    @Override
    public void getCurrentState(IFollowActionsCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 29197).isSupported) {
            return;
        }
        Logger.i(TAG, "getCurrentState: followAPI = " + followAPI + ", callback = " + callback);
        if (followAPI != null) {
            followAPI.getCurrentState(callback);
        }
    }

    /**
     * 应用投屏动作
     * 非空时转成数组后交给 replayActions
     *
     * @param actions 投屏动作
     */
    public void applyActions(List<FollowAction> actions) {
        if (PatchProxy.proxy(new Object[]{actions}, this, changeQuickRedirect, false, 29198).isSupported) {
            return;
        }
        if (actions != null && actions.size() > 0) {
            Logger.i(TAG, "applyActions: actions = " + actions);
            FollowAction[] followActions = new FollowAction[actions.size()];
            // toArray fills the presized array in list order, so the actions are replayed in the
            // order the list holds them.
            actions.toArray(followActions);
            replayActions(followActions);
        }
    }

    /**
     * 开启投屏
     * followAPI 尚未就绪时先初始化，初始化成功后再 setup
     *
     * @param url      传入的投屏 URL
     * @param callBack 开启投屏过程中的回调。
     * @param callback setup 结果回调
     */
    public void setup(String url, IFollowAPICallBack callBack, IGetDataCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{url, callBack, callback}, this, changeQuickRedirect, false, 29199).isSupported) {
            return;
        }
        Logger.i(TAG, "setup: followAPI = " + followAPI + ", url = " + url);
        // With an implementation present, setup runs immediately with the fixed NEW_ACTIONS scene,
        // and the returned url, which may be null, goes to callback.onSuccess.
        if (followAPI != null) {
            String openUrl = followAPI.setup(url,
                    new String[]{"NEW_ACTIONS"}, callBack);
            if (callback != null) {
                callback.onSuccess(openUrl);
            }
        } else {
            // A second request for a url whose init is still pending returns without ever calling
            // its callback. For example, setup(A) followed by setup(A) starts one init, and only
            // the first caller gets a result.
            if (!TextUtils.isEmpty(setupUrl) && setupUrl.equals(url)) {
                Logger.i(TAG, "setup need init, but setupUrl.equals(url), break");
                return;
            }
            // A different url replaces the pending one, so the earlier init's success is ignored.
            // For example, setup(A) then setup(B) starts two inits, and only B's success calls
            // followAPI.setup.
            setupUrl = url;
            FollowAPIInitor.getInstance().init(VcContextDeps.getAppContext(), new IGetDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29202).isSupported) {
                        return;
                    }
                    Logger.i(TAG, "setup init success: setupUrl = " + setupUrl + ", url = " + url);
                    // The url is checked again because destroy, destroyAll or a newer setup may
                    // have cleared or replaced setupUrl while init was running.
                    if (!TextUtils.isEmpty(setupUrl) && setupUrl.equals(url)) {
                        Logger.i(TAG, "setup init success: go go go!");
                        String openUrl = followAPI.setup(url,
                                new String[]{"NEW_ACTIONS"}, callBack);
                        if (callback != null) {
                            callback.onSuccess(openUrl);
                        }
                    }
                }

                @Override
                public void onError(@NotNull ErrorResult error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 29203).isSupported) {
                        return;
                    }
                    // The init failure is passed on. The pending url is cleared if still ours, so a
                    // retry with the same url starts a new init.
                    if (TextUtils.equals(setupUrl, url)) {
                        setupUrl = null;
                    }
                    if (callback != null) {
                        callback.onError(error);
                    }
                }
            });
        }
    }

    /**
     * INSTANCE is created when Holder is first initialized, so the instance is built lazily and
     * exactly once by class initialization.
     */
    public static FollowService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29200);
        if (result.isSupported) {
            return (FollowService) result.result;
        }
        return FollowService.Holder.INSTANCE;
    }

    public void changeFollowState(String url, boolean isFollow, IGetDataCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(isFollow ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 29201).isSupported) {
            return;
        }
        // The new state is sent to the server first, and local state changes only after the
        // request succeeds.
        VcBizSender.changeFollowState(url, isFollow).start(new IVcGetDataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29204).isSupported) {
                    return;
                }
                Logger.i(TAG, "changeFollowState: onSuccess. isFollow = " + isFollow);
                // Following freezes the view and starts replay, which also stops recording.
                // Unfollowing unfreezes the view and stops replay only if replay was started
                // through this wrapper.
                enableFrozenMode(isFollow);
                if (isFollow) {
                    startReply();
                } else {
                    stopReply();
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(VcErrorResult error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 29205).isSupported) {
                    return;
                }
                // On failure nothing local changes, and only the inner errorResult is passed to
                // the callback.
                Logger.i(TAG, "changeFollowState: onError = " + error.toString());
                if (callback != null) {
                    callback.onError(error.errorResult);
                }
            }
        });
    }


    public void forceFollow(String userGlobalId, String url, boolean canRecord) {

    }

    public void grantFollowToken(String token, String url, String userId, long expireTime) {

    }

    public void syncFollowActions(String token, String url, List<FollowAction> actionList, boolean multiFrame) {

    }


    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final FollowService INSTANCE = new FollowService();

        private Holder() {
        }
    }

}
