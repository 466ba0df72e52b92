/*
 * Shows a short recommended-contacts block: a list of at most two contacts plus a "see all" button
 * whose label carries the full count. setContacts stores the whole list, hands its first two
 * entries to a ContactTabRecommendAdapter and sets visibility, while the button sends a hit-point
 * event with the stored count and then forwards the click to listener. Every method first calls
 * PatchProxy.proxy with the class's changeQuickRedirect; when that result isSupported, its value
 * is used or the method returns early, and the body below it is skipped.
 */
package com.norriren.meeting.contact.recommend

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.norriren.meeting.contact.R
import com.norriren.meeting.contact.model.NeoContact
import com.norriren.meeting.contact.model.RecommendContact
import com.norriren.meeting.statistics.NeoHitPointEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.utils.UIHelper
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.disposables.CompositeDisposable
// Views of layout_contact_recommend, looked up by id (in place of the Kotlin synthetic view accessors).
private val View.viewAllRecommend: android.widget.TextView get() = findViewById(R.id.viewAllRecommend)
/**
 * Both lookups call findViewById on every access and cache nothing, so they only resolve once the
 * layout has been inflated in init.
 */
private val View.recommendRecyclerView: RecyclerView get() = findViewById(R.id.recommendRecyclerView)

class ContactRecommendLayout @JvmOverloads constructor(context: Context,
                                                       attributeSet: AttributeSet? = null,
                                                       def: Int = 0)
    : FrameLayout(context, attributeSet, def), ContactRecommendAdapter.IRecommendAdapterListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Built on the first read of compositeDisposable; the getter below can return a redirected
    // instance without ever creating this lazy value.
    private val compositeDisposableLazy = lazy {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this@ContactRecommendLayout, changeQuickRedirect, false, 8933)
        if (proxy.isSupported) { // isSupported
            return@lazy proxy.result as CompositeDisposable
        }
        CompositeDisposable()
    }
    private val compositeDisposable: CompositeDisposable
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this@ContactRecommendLayout, changeQuickRedirect, false, 8926)
            return if (proxy.isSupported) { // isSupported
                proxy.result as CompositeDisposable
            } else compositeDisposableLazy.value
        }

    // Full list from the last setContacts call; only its size is read, as user_list_num in the
    // click event.
    private val contacts = arrayListOf<NeoContact>()
    // Initialised before the init block because property initialisers run in declaration order,
    // and setupRecyclerView attaches this adapter there; this layout is passed in as its selection
    // listener.
    private val adapter: ContactTabRecommendAdapter = ContactTabRecommendAdapter(this)

    // Optional; while null a click on the button is still logged but goes nowhere else.
    var listener: IContactRecommendListener? = null

    init {
        // Inflating with this as root attaches the views to the FrameLayout, which has to happen
        // before the view lookups below.
        LayoutInflater.from(context).inflate(R.layout.layout_contact_recommend, this)
        viewAllRecommend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val proxy = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 8932)
                if (proxy.isSupported) { // isSupported
                    return
                }
                NeoHitPointEvent.create()
                        .setActionName("all_user")
                        .put("from_source", "recent_user")
                        .put("user_list_num", contacts.size.toString())
                        .send("vc_contacts_page")
                listener?.onViewAllClick()
            }
        })
        setupRecyclerView()
        // The block stays hidden until setContacts receives a non-empty list.
        visibility = View.GONE
    }

    private fun setupRecyclerView() {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this@ContactRecommendLayout, changeQuickRedirect, false, 8927)
        if (proxy.isSupported) { // isSupported
            return
        }
        recommendRecyclerView.layoutManager = LinearLayoutManager(context)
        recommendRecyclerView.adapter = adapter
        // Half-dp divider with a 72dp left margin; whether it shows at each position is decided by
        // the provider below.
        recommendRecyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                        .color(ContextCompat.getColor(context, R.color.lkui_N300))
                        .size(UIHelper.dp2px(0.5f))
                        .margin(UIHelper.dp2px(72f), 0)
                        .visibilityProvider(object : FlexibleDividerDecoration.VisibilityProvider {
                            // The first and the last item show no divider
                            override fun shouldHideDivider(position: Int, parent: RecyclerView?): Boolean {
                                val proxy = PatchProxy.proxy(arrayOf<Any?>(position, parent), this, changeQuickRedirect, false, 8934)
                                return if (proxy.isSupported) { // isSupported
                                    proxy.result as Boolean
                                } else position != 0 && position != adapter.itemCount - 1
                            }
                        }).build())
    }

    fun setContacts(recommendList: List<NeoContact>) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(recommendList), this, ContactRecommendLayout.changeQuickRedirect, false, 8928)
        if (proxy.isSupported) { // isSupported
            return
        }
        // Any non-empty list shows the block and an empty one hides it.
        if (recommendList.isEmpty()) visibility = View.GONE else visibility = View.VISIBLE
        contacts.clear()
        contacts.addAll(recommendList)
        // Only the first two contacts are displayed: for five contacts subList(0, 2) is passed
        // while the label below still says 5; for one contact coerceAtMost gives subList(0, 1).
        adapter.setContacts(recommendList.subList(0, recommendList.size.coerceAtMost(2)).map { RecommendContact(it) })
        // Fills the number placeholder with the full list size, not with the number of rows shown.
        viewAllRecommend.text = UIHelper.mustacheFormat(
                R.string.View_N_SeeAllUsers,
                "number",
                recommendList.size.toString())
    }

    override fun onSelectionChanged() {

    }

    override fun onDetachedFromWindow() {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, ContactRecommendLayout.changeQuickRedirect, false, 8929)
        if (proxy.isSupported) { // isSupported
            return
        }
        // clear drops any held subscriptions but leaves the disposable usable if the view is
        // attached again.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    // Implemented by the host to react to the see-all button.
    interface IContactRecommendListener {
        fun onViewAllClick()
    }
}
