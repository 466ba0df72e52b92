/*
 * Wires the attendee screen together. The constructor builds the view and the model from the
 * intent, links them through setup, and gives the view a delegate that forwards clicks to the
 * activity-side dependency. create starts loading, and each list the model reports is pushed to
 * the view along with the creator id. Load errors are only logged.
 */
package com.ss.android.vc.lark.card.attendee;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.mvp.BaseSimplePresenter;
import com.ss.android.vc.common.log.Logger;

import java.util.List;

public class MeetingCardAttendeePresenter extends BaseSimplePresenter<IMeetingCardAttendeeContract.IModel, IMeetingCardAttendeeContract.IView> {
    private static final String TAG = MeetingCardAttendeePresenter.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    private MeetingCardAttendeeView.ViewDependency mViewDependency;

    public MeetingCardAttendeePresenter(Context context, Intent intent, MeetingCardAttendeeView.ViewDependency viewDependency) {

        mViewDependency = viewDependency;
        final MeetingCardAttendeeView view = new MeetingCardAttendeeView(context, viewDependency);
        final MeetingCardAttendeeModel model = new MeetingCardAttendeeModel(intent);
        setup(view, model);
        // The delegate is attached after setup, once the view and model are both registered with
        // the presenter.
        view.setViewDelegate(new MeetingCardAttendeePresenter.ViewDelegate());
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27280).isSupported) {
            return;
        }
        // Loading starts only after the base create has run.
        super.create();
        this.initData();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27281).isSupported) {
            return;
        }
        getModel().getAttendeeInfos(new IGetDataCallback<List<MeetingCardAttendeeModel.AttendeeInfo>>() {
            @Override
            public void onSuccess(List<MeetingCardAttendeeModel.AttendeeInfo> infoList) {
                if (PatchProxy.proxy(new Object[]{infoList}, this, changeQuickRedirect, false, 27286).isSupported) {
                    return;
                }
                // A result can arrive after the view or model has gone, and such late results are
                // dropped here.
                if (getView() == null || getModel() == null) {
                    return;
                }
                // This runs on every partial result from the model, each time with the full-length
                // list, including nulls for ids not yet resolved.
                getView().setData(infoList, getModel().getCreatorId());
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 27287).isSupported) {
                    return;
                }
                // A failure leaves the view unchanged, and only a log line records it.
                Logger.i(TAG, "getAttendeeInfos onError = " + errorResult.toString());
            }
        });
    }

    /**
     * Forwards view events to the dependency passed into the constructor. A null dependency turns
     * both events into no-ops.
     */
    public class ViewDelegate implements IMeetingCardAttendeeContract.IView.Delegate {

        @Override
        public void onTitleLeftClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27288).isSupported) {
                return;
            }
            if (mViewDependency != null) {
                mViewDependency.onTitleLeftClick();
            }
        }

        @Override
        public void onAttendeeItemClick(OpenChatter chatter) {
            if (PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 27289).isSupported) {
                return;
            }
            if (mViewDependency != null) {
                mViewDependency.onAttendeeItemClick(chatter);
            }
        }
    }
}
