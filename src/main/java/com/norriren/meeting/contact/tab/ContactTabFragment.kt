/*
 * Shows the contacts tab: an alphabetical contact list with sticky section headers, a letter side
 * bar, a search overlay, sync and local-contact banners, and fallback screens for failed loads,
 * recommended contacts only, or no contacts. The layout is built in onViewCreated, but observers
 * and the permission flow start only on the first onSelectedCurrentTab, which sets
 * REQUEST_PERMISSION before observing. ContactTabViewModel owns the data and page state, and the
 * observers turn each state into view visibility. The flags reset in resetParams tie this setup to
 * one view lifecycle, and onDestroyView undoes it so the next selection runs it again.
 */
package com.norriren.meeting.contact.tab

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.norriren.meeting.component.widget.LoadingView
import com.norriren.meeting.contact.ContactModule
import com.norriren.meeting.contact.R
import com.norriren.meeting.contact.base.ContactBaseFragment
import com.norriren.meeting.contact.invitation.InvitationActivity
import com.norriren.meeting.contact.localcontact.LocalContactActivity
import com.norriren.meeting.contact.model.NeoContact
import com.norriren.meeting.contact.recommend.ContactRecommendActivity
import com.norriren.meeting.contact.recommend.ContactRecommendLayout
import com.norriren.meeting.contact.search.widget.ContactSearchView
import com.norriren.meeting.contact.tab.widget.ContactSyncBanner
import com.norriren.meeting.contact.tab.widget.LocalContactBanner
import com.norriren.meeting.contact.utils.PermissionUtil
import com.norriren.meeting.neosp.NeoUserSp
import com.norriren.meeting.statistics.NeoHitPointEvent
import com.norriren.meeting.utils.NeoPermissionUtils
import com.norriren.meeting.utils.throttle.NeoSimpleThrottle
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.videoconference.v1.Contact
import com.ss.android.lark.ui.CommonTitleBar
import com.ss.android.lark.ui.IActionTitlebar
import com.ss.android.lark.ui.stickyheader.StickyRecyclerHeadersDecoration
import com.ss.android.lark.util.share_preference.GlobalSP
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.quick_sidebar.QuickSideBarView
import com.ss.android.lark.widget.quick_sidebar.listener.OnQuickSideBarTouchListener
import com.ss.android.util.KeyboardUtils
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ContactTabFragment : ContactBaseFragment() {

    private lateinit var viewModel: ContactTabViewModel
    private lateinit var adapter: ContactTabListAdapter
    /**
     * Root of the inflated recommendStub, kept so hideRecommendStub can hide it later; null until
     * ONLY_PROMOTE_CONTACTS is first rendered.
     */
    private var onlyPromoteRoot: View? = null
    private var recommendBanner: ContactRecommendLayout? = null
    private var promoteRecommendBanner: ContactRecommendLayout? = null
    /**
     * Cached result of inflating placeholderStub. A ViewStub can be inflated only once, so
     * renderPlaceholder reuses this reference instead.
     */
    private var placeholderLayout: View? = null
    private lateinit var localContactTipBanner: LocalContactBanner
    /**
     * Set after the first non-empty contact list arrives, so the automatic scroll to the newly
     * added contact is tried once per view.
     */
    private var isLocatedNewContact = false
    /**
     * True from the start of the first-time permission request until onStart has re-synced; read
     * together with isPermissionDialogShowing.
     */
    private var isPermissionRequesting = false
    /**
     * True while the system permission dialog is waiting for its result; cleared in the permission
     * callback.
     */
    private var isPermissionDialogShowing = false
    /**
     * Guards observeViewStates so observers are registered once per view; reset in onDestroyView
     * so a rebuilt view registers them again.
     */
    private var isInitialized = false
    /**
     * Tracks whether this tab is the visible one, so onResume logs the page display only for the
     * selected tab.
     */
    private var isCurrentTabSelected = false

    /**
     * Holds the search text subscription; cleared in onDestroyView so it does not outlive the
     * EditText it watches.
     */
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Limits how often pushed contact changes reach the view model; bursts of pushes inside the
     * throttle window are not all forwarded.
     */
    private val neoSimpleThrottle by lazy {
        NeoSimpleThrottle(500)
    }

    /**
     * One listener shared by the header recommend banner and the recommend-only banner, so both
     * open the same full list.
     */
    private val recommendListener by lazy {
        getContactRecommendListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i("ContactTabFragment", "onCreateView")
        // Flags are cleared before a new view is built, so a recreated view starts from the
        // uninitialized state.
        resetParams()
        return inflater.inflate(R.layout.fragment_contact_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProviders scopes the view model to the fragment, so it survives view recreation
        // while the views themselves are rebuilt.
        viewModel = ViewModelProviders.of(this).get(ContactTabViewModel::class.java)
        populateViews()
    }

    override fun onResume() {
        super.onResume()
        if (isCurrentTabSelected) {
            sendContactsPageDisplayEvent()
        }
    }

    private fun sendContactsPageDisplayEvent() {
        // Defaults to true, so the first display ever sends is_first "1"; the flag is then stored
        // as false and later displays send "0".
        val isFirst = NeoUserSp.getBoolean("is_first_enter_contacts_page", true)
        NeoHitPointEvent.create().setActionName("display").put("is_first", if (isFirst) "1" else "0")
                .send("vc_contacts_page")
        NeoUserSp.putBoolean("is_first_enter_contacts_page", false)
    }

    fun onSelectedCurrentTab() {
        Log.i("ContactTabFragment", "onSelectedCurrentTab, isInitialized:$isInitialized")
        isCurrentTabSelected = true
        sendContactsPageDisplayEvent()
        // Later selections only log the display; the permission request and observer registration
        // happen once per view.
        if (isInitialized) return
        isInitialized = true
        // The page state is set before the observers attach, so the permission request is the
        // first state the observer handles.
        viewModel.setPageDate(ContactTabViewModel.PageState.REQUEST_PERMISSION)
        observeViewStates()
    }

    fun onUnSelectedCurrentTab() {
        isCurrentTabSelected = false
    }

    override fun onContactChange(contactList: MutableList<Contact>?) {
        // A null list is dropped, and so are pushes that the throttle filters out.
        neoSimpleThrottle.throttle {
            contactList?.let { viewModel.onReceivePushChange(it) }
        }
    }

    override fun notifyDataSetChanged() {
        // Contacts were added or removed through ContactDataObserver: the shown list is fetched
        // again, once the tab has been selected and shows it.
        if (isInitialized) {
            viewModel.refreshContacts(true)
        }
    }

    fun onLoginStatusListener(isLogin :Boolean ) {

    }

    private fun observeViewStates() {
        // The lifecycle owner is the fragment, not its view, so these observers would outlive the
        // view; onDestroyView removes them by hand because every handler dereferences view!!.
        viewModel.pageState().observe(this, Observer {
            Log.i("pageState: $it")
            // List-showing states are ignored until onboarding is finished, so the permission step
            // cannot be replaced by an empty or placeholder screen.
            if (!checkStateLegal(it)) return@Observer
            when (it) {
                ContactTabViewModel.PageState.REQUEST_PERMISSION -> requestContactPermission()

                ContactTabViewModel.PageState.SEARCHING -> {
                    view!!.findViewById<CommonTitleBar>(R.id.titleBar).setRightVisible(true)
                    view!!.findViewById<ImageView>(R.id.searchClear).visibility = View.VISIBLE
                    view!!.findViewById<ContactSearchView>(R.id.searchView).visibility = View.VISIBLE
                }

                ContactTabViewModel.PageState.HAS_CONTACTS -> {
                    view!!.findViewById<CommonTitleBar>(R.id.titleBar).setRightVisible(true)
                    hideRecommendStub()
                    placeholderLayout?.visibility = View.GONE
                    view!!.findViewById<ConstraintLayout>(R.id.searchBarLayout).visibility = View.VISIBLE
                    view!!.findViewById<QuickSideBarView>(R.id.quickSideBarView).visibility = View.VISIBLE
                }

                ContactTabViewModel.PageState.ERROR -> {
                    view!!.findViewById<LinearLayout>(R.id.loadFailedLayout).visibility = View.VISIBLE
                }

                ContactTabViewModel.PageState.ONLY_PROMOTE_CONTACTS -> {
                    view!!.findViewById<QuickSideBarView>(R.id.quickSideBarView).visibility = View.GONE
                    view!!.findViewById<CommonTitleBar>(R.id.titleBar).setRightVisible(true)
                    view!!.findViewById<ConstraintLayout>(R.id.searchBarLayout).visibility = View.VISIBLE
                    placeholderLayout?.visibility = View.GONE
                    // The adapter is emptied so stale rows do not show beneath the recommend-only
                    // banner.
                    adapter.setContacts(emptyList())
                    showRecommendStub(viewModel.promoteContactList)
                }

                ContactTabViewModel.PageState.PLACEHOLDER -> {
                    view!!.findViewById<ConstraintLayout>(R.id.searchBarLayout).visibility = View.GONE
                    // The list is cleared and the search bar, search results, side bar and title
                    // action are hidden before the placeholder message is filled in.
                    adapter.setContacts(emptyList())
                    view!!.findViewById<QuickSideBarView>(R.id.quickSideBarView).visibility = View.GONE
                    view!!.findViewById<ContactSearchView>(R.id.searchView).visibility = View.GONE
                    view!!.findViewById<CommonTitleBar>(R.id.titleBar).setRightVisible(false)
                    renderPlaceholder()
                }
                null -> Unit
            }
        })

        // A non-empty id marks the contact to scroll to; if that contact is not in the current
        // list yet, the list is fetched again.
        ContactModule.getDependency().getUserIdLiveData().observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                adapter.setLastNewContactId(it)
                if (!tryLocateNewAddContact()) {
                    viewModel.refreshContacts(true)
                }
            }
        })
        viewModel.isLoading().observe(this, Observer {
            if (it == true) {
                // Returns early when the loading view is already visible, so showLoading is not
                // restarted for repeated true values.
                if (view!!.findViewById<LoadingView>(R.id.loading_layout).visibility == View.VISIBLE) return@Observer
                view!!.findViewById<LoadingView>(R.id.loading_layout).visibility = View.VISIBLE
                view!!.findViewById<LoadingView>(R.id.loading_layout).showLoading()
            } else {
                // A null value also takes this branch and hides the loading view.
                if (view!!.findViewById<LoadingView>(R.id.loading_layout).visibility == View.GONE) return@Observer
                view!!.findViewById<LoadingView>(R.id.loading_layout).visibility = View.GONE
                view!!.findViewById<LoadingView>(R.id.loading_layout).hideLoading()
            }
        })
        // Only a positive count shows the banner, for example 3 shows it with an invite count of
        // 3. Null, 0 or a negative count hides it.
        viewModel.localContactBanner().observe(this, Observer { count: Int? ->
            if (count != null && count > 0) {
                localContactTipBanner.visibility = View.VISIBLE
                localContactTipBanner.setInviteCount(count)
            } else {
                localContactTipBanner.visibility = View.GONE
            }
        })
        viewModel.syncContactState().observe(this, Observer { state: ContactSyncBanner.State? ->
            if (state != null) {
                view!!.findViewById<ContactSyncBanner>(R.id.syncContactBanner).setState(state)
            }
        })
        viewModel.contacts().observe(this, Observer {
            // Search results are refreshed even for an empty list, but an empty list leaves the
            // adapter and the side bar unchanged.
            if (it != null && ContactModule.getInstance().isOnBoardingFinished()) {
                view!!.findViewById<ContactSearchView>(R.id.searchView).refreshResults(it)
                if (it.isNotEmpty()) {
                    // Labels are taken in list order and toSet keeps the first occurrence, so
                    // labels A, A, B give the side bar A, B.
                    val sideBarLabels = it.map { letter ->
                        letter.sortLabel
                    }.toSet().toList()
                    setQuickSideBar(sideBarLabels)
                    adapter.setContacts(it)
                    if (!isLocatedNewContact) {
                        isLocatedNewContact = true
                        tryLocateNewAddContact()
                    }
                }
            }
        })
        viewModel.recommendContacts().observe(this, Observer {
            if (it != null && ContactModule.getInstance().isOnBoardingFinished()) {
                recommendBanner?.setContacts(it)
            }
        })
    }

    private fun populateViews() {
        initTitleBar()
        initRecyclerView()
        initSearchView()
        initSideBar()
        initSyncContactBanner()
        initFailedLayout()
    }

    private fun initSearchView() {
        // On focus the clear button is shown only if the field already holds non-blank text.
        view!!.findViewById<EditText>(R.id.searchBar).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                view!!.findViewById<ImageView>(R.id.searchClear)
                        .visibility = if (view!!.findViewById<EditText>(R.id.searchBar).text.isBlank()) View.GONE else View.VISIBLE
            }
        }
        view!!.findViewById<ImageView>(R.id.searchClear).setOnClickListener {
            // Clearing the text also emits through the textChanges stream below, which after the
            // debounce hides the search view and restores the page state.
            view!!.findViewById<EditText>(R.id.searchBar).setText("")
            view!!.findViewById<EditText>(R.id.searchBar).clearFocus()
            KeyboardUtils.hideKeyboardForView(requireContext(), view!!.findViewById<EditText>(R.id.searchBar))
        }
        view!!.findViewById<ContactSearchView>(R.id.searchView).listener = object :
                ContactSearchView.IContactSearchListener {
            override fun clearFocus() {
                view!!.findViewById<EditText>(R.id.searchBar).clearFocus()
                view!!.findViewById<ImageView>(R.id.searchClear).visibility = View.GONE
                KeyboardUtils.hideKeyboardForView(
                        requireContext(),
                        view!!.findViewById<EditText>(R.id.searchBar)
                )
            }
        }
        // textChanges also emits the current text on subscribe, so the empty-text branch runs once
        // about 300 ms after setup. debounce keeps only the last text after 300 ms without typing
        // and emits it off the main thread, so observeOn is needed before touching views.
        compositeDisposable.add(RxTextView.textChanges(view!!.findViewById<EditText>(R.id.searchBar))
                .debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (it.isNotBlank()) {
                        // The search runs over viewModel.contactList, the list the view model
                        // currently holds.
                        viewModel.setPageDate(ContactTabViewModel.PageState.SEARCHING)
                        view!!.findViewById<ContactSearchView>(R.id.searchView)
                                .search(it.toString(), viewModel.contactList)
                    } else {
                        hideSearchView()
                        // Blank text ends the search, and recoverPageState asks the view model to
                        // restore the page state from before the search.
                        viewModel.recoverPageState()
                    }
                }, Consumer {
                    Log.e("ContactTabFragment", it.message)
                }))
    }

    private fun renderPlaceholder() {
        // The stub is inflated only the first time the placeholder state is rendered for this
        // view, because a ViewStub can be inflated only once.
        if (placeholderLayout == null) {
            placeholderLayout = view!!.findViewById<ViewStub>(R.id.placeholderStub).inflate()
                    .findViewById(R.id.placeholderLayout)
        }
        placeholderLayout?.let { placeholder ->
            placeholder.visibility = View.VISIBLE
            // The hint depends on the current contacts permission: with permission, none of the
            // user's contacts use the app; without it, the user is asked to add contacts, and that
            // case is logged each time the placeholder is rendered.
            if (PermissionUtil.hasContactsPermission(requireContext())) {
                val hintText = UIHelper.mustacheFormat(R.string.View_N_NoneOfYourFriends, "neoName", getString(R.string.View_N_Meeting))
                placeholder.findViewById<TextView>(R.id.hintTextView).text = hintText
            } else {
                NeoHitPointEvent.create().setActionName("display")
                        .put("from_source", "no_sys_contacts_root")
                        .send("vc_contacts_page")
                placeholder.findViewById<TextView>(R.id.hintTextView).text = UIHelper.mustacheFormat(R.string.View_N_AddSomeContacts)
            }
            placeholder.findViewById<TextView>(R.id.inviteButton).setOnClickListener {
                // The status is read when the button is tapped, so it reflects the permission at
                // that moment rather than when the placeholder was drawn.
                NeoHitPointEvent.create()
                        .setActionName("invite")
                        .put("from_source", "middle_button")
                        .put("status", if (PermissionUtil.hasContactsPermission(requireContext()))
                            "no_lark_meeting_user" else "no_sys_contacts_root")
                        .send("vc_contacts_page")
                InvitationActivity.launch(requireContext())
            }
        }
    }

    private fun initTitleBar() {
        // The left side of the title bar is used as a large black page title with no click action
        // and no icon.
        view!!.findViewById<CommonTitleBar>(R.id.titleBar).setLeftText(R.string.View_N_Contacts)
        view!!.findViewById<CommonTitleBar>(R.id.titleBar).setLeftClickListener(null)
        view!!.findViewById<CommonTitleBar>(R.id.titleBar).setLeftTextColor(Color.BLACK)
        view!!.findViewById<CommonTitleBar>(R.id.titleBar).setLeftTextSize(26f)
        view!!.findViewById<CommonTitleBar>(R.id.titleBar).setLeftImageDrawable(null)
        view!!.findViewById<CommonTitleBar>(R.id.titleBar).addAction(object : IActionTitlebar.ImageAction(R.drawable.ic_add_contact) {
            override fun performAction(view: View?) {
                super.performAction(view)
                NeoHitPointEvent.create().setActionName("user_add").send("vc_contacts_page")
                InvitationActivity.launch(requireContext())
            }
        })
    }

    private fun initSyncContactBanner() {
        view!!.findViewById<ContactSyncBanner>(R.id.syncContactBanner).listener = object :
                ContactSyncBanner.IContactSyncListener {
            // Retry on the sync banner asks the view model to sync again; the banner's state comes
            // back through syncContactState.
            override fun onRetry() = viewModel.reSyncContact()
        }
    }

    private fun initFailedLayout() {
        // Tapping the error layout hides it at once and starts a new fetch; a new ERROR state
        // shows it again.
        view!!.findViewById<LinearLayout>(R.id.loadFailedLayout).setOnClickListener {
            view!!.findViewById<LinearLayout>(R.id.loadFailedLayout).visibility = View.GONE
            viewModel.refreshContacts()
        }
    }

    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.contactRecyclerView).layoutManager = LinearLayoutManager(requireContext())
        val headerView = initRecyclerViewHeader()
        adapter = ContactTabListAdapter(headerView)
        view!!.findViewById<RecyclerView>(R.id.contactRecyclerView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.contactRecyclerView).itemAnimator = DefaultItemAnimator()
        // Dividers are 0.5 dp thick and indented 72 dp on the left; isHiddenDivider decides per
        // row whether one is drawn.
        view!!.findViewById<RecyclerView>(R.id.contactRecyclerView).addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext())
                .color(ContextCompat.getColor(requireContext(), R.color.lkui_N300))
                .size(UIHelper.dp2px(0.5F))
                .margin(UIHelper.dp2px(72f), 0)
                .visibilityProvider(object : FlexibleDividerDecoration.VisibilityProvider {
                    override fun shouldHideDivider(position: Int, parent: RecyclerView?): Boolean {
                        return isHiddenDivider(position)
                    }
                })
                .build())
        val headerDecor = StickyRecyclerHeadersDecoration(adapter)
        // On each whole-list change notification, the sticky header cache is invalidated so
        // headers are measured again for the new sections.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                headerDecor.invalidateHeaders()
            }
        })
        view!!.findViewById<RecyclerView>(R.id.contactRecyclerView).addItemDecoration(headerDecor)
    }

    // Dividers are hidden at the first row and between rows of different sections.
    private fun isHiddenDivider(position: Int): Boolean {
        if (position < 0) return true
        // This check runs before the position-0 check, so in a one-item list row 0 keeps its
        // divider.
        if (position == adapter.itemCount - 1) return false
        if (position == 0) return true
        // For example, if row 3 is in section A and row 4 in section B, the divider after row 3 is
        // hidden.
        return adapter.getHeaderId(position) != adapter.getHeaderId(position + 1)
    }

    private fun initRecyclerViewHeader(): View {
        // Inflated with the RecyclerView as parent so its layout params fit the list, but not
        // attached; the adapter places it as the header row.
        val headView = LayoutInflater.from(requireContext()).inflate(R.layout.item_contact_header, view!!.findViewById<RecyclerView>(R.id.contactRecyclerView), false)
        // The lateinit banner is set here, during onViewCreated, which runs before
        // observeViewStates, whose localContactBanner observer uses it.
        localContactTipBanner = headView.findViewById(R.id.localContactBanner)
        localContactTipBanner.listener = object : LocalContactBanner.ILocalContactListener {
            override fun onInvite() {
                LocalContactActivity.launch(requireContext())
                // The banner is hidden locally after opening the local contacts screen; the next
                // localContactBanner value can show it again.
                localContactTipBanner.visibility = View.GONE
            }
        }
        recommendBanner = headView.findViewById(R.id.recommendLayout)
        recommendBanner?.listener = recommendListener
        return headView
    }

    /**
     * Returns true only when a last new contact id is set and that contact is found and scrolled
     * to the top; callers use false to fetch the list again.
     */
    private fun tryLocateNewAddContact(): Boolean {
        if (adapter.getLastNewContactId().isNotEmpty()) {
            val position = viewModel.contactList.indexOfFirst { contact ->
                contact.userId == adapter.getLastNewContactId()
            }
            if (position != -1) {
                // contactList holds the header entry at 0, so its indexes are the list positions.
                view!!.findViewById<RecyclerView>(R.id.contactRecyclerView).let {
                    (it.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                }
                return true
            }
        }
        return false
    }

    private fun getContactRecommendListener() = object : ContactRecommendLayout.IContactRecommendListener {
        override fun onViewAllClick() {
            // Both banners open the full recommend screen with viewModel.promoteContactList.
            ContactRecommendActivity.start(requireContext(), viewModel.promoteContactList)
        }
    }

    private fun hideSearchView() {
        view!!.findViewById<ContactSearchView>(R.id.searchView).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.searchClear).visibility = View.GONE
    }

    private fun showRecommendStub(promoteList: List<NeoContact>) {
        // The banner is looked up only after the first inflation; resetParams clears it, so a new
        // view inflates its own stub.
        if (promoteRecommendBanner == null) {
            onlyPromoteRoot = view!!.findViewById<ViewStub>(R.id.recommendStub).inflate()
            promoteRecommendBanner = onlyPromoteRoot?.findViewById(R.id.recommendLayout)
            promoteRecommendBanner?.listener = recommendListener
        }
        onlyPromoteRoot?.visibility = View.VISIBLE
        promoteRecommendBanner?.setContacts(promoteList)
    }

    private fun hideRecommendStub() {
        onlyPromoteRoot?.visibility = View.GONE
    }

    private fun initSideBar() {
        view!!.findViewById<QuickSideBarView>(R.id.quickSideBarView).setOnQuickSideBarTouchListener(object :
                OnQuickSideBarTouchListener {
            override fun onLetterTouching(touching: Boolean) {
            }

            override fun onLetterChanged(letter: String?, position: Int, y: Float) {
                // contactList holds the header entry at 0, so its indexes are the list positions.
                val sectionStart = viewModel.contactList.indexOfFirst { contact -> contact.sortLabel == letter }
                // A letter with no matching contact leaves the scroll position unchanged.
                if (sectionStart == -1) return
                view!!.findViewById<RecyclerView>(R.id.contactRecyclerView).let {
                    (it.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(sectionStart, 0)
                }
            }
        })
    }

    private fun setQuickSideBar(letters: List<String>) {
        // An empty label list hides the side bar instead of showing it with no letters.
        if (letters.isNotEmpty()) {
            view!!.findViewById<QuickSideBarView>(R.id.quickSideBarView).visibility = View.VISIBLE
            view!!.findViewById<QuickSideBarView>(R.id.quickSideBarView).setLetters(letters)
        } else {
            view!!.findViewById<QuickSideBarView>(R.id.quickSideBarView).visibility = View.GONE
        }
    }

    private fun requestContactPermission() {
        val key = "is_first_request_contact_permission"
        // The first-request flag is in GlobalSP, so the system dialog is requested through this
        // path once, and later visits only finish onboarding and load contacts.
        if (GlobalSP.getInstance().getBoolean(key, true)) {
            isPermissionRequesting = true
            isPermissionDialogShowing = true
            PermissionUtil.requestContactsPermission(requireActivity(), object : NeoPermissionUtils.PermissionResult {
                override fun permissionGranted(isGranted: Boolean) {
                    if (isGranted) {
                        NeoHitPointEvent.create().setActionName("confirm")
                                .put("from_source", "sys_contacts_root").send("vc_contacts_page")
                    } else {
                        NeoHitPointEvent.create().setActionName("cancel")
                                .put("from_source", "sys_contacts_root").send("vc_contacts_page")
                    }
                    // Clearing this flag while isPermissionRequesting stays true lets the next
                    // onStart run its one follow-up sync.
                    isPermissionDialogShowing = false
                    GlobalSP.getInstance().putBoolean(key, false)
                    // Onboarding is marked finished before the refresh, so the list states that
                    // checkStateLegal holds back are accepted from then on.
                    NeoUserSp.putBoolean("is_on_boarding_finished", true)
                    viewModel.syncContactsIfNeed(requireContext(), isGranted)
                    viewModel.refreshContacts()
                }
            })
        } else {
            NeoUserSp.putBoolean("is_on_boarding_finished", true)
            viewModel.refreshContacts()
        }
    }

    private fun checkStateLegal(pageState: ContactTabViewModel.PageState?): Boolean {
        // HAS_CONTACTS, ONLY_PROMOTE_CONTACTS and PLACEHOLDER need finished onboarding; every
        // other state, including null, passes.
        if (pageState == ContactTabViewModel.PageState.HAS_CONTACTS ||
                pageState == ContactTabViewModel.PageState.ONLY_PROMOTE_CONTACTS ||
                pageState == ContactTabViewModel.PageState.PLACEHOLDER) {
            return ContactModule.getInstance().isOnBoardingFinished()
        }
        return true
    }

    private fun resetParams() {
        isInitialized = false
        isPermissionRequesting = false
        isPermissionDialogShowing = false
        isLocatedNewContact = false
        isCurrentTabSelected = false
        // The cached stub views belong to the old view, so they are cleared to force a new lookup
        // and inflation in the next view.
        promoteRecommendBanner = null
        placeholderLayout = null
    }

    override fun onStart() {
        super.onStart()
        // Runs only once after the permission callback has cleared isPermissionDialogShowing while
        // isPermissionRequesting is still set. It syncs with the permission as it stands now, not
        // with the callback's result, then refreshes.
        if (isPermissionRequesting && !isPermissionDialogShowing) {
            isPermissionRequesting = false
            viewModel.syncContactsIfNeed(
                    requireContext(),
                    PermissionUtil.hasContactsPermission(requireContext()))
            viewModel.refreshContacts(true)
        }
    }

    override fun onDestroyView() {
        Log.i("ContactTabFragment", "onDestroyView")
        // Each observer added in observeViewStates is removed because they are owned by the
        // fragment and would otherwise call view!! after the view is gone.
        viewModel.pageState().removeObservers(this)
        viewModel.isLoading().removeObservers(this)
        viewModel.localContactBanner().removeObservers(this)
        viewModel.syncContactState().removeObservers(this)
        viewModel.contacts().removeObservers(this)
        viewModel.recommendContacts().removeObservers(this)
        ContactModule.getDependency().getUserIdLiveData().removeObservers(this)
        compositeDisposable.clear()
        // Resetting isInitialized makes the next onSelectedCurrentTab register observers for the
        // new view.
        resetParams()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Repeats the onDestroyView cleanup for the fragment-owned user id observer and the
        // subscriptions; both calls are harmless when nothing is left to remove.
        ContactModule.getDependency().getUserIdLiveData().removeObservers(this)
        compositeDisposable.clear()
        super.onDestroy()
    }
}
