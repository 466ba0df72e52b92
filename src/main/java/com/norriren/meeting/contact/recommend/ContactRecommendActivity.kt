/*
 * Shows suggested contacts passed in through the launching intent and lets the user pick several
 * of them to add. start packs the list into an intent extra, and onCreate reads it back. onCreate
 * then binds the views, subscribes to the view model's contact list and only then hands the list
 * to the view model. The title bar action switches the adapter into selection mode and reveals the
 * bottom menu, and the add button sends the selected user ids to the view model. Each new list
 * from the view model resets the menu, leaves selection mode and decides whether the select action
 * stays visible.
 */
package com.norriren.meeting.contact.recommend

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.norriren.meeting.contact.R
import com.norriren.meeting.contact.model.NeoContact
import com.norriren.meeting.contact.model.RecommendContact
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.ui.CommonTitleBar
import com.ss.android.lark.ui.IActionTitlebar
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.common.base.BaseActivity
import kotlin.jvm.JvmStatic

class ContactRecommendActivity : BaseActivity() {
    /**
     * Obtained through ViewModelProviders, so the same instance is returned across configuration
     * changes of this activity.
     */
    private lateinit var viewModel: ContactRecommendViewModel
    private lateinit var adapter: ContactRecommendAdapter
    /**
     * Shown when an add starts and hidden again by resetBottomMenuLayout when the next contact
     * list arrives.
     */
    private lateinit var progressBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.norriren.meeting.contact.recommend.ContactRecommendActivity", "onCreate", true)
        // Every method first asks PatchProxy whether the call is supported and returns early if
        // so; here the closing trace call runs before that return, so the trace opened above is
        // still ended.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 8892).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.contact.recommend.ContactRecommendActivity", "onCreate", false)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_recommend)
        viewModel = ViewModelProviders.of(this).get(ContactRecommendViewModel::class.java)
        // When the extra is missing or not a List, nothing below runs: views stay unbound and the
        // view model is never given contacts.
        val contacts = intent.getSerializableExtra(EXTRA_CONTACTS) as? List<NeoContact>
        if (contacts != null) {
            // Must run before observeViewStates, because the observer uses the lateinit adapter
            // and progressBar that initViews assigns.
            initViews()
            observeViewStates()
            viewModel.initContacts(contacts)
        }
        ActivityAgent.onTrace("com.norriren.meeting.contact.recommend.ContactRecommendActivity", "onCreate", false)
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8893).isSupported) {
            return
        }
        findViewById<CommonTitleBar>(R.id.titleBar).setTitle(R.string.View_N_Suggestions)
        // The action hides itself, turns on selection in the adapter and shows the bottom menu;
        // only the next list from the view model undoes this.
        findViewById<CommonTitleBar>(R.id.titleBar).addAction(object : IActionTitlebar.TextAction(getString(R.string.View_N_Select)) {

            override fun performAction(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 8904).isSupported) {
                    return
                }
                super.performAction(view)
                findViewById<CommonTitleBar>(R.id.titleBar).setRightVisible(false)
                adapter.setSelectionMode(true)
                findViewById<ConstraintLayout>(R.id.bottomMenuLayout).visibility = View.VISIBLE
            }
        })
        findViewById<CommonTitleBar>(R.id.titleBar).setRightText(getString(R.string.View_N_Select))
        progressBar = findViewById(R.id.progressBar)

        val recommendRecyclerView = findViewById<RecyclerView>(R.id.recommendRecyclerView)
        recommendRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ContactRecommendAdapter(object : ContactRecommendAdapter.IRecommendAdapterListener {

            override fun onSelectionChanged() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8905).isSupported) {
                    return
                }
                // The count is recomputed from the adapter on every change. For example, 3
                // selected enables the add layout and shows select_count 3, while 0 disables it.
                val selectedCount = adapter.getSelectedContacts().size
                findViewById<LinearLayout>(R.id.addLayout).isEnabled = selectedCount > 0
                findViewById<TextView>(R.id.chosenPeople).text =
                        UIHelper.mustacheFormat(R.string.View_N_SelectedSelectCount, "select_count", selectedCount.toString())
            }
        })
        findViewById<RecyclerView>(R.id.recommendRecyclerView).adapter = adapter

        findViewById<LinearLayout>(R.id.addLayout).also {
            it.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 8906).isSupported) {
                        return
                    }
                    // The add layout is disabled to block repeat taps. It stays disabled until a
                    // later selection change with a nonzero count enables it again.
                    progressBar.visibility = View.VISIBLE
                    it.isEnabled = false
                    // Only the user ids of the selected contacts are passed on.
                    viewModel.addContacts(adapter.getSelectedContacts().map { neoContact -> neoContact.userId })
                }
            })
        }
    }

    private fun observeViewStates() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8894).isSupported) {
            return
        }
        viewModel.contacts().observe(this, object : Observer<List<RecommendContact>> {

            override fun onChanged(t: List<RecommendContact>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 8907).isSupported) {
                    return
                }
                // A null list is ignored, leaving the current screen as it is.
                t?.also { contacts ->
                    resetBottomMenuLayout()
                    adapter.setSelectionMode(false)
                    adapter.setContacts(contacts)
                    // Selecting is only offered while some contact has not been added yet
                    findViewById<CommonTitleBar>(R.id.titleBar).setRightVisible(contacts.firstOrNull { !it.isAdded } != null)
                }
            }
        })
    }

    private fun resetBottomMenuLayout() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8895).isSupported) {
            return
        }
        // Resets the count text to 0 and hides both the spinner and the menu, undoing what the
        // select action and the add click turned on.
        findViewById<TextView>(R.id.chosenPeople).text = UIHelper.mustacheFormat(R.string.View_N_SelectedSelectCount, "select_count", "0")
        progressBar.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.bottomMenuLayout).visibility = View.GONE
    }

    companion object {
        private const val EXTRA_CONTACTS = "extra_contacts"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context, contacts: List<NeoContact>) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, contacts), this, changeQuickRedirect, false, 8903).isSupported) {
                return
            }
            val intent = Intent(context, ContactRecommendActivity::class.java)
            // Copied into an ArrayList so the Serializable putExtra overload is used; onCreate
            // reads it back with getSerializableExtra.
            intent.putExtra(EXTRA_CONTACTS, ArrayList(contacts))
            context.startActivity(intent)
        }
    }

    /**
     * Only wraps the superclass call in a pair of trace calls.
     */
    override fun onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.contact.recommend.ContactRecommendActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.norriren.meeting.contact.recommend.ContactRecommendActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.norriren.meeting.contact.recommend.ContactRecommendActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
