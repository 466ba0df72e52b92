/*
 * Handles the banner's confirm click: stamps the current time under the same key
 * CloseClickListener uses, hides the banner, then passes both checkbox states to its listener if
 * one is set.
 */
package com.norriren.meeting.contact.tab.widget

import android.view.View
import com.bytedance.ee.android.larkui.button.LKUICheckBox
import com.norriren.meeting.contact.R
import com.norriren.meeting.neosp.NeoUserSp

/** Hides the banner, records when it was closed and reports the chosen options. */
class ConfirmClickListener(private val banner: ContactPrivacyRemindBanner) : View.OnClickListener {
    override fun onClick(view: View) {
        NeoUserSp.putLong("close_policy_dialog_timestamp", System.currentTimeMillis())
        banner.visibility = View.GONE
        // GONE only hides the views, so the checkbox states are still readable here.
        banner.listener?.onConfirm(
            banner.findViewById<LKUICheckBox>(R.id.searchableRadio).isChecked,
            banner.findViewById<LKUICheckBox>(R.id.callableRadio).isChecked
        )
    }
}
