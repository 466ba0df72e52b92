/*
 * Builds a banner that asks the user to invite contacts and can be closed, and reports analytics
 * events through NeoHitPointEvent when it is shown, closed or clicked. The init block inflates the
 * layout and wires both buttons. setInviteCount fills the message text, and the invite action is
 * handed to the listener.
 */
package com.norriren.meeting.contact.tab.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.norriren.meeting.contact.R
import com.norriren.meeting.statistics.NeoHitPointEvent
import com.ss.android.lark.utils.UIHelper
import java.util.HashMap

class LocalContactBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    interface ILocalContactListener {
        fun onInvite()
    }

    private val viewCache = HashMap<Int, View?>()
    var listener: ILocalContactListener? = null

    init {
        // The display event is sent once per construction, before inflation, whether or not the
        // banner is later made visible.
        NeoHitPointEvent.create()
                .setActionName("display")
                .put("banner_id", "invite")
                .put("from_source", "contacts_page").send("vc_neo_banner")

        View.inflate(context, R.layout.layout_local_contact_banner, this)

        (findCachedView(R.id.crossIcon) as ImageView).setOnClickListener {
            // Closing only hides this view and does not notify the listener.
            this.visibility = View.GONE
            NeoHitPointEvent.create().setActionName("close_banner").put("banner_id", "invite").send("vc_contacts_page")
        }
        (findCachedView(R.id.inviteButton) as TextView).setOnClickListener {
            // The listener is called before the two analytics events are sent. If no listener is
            // set, the events are still sent.
            listener?.onInvite()
            NeoHitPointEvent.create().setActionName("invite").put("from_source", "bubble").put("status", "all_have")
                    .send("vc_contacts_page")
            NeoHitPointEvent.create().setActionName("click_banner").put("banner_id", "invite").send("vc_contacts_page")
        }
    }

    /**
     * The template gets the count as text plus the app name string, so a count of 3 fills number
     * with "3".
     */
    fun setInviteCount(count: Int) {
        (findCachedView(R.id.notUseAppContacts) as TextView).text = UIHelper.mustacheFormat(R.string.View_N_InviteFriendsBanner,
                mapOf("number" to "$count", "neoName" to context.getString(R.string.View_N_Meeting)))
    }

    // Looks up a child view once and remembers it for later calls.
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }
}
