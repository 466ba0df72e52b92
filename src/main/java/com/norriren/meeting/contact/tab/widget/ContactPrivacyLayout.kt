/*
 * A consent panel with two options, searchable and callable, each toggled either by its checkbox
 * or by its whole row. Every toggle path recomputes whether the agree button is enabled from both
 * checkboxes together. Agree hides the panel and reports both states to listener, while cancel
 * only notifies listener and leaves the panel shown.
 */
package com.norriren.meeting.contact.tab.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ee.android.larkui.button.LKUICheckBox
import com.norriren.meeting.contact.R

class ContactPrivacyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var listener: IContactPolicyListener? = null

    init {
        // Inflation must come before initListeners, since every findViewById there expects these
        // children to exist already.
        View.inflate(context, R.layout.layout_contact_policy, this)
        initListeners()
    }

    private fun initListeners() {
        // The agree button is enabled only while at least one option is checked.
        val searchableRadio = findViewById<LKUICheckBox>(R.id.searchableRadio)
        searchableRadio.setOnCheckedChangeListener { _, isChecked ->
            val agreeBtn = findViewById<TextView>(R.id.agreeBtn)
            // callableRadio is fetched by id because its local is declared further down; for
            // example, searchable off with callable on still enables agree.
            agreeBtn.isEnabled = searchableRadio.isChecked || findViewById<LKUICheckBox>(R.id.callableRadio).isChecked
        }
        findViewById<LinearLayout>(R.id.searchableLayout).setOnClickListener {
            // Tapping anywhere on the row flips the checkbox, not only the box itself.
            searchableRadio.isChecked = !searchableRadio.isChecked
            val agreeBtn = findViewById<TextView>(R.id.agreeBtn)
            agreeBtn.isEnabled = searchableRadio.isChecked || findViewById<LKUICheckBox>(R.id.callableRadio).isChecked
        }

        val callableRadio = findViewById<LKUICheckBox>(R.id.callableRadio)
        callableRadio.setOnCheckedChangeListener { _, isChecked ->
            val agreeBtn = findViewById<TextView>(R.id.agreeBtn)
            agreeBtn.isEnabled = searchableRadio.isChecked || callableRadio.isChecked
        }
        findViewById<LinearLayout>(R.id.callableLayout).setOnClickListener {
            callableRadio.isChecked = !callableRadio.isChecked
            val agreeBtn = findViewById<TextView>(R.id.agreeBtn)
            agreeBtn.isEnabled = searchableRadio.isChecked || callableRadio.isChecked
        }

        findViewById<TextView>(R.id.agreeBtn).setOnClickListener {
            visibility = GONE
            listener?.onAgree(searchableRadio.isChecked, callableRadio.isChecked)
        }

        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            // Cancel does not hide the panel, so the listener must do that if it is wanted.
            listener?.onCancel()
        }
    }

    interface IContactPolicyListener {
        fun onAgree(searchable: Boolean, callable: Boolean)
        fun onCancel()
    }
}
