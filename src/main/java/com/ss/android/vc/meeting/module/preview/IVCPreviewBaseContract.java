/*
 * Declares the MVP contract for the meeting preview page that is shown before joining a video
 * meeting. The model reports loading, meeting info, title, avatar and audio changes through its
 * Delegate, which is attached with setModelDelegate. The view exposes matching methods so a
 * presenter can relay those events by name. The view's Delegate lets the view read the
 * mute-on-entry setting and the audio manager, and report clicks back.
 */
package com.ss.android.vc.meeting.module.preview;

import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager;
import com.ss.android.vc.net.request.VcErrorResult;

public interface IVCPreviewBaseContract {

    interface IModel<MD extends IModel.Delegate> extends com.ss.android.mvp.IModel {

        /**
         * Callbacks the model invokes on its owner; the model only reaches them after
         * setModelDelegate has been called.
         */
        interface Delegate {

            void startLoading();

            void recoveryState();

            boolean isSpeakerBtnOn();

            boolean isCameraBtnOn();

            boolean isAudioBtnOn();

            void onMeetingInfoUpdate(VideoChat videoChat);

            /**
             * Carries the current and the previous audio type, each followed by its own
             * availability flag, then the modify flag and a source string; IView declares the same
             * signature so the call can be passed through unchanged.
             */
            void onAudioStateChanged(MeetingAudioManager.AudioType curType, boolean type1Available, MeetingAudioManager.AudioType preType, boolean type2Available, boolean isModify, String from);

            void onMeetingInfoLoadFailed();

            void onLoadMeetingTitleSuccess(String meetingTitle);

            void onGetAvatarDataSuccess(OpenChatter openChatter);

            void dismissPreviewPage();

            String getMeetingConfigForStatistics();

            String getEnvId();
        }

        boolean isMuteOnEntry();

        boolean isLogin();

        String getLoginUsername();

        void setModelDelegate(MD delegate);

        MeetingAudioManager getMeetingAudioManager();

        /**
         * Narrower input than the delegate callback: a single audio type and its availability,
         * with no previous type and no source.
         */
        void onAudioStateChanged(MeetingAudioManager.AudioType audioType, boolean available, boolean isModify);

        void goIntoMeetingByVideoChat(VideoChat videoChat);

        void showAvatarView();
    }

    interface IView<VD extends IView.Delegate> extends com.ss.android.mvp.IView<VD> {

        /**
         * Adds preview-specific queries and the join-button click to the base MVP view delegate.
         */
        interface Delegate extends com.ss.android.mvp.IView.IViewDelegate {

            boolean isMuteOnEntry();

            void clickGoMeetingBtn();

            MeetingAudioManager getMeetingAudioManager();

            void showAvatarView();
        }

        void onConfirmJoinClicked();

        void startLoading();

        void endLoading();

        void showJoinMeetingErrorToast(VcErrorResult errorResult);

        boolean isLoading();

        void dismissPreviewPage();

        void recoveryState();

        void onMeetingInfoUpdate(VideoChat videoChat);

        void onAudioStateChanged(MeetingAudioManager.AudioType curType, boolean type1Available, MeetingAudioManager.AudioType preType, boolean type2Available, boolean isModify, String from);

        void onMeetingInfoLoadFailed();

        void onLoadMeetingTitleSuccess(String meetingTitle);

        void onGetAvatarDataSuccess(OpenChatter openChatter);

        boolean isCameraBtnOn();

        boolean isAudioBtnOn();

        boolean isSpeakerBtnOn();

        void onStart();

        void onStop();

        void showAppUpgradeConfirmDialog();

        void updateMeetingNumber(String meetingNumber);

        void checkNicknameUpdate();

        String getMeetingConfigForStatistics();
    }
}
