/*
 * Tells DiffUtil how an old and a new NeoContact list differ. Two positions hold the same item
 * when their userId matches, and that item is unchanged when the two contacts are equal under
 * NeoContact's equals. Both lists are kept by reference, not copied. Each override first lets a
 * PatchProxy hotfix answer in its place.
 */
package com.norriren.meeting.contact.tab

import android.support.v7.util.DiffUtil
import com.norriren.meeting.contact.model.NeoContact
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ContactTabDiffCallback : DiffUtil.Callback {

    private lateinit var oldList: List<NeoContact>
    private lateinit var newList: List<NeoContact>

    /**
     * Both lists are set here, which the lateinit fields need before DiffUtil calls any override.
     */
    constructor(oldList: List<NeoContact>, newList: List<NeoContact>) : super() {
        this.oldList = oldList
        this.newList = newList
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 9016)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Matching on userId lets DiffUtil report an edited or reordered contact as a change or
        // move instead of a removal plus an insertion.
        return oldList[oldItemPosition].userId == newList[newItemPosition].userId
    }

    override fun getOldListSize(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9017)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return oldList.size
    }

    override fun getNewListSize(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9018)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 9019)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // DiffUtil asks this only for pairs that areItemsTheSame accepted; a false result makes it
        // dispatch a change so that row is rebound.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
