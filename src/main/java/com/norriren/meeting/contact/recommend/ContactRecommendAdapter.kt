/*
 * Shows recommended contacts in a RecyclerView. Each row can be checked for a batch selection or
 * added on its own through an add button. setContacts and setSelectionMode replace the adapter's
 * state and redraw every row; onBindViewHolder wires the checkbox to the row's RecommendContact,
 * and bindContact picks which controls are visible and handles clicks. The `isChecked` and
 * `isAdded` flags live on the shared RecommendContact objects, so getSelectedContacts and later
 * rebinds read what the views wrote. Add requests go into one CompositeDisposable, which is
 * cleared when the adapter leaves its RecyclerView.
 */
package com.norriren.meeting.contact.recommend

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.norriren.meeting.component.avatar.NeoAvatarService
import com.norriren.meeting.contact.R
import com.norriren.meeting.contact.base.ContactDataObserver
import com.norriren.meeting.contact.contactdetail.ContactDetailActivity
import com.norriren.meeting.contact.model.NeoContact
import com.norriren.meeting.contact.model.RecommendContact
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest
import com.ss.android.lark.ui.util.UiUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The listener is told whenever a row's checked state changes, and the host can fetch it back
 * through getListener.
 */
open class ContactRecommendAdapter(private val listener: IRecommendAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Checked first by PatchProxy.proxy in every method here except getListener and
         * onDetachedFromRecyclerView; when the result reports isSupported, that method returns the
         * proxied result instead of running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created on first use only, so an adapter whose add button is never pressed never allocates
     * one.
     */
    private val compositeDisposableLazy = lazy {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 8924)
        if (result.isSupported) result.result as CompositeDisposable else CompositeDisposable()
    }

    /**
     * Chooses between checkbox rows (true) and add-button rows (false) for contacts not yet added.
     */
    private var selectionMode: Boolean = false
    private val contacts = mutableListOf<RecommendContact>()

    fun getListener(): IRecommendAdapterListener {
        return listener
    }

    /**
     * Rebinds every row because each row's control visibility depends on this flag.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (selectionMode) 1 else 0).toByte()), this, changeQuickRedirect, false, 8909).isSupported) {
            return
        }
        this.selectionMode = selectionMode
        notifyDataSetChanged()
    }

    /**
     * Copies the list, so the caller can later change its own list without affecting the adapter,
     * but the RecommendContact items are shared and get mutated here.
     */
    fun setContacts(contacts: List<RecommendContact>) {
        if (PatchProxy.proxy(arrayOf(contacts), this, changeQuickRedirect, false, 8910).isSupported) {
            return
        }
        this.contacts.clear()
        this.contacts.addAll(contacts)
        notifyDataSetChanged()
    }

    /**
     * Reads the flags the checkboxes wrote back; for example, flags true, false, true return the
     * first and third contacts in list order, and an empty list returns an empty list.
     */
    fun getSelectedContacts(): List<NeoContact> {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 8912)
        if (result.isSupported) {
            return result.result as List<NeoContact>
        }
        return contacts
                .filter { it.isChecked }
                .map { it.contact }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while parent still
     * supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 8913)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recommend, parent, false)
        return RecommendContactViewHolder(view)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 8914)
        if (result.isSupported) {
            return result.result as Int
        }
        return contacts.size
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false, 8915).isSupported) {
            return
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * clear() disposes in-flight add requests so their callbacks no longer update rows, and,
     * unlike dispose(), it leaves the container usable if the adapter is attached again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        obtainCompositeDisposable().clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 8916).isSupported) {
            return
        }
        if (holder is RecommendContactViewHolder) {
            val recommendContactViewHolder = holder
            // The old listener must be removed first: a recycled holder still carries the previous
            // row's listener, and setting isChecked would otherwise write this row's state into
            // that other contact and fire onSelectionChanged.
            recommendContactViewHolder.checkBox.setOnCheckedChangeListener(null)
            recommendContactViewHolder.checkBox.isChecked = contacts[position].isChecked

            // Writes user toggles back into the model so getSelectedContacts and later rebinds see
            // them.
            recommendContactViewHolder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (PatchProxy.proxy(arrayOf(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 8925).isSupported) {
                    return@setOnCheckedChangeListener
                }
                contacts[position].isChecked = isChecked
                listener.onSelectionChanged()
            }

            // Sets the remaining views after the checkbox state is restored.
            recommendContactViewHolder.bindContact(contacts[position])
        }
    }

    private fun obtainCompositeDisposable() : CompositeDisposable {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 8908)
        if (result.isSupported) {
            return result.result as CompositeDisposable
        }
        return compositeDisposableLazy.value
    }


    /**
     * Inner, so it can read selectionMode, listener and the shared disposable container.
     */
    inner class RecommendContactViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        val rootView: View = item
        val checkBox: CheckBox = item.findViewById(R.id.checkbox)
        private val avatarIcon: ImageView = item.findViewById(R.id.avatar_icon)
        private val nickName: TextView = item.findViewById(R.id.nick_name)
        val addLayout: View = item.findViewById(R.id.addLayout)
        val progressBar: View = item.findViewById(R.id.progressBar)
        val lottieAnimation: LottieAnimationView = item.findViewById(R.id.lottieAnimation)
        val alreadyAddText: TextView = item.findViewById(R.id.alreadyAddText)

        fun bindContact(recommendContact: RecommendContact) {
            if (PatchProxy.proxy(arrayOf(recommendContact), this, changeQuickRedirect, false, 8918).isSupported) {
                return
            }

            // Visibility by state: in selection mode and not added, only the checkbox shows; out
            // of selection mode and not added, only the add button shows; once added, neither
            // shows and the animation plus label appear.
            checkBox.visibility = if (selectionMode && !recommendContact.isAdded) View.VISIBLE else View.GONE
            nickName.text = recommendContact.contact.nickName
            addLayout.visibility = if (!selectionMode && !recommendContact.isAdded) View.VISIBLE else View.GONE
            // Resets a spinner that a recycled row may still show from another contact.
            progressBar.visibility = View.GONE
            // The animation plays only when the view was not already visible, so rebinding an
            // added row does not replay it; a row that is not added cancels any animation left
            // over from recycling.
            lottieAnimation.visibility = if (recommendContact.isAdded) {
                if (lottieAnimation.visibility != View.VISIBLE) {
                    lottieAnimation.playAnimation()
                }
                View.VISIBLE
            } else {
                lottieAnimation.cancelAnimation()
                View.GONE
            }
            alreadyAddText.visibility = if (recommendContact.isAdded) View.VISIBLE else View.GONE

            // Sends a single-user add request; results are observed on the main thread because
            // both callbacks change views.
            addLayout.setOnClickListener {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 8919).isSupported) {
                    return@setOnClickListener
                }
                progressBar.visibility = View.VISIBLE
                val compositeDisposable = obtainCompositeDisposable()
                compositeDisposable.add(ContactDataObserver.addContacts(
                        listOf(AddNeoContactsRequest.UserInfo.Builder().apply { userId = recommendContact.contact.userId }.build()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 8920).isSupported) {
                                return@subscribe
                            }
                            // Updating the model means a later rebind shows the added state
                            // without a new request.
                            recommendContact.isAdded = true
                            recommendContact.contact.isFriend = true
                            progressBar.visibility = View.GONE
                            addLayout.visibility = View.GONE
                            // Shows the animation and label 300 ms after the button is hidden.
                            rootView.postDelayed({
                                if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 8921).isSupported) {
                                    return@postDelayed
                                }
                                lottieAnimation.visibility = View.VISIBLE
                                lottieAnimation.playAnimation()
                                alreadyAddText.visibility = View.VISIBLE
                            }, 300)
                        }, {
                            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 8922).isSupported) {
                                return@subscribe
                            }
                            // On failure the model is left unchanged, so the add button stays
                            // visible for another try.
                            progressBar.visibility = View.GONE
                            Log.e("ContactRecommendAdapter", it.message)
                        }))
            }

            // Loads the avatar at a 44 dp square.
            NeoAvatarService.loadAvatar(recommendContact.contact.avatarKey, avatarIcon, UiUtils.dpToPx(rootView.context, 44f), UiUtils.dpToPx(rootView.context, 44f))

            itemView.setOnClickListener {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 8923).isSupported) {
                    return@setOnClickListener
                }
                // In selection mode a row tap flips the checkbox; the model is set to the negation
                // of the box's state before it is flipped, so both end up equal. Outside selection
                // mode the tap opens the contact's detail screen.
                if (selectionMode) {
                    recommendContact.isChecked = !checkBox.isChecked
                    checkBox.isChecked = !checkBox.isChecked
                    listener.onSelectionChanged()
                } else {
                    ContactDetailActivity.launch(itemView.context, recommendContact.contact)
                }
            }
        }
    }

    /**
     * Implemented by the host screen to react when the set of checked contacts changes.
     */
    interface IRecommendAdapterListener {
        fun onSelectionChanged()
    }
}
