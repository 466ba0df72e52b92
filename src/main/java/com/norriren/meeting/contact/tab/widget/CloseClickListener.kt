package com.norriren.meeting.contact.tab.widget

import android.view.View
import com.norriren.meeting.neosp.NeoUserSp

/** Hides the banner and records when it was closed. */
class CloseClickListener(private val banner: ContactPrivacyRemindBanner) : View.OnClickListener {
    override fun onClick(view: View) {
        // Epoch milliseconds, under the same key that ConfirmClickListener writes.
        NeoUserSp.putLong("close_policy_dialog_timestamp", System.currentTimeMillis())
        banner.visibility = View.GONE
    }
}
