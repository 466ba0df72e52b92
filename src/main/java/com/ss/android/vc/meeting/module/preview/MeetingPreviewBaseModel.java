/*
 * Base model for the preview page. It owns a preview audio manager and turns its route changes
 * into delegate calls that carry both the new and the previous route, and it loads the meeting's
 * topic and the login user's avatar. It also hands the joined meeting to the state machine.
 * create() seeds the previous route and adds the audio listener; destroy() removes it. The
 * delegate may be unset, so each delegate call is checked first.
 */
package com.ss.android.vc.meeting.module.preview;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.pb.videoconference.v1.GetAssociatedVideoChatResponse;
import com.ss.android.mvp.BaseModel;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.MeetingSpaceMetadata;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager;
import com.ss.android.vc.meeting.module.audio.PreviewAudioManager;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.service.VideoChatManager;

/**
 * Base of the preview models: the preview's own audio route, the meeting info loaded for the page
 * and the hand-over of a joined meeting to the meeting framework. Results go to the delegate.
 */
public abstract class MeetingPreviewBaseModel<MD extends IVCPreviewBaseContract.IModel.Delegate> extends BaseModel
        implements IVCPreviewBaseContract.IModel<MD> {

    private static final String TAG = "MeetingPreviewBaseModel";

    /**
     * Set through setModelDelegate; may be null, and every delegate call checks for that.
     */
    protected MD mModelDelegate;

    /**
     * Each model gets its own preview audio manager, created with the model.
     */
    protected final MeetingAudioManager mMeetingAudioManager = new PreviewAudioManager();

    /**
     * The meeting the page previews, once known; its settings say whether joiners are muted.
     */
    protected VideoChat mVideoChat;

    /**
     * The route last reported to the delegate, seeded in create() so the first change is compared
     * with the starting route.
     */
    private MeetingAudioManager.AudioType mPreAudioType;
    private boolean mPreAvailable;

    /**
     * Both callbacks ignore the values the manager passes and read the current type and speaker
     * state from it. isModify is true for a change and false for an unchanged state.
     */
    private final MeetingAudioManager.AudioStateChangedListener mAudioStateChangedListener =
            new MeetingAudioManager.AudioStateChangedListener() {
                @Override
                public void onAudioStateChanged(MeetingAudioManager.AudioType lastType, boolean lastOutSpeaker, boolean needTrack) {
                    MeetingPreviewBaseModel.this.onAudioStateChanged(mMeetingAudioManager.getType(),
                            mMeetingAudioManager.getIsOutSpeaker(), true);
                }

                @Override
                public void onAudioStateUnchanged(MeetingAudioManager.AudioType lastType, boolean lastOutSpeaker, boolean needTrack) {
                    MeetingPreviewBaseModel.this.onAudioStateChanged(mMeetingAudioManager.getType(),
                            mMeetingAudioManager.getIsOutSpeaker(), false);
                }
            };

    @Override
    public void create() {
        super.create();
        // The previous route is captured before the listener is added, so the first callback has
        // something to compare with.
        mPreAudioType = mMeetingAudioManager.getType();
        mPreAvailable = mMeetingAudioManager.getIsOutSpeaker();
        mMeetingAudioManager.addAudioStateChangedListener(mAudioStateChangedListener);
    }

    @Override
    public void destroy() {
        // Removing the listener stops route reports to a destroyed model.
        mMeetingAudioManager.removeAudioStateChangedListener(mAudioStateChangedListener);
        super.destroy();
    }

    @Override
    public boolean isLogin() {
        return VideoChatModule.getDependency().getMeetingDependency().isLogin();
    }

    @Override
    public String getLoginUsername() {
        return VideoChatModule.getDependency().getMeetingDependency().getLoginUserName();
    }

    @Override
    public void setModelDelegate(MD delegate) {
        mModelDelegate = delegate;
    }

    @Override
    public MeetingAudioManager getMeetingAudioManager() {
        return mMeetingAudioManager;
    }

    @Override
    public boolean isMuteOnEntry() {
        // False until a meeting is known and carries settings.
        return mVideoChat != null && mVideoChat.getVideoChatSettings() != null
                && mVideoChat.getVideoChatSettings().isMuteOnEntry();
    }

    /**
     * Tells the delegate the route now in use together with the one before it.
     */
    @Override
    public void onAudioStateChanged(MeetingAudioManager.AudioType audioType, boolean available, boolean isModify) {
        if (mModelDelegate != null) {
            // The delegate gets the new route together with the previous one. The previous route
            // then advances even when no delegate is set.
            mModelDelegate.onAudioStateChanged(audioType, available, mPreAudioType, mPreAvailable, isModify, TAG);
        }
        mPreAudioType = audioType;
        mPreAvailable = available;
    }

    /**
     * The joined meeting goes to the state machine, which opens the meeting page.
     */
    @Override
    public void goIntoMeetingByVideoChat(VideoChat videoChat) {
        // Keeping the meeting makes isMuteOnEntry follow its settings from now on.
        mVideoChat = videoChat;
        VideoChatManager.getInstance().sendVideoChatToStateMachine(videoChat);
    }

    @Override
    public void showAvatarView() {
        // The chatter may come on a worker thread: the wrapped callback answers on the main thread
        // and is dropped once the model is destroyed.
        VideoChatModuleDependency.getChatDependency().getLoginChatter(getCallbackManager().wrapGetDataCallback(new IGetDataCallback<OpenChatter>() {
            @Override
            public void onSuccess(OpenChatter openChatter) {
                if (openChatter != null && mModelDelegate != null) {
                    mModelDelegate.onGetAvatarDataSuccess(openChatter);
                }
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                // A failure is only logged; the delegate hears nothing.
                Logger.e(TAG, "[showAvatarView] failed: " + errorResult);
            }
        }));
    }

    /**
     * Loads the topic of the meeting tied to the id; the page shows it as its title.
     */
    public void loadMeetingInfo(String id, MeetingSpaceMetadata.IDType type) {
        // postMain delivers both callbacks on the main thread.
        VcBizSender.loadMeetingInfo(id, type, false).postMain().start(new IVcGetDataCallback<GetAssociatedVideoChatResponse>() {
            @Override
            public void onSuccess(GetAssociatedVideoChatResponse response) {
                Logger.i(TAG, "[loadMeetingInfo] success, response: " + response);
                // A success with an empty topic reports nothing; only an error calls
                // onMeetingInfoLoadFailed.
                if (response != null && !TextUtils.isEmpty(response.topic) && mModelDelegate != null) {
                    mModelDelegate.onLoadMeetingTitleSuccess(response.topic);
                }
            }

            @Override
            public void onError(VcErrorResult result) {
                Logger.e(TAG, "[loadMeetingInfo] failed: " + result);
                if (mModelDelegate != null) {
                    mModelDelegate.onMeetingInfoLoadFailed();
                }
            }
        });
    }
}
