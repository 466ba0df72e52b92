/*
 * Reads the device address book on an IO thread, sends it to the server for matching while also
 * fetching an invitation link, and publishes the matched contacts and a screen state through
 * LiveData. loadContacts runs matchContacts and requestInvitationLink together. The first fills
 * the contact list with NEO users who are not yet friends, and the second fills invitationText.
 * searchLocalContact later filters the last posted list and hands highlighted copies to a
 * listener. The combined subscription sits in a CompositeDisposable that onCleared disposes.
 */
package com.norriren.meeting.contact.localcontact

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat

import com.norriren.meeting.NeoAppContext
import com.norriren.meeting.component.net.NeoBizSender
import com.norriren.meeting.contact.R
import com.norriren.meeting.contact.service.ContactService
import com.norriren.meeting.contact.service.IContactService
import com.norriren.meeting.contact.utils.ContactProviderHelper
import com.norriren.meeting.contact.utils.PermissionUtil
import com.norriren.meeting.neosp.NeoUserSp
import com.norriren.meeting.utils.HighlightUtils
import com.norriren.meeting.utils.NLog
import com.ss.android.lark.pb.videoconference.v1.Contact
import com.ss.android.lark.pb.videoconference.v1.GetInvitedURLResponse
import com.ss.android.lark.pb.videoconference.v1.MatchContactsResponse
import com.ss.android.lark.utils.UIHelper
import com.ss.android.thread.CoreThreadPool

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

/**
 * Calls to IContactService methods, such as filterContacts, are forwarded to a ContactService
 * instance created together with this view model.
 */
class LocalContactViewModel : ViewModel(), IContactService by ContactService() {

    companion object {
        val TAG: String = "LocalContactViewModel"
    }

    /**
     * Each loadContacts call adds one merged subscription here, so onCleared can cancel any that
     * are still running.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Written only by matchContacts through postValue, and read as a snapshot by
     * searchLocalContact.
     */
    private val mLocalContactsLiveData = MutableLiveData<List<LocalContact>>()
    private val mContactListStateLiveData = MutableLiveData<State>()

    val localContactsLiveData: LiveData<List<LocalContact>>
        get() = mLocalContactsLiveData

    val contactListStateLiveData: LiveData<State>
        get() = mContactListStateLiveData

    /**
     * Stays empty until requestInvitationLink succeeds; after that it holds the filled template, a
     * newline, and the link.
     */
    var invitationText: String = ""

    /**
     * Uses setValue, so it must be called on the main thread, unlike the postValue calls made from
     * background work.
     */
    fun setContactListState(state: State) {
        mContactListStateLiveData.value = state
    }

    fun loadContacts() {
        // Reading the contacts provider blocks, so the work runs on the IO executor. Without
        // contacts permission nothing is posted, and the state stays whatever the caller last set.
        CoreThreadPool.getDefault().getIoExecutor().execute(Runnable {
            val appContext = NeoAppContext.getAppContext()
            if (PermissionUtil.hasContactsPermission(appContext)) {
                //从通讯录里获取本地通讯录
                val appContext2 = NeoAppContext.getAppContext()
                val localContactList = ContactProviderHelper.loadAllContacts(appContext2)
                // An empty address book skips both network requests.
                if (localContactList.isEmpty()) {
                    NLog.i(TAG, "local contact is empty")
                    mContactListStateLiveData.postValue(State.EMPTY)
                } else {
                    //转换为PB协议
                    val neoContactsPb = localContactList.map { LocalContact.toProto(it) }
                    //比对联系人，申请邀请链接
                    compositeDisposable.add(Completable.mergeArray(matchContacts(neoContactsPb, localContactList), requestInvitationLink()).subscribe({
                        // mergeArray subscribes to both requests at once and completes only after
                        // both complete, so RESUME arrives after the list and invitationText are
                        // set.
                        NLog.i(TAG, "contacts and invitation link request completed")
                        mContactListStateLiveData.postValue(State.RESUME)

                    }, { throwable ->
                        NLog.e(TAG, "contacts and invitation link request failed")
                        // The first error from either request lands here; if matching failed, the
                        // contact list is never posted.
                        mContactListStateLiveData.postValue(State.ERROR)
                    }))
                }
            }
        })
    }

    /**
     * 本地通讯录搜索
     */
    fun searchLocalContact(keyword: String, listener: ILocalContactSearchListener) {
        //原始数据
        val originList = mLocalContactsLiveData.value
        // Filtering runs on the calling thread against the current snapshot; before any match
        // result exists the list is null and the listener gets an empty list.
        val searchResults = if (originList != null) filterContacts(keyword, originList) else null
        CoreThreadPool.getDefault().getComputeExecutor().submit(Runnable {
            // Each hit is rebuilt with its name, email and phone highlighted; the ids, group key
            // and relation are copied unchanged.
            val results = searchResults?.map { sr ->
                val originObj = sr.originObj as LocalContact
                LocalContact.Builder()
                        .setContactId(originObj.contactId)
                        .setNeoUserId(originObj.neoUserId)
                        .setGroupKey(originObj.groupKey)
                        .setEmail(this@LocalContactViewModel.highlight(keyword, sr.originObj.email))
                        .setPhoneNumber(this@LocalContactViewModel.highlight(keyword, sr.originObj.phoneNumber))
                        .setName(this@LocalContactViewModel.highlight(keyword, sr.originObj.name))
                        .setRelation(originObj.relation)
                        .build()
            }
                    ?: emptyList()
            // The listener is called on a compute thread, not on the main thread.
            listener.onResult(results)
        })
    }

    /**
     * 高亮文本
     */
    private fun highlight(keyword: String, content: String, @ColorRes color: Int = R.color.lkui_B500): CharSequence {
        // The colour resource is resolved to a colour int on every call.
        return HighlightUtils.highlightText(keyword, content, ContextCompat.getColor(NeoAppContext.getAppContext(), color))
    }

    /**
     * 比对通讯录内联系人
     */
    private fun matchContacts(neoContactsPb: List<Contact>, originLocalContactList: List<LocalContact>): Completable {
        return NeoBizSender.matchContactsWithFlag(neoContactsPb, false)
                .doOnSuccess { rsp: MatchContactsResponse ->
                    NLog.i(TAG, "matchContacts success")

                    // Old contacts map to FRIEND and new contacts map to NEO_USER. A key found in
                    // both sets becomes FRIEND, because the when checks old first. A key found in
                    // neither keeps its previous relation and user id.
                    val oldIds = rsp.old_contacts.map { it.identifier }.toSet()
                    val newIds = rsp.new_contacts.map { it.identifier }.toSet()

                    val localContacts = originLocalContactList.map { localContact ->
                        when {
                            oldIds.contains(localContact.uniqueKey) -> {
                                // This mutates the LocalContact objects passed in; it does not
                                // make copies.
                                localContact.setRelation(LocalContact.Relation.FRIEND)
                                // find scans the response list linearly for each matched contact.
                                val neoUserId = rsp.old_contacts.find { it.identifier == localContact.uniqueKey }?.user_id
                                localContact.setNeoUserId(neoUserId)
                            }
                            newIds.contains(localContact.uniqueKey) -> {
                                localContact.setRelation(LocalContact.Relation.NEO_USER)
                                val neoUserId = rsp.new_contacts.find { it.identifier == localContact.uniqueKey }?.user_id
                                localContact.setNeoUserId(neoUserId)
                            }
                        }
                        localContact
                    }
                    // Friends are dropped. For example, three local contacts where one is old and
                    // one is new post a two-item list: the NEO_USER and the unmatched contact.
                    mLocalContactsLiveData.postValue(localContacts.filter { it.getRelation() != LocalContact.Relation.FRIEND })
                }.doOnError { t ->
                    NLog.e(TAG, "matchContacts failed, " + t.message)
                }.toCompletable()
    }

    /**
     * 申请邀请链接
     */
    private fun requestInvitationLink(): Completable {
        return NeoBizSender.requestInvitationUrlRx()
                .doOnSuccess { rsp: GetInvitedURLResponse ->
                    NLog.i(TAG, "request invitation url success: " + rsp.invitedURL)

                    invitationText = concatText(rsp.invitedURL)
                    // The raw link is also saved in user preferences under this key.
                    NeoUserSp.putString("user_invitation_link_url", rsp.invitedURL)
                }.doOnError { t: Throwable ->
                    NLog.e(TAG, "request invitation url failed, " + t.message)
                }.toCompletable()
    }

    private fun concatText(link: String): String {
        // The app name fills the neoName placeholder, and the link is appended on its own line.
        return UIHelper.mustacheFormat(R.string.View_N_InvitationTemplate, "neoName", getAppName()) + "\n" + link
    }

    private fun getAppName(): String {
        val context = NeoAppContext.getAppContext()
        return context.resources.getString(R.string.View_N_Meeting)
    }

    public override fun onCleared() {
        // Disposing first stops the success and error callbacks from posting state once the view
        // model is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * This class posts only EMPTY, RESUME and ERROR itself; the other values arrive through
     * setContactListState.
     */
    enum class State {
        EMPTY,
        LOADING,
        RESUME,
        ERROR,
        SEARCHING,
        NO_SEARCH_RESULT
    }
}
