/*
 * Looks up chatters (users) and chats for the video-conference module, either on the calling
 * thread or through asynchronous variants that hand results to callbacks. A logged-in user's
 * chatter comes from an MGET_CHATTERS request whose response bytes parseChatters decodes. A guest
 * account instead gets a locally built chatter, named from the ongoing meeting's participant
 * nickname or a default string. Asynchronous paths move the work onto IO schedulers through RxJava
 * or RxScheduledExecutor. One shared instance lives in HOLDER, and the login dependency is
 * resolved lazily once. Most methods first ask PatchProxy and, when it reports the call as
 * supported, return its result instead of running their own body.
 */
package com.norriren.meeting.integrator.module.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.norriren.meeting.component.chatter.NeoChatterFactory;
import com.norriren.meeting.integrator.R;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UIGetDataCallback;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.MGetChattersRequest;
import com.ss.android.lark.pb.videoconference.v1.MGetChattersResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.utils.LarkRxSchedulers;
import com.ss.android.lark.utils.rxjava.ReportErrorConsumer;
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor;
import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VcBackgroundThread;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.service.impl.VideoChatService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class VcChatterService {
    /**
     * Passed to each PatchProxy.proxy call made by this class's own methods; every anonymous class
     * below declares its own field of the same name, which is what its own proxy calls receive.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that the double-checked initialization in getLoginDependency publishes a fully
     * assigned reference to other threads.
     */
    private static volatile ILoginDependency loginDependency;
    private static Handler backgroundHandler = VcBackgroundThread.createHandler();

    /**
     * Holder idiom: instance is created when HOLDER is first initialized, which getInstance
     * triggers, so no locking is needed for the singleton.
     */
    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static VcChatterService instance = new VcChatterService();

        /**
         * Private so that HOLDER itself is never instantiated; it only carries the static
         * instance.
         */
        private HOLDER() {
        }
    }

    public static VcChatterService getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9406);
        if (proxyResult.isSupported) {
            return (VcChatterService) proxyResult.result;
        }
        // Every caller gets the same object, so the service keeps no per-caller state and its
        // methods take everything they need as arguments.
        return HOLDER.instance;
    }

    public static ILoginDependency getLoginDependency() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9407);
        if (proxyResult.isSupported) {
            return (ILoginDependency) proxyResult.result;
        }
        // Double-checked locking: the outer check skips the lock once the value is set, and the
        // inner check stops two threads that both saw null from both assigning it. If VcChatModule
        // returns null, the lookup is simply tried again on the next call.
        if (loginDependency == null) {
            synchronized (VcChatterService.class) {
                if (loginDependency == null) {
                    loginDependency = VcChatModule.getLoginDependency();
                }
            }
        }
        return loginDependency;
    }

    /**
     * 获取正在登陆的Chatter，可能为null
     */
    public Chatter getLoginChatter() {
        // A logged-in user wins over a guest session; only when isLoggedIn is false is the guest
        // account consulted, and null is returned when neither applies.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9408);
        if (proxyResult.isSupported) {
            return (Chatter) proxyResult.result;
        }
        Log.i("VcChatterService", "getLoginChatter " + getLoginDependency().isLoggedIn());
        if (getLoginDependency().isLoggedIn()) {
            // getChatterById goes through syncPullChattersByIds, a synchronous request, which is
            // why getLoginChatterAsync runs this method on the IO executor.
            return getChatterById(getLoginDependency().getUserId());
        } else if(NeoAccountManager.getInstance().isGuestLogin()) {
            // Guest chatters are built locally by getGuestChatter rather than requested, using the
            // account id as the chatter id.
            return getGuestChatter(NeoAccountManager.getInstance().getAccountId());
        }
        return null;
    }

    /**
     * 根据ChatId获取Chat对象
     *
     * @param chatId id
     */
    public void loadChat(String chatId, IGetDataCallback<Chat> dataCallback) {
        // An empty or null chatId fails at once on the caller's thread; otherwise getChat runs
        // inside the Runnable handed to justInIO, and the callback is invoked from that Runnable.
        // A null callback is tolerated on every path.
        if (PatchProxy.proxy(new Object[]{chatId, dataCallback}, this, changeQuickRedirect, false, 9409).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(chatId)) {
            if (dataCallback != null) {
                dataCallback.onError(new ErrorResult("chatId is empty"));
            }
            return;
        }
        RxScheduledExecutor.justInIO(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9425).isSupported) {
                    return;
                }
                Chat chat = getChat(chatId);
                // A null chat from getChat covers both a missing map entry and an empty result;
                // both reach the caller as the single error "chat is null".
                if (chat == null) {
                    if (dataCallback != null) {
                        dataCallback.onError(new ErrorResult("chat is null"));
                        return;
                    }
                    return;
                }
                if (dataCallback != null) {
                    dataCallback.onSuccess(chat);
                }
            }
        });
    }

    public Chat getChat(String chatId) {
        Chat chat = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chatId}, this, changeQuickRedirect, false, 9410);
        if (proxyResult.isSupported) {
            return (Chat) proxyResult.result;
        }
        // Empty ids return null without building a request list, matching the null that a missing
        // entry also yields below.
        if (TextUtils.isEmpty(chatId)) {
            return null;
        }
        // The single id is wrapped in a one-element list so the batch path can be reused, and the
        // result is then looked up by the same key.
        Map<String, Chat> chats = getChatsByIds(Collections.singletonList(chatId));
        if (!CollectionUtils.isEmpty(chats)) {
            chat = chats.get(chatId);
        }
        return chat;
    }

    public Map<String, Chat> getChatsByIds(List<String> chatIds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chatIds}, this, changeQuickRedirect, false, 9411);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // Copying into a new ArrayList keeps the caller's list out of the fetch; a null chatIds
        // would throw NullPointerException here from the ArrayList constructor.
        List<String> missIds = new ArrayList<>(chatIds);
        Map<String, Chat> chatMap = new ArrayMap<>();
        // An empty id list returns the empty ArrayMap straight away without calling
        // fetchChatsFromNet.
        if (missIds.isEmpty()) {
            return chatMap;
        }
        Map<String, Chat> missChatMap = fetchChatsFromNet(missIds);
        // A null fetch result is turned into the empty map, so callers of getChatsByIds never
        // receive null from this path.
        if (missChatMap == null) {
            return chatMap;
        }
        chatMap.putAll(missChatMap);
        return chatMap;
    }

    public Map<String, Chat> fetchChatsFromNet(List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9412);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Logger.i("VcChatterService", "syncGetChatsByIdsFromNet " + list);
        return new HashMap();
    }

    public void getLoginChatterAsync(IGetDataCallback<Chatter> callback) {
        // callback is dereferenced without a null check in the consumer below, so it must be
        // non-null.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9413).isSupported) {
            return;
        }
        // The producer runs getLoginChatter on the IO side and the consumer receives its return
        // value; a null chatter becomes onError, so onSuccess never receives null.
        RxScheduledExecutor.execInIO(new RxScheduledExecutor.Producer() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object produce() {
                return loadLoginChatter();
            }

            public Chatter loadLoginChatter() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9427);
                if (proxyResult.isSupported) {
                    return (Chatter) proxyResult.result;
                }
                return getLoginChatter();
            }
        }, new RxScheduledExecutor.Consumer() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void consume(Object model) {
                handleChatter((Chatter) model);
            }

            public void handleChatter(Chatter chatter) {
                if (PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 9428).isSupported) {
                    return;
                }
                if (chatter != null) {
                    callback.onSuccess(chatter);
                } else {
                    callback.onError(new ErrorResult("Can't find target chatter!"));
                }
            }
        });
    }

    /**
     * 异步获取Chatter信息
     *
     * @param chatterId chatterId
     * @param callback  回调方法
     */
    public void getChatterByIdAsync(final String chatterId, final IGetDataCallback<OpenChatter> callback) {
        if (PatchProxy.proxy(new Object[]{chatterId, callback}, this, changeQuickRedirect, false, 9414).isSupported) {
            return;
        }
        // chatterId is wrapped in a one-element list, so the emitted map is expected to hold at
        // most that one key.
        Logger.i("VcChatterService", "getChatterById " + chatterId);
        // Compares the current thread with the main looper's thread; a call made from the main
        // thread gets its callback on the main thread, while a call from any other thread gets it
        // on the IO scheduler.
        boolean isCurrentMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        getChattersObservable(Collections.singletonList(chatterId)).subscribeOn(LarkRxSchedulers.io()).observeOn(isCurrentMainThread ? LarkRxSchedulers.mainThread() : LarkRxSchedulers.io()).subscribe(new Consumer() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object result) throws Exception {
                handleChatterMap((Map) result);
            }

            public void handleChatterMap(Map<String, Chatter> chatterMap) throws Exception {
                if (PatchProxy.proxy(new Object[]{chatterMap}, this, changeQuickRedirect, false, 9429).isSupported) {
                    return;
                }
                // The map is keyed by chatter id; when the server returns no entry for chatterId,
                // the caller sees onError rather than a null success.
                Chatter chatter = chatterMap.get(chatterId);
                if (chatter != null) {
                    callback.onSuccess(chatter);
                } else {
                    callback.onError(new ErrorResult("Can't find target chatter!"));
                }
            }
        }, new ReportErrorConsumer() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void error(Throwable throwable) throws Exception {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 9430).isSupported) {
                    return;
                }
                // Any failure in the observable, including the exception forwarded from
                // pullChattersByIds, arrives here; the message passed on may be null if the
                // throwable has none.
                callback.onError(new ErrorResult(throwable.getMessage()));
            }
        });
    }

    /**
     * 根据id同步获取Chatter
     *
     * @param chatterId id
     * @return chatter, maybe null
     */
    public Chatter getChatterById(String chatterId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chatterId}, this, changeQuickRedirect, false, 9415);
        if (proxyResult.isSupported) {
            return (Chatter) proxyResult.result;
        }
        Logger.i("VcChatterService", "getChatterById " + chatterId);
        if (TextUtils.isEmpty(chatterId)) {
            // Empty ids return null without any request, as does a null map from
            // syncPullChattersByIds or a response lacking this id.
            return null;
        }
        Chatter chatter = null;
        Map<String, Chatter> chatterMap = syncPullChattersByIds(Collections.singletonList(chatterId));
        if (chatterMap != null) {
            chatter = chatterMap.get(chatterId);
        }
        return chatter;
    }

    /**
     * 异步根据ids获取Chatter
     *
     * @param chatterIds ids
     * @param callback   回调方法
     */
    public void getChattersByIdsAsync(List<String> chatterIds, final UIGetDataCallback<Map<String, Chatter>> callback) {
        if (PatchProxy.proxy(new Object[]{chatterIds, callback}, this, changeQuickRedirect, false, 9417).isSupported) {
            return;
        }
        // Unlike getChatterByIdAsync, no observeOn is applied, so the callback runs on whatever
        // thread the emitter fires from, which the pullChattersByIds callback decides.
        getChattersObservable(chatterIds).subscribeOn(LarkRxSchedulers.io()).subscribe(new Consumer() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object result) throws Exception {
                handleChatterMap((Map) result);
            }

            public void handleChatterMap(Map<String, Chatter> map) throws Exception {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 9431).isSupported) {
                    return;
                }
                // The whole map is passed through unchanged, so ids the server did not return are
                // simply absent rather than reported as errors.
                callback.onSuccess(map);
            }
        }, new ReportErrorConsumer() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void error(Throwable throwable) throws Exception {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 9432).isSupported) {
                    return;
                }
                callback.onError(new ErrorResult(throwable.getMessage()));
            }
        });
    }

    /**
     * 获取chatters Map
     *
     * @param chatterIds ids
     * @return Chatter Map
     */
    public Observable<Map<String, Chatter>> getChattersObservable(final List<String> chatterIds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chatterIds}, this, changeQuickRedirect, false, 9418);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        Logger.i("VcChatterService", "getChattersByIds " + chatterIds);
        // The request is sent only when the observable is subscribed, and each new subscription
        // sends its own request.
        return Observable.create(new ObservableOnSubscribe<Map<String, Chatter>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(final ObservableEmitter<Map<String, Chatter>> emitter) throws Exception {
                if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 9433).isSupported) {
                    return;
                }
                // The ids are copied and results collected into a fresh ArrayMap per subscription,
                // so concurrent subscriptions do not share a result map.
                List<String> missIds = new ArrayList<>(chatterIds);
                final Map<String, Chatter> chatterMap = new ArrayMap<>();
                pullChattersByIds(missIds, new IGetDataCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object result) {
                        handleChatterMap((Map) result);
                    }

                    public void handleChatterMap(Map<String, Chatter> map) {
                        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 9434).isSupported) {
                            return;
                        }
                        // The received map is merged into chatterMap and that map is emitted once
                        // as the subscription's value.
                        chatterMap.putAll(map);
                        emitter.onNext(chatterMap);
                    }

                    @Override
                    public void onError(@NotNull ErrorResult errorResult) {
                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9435).isSupported) {
                            return;
                        }
                        // The exception carried by the ErrorResult becomes the stream error, which
                        // the subscribers' ReportErrorConsumer turns back into an ErrorResult from
                        // its message.
                        emitter.onError(errorResult.getException());
                    }
                });
            }
        });
    }

    /**
     * 异步请求Chatters
     *
     * @param ids      ids
     * @param callback 回调
     */
    private void pullChattersByIds(List<String> ids, IGetDataCallback<Map<String, Chatter>> callback) {
        if (PatchProxy.proxy(new Object[]{ids, callback}, this, changeQuickRedirect, false, 9419).isSupported) {
            return;
        }
        Logger.i("VcChatterService", "pullChattersByIds " + ids);
        // An empty list completes synchronously, on the calling thread, with an empty HashMap and
        // sends no request.
        if (CollectionUtils.isEmpty(ids)) {
            callback.onSuccess(new HashMap<>());
        } else {
            // This asynchronous request sets isFromServer to true, while syncPullChattersByIds
            // leaves that flag unset on its builder. SdkSender receives both the callback and a
            // parser that turns response bytes into the id-to-chatter map.
            SdkSender.asyncSendRequest(Command.MGET_CHATTERS, new MGetChattersRequest.Builder().setChatterIds(ids).setIsFromServer(true), callback, new SdkSender.IParser<Map<String, Chatter>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Map<String, Chatter> parse(byte[] bytes) throws IOException {
                    return decodeChatters(bytes);
                }

                public Map<String, Chatter> decodeChatters(byte[] bytes) throws IOException {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 9436);
                    if (proxyResult.isSupported) {
                        return (Map) proxyResult.result;
                    }
                    return parseChatters(bytes);
                }
            });
        }
    }

    /**
     * 同步从服务器获取chatter
     *
     * @param ids ids
     * @return chatter map
     */
    public Map<String, Chatter> syncPullChattersByIds(List<String> ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 9420);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Logger.i("VcChatterService", "syncPullChattersByIds " + ids);
        // The calling thread receives the parsed map as the return value; getChatterById guards
        // against a null result, so callers should do the same.
        return SdkSender.syncSendRequest(Command.MGET_CHATTERS, new MGetChattersRequest.Builder().setChatterIds(ids), new SdkSender.IParser<Map<String, Chatter>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Map<String, Chatter> parse(byte[] bytes) throws IOException {
                return decodeChatters(bytes);
            }

            public Map<String, Chatter> decodeChatters(byte[] bytes) throws IOException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 9426);
                if (proxyResult.isSupported) {
                    return (Map) proxyResult.result;
                }
                return parseChatters(bytes);
            }
        });
    }

    /**
     * Shared by the synchronous and asynchronous requests. An IOException from decoding propagates
     * to SdkSender's parse step rather than being caught here.
     */
    private static Map<String, Chatter> parseChatters(byte[] bytes) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 9421);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // Decodes the raw response bytes with the message type's ADAPTER before any conversion
        // happens.
        MGetChattersResponse mGetChattersResponse = MGetChattersResponse.ADAPTER.decode(bytes);
        Map<String, Chatter> chatterMap = new HashMap<>();
        // A response without a chatters map yields an empty result rather than null.
        if (mGetChattersResponse.chatters != null) {
            for (Map.Entry<String, com.ss.android.lark.pb.videoconference.v1.Chatter> entry : mGetChattersResponse.chatters.entrySet()) {
                // Each protobuf chatter is converted by ChatModelParser.toChatter and kept under
                // the same key as in the response, so lookups by requested id still work.
                chatterMap.put(entry.getKey(), ChatModelParser.toChatter(entry.getValue()));
            }
        }
        return chatterMap;
    }

    /**
     * Builds the chatter locally from the id with no request; only the display name is adjusted
     * from meeting data.
     */
    public Chatter getGuestChatter(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 9422);
        if (proxyResult.isSupported) {
            return (Chatter) proxyResult.result;
        }
        Logger.i("VcChatterService", "getGuestChatter isGuestLogin " + NeoAccountManager.getInstance().isGuestLogin() + " userId " + id);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Chatter chatter = NeoChatterFactory.createChatter(id);

        // Only an ongoing meeting can supply a nickname; with no meeting, or no participant list,
        // the name stays whatever NeoChatterFactory set.
        Meeting meeting = VideoChatService.inst().getOnGoingMeeting();
        if (meeting != null) {
            if (meeting.getMeetingData().getParticipants() != null) {
                List<Participant> participants = meeting.getMeetingData().getParticipants();
                // The loop does not stop at the first match, so if several participants share the
                // id, the last one with a non-empty nickname sets the name. For example, a
                // participant "g1" with nickname "Ann" gives the guest "g1" the name Ann, while an
                // empty nickname leaves the name unchanged.
                for (Participant p : participants) {
                    if (p.getId().equals(id)) {
                        String nickname = p.getParticipantSettings().getNickname();
                        Logger.d("VcChatterService", "nickname: " + nickname);
                        if (!TextUtils.isEmpty(nickname)) {
                            chatter.setName(nickname);
                        }
                    }
                }

            }
        }

        // The localized default guest name fills in only when neither the factory nor a meeting
        // nickname produced a non-empty name.
        if (TextUtils.isEmpty(chatter.getName())) {
            chatter.setName(VcContextDeps.getAppContext().getString(R.string.neo_guest_name));
        }
        return chatter;
    }
}
