/*
 * A process-wide list of ContactDataListener objects, plus three contact operations sent through
 * NeoBizSender that call notifyDataSetChanged on every registered listener after a success.
 * addContacts hands back a Single, so its notification happens only when a subscriber receives
 * success. removeContacts and updateUser start their request at once and pass results to the
 * caller's callback before notifying. Each method and callback first lets PatchProxy handle the
 * call under its own integer id and skips its own body when it does.
 */
package com.norriren.meeting.contact.base

import com.norriren.meeting.component.net.INeoDataCallback
import com.norriren.meeting.component.net.NeoBizSender
import com.norriren.meeting.component.net.NeoErrorResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest
import com.ss.android.lark.pb.videoconference.v1.Contact
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * 简单理解为，观察者模式
 */

object ContactDataObserver {


    /**
     * Keeps insertion order and allows duplicates. A listener added twice is notified twice per
     * change, and one removeListener call takes out only its first entry.
     */
    private val listeners: MutableList<ContactDataListener> = ArrayList<ContactDataListener>()


    /**
     * 添加观察者
     */
    @JvmStatic
    fun addListener(listener: ContactDataListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), null, changeQuickRedirect, true, 8671).isSupported) {
            return
        }
        listeners.add(listener)
    }


    /**
     * 删除观察者
     */
    @JvmStatic
    fun removeListener(listener: ContactDataListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), null, changeQuickRedirect, true, 8672).isSupported) {
            return
        }
        listeners.remove(listener)

    }


    /**
     * 在接口回调数据后，通知观察者刷新。
     */

    @JvmStatic
    fun addContacts(userInfoArray: List<AddNeoContactsRequest.UserInfo>): Single<MutableList<Contact>> {


        // This method cannot simply return early when patched. Instead, the patch's result is cast
        // and returned in place of the network Single.
        val result = PatchProxy.proxy(arrayOf<Any>(userInfoArray), null, changeQuickRedirect, true, 8674)
        val single =
                if (result.isSupported) {
                    result.result as Single<MutableList<Contact>>
                } else {
                    // observeOn moves doOnSuccess, and the listener loop inside it, onto the
                    // Android main thread.
                    NeoBizSender.addNeoContacts(userInfoArray).observeOn(AndroidSchedulers.mainThread()) /** 主线程 */
                            .doOnSuccess(Consumer<MutableList<Contact>?> {
                                if (PatchProxy.proxy(arrayOf<Any?>(it), null, changeQuickRedirect, false, 8677).isSupported) {
                                    return@Consumer
                                }

                                //通知所有观察者刷新数据
                                for (listener in listeners) {
                                    listener.notifyDataSetChanged()
                                }
                            })
                }

        return single

    }


    /**
     * 删除联系人，成功后通知观察者刷新
     *
     * @param contactIds 联系人Id
     * @param callback
     */
    @JvmStatic
    fun removeContacts(contactIds: MutableList<String>, callback: INeoDataCallback<MutableList<String>>) {
        if (PatchProxy.proxy(arrayOf(contactIds, callback), null, changeQuickRedirect, true, 8675).isSupported) {
            return
        }
        // Unlike addContacts, nothing here switches threads before the callbacks run.
        NeoBizSender.removeContacts(contactIds).start(object : INeoDataCallback<MutableList<String>?> {

            override fun onError(result: NeoErrorResult?) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 8681).isSupported) {
                    return
                }
                //将该结果回调给下游回调
                callback.onError(result)
            }

            override fun onSuccess(result: MutableList<String>?) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 8680).isSupported) {
                    return
                }
                //将该结果回调给下游回调
                callback.onSuccess(result)
                //通知所有观察者刷新数据
                for (listener in listeners) {
                    listener.notifyDataSetChanged()
                }

            }
        })
    }


    /**
     * 处理联系人请求，成功后通知观察者刷新
     */
    @JvmStatic
    fun updateUser(userId: String, isAccepted: Boolean, callback: INeoDataCallback<Any?>) {
        // The Boolean is passed to PatchProxy as a Byte, 1 for true and 0 for false. For example,
        // accepting gives 1.
        if (PatchProxy.proxy(arrayOf(userId, (if (isAccepted) 1 else 0).toByte(), callback), null, changeQuickRedirect, true, 8676).isSupported) {
            return
        }
        NeoBizSender.modifyContact(userId, isAccepted).start(object : INeoDataCallback<Any> {
            override fun onSuccess(data: Any) {
                if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 8678).isSupported) {
                    return
                }
                callback.onSuccess(data)
                //通知所有观察者刷新数据
                for (listener in listeners) {
                    listener.notifyDataSetChanged()
                }
            }

            // Errors are handed to the caller only, and the listeners are not notified.
            override fun onError(result: NeoErrorResult?) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 8679).isSupported) {
                    return
                }
                callback.onError(result)

            }
        })


    }

    /**
     * notifyDataSetChanged carries no data, so a listener has to reload whatever it shows.
     */
    interface ContactDataListener {
        fun notifyDataSetChanged()
    }


    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
