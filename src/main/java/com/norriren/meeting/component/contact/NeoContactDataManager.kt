/*
 * Keeps one process-wide cached contact list and notifies registered listeners when it changes.
 * fetchContactList replaces the cache wholesale on the Android main thread. Server pushes patch it
 * incrementally through mergeContacts. Each push is decoded on the push callback's thread, then
 * the merge and the listener fan-out are posted through ThreadUtils.post. Listener registration
 * and removal are posted the same way, so the listener set changes in that posted order.
 */
package com.norriren.meeting.component.contact

import com.norriren.framework.thread.ThreadUtils
import com.norriren.meeting.component.net.NeoBizSender
import com.ss.android.lark.pb.videoconference.v1.Command
import com.ss.android.lark.pb.videoconference.v1.Contact
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListResponse
import com.ss.android.lark.pb.videoconference.v1.NeoPushContactUpdateInfo
import com.ss.android.lark.sdk.Log
import com.ss.android.lark.sdk.PushDispatcher
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class NeoContactDataManager private constructor() {

    companion object {
        private const val TAG = "NeoContactService"
        /**
         * Resolves to Holder.manager, which is created on first access to the nested object, so
         * the constructor and push registration run once.
         */
        val instance:NeoContactDataManager
            get() = Holder.manager
    }

    private val contacts = mutableListOf<Contact>()
    private val listeners = CopyOnWriteArrayList<INeoContactChangeListener>()

    init {
        // Registration happens at construction, so a push that arrives before any fetch is merged
        // into an empty cache.
        registerPushListener()
    }

    /**
     * 这里请直接调用，内部包含了线程切换
     */
    fun fetchContactList():Single<List<Contact>>{
        // observeOn is placed before doOnSuccess so the cache is cleared and refilled on the main
        // thread. On failure the cache is left unchanged.
        return NeoBizSender.getContactSnapInfoList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(Consumer { response: GetContactSnapInfoListResponse ->
                    this.contacts.clear()
                    this.contacts.addAll(response.contact_users)
                })
                .map(ContactUsersExtractor.instance)
    }


    fun addContactChangeListener(listener: INeoContactChangeListener) {
        ThreadUtils.post(Runnable {
            // Duplicate guard: registering the same listener twice keeps a single entry.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        })
    }

    fun removeContactChangeListener(listener: INeoContactChangeListener?) {
        // Removing a null or unregistered listener leaves the list unchanged.
        ThreadUtils.post(Runnable { listeners.remove(listener) })
    }

    private fun registerPushListener() {
        PushDispatcher.getInstance().registerListener(Command.NEO_PUSH_CONTACT_INFO_UPDATE,
                PushDispatcher.ISdkPushListener { request: ByteArray, tag: String?, _: Boolean, _: Boolean ->
                    try {
                        // A payload that fails to decode throws IOException, which is logged below
                        // and the push is dropped.
                        val pushContactUpdateInfo = NeoPushContactUpdateInfo.ADAPTER.decode(request)
                        Log.info(TAG, "onContactChange:$pushContactUpdateInfo")
                        ThreadUtils.post(Runnable {
                            mergeContacts(contacts, pushContactUpdateInfo)
                            for (listener in listeners) {
                                // Each listener receives the cache list itself, not a snapshot.
                                listener.onContactChange(contacts)
                            }
                        })
                    } catch (e: IOException) {
                        Log.error(TAG, e.message)
                    }
                })
    }

    private fun mergeContacts(contacts: MutableList<Contact>, pushInfo: NeoPushContactUpdateInfo) {
        if (pushInfo.deleted_users != null && !pushInfo.deleted_users.values.isEmpty()) {
            // deleted_users is looked up by user_id, and any contact with a non-null entry is
            // removed. Example: cache [a, b, c] with deleted {b} becomes [a, c].
            contacts.removeAll { contact -> pushInfo.deleted_users.get(contact.user_id) != null }
        }

        if (pushInfo.modified_users != null && !pushInfo.modified_users.values.isEmpty()) {
            // Matching contacts are replaced in place, so list order is kept. Setting by index
            // does not change the size during iteration.
            contacts.forEachIndexed { index, element ->
                pushInfo.modified_users.get(element.user_id)?.also { contacts[index] = it }
            }

            // Modified users not yet cached are appended at the end. Example: cache [a, c] with
            // modified {c', d} becomes [a, c', d].
            contacts.addAll(pushInfo.modified_users.values.filter { contact ->
                contacts.none { it.user_id == contact.user_id }
            })
        }
    }

    object Holder {
        val manager=NeoContactDataManager()
    }

}
