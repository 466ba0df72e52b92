/*
 * Feeds the contact tab's RecyclerView, including its sticky headers. Position 0 shows the
 * headerView passed in, and later positions show NeoContact rows grouped under section headers by
 * sortLabel. setContacts replaces the whole backing list and setLastNewContactId picks the one
 * contact that shows a new-contact flag; both rebind everything with notifyDataSetChanged. Tapping
 * a row opens the contact detail screen. Most methods first let a PatchProxy hotfix take the call.
 */
package com.norriren.meeting.contact.tab

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norriren.meeting.component.avatar.NeoAvatarService
import com.norriren.meeting.contact.R
import com.norriren.meeting.contact.contactdetail.ContactDetailActivity
import com.norriren.meeting.contact.model.NeoContact
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.pb.videoconference.v1.Contact
import com.ss.android.lark.ui.stickyheader.StickyRecyclerHeadersAdapter
import com.ss.android.lark.utils.UIHelper

class ContactTabListAdapter(private val headerView: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * userId of the contact that bind marks with the new-contact flag.
     */
    private var lastNewContactId: String = ""
    /**
     * setContacts copies elements into this list, so later edits to the caller's list do not reach
     * the adapter until setContacts is called again.
     */
    private val contacts: MutableList<NeoContact> = mutableListOf()

    fun getLastNewContactId(): String {
        return lastNewContactId
    }

    fun setLastNewContactId(value: String) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 9092).isSupported) {
            return
        }
        lastNewContactId = value
        // A full refresh is used because the flag can move from any row to any other.
        notifyDataSetChanged()
    }

    fun setContacts(contacts: List<NeoContact>) {
        if (PatchProxy.proxy(arrayOf(contacts), this, changeQuickRedirect, false, 9093).isSupported) {
            return
        }
        this.contacts.clear()
        this.contacts.addAll(contacts)
        notifyDataSetChanged()
    }

    /**
     * Taken from the contact's hashCode, so equal contacts share an id; RecyclerView uses these
     * ids only when stable ids are turned on.
     */
    override fun getItemId(position: Int): Long {
        val proxyResult = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 9094)
        if (proxyResult.isSupported) {
            return proxyResult.result as Long
        }
        return contacts[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val proxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 9095)
        if (proxyResult.isSupported) {
            return proxyResult.result as RecyclerView.ViewHolder
        }
        // viewType comes from getItemViewType: 0 reuses the single headerView instance, 1 inflates
        // a contact row, and any other value gets an empty placeholder view.
        return when (viewType) {
            0 -> HeaderViewHolder(headerView)
            1 -> ContactItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false))
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 9096).isSupported) {
            return
        }
        // Position i reads contacts[i] directly, so the element at index 0 is never bound as a
        // row, because that slot shows headerView.
        if (holder is ContactItemViewHolder) {
            holder.bind(contacts[position], lastNewContactId)
        }
    }

    override fun getHeaderId(position: Int): Long {
        val proxyResult = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 9097)
        if (proxyResult.isSupported) {
            return proxyResult.result as Long
        }
        // Rows with the same sortLabel get the same header id and so share one section header; for
        // labels A, A, B at positions 1 to 3 there are two groups. Position 0 gets NO_ID instead
        // of a label hash.
        return if (position == 0) RecyclerView.NO_ID else contacts[position].sortLabel.hashCode().toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val proxyResult = PatchProxy.proxy(arrayOf(parent), this, changeQuickRedirect, false, 9098)
        if (proxyResult.isSupported) {
            return proxyResult.result as RecyclerView.ViewHolder
        }
        // The inflated root has to be a TextView, because onBindHeaderViewHolder casts itemView to
        // one.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contact_list_header, parent, false)) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 9099).isSupported) {
            return
        }
        // The range check keeps position 0 and out-of-range positions away from contacts; those
        // headers keep the text they already had.
        if (position > 0 && position < contacts.size) {
            val sortLabel = contacts[position].sortLabel
            (holder.itemView as TextView).text = sortLabel
        }
    }

    override fun getItemCount(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9100)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return contacts.size
    }

    override fun getItemViewType(position: Int): Int {
        // Must agree with the viewType cases handled in onCreateViewHolder.
        return if (position == 0) 0 else 1
    }

    class HeaderViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    }

    class ContactItemViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        private var nickName: TextView = item.findViewById(R.id.nick_name)
        private var avatarIcon: ImageView = item.findViewById(R.id.avatar_icon)
        private var newContactFlag: View = item.findViewById(R.id.newContactFlag)
        private var blockIcon: ImageView = item.findViewById(R.id.iv_block)

        fun bind(contact: NeoContact, lastNewContactId: String) {
            if (PatchProxy.proxy(arrayOf(contact, lastNewContactId), this, changeQuickRedirect, false, 9101).isSupported) {
                return
            }
            nickName.text = contact.nickName
            // The avatar is requested as a 44 dp square, converted to pixels.
            NeoAvatarService.loadAvatar(contact.avatarKey, avatarIcon, UIHelper.dp2px(44.0f), UIHelper.dp2px(44.0f))
            // Visibility is set in both branches on every bind because holders are recycled and
            // would otherwise keep the previous contact's state.
            newContactFlag.visibility = if (contact.userId == lastNewContactId) View.VISIBLE else View.GONE
            if (contact.blockType == Contact.BlockType.CALL_FORBIDDEN) {
                blockIcon.visibility = View.VISIBLE
            } else {
                blockIcon.visibility = View.GONE
            }
            // A new listener is attached on each bind so a tap opens the contact bound now, not
            // one from an earlier binding.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 9102).isSupported) {
                        return
                    }
                    ContactDetailActivity.launch(itemView.context, contact)
                }

            })
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
