/*
 * Base fragment for in-meeting screens: on attach it takes the presenter from the provider found
 * through the host context, registers itself with it as a meeting listener, and then forwards each
 * standard lifecycle callback to an underscore-suffixed hook that subclasses override. If no
 * presenter is available, it removes itself and finishes the host activity. The presenter field
 * then stays null, so every later hook is skipped. The accessors reach the meeting, its control,
 * the RTC object and the floating window through that presenter, so they rely on onAttach having
 * succeeded first.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lark.log.Log;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatCombinedInfo;
import com.ss.android.vc.meeting.framework.meeting.present.IFragmentLife;
import com.ss.android.vc.meeting.framework.meeting.present.MeetingProviderHelper;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.module.base.MeetingControl;
import com.ss.android.vc.meeting.module.floatingwindow.GeneralFloatingWindow;
import com.ss.android.vc.meeting.newuiarch.presenter.InMeetingPresenter;

public class MeetingFragment extends Fragment implements IMeetingListener, IFragmentLife {

    private static final String TAG = MeetingFragment.class.getSimpleName() + "@";

    /**
     * Set once in onAttach and left null when no provider or presenter was found. Every lifecycle
     * guard below tests it, while the accessors dereference it without a check.
     */
    private InMeetingPresenter mRtcViewModel;

    public final Meeting getMeeting() {
        return provideViewModel().getMeeting();
    }

    public final MeetingControl getMeetingControl() {
        return getMeeting().getMeetingControl();
    }

    public final InMeetingPresenter provideViewModel() {
        return mRtcViewModel;
    }

    public final ByteRtc getByteRtc() {
        return getMeeting().getByteRtc();
    }

    //==================================== Fragment 生命周期 =================================

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(TAG, "onAttach");
        // A null provider or a null presenter both mean the fragment cannot work, so it removes
        // itself and closes the activity instead of going on.
        if (MeetingProviderHelper.toMeetingProvider(context) == null || MeetingProviderHelper.toMeetingProvider(context).provideViewModel() == null) {
            try {
                Logger.i(TAG, "onAttach remove fragment");
                // A failure to remove is only logged, so finishing the activity below still
                // happens.
                getFragmentManager().beginTransaction().remove(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "onAttach exception");
            }
            finishActivity(context);
            return;
        }
        // This registration is undone in onDetach.
        mRtcViewModel = MeetingProviderHelper.toMeetingProvider(context).provideViewModel();
        mRtcViewModel.addMeetingListener(this);
        // The subclass hook runs only after the presenter is stored, so onAttach_ can already call
        // getMeeting().
        onAttach_(context);
    }

    // 没有可用的会议提供者时关闭所在的 Activity
    private void finishActivity(Context context) {
        try {
            // A null activity is tolerated, and any exception is printed and ignored.
            Activity activity = VCCommonUtils.getActivity(context);
            if(activity != null) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Each hook below runs only when onAttach found a presenter; otherwise the fragment is on
        // its way out and subclass code is skipped.
        if (mRtcViewModel != null) {
            onCreate_(savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mRtcViewModel != null) {
            onActivityCreated_(savedInstanceState);
        }
    }



    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a presenter it falls back to the default Fragment view, so no subclass layout is
        // created.
        if (mRtcViewModel != null) {
            return onCreateView_(inflater, container, savedInstanceState);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (mRtcViewModel != null) {
            onViewCreated_(view, savedInstanceState);
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        if (mRtcViewModel != null) {
            onStart_();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mRtcViewModel != null) {
            onResume_();
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (mRtcViewModel != null) {
            onPause_();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (mRtcViewModel != null) {
            onStop_();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRtcViewModel != null) {
            onDestroyView_();
        }
    }


    @Override
    public final void onDestroy() {
        // Subclass teardown runs before super.onDestroy, the reverse of the other callbacks, which
        // call super first.
        if (mRtcViewModel != null) {
            onDestroy_();
        }
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger.d(TAG, "onDetach");
        // Unregisters before onDetach_, so the presenter stops holding this fragment before the
        // final hook runs.
        if (mRtcViewModel != null) {
            provideViewModel().removeMeetingListener(this);
        }
        if (mRtcViewModel != null) {
            onDetach_();
        }
    }

    public void sendEvent(int event) {
        // The event is tagged as coming from the activity and passed to the meeting through
        // sendMessage; nothing is sent when the meeting is null.
        if (getMeeting() != null) {
            MessageArgs messageArgs = MessageArgs.create().setEvent(event).setEventSource(EventSource.EVENT_ACTIVITY);
            getMeeting().sendMessage(messageArgs);
        }
    }

    public GeneralFloatingWindow getGeneralFloatingWindow() {
        return getMeetingControl().getFloatWindowControl().getGeneralFloatingWindow();
    }

    /**
     * True only while the fragment is added and still has an activity, and the result is logged on
     * every call.
     */
    public boolean isValid() {
        boolean isValid = isAdded() && getActivity() != null;
        Logger.i(TAG, "[isValid] isValid=" + isValid);
        return isValid;
    }


    //==================================end=============================

    @Override
    public void onStateTransform(int prevState, int nextState, int event) {
        Log.d(TAG, "onStateTransform prev " + prevState + " next " + nextState + " event " + event);
        //可以重写去监听状态，处理Fragment自己的逻辑
    }

    //============================================MeetingFragment自己的生命周期========================================================
    @Override
    public void onAttach_(Context context) {
        Logger.i(TAG, "onAttach_");
    }

    @Override
    public void onCreate_(@Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate_");
    }

    @Override
    public View onCreateView_(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        // Returning null leaves the fragment with no view unless a subclass supplies one.
        Logger.i(TAG, "onCreateView_");
        return null;
    }

    @Override
    public void onViewCreated_(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "onViewCreated_");
    }

    @Override
    public void onActivityCreated_(@Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "onActivityCreated_");
    }

    @Override
    public void onStart_() {
        Logger.i(TAG, "onStart_");
    }


    @Override
    public void onResume_() {
        Logger.i(TAG, "onResume_");
    }


    @Override
    public void onPause_() {
        Logger.i(TAG, "onPause_");
    }

    @Override
    public void onStop_() {
        Logger.i(TAG, "onStop_");
    }

    @Override
    public void onDestroyView_() {
        Logger.i(TAG, "onDestroyView_");
    }


    @Override
    public void onDestroy_() {
        Logger.i(TAG, "onDestroy_");
    }

    @Override
    public void onDetach_(){
        Logger.i(TAG, "onDetach_");
    }

    /**
     * Empty defaults that subclasses override to react to meeting data.
     */
    @Override
    public void onMeetingVideoChat(VideoChat videoChat) {

    }

    @Override
    public void onMeetingCombinedInfo(VideoChatCombinedInfo combinedInfo) {

    }

    //==================================end=============================


}
