/*
 * Holds the number and nickname fields that the presenter and model read from. At init the number
 * field is prefilled from the presenter's number, and the nickname field is locked to the login
 * name or left editable. When the request is sent, the model delegate reads getMeetingNoEvString
 * and getNickname. The presenter calls back into the view for toasts, for hiding the keyboard and
 * for raising it on resume.
 */
package com.ss.android.vc.meeting.module.preview.meetingnumber;

import android.text.TextUtils;

import com.norriren.component.ui.toast.LKUIToast;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.vc.R;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseView;
import com.ss.android.vc.meeting.module.preview.ViewDependency;

/**
 * Join-by-number page: the meeting number field and, for a guest, the nickname field.
 */
public class MeetingPreviewMeetingNumberView extends MeetingPreviewBaseView<IVCPreviewMeetingNumberContract.IView.Delegate>
        implements IVCPreviewMeetingNumberContract.IView {

    MeetingPreviewMeetingNumberView(BaseActivity activity, ViewDependency viewDependency) {
        super(activity, viewDependency);
    }

    @Override
    public void onViewInited() {
        super.onViewInited();
        // This number comes from the presenter's getMeetingNo(). When it is empty the field stays
        // blank, so onPostResume will later raise the keyboard.
        String meetingNumber = mViewDelegate.getMeetingNumber();
        if (!TextUtils.isEmpty(meetingNumber)) {
            mMeetingNoEv.setText(meetingNumber);
        }
        checkNicknameUpdate();
    }

    /**
     * A logged-in user joins under the login name; a guest types one.
     */
    @Override
    public void checkNicknameUpdate() {
        if (isLogin()) {
            mNicknameEv.setText(getLoginUsername());
            mNicknameEv.setEnabled(false);
        } else {
            mNicknameEv.setEnabled(true);
        }
    }

    @Override
    public void showJoinMeetingFailToast(JoinMeetingResponse rsp, String errMsg) {
        // A non-empty errMsg is shown as it is. The presenter passes null, so the response-based
        // overload picks the toast.
        if (!TextUtils.isEmpty(errMsg)) {
            LKUIToast.show(VcContextDeps.getAppContext(), errMsg);
            return;
        }
        showJoinMeetingFailToast(rsp);
    }

    @Override
    public void onInvalidMeetingNumber() {
        LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_M_InvalidMeetingId);
    }

    /**
     * Brings the keyboard up on the number field while no number is typed.
     */
    @Override
    public void onPostResume() {
        if (TextUtils.isEmpty(mMeetingNoEv.getText())) {
            // Emptiness is checked on resume, but the keyboard opens 500 ms later either way.
            mMeetingNoEv.postDelayed(() -> showKeyBoard(mMeetingNoEv), 500);
        }
    }

    @Override
    public String getNickname() {
        // A guest who leaves the field blank sends "". A logged-in user's field is normally filled
        // and disabled, but a blank value still falls back to the login name.
        String nickname = mNicknameEv.getText().toString().trim();
        if (TextUtils.isEmpty(nickname) && isLogin()) {
            return getLoginUsername();
        }
        return nickname;
    }

    /**
     * The typed number without the spaces that group its digits.
     */
    @Override
    public String getMeetingNoEvString() {
        // Every space is removed, not only the ends: "123 456 789" becomes "123456789". trim then
        // only drops other leading or trailing whitespace.
        return mMeetingNoEv.getText().toString().replace(" ", "").trim();
    }

    @Override
    public boolean isLogin() {
        return mViewDelegate.isLogin();
    }

    @Override
    public String getLoginUsername() {
        return mViewDelegate.getLoginUsername();
    }

    @Override
    public void hideSoftInput() {
        // With no input manager nothing happens, and the keyboard may stay up while loading.
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(mMeetingNoEv.getWindowToken(), 0);
        }
    }
}
