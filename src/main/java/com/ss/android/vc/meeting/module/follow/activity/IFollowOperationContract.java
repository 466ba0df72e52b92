/*
 * Defines the follow-operation MVP contract. The model supplies the meeting and the follow
 * control, and the view builds and refreshes the screen. The view calls its Delegate to get that
 * data and to report camera, audio, hang-up, participant and local-user events.
 * FollowOperationViewDelegate implements the Delegate by passing everything to the presenter.
 */
package com.ss.android.vc.meeting.module.follow.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.follow.FollowControl;

public class IFollowOperationContract {

    public interface IModel extends com.ss.android.mvp.IModel {
        Meeting getMeeting();
        FollowControl getFollowControl();
    }

    public interface IView extends com.ss.android.mvp.IView<IView.Delegate> {
        void initView();
        Activity getActivity();
        FollowControl getFollowControl();
        Meeting getMeeting();
        String getString(int resId);
        Drawable getDrawable(int resId);
        void onMeetingInfoUpdate();

        /**
         * Each click method takes the tapped view plus a mask view, which are handed to the
         * presenter unchanged.
         */
        interface Delegate extends com.ss.android.mvp.IView.IViewDelegate {
            FollowControl getFollowControl();
            Activity getActivity();
            Meeting getMeeting();
            FollowOperationPresenter getPresenter();
            void onFollowCameraClick(View v, View followMask);
            void onFollowAudioClick(View v, View followMask);
            void onFollowHangupClick();
            void onFollowParticipantClick();
            void updateLocalUser(View audioMask, View cameraMask);
        }
    }
}
