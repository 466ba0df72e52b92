/*
 * Connects the follow-operation view to its presenter and model. The constructor reads the view
 * and model from the presenter once. The getters read the meeting and follow control from that
 * model. Each click or update handler passes the event to the presenter together with the current
 * meeting. Every method except getPresenter first calls PatchProxy.proxy, and when the result
 * reports isSupported, that result replaces the method body.
 */
package com.ss.android.vc.meeting.module.follow.activity;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.follow.FollowControl;

public class FollowOperationViewDelegate implements IFollowOperationContract.IView.Delegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IFollowOperationContract.IView view;
    private IFollowOperationContract.IModel model;
    private FollowOperationPresenter mPresenter;

    /**
     * The presenter must not be null. The view and model are captured once, so if the presenter
     * later returns a different view or model, this delegate does not see it.
     */
    public FollowOperationViewDelegate(FollowOperationPresenter presenter) {
        this.view = presenter.getPresenterView();
        this.model = presenter.getPresenterModel();
        this.mPresenter = presenter;
    }

    @Override
    public FollowControl getFollowControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29168);
        if (result.isSupported) {
            return (FollowControl) result.result;
        }
        // Returns null when the presenter supplied no model at construction time.
        return model != null ? model.getFollowControl() : null;
    }

    @Override
    public Activity getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29169);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        // This getter has no null check, unlike the others, because it depends on the non-null
        // presenter given to the constructor.
        return mPresenter.getActivity();
    }

    @Override
    public FollowOperationPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Meeting getMeeting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29170);
        if (result.isSupported) {
            return (Meeting) result.result;
        }
        return model != null ? model.getMeeting() : null;
    }

    @Override
    public void onFollowCameraClick(View v, View followMask) {
        if (PatchProxy.proxy(new Object[]{v, followMask}, this, changeQuickRedirect, false, 29171).isSupported) {
            return;
        }
        if (mPresenter != null) {
            // getMeeting() may return null when there is no model, and the presenter receives that
            // value unchanged.
            mPresenter.onFollowCameraClick(getMeeting(), v, followMask);
        }
    }

    @Override
    public void onFollowAudioClick(View v, View followMask) {
        if (PatchProxy.proxy(new Object[]{v, followMask}, this, changeQuickRedirect, false, 29172).isSupported) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.onFollowAudioClick(getMeeting(), v, followMask);
        }

    }

    @Override
    public void onFollowHangupClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29173).isSupported) {
            return;
        }
        if (mPresenter != null) {
            // The meeting is fetched again on each call, so the presenter always gets whatever the
            // model holds at that moment.
            mPresenter.onFollowHangupClick(getMeeting());
        }
    }

    @Override
    public void onFollowParticipantClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29174).isSupported) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.onFollowParticipantClick(getMeeting());
        }
    }

    @Override
    public void updateLocalUser(View audioMask, View cameraMask) {
        if (PatchProxy.proxy(new Object[]{audioMask, cameraMask}, this, changeQuickRedirect, false, 29175).isSupported) {
            return;
        }
        if (mPresenter != null) {
            // Both mask views are passed through unchanged, in the order audio then camera.
            mPresenter.updateLocalUser(getMeeting(), audioMask, cameraMask);
        }
    }
}
