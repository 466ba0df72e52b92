/*
 * A ConstraintLayout that searches contacts for a typed keyword and shows the matches in a
 * RecyclerView, or a placeholder when there are none. Each keyword is classified as a name, phone
 * number or email. Local contacts are filtered first through ContactService. For a phone or email
 * keyword with no local match, the view falls back to a server user search, whose results are
 * enriched with chatter names and avatars. search() stores the keyword and mode so
 * refreshResults() can rerun them. Each new search clears pending Rx work in the shared
 * compositeDisposable. The invite button shares a link that is read from NeoUserSp, or requested
 * from the server and then cached.
 */
package com.norriren.meeting.contact.search.widget

import android.content.Context
import android.content.DialogInterface
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import com.norriren.component.ui.dialog.LKUIListItemData
import com.norriren.component.ui.dialog.LKUIMenuDialogBuilder
import com.norriren.meeting.component.chatter.NeoChatterService
import com.norriren.meeting.component.net.NeoBizSender
import com.norriren.meeting.component.share.Share
import com.norriren.meeting.component.widget.tooltip.PointerPopupWindow
import com.norriren.meeting.contact.R
import com.norriren.meeting.contact.model.NeoContact
import com.norriren.meeting.contact.search.ContactTabListSearchAdapter
import com.norriren.meeting.contact.search.ISearchable
import com.norriren.meeting.contact.search.SearchResult
import com.norriren.meeting.contact.search.SearchType
import com.norriren.meeting.contact.service.ContactService
import com.norriren.meeting.contact.service.IContactService
import com.norriren.meeting.contact.view.TextAlignImageLayout
import com.norriren.meeting.neosp.NeoUserSp
import com.norriren.meeting.statistics.NeoHitPointEvent
import com.norriren.meeting.utils.HighlightUtils
import com.ss.android.callback.Entity.ErrorResult
import com.ss.android.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.videoconference.v1.GetInvitedURLResponse
import com.ss.android.lark.pb.videoconference.v1.SearchUserResponse
import com.ss.android.lark.ui.util.UiUtils
import com.ss.android.lark.utils.UIHelper
import com.ss.lark.signinsdk.account.AccountDataHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

// Views of layout_contact_search, looked up by id (in place of the Kotlin synthetic view accessors).
private val View.privacyTipTextView: TextAlignImageLayout get() = findViewById(R.id.privacyTipTextView)
/**
 * Every read of one of these properties calls findViewById again on the receiver; nothing is
 * cached between reads.
 */
private val View.invitationButton: android.widget.TextView get() = findViewById(R.id.invitationButton)
private val View.searchMobilePlaceholder: View get() = findViewById(R.id.searchMobilePlaceholder)
private val View.searchNamePlaceholder: View get() = findViewById(R.id.searchNamePlaceholder)
private val View.searchNameHintView: android.widget.TextView get() = findViewById(R.id.searchNameHintView)
private val View.networkSearch: View get() = findViewById(R.id.networkSearch)
private val View.searchKey: android.widget.TextView get() = findViewById(R.id.searchKey)
private val View.searchRecyclerView: android.support.v7.widget.RecyclerView get() = findViewById(R.id.searchRecyclerView)

/**
 * IContactService is implemented only through filterContacts, which hands matching to the private
 * ContactService instance.
 */
class ContactSearchView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr), IContactService {

    // The host is asked to drop keyboard focus when the mobile placeholder shows in name mode, or
    // is touched in contact mode.
    var listener: IContactSearchListener? = null
    // Mode of the last search(): when true, only email versus phone is told apart, a local miss
    // goes straight to the server, and focus clearing moves to the placeholder touch listener.
    private var isContactSearch = false
    private val contactService = ContactService()
    // Last non-blank keyword passed to search(); it is reused by refreshResults, the server
    // search, result highlighting and the invitation share.
    private var keyword = ""
    // Both lazies build their object on first access, so the adapter exists once setupRecyclerView
    // runs during init.
    private val searchAdapterLazy: Lazy<ContactTabListSearchAdapter> = lazy { ContactTabListSearchAdapter() }
    private val compositeDisposableLazy: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    private val compositeDisposable: CompositeDisposable
        get() = compositeDisposableLazy.value

    private val searchAdapter: ContactTabListSearchAdapter
        get() = searchAdapterLazy.value

    init {
        // The layout must be inflated before any view property below is read, because each one
        // calls findViewById on this view.
        LayoutInflater.from(context).inflate(R.layout.layout_contact_search, this)
        privacyTipTextView.setTextColorRes(R.color.lkui_N500)
        privacyTipTextView.setTextSize(12f)
        privacyTipTextView.setText(context.getString(R.string.View_N_PrivacySettingsNotice))
        privacyTipTextView.setImageClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showPop(view)
            }
        })

        setupRecyclerView()

        // The {{neoName}} placeholder in the invite label is filled with the product name string.
        invitationButton.setText(UIHelper.mustacheFormat(R.string.View_N_InviteThisPersonToApp, "neoName", resources.getString(R.string.View_N_Meeting)))
        invitationButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Item order matters: index 0 is email and index 1 is SMS, which the item listener
                // maps through which == 0.
                val items = mutableListOf(
                        LKUIListItemData(context.getString(R.string.View_N_SendEmail)),
                        LKUIListItemData(context.getString(R.string.View_N_SendTextMessage))
                )

                NeoHitPointEvent.create().setActionName("invite")
                        .put("from_source", "search_by_net_null")
                        .send("vc_contacts_search_page")
                LKUIMenuDialogBuilder(context)
                        .setItems(items)
                        .setOnItemClickListener(object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                sendInvitation(which == 0)
                            }
                        })
                        .addActionButton(R.id.lkui_dialog_btn_cancel, R.string.View_G_CancelButton, DialogInterface.OnClickListener { _, _ ->
                            NeoHitPointEvent.create().setActionName("cancel")
                                    .put("from_source", "search_by_net_null")
                                    .send("vc_contacts_search_page")
                        })
                        .show()
                        .setOnCancelListener(object : DialogInterface.OnCancelListener {
                            override fun onCancel(dialog: DialogInterface?) {
                                Log.i("ContactSearchView", "dialog cancelled")
                                NeoHitPointEvent.create().setActionName("back")
                                        .put("from_source", "search_by_net_null")
                                        .send("vc_contacts_search_page")
                            }
                        })
            }
        })

        // Returning isContactSearch consumes the touch only in contact mode; in name mode the
        // touch passes through and showMobilePlaceholder clears focus instead.
        searchMobilePlaceholder.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                //点击手机号占位符以后让键盘失去焦点
                if (isContactSearch) {
                    listener?.clearFocus()
                }
                return isContactSearch
            }
        })
    }

    // Reruns the stored keyword and mode with refresh = true, so panels are not reset first and an
    // unmatched phone or email goes straight to the server. Before any search has run, the blank
    // keyword makes this a no-op.
    fun refreshResults(contacts: List<NeoContact>) {
        search(keyword, contacts, isContactSearch, true)
    }

    private fun showPop(anchorView: View) {
        // Content is measured with an AT_MOST spec of 240dp, and the same value caps the popup's
        // width, so its text wraps at that width.
        val contentWidth = UiUtils.dpToPx(context, 240f)
        val origView = LayoutInflater.from(context).inflate(R.layout.layout_privacy_pop, null)
        origView.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED)
        // The anonymous subclass only calls super in onViewAttached, so it behaves like a plain
        // PointerPopupWindow.
        object : PointerPopupWindow(anchorView, origView) {
            override fun onViewAttached(contentView: View) {
                super.onViewAttached(contentView)
            }
        }
                .setArrowColor(R.color.lkui_N900)
                .setShadowColor(R.color.black_alpha_30)
                .setArrowHeight(6)
                .setRadius(4)
                .setMaxWidth(contentWidth)
                .setShadowSize(10)
                .setDimBackground(false)
                .setDismissable(true)
                .show()
    }

    // The current keyword goes to Share with the invitation template followed by the URL. The
    // email path also passes the join-me string twice and the no-mailbox message.
    private fun shareInvitation(invitationUrl: String, isMail: Boolean) {
        if (isMail) {
            Share.shareToEmail(context, keyword, context.getString(R.string.View_N_JoinMeOnApp), context.getString(R.string.View_N_InvitationTemplate) + invitationUrl, context.getString(R.string.View_N_JoinMeOnApp), context.resources.getString(R.string.View_N_NoMailboxDetected))
            NeoHitPointEvent.create().setActionName("invite_by_mail")
                    .put("from_source", "search_by_net_null")
                    .send("vc_contacts_search_page")
        } else {
            Share.shareToSms(context, keyword, context.getString(R.string.View_N_InvitationTemplate) + invitationUrl)
            NeoHitPointEvent.create().setActionName("invite_by_message")
                    .put("from_source", "search_by_net_null")
                    .send("vc_contacts_search_page")
        }
    }

    // Uses the link cached under "user_invitation_link_url" when it is non-blank; otherwise it
    // requests one on the main thread and only logs on failure. The request sits in
    // compositeDisposable, so a new search() drops a pending invite.
    private fun sendInvitation(isMail: Boolean) {
        var invitationUrl = NeoUserSp.getString("user_invitation_link_url", "")
        if (!invitationUrl.isBlank()) {
            shareInvitation(invitationUrl, isMail)
        } else {
            compositeDisposable.add(
                    NeoBizSender.requestInvitationUrlRx()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer {
                                handleInvitationUrl(it, isMail)
                            }, Consumer {
                                Log.e("ContactSearchView", it.message)
                            }))
        }
    }

    private fun handleInvitationUrl(invitedURLResponse: GetInvitedURLResponse, isMail: Boolean) {
        // The link is cached before sharing, so later invites skip the network request.
        NeoUserSp.putString("user_invitation_link_url", invitedURLResponse.invitedURL)
        shareInvitation(invitedURLResponse.invitedURL, isMail)
    }

    private fun setupRecyclerView() {
        searchRecyclerView.layoutManager = LinearLayoutManager(context)
        searchRecyclerView.adapter = searchAdapter
    }

    // A blank keyword returns at once and leaves the previous results on screen. Clearing
    // compositeDisposable first stops a late server reply from an earlier keyword from overwriting
    // this search.
    fun search(keyword: String, originData: List<NeoContact>, isContactSearch: Boolean = false, refresh: Boolean = false) {
        if (keyword.isBlank()) {
            return
        }
        compositeDisposable.clear()
        if(!refresh){
            //加载Contact以后刷新不需要清空页面
            resetSearchState()
        }

        this.keyword = keyword
        this.isContactSearch = isContactSearch
        //联系人搜索只区分邮箱和手机号，否则还区分名称

        val type = if (isContactSearch) {
            if (keyword.contains("@")) {
                SearchType.thirdType
            } else {
                SearchType.secondType
            }
        } else {
            if (Patterns.PHONE.matcher(keyword).matches()) {
                SearchType.secondType
            } else if (keyword.contains("@")) {
                SearchType.thirdType
            } else {
                SearchType.firstType
            }
        }

        // Local filtering runs for every type; the server is consulted only for secondType and
        // thirdType.
        val data = filterContacts(keyword, originData)
        when (type) {
            SearchType.firstType -> {
                // A name search with no local match never reaches the server; it only shows the
                // no-results text with the keyword highlighted.
                if (data.isEmpty()) {
                    searchNamePlaceholder.visibility = View.VISIBLE
                    networkSearch.visibility = View.GONE
                    searchMobilePlaceholder.visibility = View.GONE
                    searchRecyclerView.visibility = View.GONE
                    searchNameHintView.text = HighlightUtils.highlightText(keyword, UIHelper.mustacheFormat(R.string.View_N_NoResultsFoundMatching, "searchResult", keyword), ContextCompat.getColor(context, R.color.lkui_B500))
                } else {
                    searchNamePlaceholder.visibility = View.GONE
                    networkSearch.visibility = View.GONE
                    searchMobilePlaceholder.visibility = View.GONE
                    searchRecyclerView.visibility = View.VISIBLE
                    searchAdapter.updateSearchResults(data)
                }
            }
            SearchType.secondType,
            SearchType.thirdType -> {
                //手机号或者邮箱
                if (data.isEmpty()) {
                    // The else branch runs only when refresh is false, so resetSearchState has
                    // already hidden the other panels. That branch shows the prompt with the
                    // keyword, and its click listener is replaced on each search to capture the
                    // current type.
                    if (isContactSearch || refresh) {
                        //联系人搜索或者刷新，直接进行网络搜索，不展示网络搜索引导页
                        searchUsers(type)
                    } else {
                        searchKey.text = keyword
                        networkSearch.visibility = View.VISIBLE
                        networkSearch.setOnClickListener {
                            searchUsers(type)
                        }
                    }
                } else {
                    searchNamePlaceholder.visibility = View.GONE
                    networkSearch.visibility = View.GONE
                    searchMobilePlaceholder.visibility = View.GONE
                    searchRecyclerView.visibility = View.VISIBLE
                    searchAdapter.updateSearchResults(data)
                }
            }
        }
    }

    // The server response is converted to contacts and enriched with chatters off the main thread,
    // then shown on it. Any error shows the mobile placeholder. The subscriber lambdas are empty
    // because all handling sits in doOnSuccess and doOnError.
    private fun searchUsers(type: Int) {
        compositeDisposable.add(NeoBizSender.searchUser(keyword)
                .flatMap { response -> searchUsersToContacts(response) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    showSearchResults(it, type)
                }
                .doOnError {
                    showMobilePlaceholder()
                    Log.e(it.message)
                }
                .subscribe(Consumer { }, Consumer { }))
    }

    private fun searchUsersToContacts(response: SearchUserResponse): Single<List<NeoContact>> {
        // A null or empty found_users list yields Single.just(emptyList()) without calling the
        // chatter service. Each found user is marked as a friend when it is the signed-in user or
        // when the server flags it as a contact.
        return response.found_users.takeUnless { it.isNullOrEmpty() }?.map {
            val contact = NeoContact.fromContact(it.user)
            contact.isFriend = isCurrentUser(contact.userId) || it.is_contact
            contact
        }?.let { contacts ->
            getChatters(contacts.map { contact -> contact.userId }).map { chatters ->
                contacts.forEach { contact ->
                    chatters[contact.userId]?.let {
                        // Name and avatar are overwritten only for user ids present in the chatter
                        // map; others keep the values from NeoContact.fromContact.
                        contact.nickName = it.localizedName
                        contact.avatarKey = it.avatarKey
                    }
                }
                contacts
            }
        } ?: Single.just(emptyList())
    }

    // Each contact becomes a SearchResult with 0 and the keyword. Its secondary text is the email
    // for thirdType and the phone number otherwise, matching how the keyword was classified.
    private fun showSearchResults(contacts: List<NeoContact>, type: Int) {
        if (contacts.isEmpty()) {
            //搜索不到用户，进行提示
            showMobilePlaceholder()
        } else {
            networkSearch.visibility = View.GONE
            searchNamePlaceholder.visibility = View.GONE
            searchMobilePlaceholder.visibility = View.GONE
            searchRecyclerView.visibility = View.VISIBLE
            searchAdapter.updateSearchResults(contacts.map {
                SearchResult(it, 0, keyword,
                        if (type == SearchType.thirdType) it.email else it.phoneNumber, type)
            })
        }
    }

    private fun showMobilePlaceholder() {
        //已经显示则不再处理
        if(searchMobilePlaceholder.visibility == View.VISIBLE){
            return
        }
        networkSearch.visibility = View.GONE
        searchNamePlaceholder.visibility = View.GONE
        searchRecyclerView.visibility = View.GONE
        searchMobilePlaceholder.visibility = View.VISIBLE
        // In contact mode, focus is cleared by the placeholder's touch listener instead.
        if (!isContactSearch) {
            listener?.clearFocus()
        }
    }

    // Hides all four result panels and empties the prompt's keyword text, so the next branch of
    // search() can show just the one it needs. It also sets the adapter's friendChanged flag to
    // false.
    private fun resetSearchState() {
        networkSearch.visibility = View.GONE
        searchNamePlaceholder.visibility = View.GONE
        searchMobilePlaceholder.visibility = View.GONE
        searchRecyclerView.visibility = View.GONE
        searchKey.text = ""
        searchAdapter.friendChanged = false
    }

    // Wraps the callback-based chatter pull in a Single. An empty id list succeeds with an empty
    // map without calling the service, a null map also becomes empty, and errors pass on the
    // ErrorResult's exception.
    private fun getChatters(userIds: List<String>): Single<Map<String, Chatter>> =
            Single.create { emitter ->
                if (userIds.isEmpty()) {
                    emitter.onSuccess(mapOf<String, Chatter>())
                } else {
                    NeoChatterService.getInstance()
                            .pullChattersToMap(userIds, object : IGetDataCallback<Map<String, Chatter>> {
                                override fun onSuccess(chatters: Map<String, Chatter>?) {
                                    if (chatters != null) {
                                        emitter.onSuccess(chatters)
                                    } else {
                                        emitter.onSuccess(mapOf())
                                    }
                                }

                                override fun onError(err: ErrorResult) {
                                    emitter.onError(err.exception)
                                }
                            })
                }
            }

    override fun filterContacts(keyword: String, originList: List<ISearchable>): List<SearchResult> {
        return contactService.search(keyword, originList)
    }

    companion object {
        fun isCurrentUser(userId: String): Boolean {
            // Compares against the user id from AccountDataHelper; this marks the signed-in user
            // as a friend in server results.
            return AccountDataHelper.getUserId() == userId
        }

        // The signed-in user may come back from the server search; that row opens no detail page.
        fun isUserDisabled(userId: String): Boolean {
            return isCurrentUser(userId)
        }
    }

    // Lets the host view drop keyboard focus when this view decides input should end.
    interface IContactSearchListener {
        fun clearFocus()
    }
}
