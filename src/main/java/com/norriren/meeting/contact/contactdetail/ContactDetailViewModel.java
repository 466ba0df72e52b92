/*
 * Holds the contact shown on the detail page and exposes two LiveData streams: the current page,
 * which ContactDetailActivity observes to swap fragments, and whether calls to this contact are
 * forbidden. blockContact, deleteContacts and addContacts go through ContactDataObserver. On
 * success each one mutates the shared NeoContact and posts the new state; a failure only shows an
 * error toast. startMeeting fetches the chatter for the contact's user id and launches a video
 * chat. setNeoContact must run first, because the other operations read mNeoContact and skip the
 * contact update when it is null.
 */
package com.norriren.meeting.contact.contactdetail;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norriren.component.ui.toast.LKUIToast;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.component.net.INeoDataCallback;
import com.norriren.meeting.component.net.NeoErrorResult;
import com.norriren.meeting.contact.ContactModule;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.base.ContactDataObserver;
import com.norriren.meeting.contact.model.NeoContact;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoPrinterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.vc.service.impl.VideoChatService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedList;
import java.util.List;

public class ContactDetailViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent extra key that ContactDetailActivity.launch writes and onCreate reads back.
     */
    public static final String CONTACT_DETAIL_KEY_NEO_CONTACT = "contact_detail_neo_contact_key";

    private static final String TAG = "ContactDetailViewModel";

    /**
     * NONE is never set by the code here, and the activity's switch has no case for it.
     */
    public enum Page {
        NONE,
        FRIEND,
        NOT_FRIEND,
        SETTING,
        BACK,
        CLOSE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Set through setNeoContact with the activity's object. The success callbacks then change its
     * block type and friend flag in place.
     */
    private NeoContact mNeoContact;

    /**
     * Collects the subscription made by addContacts.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set synchronously by setCurrentPageLiveData and posted from the network callbacks.
     */
    private MutableLiveData<Page> mCurrentPageLiveData = new MutableLiveData<>();
    /**
     * true only when the contact's block type is CALL_FORBIDDEN.
     */
    private MutableLiveData<Boolean> mIsCallForbidden = new MutableLiveData<>();

    public LiveData<Page> getCurrentPageLiveData() {
        return mCurrentPageLiveData;
    }

    public LiveData<Boolean> getIsCallForbidden() {
        return mIsCallForbidden;
    }

    /**
     * setValue must be called on the main thread, and active observers get the value at once.
     * Off-thread callers in this class use postValue instead.
     */
    public void setCurrentPageLiveData(Page page) {
        if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 8688).isSupported) {
            return;
        }
        mCurrentPageLiveData.setValue(page);
    }


    public NeoContact getNeoContact() {
        return mNeoContact;
    }

    /**
     * The contact must not be null, because its block type is read right away. postValue delivers
     * later on the main thread. CALL_FORBIDDEN posts true, and any other type, UNBLOCKED included,
     * posts false.
     */
    public void setNeoContact(NeoContact mNeoContact) {
        if (PatchProxy.proxy(new Object[]{mNeoContact}, this, changeQuickRedirect, false, 8689).isSupported) {
            return;
        }
        this.mNeoContact = mNeoContact;
        if (this.mNeoContact.getBlockType() == Contact.BlockType.CALL_FORBIDDEN) {
            mIsCallForbidden.postValue(true);
        } else {
            mIsCallForbidden.postValue(false);
        }
    }

    public void blockContact(final String id, final boolean isBlock) {
        // The boolean is boxed as a Byte, 1 or 0, in the argument array for PatchProxy.
        if (PatchProxy.proxy(new Object[]{id, new Byte(isBlock ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8690).isSupported) {
            return;
        }
        ContactDataObserver.updateUser(id, isBlock, new INeoDataCallback<Object>() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8696).isSupported) {
                    return;
                }
                NLog.i(TAG, "blockContact success, id: " + id + ", isBlock: " + isBlock);
                // Without a contact, nothing is updated or posted, even on success. With one,
                // isBlock true sets CALL_FORBIDDEN and posts true, and false sets UNBLOCKED and
                // posts false.
                if (mNeoContact != null) {
                    if (isBlock) {
                        mNeoContact.setBlockType(Contact.BlockType.CALL_FORBIDDEN);
                    } else {
                        mNeoContact.setBlockType(Contact.BlockType.UNBLOCKED);
                    }
                    mIsCallForbidden.postValue(isBlock);
                }
            }

            @Override
            public void onError(NeoErrorResult neoErrorResult) {
                if (PatchProxy.proxy(new Object[]{neoErrorResult}, this, changeQuickRedirect, false, 8697).isSupported) {
                    return;
                }
                NLog.i(TAG, "blockContact failed: " + neoErrorResult);
                // On failure the block state is left unchanged and the user only sees the generic
                // error toast.
                LKUIToast.show(NeoAppContext.getAppContext(), R.string.View_M_ErrorMessageTip);
            }
        });
    }

    public void deleteContacts(List<String> uids) {
        if (PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 8691).isSupported) {
            return;
        }
        ContactDataObserver.removeContacts(uids, new INeoDataCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object result) {
                // Assumes the result is a List<String>. Any other non-null type throws
                // ClassCastException here.
                onDeleteSuccess((List<String>)result);
            }
            public void onDeleteSuccess(List<String> ids) {
                if (PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 8698).isSupported) {
                    return;
                }
                // An empty list counts as failure. A null list counts as success, like a non-empty
                // one. For example, [] gives the toast, while null or ["u1"] switches the page to
                // NOT_FRIEND.
                if (ids != null && ids.isEmpty()) {
                    NLog.i(TAG, "deleteContact return success but return is empty, so delete failed.");
                    LKUIToast.show(NeoAppContext.getAppContext(), R.string.View_M_ErrorMessageTip);
                } else {
                    NLog.i(TAG, "deleteContact success");
                    // Posting NOT_FRIEND makes the activity clear its back stack and show the
                    // not-friend fragment.
                    mCurrentPageLiveData.postValue(Page.NOT_FRIEND);
                    if (mNeoContact != null) {
                        mNeoContact.setFriend(false);
                    }
                }
            }

            @Override
            public void onError(NeoErrorResult neoErrorResult) {
                if (PatchProxy.proxy(new Object[]{neoErrorResult}, this, changeQuickRedirect, false, 8699).isSupported) {
                    return;
                }
                NLog.i(TAG, "deleteContact failed: " + neoErrorResult);
                LKUIToast.show(NeoAppContext.getAppContext(), R.string.View_M_ErrorMessageTip);
            }
        });
    }

    /**
     * Builds one UserInfo per uid. Each entry takes the phone and email from the single current
     * contact, not from its own uid. For example, uids ["a","b"] with an empty phone and email "e"
     * give two entries, both with email "e". The phone wins when both are set.
     */
    public void addContacts(final List<String> uids) {
        if (PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 8692).isSupported) {
            return;
        }
        List<AddNeoContactsRequest.UserInfo> userInfoList = new LinkedList<>();
        for (String uid : uids) {
            AddNeoContactsRequest.UserInfo.Builder userInfoBuilder = new AddNeoContactsRequest.UserInfo.Builder();
            userInfoBuilder.userId = uid;
            if (mNeoContact != null) {
                if (!TextUtils.isEmpty(mNeoContact.getContactPhone())) {
                    userInfoBuilder.mobile = mNeoContact.getContactPhone();
                } else if (!TextUtils.isEmpty(mNeoContact.getContactEmail())) {
                    userInfoBuilder.email = mNeoContact.getContactEmail();
                }
            }
            userInfoList.add(userInfoBuilder.buildUserInfo());
        }
        // The side effects run in doOnSuccess and doOnError. The empty error consumer in subscribe
        // stops RxJava from sending the error to its global error handler.
        compositeDisposable.add(
                ContactDataObserver.addContacts(userInfoList)
                        .doOnSuccess(strings -> {
                            if (PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 8695).isSupported) {
                                return;
                            }
                            NLog.i(TAG, "addContacts success");
                            // Posting FRIEND makes the activity clear its back stack and show the
                            // friend fragment.
                            mCurrentPageLiveData.postValue(Page.FRIEND);
                            if (mNeoContact != null) {
                                mNeoContact.setFriend(true);
                            }
                        })
                        .doOnError(throwable -> {
                            if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 8694).isSupported) {
                                return;
                            }
                            NLog.i(TAG, "addContacts failed");
                            LKUIToast.show(NeoAppContext.getAppContext(), R.string.View_M_ErrorMessageTip);
                        })
                        .subscribe(ignored -> { }, error -> { })
        );
    }

    /**
     * Returns quietly, with no toast, when there is no contact or its user id is empty. The flag
     * is passed through as the last argument of launchVideoChat.
     */
    public void startMeeting(final boolean is) {
        if (PatchProxy.proxy(new Object[]{new Byte(is ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8693).isSupported) {
            return;
        }
        if (mNeoContact == null || TextUtils.isEmpty(mNeoContact.getUserId())) {
            return;
        }
        // The chatter is fetched asynchronously, and the video chat starts only from its success
        // callback.
        ContactModule.getDependency().fetchChatter(mNeoContact.getUserId(), new IGetDataCallback<OpenChatter>() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(OpenChatter openChatter) {
                onChatterSuccess(openChatter);
            }

            public void onChatterSuccess(OpenChatter openChatter) {
                if (PatchProxy.proxy(new Object[]{openChatter}, this, changeQuickRedirect, false, 8700).isSupported) {
                    return;
                }
                NLog.i(TAG, "onSuccess openChatter " + NeoPrinterUtils.toJson(openChatter));
                // Launches with the fetched chatter and its id, an empty string and false, plus
                // the caller's flag.
                VideoChatService.inst().launchVideoChat(openChatter, openChatter.getId(), "", false, is);
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8701).isSupported) {
                    return;
                }
                // A failed chatter fetch shows the start-meeting error toast and nothing is
                // launched.
                LKUIToast.show(NeoAppContext.getAppContext(), R.string.View_M_FailedToStartMeeting);
            }
        });
    }
}
