/*
 * Shows contact-sync progress as a banner whose child layouts are switched by setState: SYNCING
 * shows the syncing layout, FAILED shows a tappable failure layout that forwards to
 * listener.onRetry, and COMPLETE hides the whole banner. Child views are found through
 * findCachedView, which keeps them in a per-instance map.
 */
package com.norriren.meeting.contact.tab.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.norriren.meeting.contact.R
import java.util.HashMap

class ContactSyncBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    interface IContactSyncListener {
        fun onRetry()
    }

    enum class State {
        SYNCING, FAILED, COMPLETE
    }

    private val viewCache = HashMap<Int, View?>()
    var listener: IContactSyncListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_sync_local_contact_banner, this)
    }

    fun setState(state: State) {
        when (state) {
            State.SYNCING -> {
                this.visibility = View.VISIBLE
                findCachedView(R.id.syncingLayout)!!.visibility = View.VISIBLE
                findCachedView(R.id.failedLayout)!!.visibility = View.GONE
            }
            State.FAILED -> {
                this.visibility = View.VISIBLE
                findCachedView(R.id.syncingLayout)!!.visibility = View.GONE
                findCachedView(R.id.failedLayout)!!.visibility = View.VISIBLE
                // Setting FAILED again replaces the click listener rather than adding a second
                // one. The listener field is read at click time, so it may be assigned after this
                // call.
                findCachedView(R.id.failedLayout)!!.setOnClickListener {
                    listener?.onRetry()
                }
            }
            State.COMPLETE -> this.visibility = View.GONE
        }
    }

    // Looks up a child view once and remembers it for later calls.
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            // A missing id stores null, so the next call for that id runs findViewById again.
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }
}
