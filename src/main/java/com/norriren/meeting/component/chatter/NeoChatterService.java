/*
 * Fetches and updates chatter profiles through SDK requests and delivers results through
 * IGetDataCallback. Requests go out via SdkSender.sendRequest with a parser that decodes the
 * protobuf response bytes and hands them to NeoChatterParser; getChatter and the avatar update
 * both build on pullChattersToMap and pick one chatter out of the resulting map. The service is a
 * singleton reached through getInstance with no instance state, and saveChatterInfo writes to the
 * same "chatter_info" preference key as the login saver. Each method first lets the PatchProxy
 * hook claim the call.
 */
package com.norriren.meeting.component.chatter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norriren.meeting.component.chatter.dependency.NeoChatterDependency;
import com.norriren.meeting.utils.NeoCollectionUtils;
import com.norriren.meeting.utils.NeoFastJsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.MGetChattersRequest;
import com.ss.android.lark.pb.videoconference.v1.MGetChattersResponse;
import com.ss.android.lark.pb.videoconference.v1.UpdateChatterRequest;
import com.ss.android.lark.pb.videoconference.v1.UpdateChatterResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.util.CollectionUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NeoChatterService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The JVM initializes Holder, and so creates the single instance, on first access; class
     * initialization guarantees one instance without explicit locking.
     */
    public static class Holder {
        static NeoChatterService instance = new NeoChatterService();

        private Holder() {
        }
    }

    public static NeoChatterService getInstance() {
        return Holder.instance;
    }

    /**
     * Serializes the whole Chatter to JSON and overwrites whatever was stored under
     * "chatter_info".
     */
    public void saveChatterInfo(Chatter chatter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 8421);
        if (proxy.isSupported) {
            return;
        }
        GlobalSP.getInstance().putString("chatter_info", NeoFastJsonUtils.toJsonString(chatter));
    }

    /** Falls back to the current user's id when no id is given. */
    private String resolveUserId(String userId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 8423);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null and "" both count as missing: resolveUserId("") returns the login dependency's user
        // id, while resolveUserId("42") returns "42".
        if (TextUtils.isEmpty(userId)) {
            return NeoChatterDependency.getLoginDependency().getUserId();
        }
        return userId;
    }

    /**
     * Two steps: it sends UPDATE_CHATTER carrying only the avatar key, and userId is not part of
     * that request; on success it re-fetches the chatter so the callback receives the refreshed
     * record. userId only chooses which chatter to re-fetch, with empty meaning the logged-in
     * user. With a null callback, no result is reported at all.
     */
    public void updateChatter(final String userId, String avatarKey, final IGetDataCallback<Chatter> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId, avatarKey, callback}, this, changeQuickRedirect, false, 8424);
        if (!proxy.isSupported) {
            SdkSender.sendRequest(Command.UPDATE_CHATTER, new UpdateChatterRequest.Builder().setAvatarKey(avatarKey), new IGetDataCallback<Boolean>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Boolean success) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 8443);
                    if (!proxy.isSupported) {
                        IGetDataCallback targetCallback = callback;
                        // Only a true result with a callback present triggers the re-fetch; false
                        // or null goes to the update-failed error, and parse below yields false
                        // whenever the response message is non-empty.
                        if (targetCallback != null && success != null && success.booleanValue()) {
                            final String resolveUserId = NeoChatterService.this.resolveUserId(userId);
                            NeoChatterService.this.pullChattersToMap(NeoCollectionUtils.asArrayList(new String[]{resolveUserId}), new IGetDataCallback<Map<String, Chatter>>() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onSuccess(Map<String, Chatter> map) {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 8445);
                                    if (!proxy.isSupported) {
                                        // A null or empty map and a map without the resolved id
                                        // are reported as two distinct errors.
                                        if (CollectionUtils.isNotEmpty(map)) {
                                            // Looked up by resolveUserId rather than userId, so an
                                            // empty userId still finds the logged-in user's entry.
                                            Chatter chatter = map.get(resolveUserId);
                                            if (chatter != null) {
                                                callback.onSuccess(chatter);
                                            } else {
                                                callback.onError(new ErrorResult("updateMineAvatar chatter null"));
                                            }
                                        } else {
                                            callback.onError(new ErrorResult("updateMineAvatar pull chatter fail!"));
                                        }
                                    }
                                }

                                @Override // com.ss.android.callback.IGetDataCallback
                                public void onError(@NotNull ErrorResult errorResult) {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8446);
                                    if (!proxy.isSupported) {
                                        callback.onError(errorResult);
                                    }
                                }
                            });
                        } else if (targetCallback != null) {
                            targetCallback.onError(new ErrorResult("updateMineAvatar update chatter fail!"));
                        }
                    }
                }

                @Override // com.ss.android.callback.IGetDataCallback
                public void onError(@NotNull ErrorResult errorResult) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8444);
                    if (!proxy.isSupported) {
                        IGetDataCallback targetCallback = callback;
                        if (targetCallback != null) {
                            targetCallback.onError(errorResult);
                        }
                    }
                }
            }, new SdkSender.IParser<Boolean>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Boolean parse(byte[] bytes) throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 8447);
                    if (proxy.isSupported) {
                        return (Boolean) proxy.result;
                    }
                    // An absent or empty response message gives true and any non-empty message
                    // gives false.
                    return Boolean.valueOf(TextUtils.isEmpty(UpdateChatterResponse.ADAPTER.decode(bytes).message));
                }
            });
        }
    }

    /**
     * Fetches one chatter by id through the map request. An empty userId fails at once; otherwise
     * onSuccess receives map.get(userId), which is null when the response lacks that id, so
     * callers must null-check.
     */
    public void getChatter(final String userId, final IGetDataCallback<Chatter> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 8427);
        if (!proxy.isSupported) {
            if (TextUtils.isEmpty(userId)) {
                callback.onError(new ErrorResult("userId null"));
            } else {
                pullChattersToMap(NeoCollectionUtils.asArrayList(new String[]{userId}), new IGetDataCallback<Map<String, Chatter>>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Map<String, Chatter> map) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 8452);
                        if (!proxy.isSupported) {
                            IGetDataCallback targetCallback = callback;
                            if (targetCallback != null) {
                                targetCallback.onSuccess(map.get(userId));
                            }
                        }
                    }

                    @Override // com.ss.android.callback.IGetDataCallback
                    public void onError(@NonNull ErrorResult errorResult) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8453);
                        if (!proxy.isSupported) {
                            IGetDataCallback targetCallback = callback;
                            if (targetCallback != null) {
                                targetCallback.onError(errorResult);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Requests the given ids with isFromServer set to true and parses the reply into an id-keyed
     * map; a null or empty list fails immediately through callback without sending anything.
     */
    public void pullChattersToMap(List<String> chatterIds, IGetDataCallback<Map<String, Chatter>> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chatterIds, callback}, this, changeQuickRedirect, false, 8428);
        if (!proxy.isSupported) {
            if (CollectionUtils.isEmpty(chatterIds)) {
                callback.onError(new ErrorResult("pullChattersByIds chatterIds null"));
            } else {
                // The lambda parser turns the response bytes into the map that callback receives.
                SdkSender.sendRequest(Command.MGET_CHATTERS, new MGetChattersRequest.Builder().setChatterIds(chatterIds).setIsFromServer(true), callback, bytes -> parseChatterMap(bytes));
            }
        }
    }

    /**
     * Runs as the SDK request's parse step; a decode IOException is not caught here and propagates
     * to SdkSender.
     */
    private static Map parseChatterMap(byte[] bytes) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 8438);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        return NeoChatterParser.toChatterMap(MGetChattersResponse.ADAPTER.decode(bytes));
    }

    /**
     * Same request as pullChattersToMap but with isFromServer set to false and a list result, so
     * ids are dropped and order follows the response map.
     */
    public void pullChattersToList(List<String> chatterIds, IGetDataCallback<List<Chatter>> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chatterIds, callback}, this, changeQuickRedirect, false, 8430);
        if (!proxy.isSupported) {
            if (CollectionUtils.isEmpty(chatterIds)) {
                callback.onError(new ErrorResult("pullChattersByIds chatterIds null"));
            } else {
                SdkSender.sendRequest(Command.MGET_CHATTERS, new MGetChattersRequest.Builder().setChatterIds(chatterIds).setIsFromServer(false), callback, bytes -> parseChatterList(bytes));
            }
        }
    }

    private static List parseChatterList(byte[] bytes) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 8436);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return NeoChatterParser.toChatterList(MGetChattersResponse.ADAPTER.decode(bytes));
    }
}
