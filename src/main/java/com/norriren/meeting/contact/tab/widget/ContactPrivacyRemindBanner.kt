/*
 * A banner offering the same two options, searchable and callable, each toggled by its checkbox or
 * its text label. Each toggle path recomputes whether the confirm button is enabled from both
 * checkboxes. It wires no button clicks itself: ConfirmClickListener reads its listener and these
 * checkbox ids on confirm, and both ConfirmClickListener and CloseClickListener hide it and stamp
 * the close time.
 */
package com.norriren.meeting.contact.tab.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.ee.android.larkui.button.LKUICheckBox
import com.norriren.meeting.contact.R

class ContactPrivacyRemindBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * ConfirmClickListener calls this with ?., so an unset listener only skips the report.
     */
    var listener: IContactPrivacyRemindListener? = null

    init {
        View.inflate(context, R.layout.layout_contact_policy_remind, this)
        initListeners()
    }

    private fun initListeners() {
        // The confirm button is enabled only while at least one option is checked.
        val searchableRadio = findViewById<LKUICheckBox>(R.id.searchableRadio)
        searchableRadio.setOnCheckedChangeListener { _, isChecked ->
            val confirmButton = findViewById<TextView>(R.id.confirmButton)
            confirmButton.isEnabled = searchableRadio.isChecked || findViewById<LKUICheckBox>(R.id.callableRadio).isChecked
        }

        val callableRadio = findViewById<LKUICheckBox>(R.id.callableRadio)
        callableRadio.setOnCheckedChangeListener { _, isChecked ->
            val confirmButton = findViewById<TextView>(R.id.confirmButton)
            confirmButton.isEnabled = searchableRadio.isChecked || callableRadio.isChecked
        }

        // The label toggles its checkbox, and the confirm state is recomputed right after.
        findViewById<TextView>(R.id.searchableText).setOnClickListener {
            searchableRadio.isChecked = !searchableRadio.isChecked
            val confirmButton = findViewById<TextView>(R.id.confirmButton)
            confirmButton.isEnabled = searchableRadio.isChecked || findViewById<LKUICheckBox>(R.id.callableRadio).isChecked
        }

        findViewById<TextView>(R.id.callable_text).setOnClickListener {
            callableRadio.isChecked = !callableRadio.isChecked
            val confirmButton = findViewById<TextView>(R.id.confirmButton)
            confirmButton.isEnabled = searchableRadio.isChecked || callableRadio.isChecked
        }
    }

    interface IContactPrivacyRemindListener {
        fun onConfirm(searchable: Boolean, callable: Boolean)
    }
}
