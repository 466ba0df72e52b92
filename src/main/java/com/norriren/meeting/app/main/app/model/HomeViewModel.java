/*
 * Holds the home screen's state as LiveData: avatar, user name, update state, download progress,
 * the deep-link flag, the avatars of accepted inviters and the request to switch to the contact
 * tab. The public setters use setValue and so must be called on the main thread, while
 * acceptInvitation publishes from network callbacks through postValue. acceptInvitation takes the
 * pending inviter ids, accepts them on the server and clears the pending list. It then posts the
 * last inviter's id as an event, and either flags a switch to the contact tab or fetches the
 * inviters' chatters and publishes their avatar keys.
 */
package com.norriren.meeting.app.main.app.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.component.chatter.NeoChatterService;
import com.norriren.meeting.component.net.INeoDataCallback;
import com.norriren.meeting.component.net.NeoBizSender;
import com.norriren.meeting.component.net.NeoErrorResult;
import com.norriren.meeting.utils.NLog;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.pb.videoconference.v1.AcceptInvitationsResponse;
import com.ss.android.lark.sdk.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Home页面界面的ViewModel
 */
public class HomeViewModel extends ViewModel {
    private static final String TAG = "HomeViewModel";

    //当前用户头像
    private MutableLiveData<String> mAvatarKey = new MutableLiveData<>();
    //当前用户姓名
    private MutableLiveData<String> mUsername = new MutableLiveData<>();
    //升级检测结果
    private MutableLiveData<UpdateState> mUpdateState = new MutableLiveData<>();
    //下载进度
    private MutableLiveData<Integer> mDownloadProgress = new MutableLiveData<>();
    //标记是否有需要处理的深度链接
    private MutableLiveData<Boolean> mNeedHandleAppLink = new MutableLiveData<>();
    //邀请人的头像列表
    private MutableLiveData<List<String>> mAcceptInvitationAvatars = new MutableLiveData<>();
    //标记是否切换到contact tab
    private MutableLiveData<Boolean> isNeedSwitchToContactTab = new MutableLiveData<>();

    public LiveData<List<String>> acceptInvitationAvatars() {
        return mAcceptInvitationAvatars;
    }

    public LiveData<Boolean> isNeedSwitchToContactTab() {
        return isNeedSwitchToContactTab;
    }

    public LiveData<String> getAvatarKey() {
        return mAvatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        mAvatarKey.setValue(avatarKey);
    }

    public LiveData<String> getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername.setValue(username);
    }

    /**
     * Unlike the other getters, this returns the mutable type, so callers can also write the flag
     * directly.
     */
    public MutableLiveData<Boolean> getNeedHandleAppLink() {
        return mNeedHandleAppLink;
    }

    public void setNeedHandleAppLink(boolean needHandle) {
        mNeedHandleAppLink.setValue(needHandle);
    }

    public LiveData<UpdateState> getUpdateState() {
        return mUpdateState;
    }

    public void setUpdateState(UpdateState updateState) {
        mUpdateState.setValue(updateState);
    }

    /**
     * Only the cancellable new-version state counts; a forced update, any later state or no value
     * at all (null) gives false.
     */
    public boolean hasNewVersion() {
        return mUpdateState.getValue() == UpdateState.UPDATE_NEW_APP_VERSION_NORMAL;
    }

    public LiveData<Integer> getDownloadProgress() {
        return mDownloadProgress;
    }

    public void setDownloadProgress(int progress) {
        mDownloadProgress.setValue(progress);
    }

    /**
     * 向后台确认接受邀请
     */
    public void acceptInvitation() {
        Log.i(TAG, "acceptInvitation");
        List<String> pendingInviterIds = MainModule.getDependency().getContactDependency().getPendingInviterIds();
        // No request is sent when nothing is pending.
        if (pendingInviterIds.isEmpty()) {
            return;
        }
        NeoBizSender.acceptInvitations(pendingInviterIds).start(new INeoDataCallback<List<AcceptInvitationsResponse.InvitedUser>>() {
            @Override
            public void onSuccess(List<AcceptInvitationsResponse.InvitedUser> invitedUsers) {
                handleInvitedUsers(invitedUsers);
            }

            @Override
            public void onError(NeoErrorResult neoErrorResult) {
                NLog.error(TAG, neoErrorResult.getErrorMsg());
            }

            public void handleInvitedUsers(List<AcceptInvitationsResponse.InvitedUser> invitedUsers) {
                // Pending invitations are cleared only after the server accepts them, so on error
                // they stay pending for the next call.
                MainModule.getDependency().getContactDependency().clearPendingInvitations();

                // Ids keep the response order, and duplicates are kept; for inviters [a, b, c],
                // "c" is posted below.
                List<String> inviterIds = new ArrayList<>();
                for (AcceptInvitationsResponse.InvitedUser inviter : invitedUsers) {
                    inviterIds.add(inviter.inviter_user_id);
                }
                if (!inviterIds.isEmpty()) {
                    //发布最后一个邀请人的userId
                    MainModule.postEvent(inviterIds.get(inviterIds.size() - 1));
                }

                //如果通讯录tab待处理，则切到通讯录tab上
                if (MainModule.getDependency().getContactDependency().isContactTabPending()) {
                    // postValue is used because this runs inside a network callback, and it may be
                    // called from any thread.
                    isNeedSwitchToContactTab.postValue(true);
                } else {
                    //从服务中获取这些邀请人的头像
                    NeoChatterService.getInstance().pullChattersToMap(inviterIds, new IGetDataCallback<Map<String, Chatter>>() {
                        @Override
                        public void onSuccess(Map<String, Chatter> chatterMap) {
                            collectAvatarKeys(chatterMap);
                        }

                        // A failed chatter fetch is ignored, so no avatar list is published for
                        // this batch.
                        @Override
                        public void onError(@NonNull ErrorResult errorResult) {

                        }

                        // Builds one avatar key per chatter returned, in the map's iteration
                        // order; inviters missing from the map get no entry.
                        public void collectAvatarKeys(Map<String, Chatter> chatters) {
                            //准备头像列表
                            List<String> avatarKeys = new ArrayList<>();
                            for (Chatter chatter : chatters.values()) {
                                avatarKeys.add(chatter.getAvatarKey());
                            }
                            //发布头像列表
                            mAcceptInvitationAvatars.postValue(avatarKeys);
                        }
                    });
                }
            }

        });

    }
}
