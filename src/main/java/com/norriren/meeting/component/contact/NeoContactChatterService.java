/*
 * Turns the SDK's contact snapshot into a list of Chatter objects and delivers it asynchronously
 * through INeoDataCallback. loadChatters is the entry point: it calls loadContactChatters, which
 * starts a NEO_GET_CONTACT_SNAP_INFO task, collects each contact's user_id and pulls the matching
 * chatters through NeoChatterService. On success the chatters go to NeoChatterNameService with the
 * caller's userId before the caller sees them. Each failure along the chain becomes its own
 * NeoErrorResult. One shared instance is reached through getInstance.
 */
package com.norriren.meeting.component.contact;

import android.support.annotation.NonNull;

import com.norriren.meeting.component.chatter.NeoChatterNameService;
import com.norriren.meeting.component.chatter.NeoChatterService;
import com.norriren.meeting.component.net.INeoDataCallback;
import com.norriren.meeting.component.net.NeoBizTask;
import com.norriren.meeting.component.net.NeoErrorResult;
import com.norriren.meeting.utils.NeoCollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListRequest;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NeoContactChatterService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lazy holder: INSTANCE is built when HOLDER is first initialized on the first getInstance
     * call, which the JVM does once and thread-safely.
     */
    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static NeoContactChatterService INSTANCE = new NeoContactChatterService();

        private HOLDER() {
        }
    }

    public static NeoContactChatterService getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 8457);
        if (proxy.isSupported) {
            return (NeoContactChatterService) proxy.result;
        }
        return HOLDER.INSTANCE;
    }

    /**
     * Builds a new, unstarted task on each call, so the caller must call start to send the
     * request; decodeContacts parses the response bytes.
     */
    public NeoBizTask<List<Contact>> fetchContactSnapInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirect, false, 8458);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        return new NeoBizTask<>(Command.NEO_GET_CONTACT_SNAP_INFO, new GetContactSnapInfoListRequest.Builder(), bytes -> decodeContacts(bytes));
    }

    /**
     * Returns the contact_users list of the decoded response; a malformed payload makes decode
     * throw IOException to whoever runs the parser.
     */
    private static List decodeContacts(byte[] b) throws IOException {
        Object[] objArr = {b};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 8461);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return GetContactSnapInfoListResponse.ADAPTER.decode(b).contact_users;
    }

    /**
     * The raw-typed callback's onSuccess casts the result and forwards it to handleChatters, so
     * the patch check and the name processing both run there. dataCallback may be null; results
     * are then still processed but not reported.
     */
    public void loadChatters(String userId, INeoDataCallback<List<Chatter>> dataCallback) {
        if (PatchProxy.proxy(new Object[]{userId, dataCallback}, this, changeQuickRedirect, false, 8459).isSupported) {
            return;
        }
        loadContactChatters(new INeoDataCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object result) {
                handleChatters((List) result);
            }

            public void handleChatters(List<Chatter> chatters) {
                if (PatchProxy.proxy(new Object[]{chatters}, this, changeQuickRedirect, false, 8462).isSupported) {
                    return;
                }
                // Runs first, so the caller is notified only after processChatters has returned.
                NeoChatterNameService.getInstance().processChatters(chatters, userId);
                INeoDataCallback iNeoDataCallback = dataCallback;
                if (iNeoDataCallback != null) {
                    iNeoDataCallback.onSuccess(chatters);
                }
            }

            @Override // com.norriren.meeting.component.net.INeoDataCallback
            public void onError(NeoErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8463).isSupported) {
                    return;
                }
                INeoDataCallback iNeoDataCallback = dataCallback;
                if (iNeoDataCallback != null) {
                    iNeoDataCallback.onError(errorResult);
                }
            }
        });
    }

    /**
     * callback is never null here, because the only caller, loadChatters, passes an anonymous
     * implementation.
     */
    private void loadContactChatters(INeoDataCallback<List<Chatter>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 8460).isSupported) {
            return;
        }
        // disablePostMain is applied after start has sent the request. postMain is read only when
        // the response arrives, so it takes effect only if it runs before then; in that case the
        // handlers below run on the SDK's callback thread.
        fetchContactSnapInfo().start(new INeoDataCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object result) {
                handleContacts((List) result);
            }

            public void handleContacts(List<Contact> contacts) {
                if (PatchProxy.proxy(new Object[]{contacts}, this, changeQuickRedirect, false, 8464).isSupported) {
                    return;
                }
                // A null list from the response counts as empty, which leads to the error branch
                // below.
                if (contacts == null) {
                    contacts = new ArrayList<>();
                }
                List<String> userIds = new ArrayList<>();
                // Ids keep response order; duplicates and null user_id values are passed on
                // unchanged.
                for (Contact contact : contacts) {
                    userIds.add(contact.user_id);
                }
                if (!NeoCollectionUtils.isNullOrEmpty(userIds)) {
                    NeoChatterService.getInstance().pullChattersToList(userIds, new IGetDataCallback<List<Chatter>>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(List<Chatter> result) {
                            handleChatterList(result);
                        }

                        public void handleChatterList(List<Chatter> chatters) {
                            if (PatchProxy.proxy(new Object[]{chatters}, this, changeQuickRedirect, false, 8466).isSupported) {
                                return;
                            }
                            callback.onSuccess(chatters);
                        }

                        @Override
                        public void onError(@NonNull ErrorResult errorResult) {
                            if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8467).isSupported) {
                                return;
                            }
                            // The SDK's ErrorResult is dropped and replaced by one built from code
                            // 1.
                            callback.onError(new NeoErrorResult(new ErrorResult(1)));
                        }
                    });
                } else {
                    // Reached when the snapshot held no contacts; no pull request is made.
                    callback.onError(new NeoErrorResult(new ErrorResult(1000000)));
                }
            }

            @Override // com.norriren.meeting.component.net.INeoDataCallback
            public void onError(NeoErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8465).isSupported) {
                    return;
                }
                // The fetch error is not passed on; the caller instead gets a new ErrorResult
                // built from an empty string.
                callback.onError(new NeoErrorResult(new ErrorResult("")));
            }
        }).disablePostMain();
    }
}
