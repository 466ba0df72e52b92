/*
 * Shows contact search results in a RecyclerView, one item_contact row per SearchResult, with the
 * keyword highlighted and an add-contact button for contacts who are not yet friends.
 * updateSearchResults replaces the whole list. onBindViewHolder gives each row its result and one
 * CompositeDisposable shared by the adapter, which holds every add request started from any row
 * and is cleared when the adapter detaches. A successful add marks the NeoContact as a friend,
 * sets the shared friendChanged flag and plays a Lottie confirmation after a delay. Most methods
 * and listeners first ask PatchProxy whether to return its result instead of running their body.
 */
package com.norriren.meeting.contact.search

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.norriren.meeting.component.avatar.NeoAvatarService
import com.norriren.meeting.contact.R
import com.norriren.meeting.contact.base.ContactDataObserver
import com.norriren.meeting.contact.contactdetail.ContactDetailActivity
import com.norriren.meeting.contact.model.NeoContact
import com.norriren.meeting.contact.search.widget.ContactSearchView
import com.norriren.meeting.utils.HighlightUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest
import com.ss.android.lark.pb.videoconference.v1.Contact
import com.ss.android.lark.utils.UIHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.LinkedList

class ContactTabListSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lazy, so no CompositeDisposable exists until the first row is bound;
     * onDetachedFromRecyclerView checks isInitialized so it does not create one just to clear it.
     */
    private val compositeDisposableDelegate = lazy { CompositeDisposable() }
    private val searchResults = mutableListOf<SearchResult>()
    /**
     * Set true after any successful add, and nothing in this class sets it back; bind reads it to
     * decide whether friend rows hide their bubble and confirmation views.
     */
    var friendChanged: Boolean = false

    fun updateSearchResults(searchResults: List<SearchResult>) {
        if (PatchProxy.proxy(arrayOf<Any>(searchResults), this, changeQuickRedirect, false, 8942).isSupported) {
            return
        }
        // Copies into the adapter's own list, so later changes to the caller's list do not affect
        // the rows until the next call; an empty list leaves zero rows.
        this.searchResults.clear()
        this.searchResults.addAll(searchResults)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 8943)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as RecyclerView.ViewHolder
        }
        // There is only one view type, so viewType is ignored; the row is inflated without
        // attaching it, because RecyclerView attaches it itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
        return SearchContactItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(position)), this, changeQuickRedirect, false, 8944).isSupported) {
            return
        }
        // The type check skips any holder that onCreateViewHolder did not create.
        if (holder is SearchContactItemViewHolder) {
            holder.bind(searchResults[position], compositeDisposable)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 8945).isSupported) {
            return
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // clear() disposes add requests still in flight, so their callbacks do not reach views of
        // a detached list, and it leaves the container usable if the adapter is attached again.
        if (compositeDisposableDelegate.isInitialized()) {
            compositeDisposable.clear()
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8946)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        return searchResults.size
    }

    inner class SearchContactItemViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private var nickNameView: TextView = item.findViewById(R.id.nick_name)
        private var avatarIcon: ImageView = item.findViewById(R.id.avatar_icon)
        private var matchContentView: TextView = item.findViewById(R.id.match_content)
        private var addLayout: View = item.findViewById(R.id.addLayout)
        private var progressBar: View = item.findViewById(R.id.progressBar)
        private var bubbleView: TextView = item.findViewById(R.id.bubble)
        val lottieAnimation: LottieAnimationView = item.findViewById(R.id.lottieAnimation)
        val alreadyAddTextView: TextView = item.findViewById(R.id.alreadyAddText)

        /**
         * Holders are recycled, so visibilities must be set again on each bind; any view this
         * method leaves untouched keeps the state of the row it showed before.
         */
        fun bind(result: SearchResult, compositeDisposable: CompositeDisposable) {
            if (PatchProxy.proxy(arrayOf<Any>(result, compositeDisposable), this, changeQuickRedirect, false, 8947).isSupported) {
                return
            }

            // The cast throws ClassCastException if originObj is any ISearchable other than a
            // NeoContact.
            val contact = result.originObj as NeoContact
            nickNameView.text = contact.name
            NeoAvatarService.loadAvatar(contact.avatarKey, avatarIcon, UIHelper.dp2px(44f), UIHelper.dp2px(44f))
            // Example: with matchType 1 (firstType), the highlighted content replaces the plain
            // name and the second line is hidden; with 2 or 3, the name stays plain and the
            // highlighted content shows on the second line.
            if (result.matchType == SearchType.firstType) {
                matchContentView.visibility = View.GONE
                nickNameView.text = HighlightUtils.highlightText(result.keyword, result.content, ContextCompat.getColor(this.itemView.context, R.color.lkui_B500))
            } else {
                matchContentView.visibility = View.VISIBLE
                matchContentView.text = HighlightUtils.highlightText(result.keyword, result.content, ContextCompat.getColor(this.itemView.context, R.color.lkui_B500))
            }
            if (!contact.isFriend) {
                addLayout.visibility = View.VISIBLE
                lottieAnimation.visibility = View.GONE
                alreadyAddTextView.visibility = View.GONE
                // The listener captures the contact from this bind; binding again replaces the
                // listener.
                addLayout.setOnClickListener {
                    if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 8948).isSupported) {
                        return@setOnClickListener
                    }
                    // The progress bar stays visible until the request either succeeds or fails.
                    this.progressBar.visibility = View.VISIBLE
                    val usersInfo = LinkedList<AddNeoContactsRequest.UserInfo>()
                    // Prefer the e-mail address; fall back to the phone number
                    usersInfo.add(AddNeoContactsRequest.UserInfo.Builder().apply {
                        userId = contact.userId
                        if (!TextUtils.isEmpty(contact.email)) {
                            email = contact.email
                        } else {
                            mobile = contact.phoneNumber
                        }
                    }.build())

                    // The request is kept in the adapter's container, so it is cancelled when the
                    // adapter detaches; results are observed on the main thread because they
                    // change views. On failure, only the progress bar is hidden, so the add button
                    // stays for another tap.
                    compositeDisposable.add(ContactDataObserver.addContacts(usersInfo)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ contacts: List<Contact> ->
                                if (PatchProxy.proxy(arrayOf<Any>(contacts), this, changeQuickRedirect, false, 8949).isSupported) {
                                    return@subscribe
                                }
                                run {
                                    // Marking the model makes a later bind of this contact take
                                    // the friend branch, without the add button.
                                    contact.isFriend = true
                                    this.progressBar.visibility = View.GONE
                                    this.addLayout.visibility = View.GONE
                                    friendChanged = true
                                    // The animation and the already-added text appear 300 ms after
                                    // the add button is hidden.
                                    this.itemView.postDelayed(object : Runnable {
                                        override fun run() {
                                            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8950).isSupported) {
                                                return
                                            }
                                            lottieAnimation.visibility = View.VISIBLE
                                            lottieAnimation.playAnimation()
                                            alreadyAddTextView.visibility = View.VISIBLE
                                        }
                                    }, 300)
                                }
                            }, { _: Throwable ->
                                this.progressBar.visibility = View.GONE
                            }))
                }
                bubbleView.visibility = View.VISIBLE
            } else {
                addLayout.visibility = View.GONE
                // Friend rows hide the bubble, animation and text only while no add has succeeded,
                // because friendChanged turns true on success.
                if (!friendChanged) {
                    bubbleView.visibility = View.GONE
                    lottieAnimation.visibility = View.GONE
                    alreadyAddTextView.visibility = View.GONE
                }
            }
            // Rows for which ContactSearchView.isUserDisabled reports this userId are disabled; a
            // disabled view does not deliver touch clicks, so the detail screen opens only from
            // enabled rows.
            itemView.isEnabled = !ContactSearchView.isUserDisabled(contact.userId)
            itemView.setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 8951).isSupported) {
                    return@setOnClickListener
                }
                ContactDetailActivity.launch(itemView.context, contact)
            }
        }
    }

    /**
     * Each read returns the lazy delegate's single instance and creates it on the first read.
     */
    private val compositeDisposable: CompositeDisposable
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8941)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as CompositeDisposable
            }
            val disposable = compositeDisposableDelegate
            return disposable.value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
