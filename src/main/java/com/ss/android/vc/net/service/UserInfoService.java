/*
 * One callback turns an OpenChatter into a VideoChatUser, and both the guest lookup and the
 * chatter lookup use it. A null chatter and an error both answer the listener with null, so
 * callers cannot tell them apart. The listener is called on whatever thread the chat dependency
 * uses for its answer.
 */
package com.ss.android.vc.net.service;

import android.support.annotation.NonNull;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.IChatDependency;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.ParticipantType;

/**
 * Looks a participant up by id and type and answers with a VideoChatUser (id, name, avatar).
 * Guests are looked up as guests; every other type as a chatter.
 */
public class UserInfoService {
    private static final String TAG = "UserInfoService";

    /**
     * Without a listener nobody would get the answer, so no lookup is made.
     */
    public static void getUserInfoById(String id, ParticipantType type, GetUserInfoListener listener) {
        if (listener == null) {
            return;
        }
        IChatDependency chatDependency = VideoChatModuleDependency.getChatDependency();
        IGetDataCallback<OpenChatter> callback = new IGetDataCallback<OpenChatter>() {
            @Override
            public void onSuccess(OpenChatter chatter) {
                // A null chatter counts as not found.
                if (chatter == null) {
                    listener.onGetUserInfo(null);
                    return;
                }
                VideoChatUser user = new VideoChatUser();
                // Id and type come from the request, not from the chatter, so the user carries
                // exactly what the caller asked for.
                user.setId(id);
                user.setName(chatter.getName());
                user.setAvatarKey(chatter.getAvatarKey());
                user.setType(type);
                listener.onGetUserInfo(user);
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                Logger.e(TAG, "[getUserInfoById] id = " + id + ", type = " + type + ", error = " + errorResult);
                listener.onGetUserInfo(null);
            }
        };
        // Only NEO_GUEST_USER takes the guest lookup; every other type, null included, goes to
        // getChatterById.
        if (type == ParticipantType.NEO_GUEST_USER) {
            chatDependency.getGuestChatterById(id, callback);
        } else {
            chatDependency.getChatterById(id, callback);
        }
    }
}
