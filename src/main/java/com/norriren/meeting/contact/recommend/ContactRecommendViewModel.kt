/*
 * Holds the recommended contacts as LiveData and marks the ones the server reports as added.
 * initContacts replaces the list with RecommendContact wrappers; addContacts sends the given user
 * ids through ContactDataObserver.addContacts, then on the main thread flags the matching entries
 * and sets the same list again so observers refresh. The request's subscription is kept in a
 * CompositeDisposable that onCleared disposes, so a response arriving after the ViewModel is
 * cleared is dropped. Each method is first routed through PatchProxy as in the other classes.
 */
package com.norriren.meeting.contact.recommend

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.norriren.meeting.contact.base.ContactDataObserver
import com.norriren.meeting.contact.model.NeoContact
import com.norriren.meeting.contact.model.RecommendContact
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest
import com.ss.android.lark.pb.videoconference.v1.Contact
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class ContactRecommendViewModel : ViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val compositeDisposable = CompositeDisposable()

    private val contactListLiveData = MutableLiveData<List<RecommendContact>>()

    /**
     * Returns the mutable holder itself, so callers can both observe it and set it.
     */
    fun contacts(): MutableLiveData<List<RecommendContact>> {
        return contactListLiveData
    }

    fun initContacts(contacts: List<NeoContact>) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(contacts), this, ContactRecommendViewModel.changeQuickRedirect, false, 8935)
        if (proxy.isSupported) { // isSupported
            return
        }
        // setValue requires the main thread; each call replaces the previous list entirely.
        contactListLiveData.value = contacts.map { RecommendContact(it) }
    }

    fun addContacts(contacts: List<String>) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(contacts), this, ContactRecommendViewModel.changeQuickRedirect, false, 8936)
        if (proxy.isSupported) { // isSupported
            return
        }
        // One UserInfo per id in the given order; duplicate ids are not removed.
        val userInfos = contacts.map {
            val builder = AddNeoContactsRequest.UserInfo.Builder()
            builder.userId = it
            builder.buildUserInfo()
        }
        // The result is observed on the main thread because onContactsAdded calls setValue on the
        // LiveData.
        compositeDisposable.add(ContactDataObserver.addContacts(userInfos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<List<Contact>> {
                    // Marks the recommended contacts that were added as friends
                    private fun onContactsAdded(addedUsers: List<Contact>) {
                        val proxy = PatchProxy.proxy(arrayOf<List<*>>(addedUsers), this, ContactRecommendViewModel.changeQuickRedirect, false, 8938)
                        if (proxy.isSupported) { // isSupported
                            return
                        }
                        // If initContacts has not set a list yet, the response is ignored.
                        val value = this@ContactRecommendViewModel.contactListLiveData.getValue()
                        if (value != null) {
                            for (recommendContact in value) {
                                // Matches by user id: for a list [a, b, c] and a response holding
                                // only b, only b is changed, and a and c keep their flags.
                                val added = addedUsers.find {
                                    it.user_id == recommendContact.contact.userId
                                }
                                with(recommendContact) {
                                    if (added != null) {
                                        isAdded = true
                                        contact.isFriend = true
                                        isChecked = false
                                    }
                                }
                            }
                            // The entries were changed in place, so setting the same list again is
                            // what notifies observers.
                            this@ContactRecommendViewModel.contactListLiveData.setValue(value)
                        }
                    }

                    override fun accept(addedUsers: List<Contact>) {
                        onContactsAdded(addedUsers)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        val proxy = PatchProxy.proxy(arrayOf<Throwable>(e), this, changeQuickRedirect, false, 8939)
                        if (proxy.isSupported) { // isSupported
                            return
                        }
                        // Failures are only logged; the list and its flags stay unchanged.
                        Log.e("ContactRecommendViewModel", e)
                    }
                }))
    }

    override fun onCleared() {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, ContactRecommendViewModel.changeQuickRedirect, false, 8937)
        if (proxy.isSupported) { // isSupported
            return
        }
        // Disposes rather than clears, since the ViewModel is not reused after onCleared.
        compositeDisposable.dispose()
        super.onCleared()
    }


}
