/*
 * Holds the invitation screen's state across configuration changes: the link state, exposed
 * read-only as LiveData for the activity to observe, and an invitation text that starts empty.
 */
package com.norriren.meeting.contact.invitation;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InvitationViewModel extends ViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * InvitationActivity treats VALID and RESET alike; only REACHED_MAX_COUNT and FETCH_FAILED
     * change what it shows.
     */
    public enum InvitationLinkState {
        VALID,
        RESET,
        REACHED_MAX_COUNT,
        FETCH_FAILED;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private MutableLiveData<InvitationLinkState> mInvitationLinkStateLiveData = new MutableLiveData<>();

    private String mInvitationText = "";

    public LiveData<InvitationLinkState> getInvitationLinkStateLiveData() {
        return this.mInvitationLinkStateLiveData;
    }

    public void setInvitationLinkStateLiveData(InvitationLinkState invitationLinkState) {
        if (PatchProxy.proxy(new Object[]{invitationLinkState}, this, changeQuickRedirect, false, 8749).isSupported) {
            return;
        }
        // postValue can be called from any thread; observers receive the value later on the main
        // thread, and if several are posted before then only the last is delivered.
        this.mInvitationLinkStateLiveData.postValue(invitationLinkState);
    }

    public String getInvitationText() {
        return this.mInvitationText;
    }

    public void setInvitationText(String invitationText) {
        this.mInvitationText = invitationText;
    }
}
