/*
 * Interview form of the shared preview page: it fills the nickname field from the login state and
 * uses the loaded interview topic as the title. The login checks go through the delegate.
 */
package com.ss.android.vc.meeting.module.preview.interview;

import android.text.TextUtils;

import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseView;
import com.ss.android.vc.meeting.module.preview.ViewDependency;

/**
 * Interview preview page: the interview topic as title and, for a guest, the nickname to join with.
 */
public class MeetingPreviewInterviewView extends MeetingPreviewBaseView<IVCPreviewInterViewContract.IView.Delegate>
        implements IVCPreviewInterViewContract.IView {

    MeetingPreviewInterviewView(BaseActivity activity, ViewDependency viewDependency) {
        super(activity, viewDependency);
    }

    @Override
    public void onViewInited() {
        // The nickname is filled after the base has set which fields are visible.
        super.onViewInited();
        checkNicknameUpdate();
    }

    /**
     * A logged-in user joins under the login name; a guest types one.
     */
    @Override
    public void checkNicknameUpdate() {
        if (isLogin()) {
            mNicknameEv.setText(getLoginUsername());
            // A logged-in user's nickname field is filled and then locked.
            mNicknameEv.setEnabled(false);
        } else {
            mNicknameEv.setEnabled(true);
        }
    }

    @Override
    public String getNickname() {
        // The text is trimmed, so "  " counts as empty: a logged-in user then gets the login name,
        // and a guest gets "".
        String nickname = mNicknameEv.getText().toString().trim();
        if (TextUtils.isEmpty(nickname) && isLogin()) {
            return getLoginUsername();
        }
        return nickname;
    }

    @Override
    public void onLoadMeetingInfoSuccess(String topic) {
        // The topic is shown only when it is non-empty, as onLoadMeetingTitleSuccess checks.
        onLoadMeetingTitleSuccess(topic);
    }

    @Override
    public boolean isLogin() {
        return mViewDelegate.isLogin();
    }

    @Override
    public String getLoginUsername() {
        return mViewDelegate.getLoginUsername();
    }
}
