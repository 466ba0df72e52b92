/*
 * A base fragment that stays registered with two sources of contact updates while its view exists:
 * NeoContactDataManager, which calls onContactChange, and ContactDataObserver, which calls
 * notifyDataSetChanged. Both callbacks are empty here, so a subclass overrides them to react.
 * onCreate and onDestroyView first let PatchProxy take over the call.
 */
package com.norriren.meeting.contact.base

import android.os.Bundle
import android.support.v4.app.Fragment
import com.norriren.meeting.component.contact.INeoContactChangeListener
import com.norriren.meeting.component.contact.NeoContactDataManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.pb.videoconference.v1.Contact

open class ContactBaseFragment : Fragment(), INeoContactChangeListener, ContactDataObserver.ContactDataListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // If a patch handles this call, the whole body is skipped, including super.onCreate.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 8667).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registered each time the view is created, so both registries hold this fragment until
        // onDestroyView removes it.
        NeoContactDataManager.instance.addContactChangeListener(this)
        ContactDataObserver.addListener(this)
    }

    override fun onDestroyView() {
        // When a patch handles this call, neither unregistration nor super.onDestroyView runs.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8668).isSupported) {
            return
        }
        NeoContactDataManager.instance.removeContactChangeListener(this)
        ContactDataObserver.removeListener(this)
        super.onDestroyView()
    }

    /**
     * 联系人变化逻辑
     */
    override fun onContactChange(contactList: MutableList<Contact>?) {

    }


    /**
     * 列表数据更新
     */
    override fun notifyDataSetChanged() {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
