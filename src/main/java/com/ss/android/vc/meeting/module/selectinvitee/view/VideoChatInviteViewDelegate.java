/*
 * Turns invite-screen UI events into calls on the presenter's model and view. Typing starts a
 * fresh search, while load-more repeats the search with the key the model keeps; the search
 * callback sends results, empty or error states back to the view. Selecting or unselecting a row
 * updates the model's selection, and a select-all row acts on every member. Confirming sends
 * statistics, then either shows the upper-limit message or asks the model to invite, closing the
 * screen through the dependency on success. The model, view, dependency and meeting are read from
 * the presenter once, in the constructor, and kept for the delegate's lifetime.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view;

import android.text.Editable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.vc.R;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.selectinvitee.IVideoChatInviteContract;
import com.ss.android.vc.meeting.module.selectinvitee.VideoChatInvitePresenter;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.statistics.event.MeetingInviteEvent;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoChatInviteViewDelegate implements IVideoChatInviteContract.IView.Delegate {
    private Meeting meeting;

    public static ChangeQuickRedirect changeQuickRedirect;
    protected IVideoChatInviteContract.IModel model;
    protected IVideoChatInviteContract.IView view;
    protected VideoChatInviteView.ViewDependency dependency;

    /**
     * The presenter's getters must already return ready objects here, since no method reads them
     * from the presenter again.
     */
    public VideoChatInviteViewDelegate(VideoChatInvitePresenter presenter) {
        model = presenter.getPresenterModel();
        view = presenter.getPresenterView();
        dependency = presenter.getPresenterDependency();
        meeting = presenter.getMeeting();

    }

    @Override
    public void onSearchEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30936).isSupported) {
            return;
        }
        view.closeSearch();
    }

    @Override
    public void onSearchETContentChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 30937).isSupported) {
            return;
        }
        // Null or empty text does not search for an empty key; it closes the search instead.
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            // The result reset happens only here, unlike onLoadMoreBegin, which calls search
            // without resetting and so continues the current result set.
            model.resetSearchResult();
            search(editable.toString());
        } else {
            onSearchEmpty();
        }
    }

    @Override
    public void onLoadMoreBegin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30938).isSupported) {
            return;
        }
        search(model.getSearchKey());
    }

    @Override
    public void onConfirmButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30939).isSupported) {
            return;
        }
        Map<String, InviteSelectBean> selectedMap = model.getSelectedMembers();
        try {
            JSONObject reportPara = new JSONObject();
            reportPara.put("conference_id", model.getConferenceId());
            StatisticsUtils.sendEvent("vc_in_meeting_call_invite", reportPara, meeting.getVideoChat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reported count is the selection size plus one, e.g. 3 selected members are reported
        // as 4.
        MeetingInviteEvent.sendMeetingInvite(selectedMap.size() + 1, meeting.getVideoChat());
        MeetingInviteEvent.sendInviteConfirm(meeting.getVideoChat());
        // The check is strictly greater, so with a maximum of 10, exactly 10 selected members are
        // still invited and 11 show the limit message; isUpperLimit uses >= instead.
        if (selectedMap.size() > model.getInviteMaxCount()) {
            // The message shows the configured participant maximum, which can differ from the
            // invite maximum used in the check above.
            view.showUpperLimitInfo(model.getMaxParticipantConfigCount());
            try {
                JSONObject reportPara = new JSONObject();
                reportPara.put("reason_fail", "overload");
                StatisticsUtils.sendEvent("vc_meeting_fail", reportPara, meeting.getVideoChat());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            model.invite(new IVcGetDataCallback<String>() {

                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onSuccess(String data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30948).isSupported) {
                        return;
                    }
                    // On success the screen is closed through the dependency, so the confirm
                    // loading state is not hidden here.
                    dependency.finish();
                }

                @Override
                public void onError(VcErrorResult err) {
                    if (PatchProxy.proxy(new Object[]{err}, this, changeQuickRedirect, false, 30949).isSupported) {
                        return;
                    }
                    // When err.isToastShown is set, 0 is passed instead of the failed-invitation
                    // string resource; the confirm loading state is then hidden so the user can
                    // try again.
                    view.showConfirmFailInfo(err.isToastShown ? 0 : R.string.View_M_FailedInvitation);
                    view.hideConfirmLoading();
                }
            });
        }
    }

    @Override
    public void onSelectCountClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30940).isSupported) {
            return;
        }
        Map<String, InviteSelectBean> selectedMap = model.getSelectedMembers();
        // A null or empty selection does nothing, so the selected-members screen never opens with
        // an empty list.
        if (selectedMap != null && selectedMap.size() > 0) {
            dependency.goToChatSelected(new ArrayList<>(selectedMap.values()));
        }
    }

    @Override
    public boolean onCheckedCanDoLoadMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30941);
        if (result.isSupported) {
            return (boolean)result.result;
        }

        return model.hasMore();
    }

    @Override
    public boolean onItemSelected(InviteSelectBean inviteSelectBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inviteSelectBean}, this, changeQuickRedirect, false, 30942);
        if (result.isSupported) {
            return (boolean)result.result;
        }

        // A select-all row selects every member in the model instead of adding itself; this method
        // always returns true.
        if (inviteSelectBean.getSelectAllFlag()) {
            model.selectAllMembers();
        } else {
            model.addSelectMember(inviteSelectBean);
        }
        return true;
    }

    @Override
    public boolean onItemUnSelected(InviteSelectBean inviteSelectBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inviteSelectBean}, this, changeQuickRedirect, false, 30943);
        if (result.isSupported) {
            return (boolean)result.result;
        }

        // A select-all row clears the whole selection instead of removing only itself; this method
        // always returns true.
        if (inviteSelectBean.getSelectAllFlag()) {
            model.removeAllMembers();
        } else {
            model.removeSelectMember(inviteSelectBean);
        }

        return true;
    }

    @Override
    public boolean isUpperLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30944);
        if (result.isSupported) {
            return (boolean)result.result;
        }

        // True once the selection reaches the maximum, e.g. 10 of 10, so no further member can be
        // added even though confirm still accepts that count.
        return model.getSelectedMembers().size() >= model.getInviteMaxCount();
    }

    @Override
    public int getInviteMaxCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30945);
        if (result.isSupported) {
            return (int)result.result;
        }

        return model.getInviteMaxCount();
    }

    @Override
    public int getMaxParticipantConfigCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30946);
        if (result.isSupported) {
            return (int)result.result;
        }

        return model.getMaxParticipantConfigCount();
    }

    private void search(final String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 30947).isSupported) {
            return;
        }
        // All three callbacks only forward to the view; none of them changes the model.
        model.search(key, new IVideoChatInviteContract.IModel.ISearchResultCallback<List<InviteSelectBean>>() {

            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSearchEmpty(String key) {
                if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 30950).isSupported) {
                    return;
                }
                view.showSearchResultEmpty(key);
            }

            @Override
            public void onSearchSuccess(List<InviteSelectBean> data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30951).isSupported) {
                    return;
                }
                // The key shown comes from the model at callback time, not from the key captured
                // in search.
                view.showSearchResult(model.getSearchKey(), data);
            }

            @Override
            public void onSearchError(ErrorResult error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 30952).isSupported) {
                    return;
                }
                view.showSearchError(error);
            }
        });
    }
}
