/*
 * Shows the device's local contacts in a list grouped under sticky headers, with an alphabet side
 * bar, and a second list for text search results. onCreate takes the activity-scoped
 * LocalContactViewModel. onCreateView then runs initView, setListener and observeLiveData in that
 * order, because the listeners and observers use the views and adapters that initView creates. The
 * view model drives the screen through two LiveData values. One is a State, which uiStateUpdate
 * turns into view visibility. The other is the contact list, which fills the main adapter and the
 * side bar letters. Typing switches the state to SEARCHING and hands debounced queries to the view
 * model, whose results are posted back to the main thread.
 */
package com.norriren.meeting.contact.localcontact.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.norriren.meeting.component.widget.LoadingView;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.localcontact.LocalContact;
import com.norriren.meeting.contact.localcontact.LocalContactAdapter;
import com.norriren.meeting.contact.localcontact.LocalContactViewModel;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.throttle.NeoSimpleDebounce;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.ui.stickyheader.StickyRecyclerHeadersDecoration;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.quick_sidebar.QuickSideBarView;
import com.ss.android.lark.widget.quick_sidebar.listener.OnQuickSideBarTouchListener;
import com.ss.android.thread.ThreadUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ContactListFragment extends Fragment {
    /**
     * Shared by the method guards below. Each method first passes its arguments and a per-method
     * id to PatchProxy.proxy. When the returned result reports isSupported, the method returns
     * that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ContactListFragment";

    private LocalContactViewModel mLocalContactViewModel;

    private ViewGroup mListContainerVg;
    private LoadingView mLoadingView;
    private RecyclerView mContactListRv;
    private ViewGroup mLoadingErrorVg;
    private ViewGroup mLoadingEmptyVg;

    private EditText mContactSearchEt;
    private ImageView mClearSearchTextIv;

    private QuickSideBarView mContactQuickSideBarView;

    private RecyclerView mContactSearchResultRv;
    private LocalContactAdapter mContactSearchResultAdapter;
    /**
     * Each non-empty text change hands its search to this single debouncer, which is shared across
     * keystrokes rather than made per query.
     */
    private NeoSimpleDebounce mDebounce = new NeoSimpleDebounce(300);

    private LocalContactAdapter mLocalContactAdapter;
    /**
     * Holds the last list the view model delivered. findFirstPositionOfGroup scans it to map a
     * side bar letter to a list position, so it has to match the order of the rows given to
     * mLocalContactAdapter. It becomes null if the LiveData emits null.
     */
    private List<LocalContact> mLocalContacts = new LinkedList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8860).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Scoped to the activity, not the fragment, so any component of the same activity that
        // asks the provider for LocalContactViewModel shares this instance and its state.
        // getActivity() must be non-null at this point.
        mLocalContactViewModel = ViewModelProviders.of(getActivity()).get(LocalContactViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8861);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        initView(view);
        setListener();
        observeLiveData();
        return view;
    }

    private void initView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 8862).isSupported) {
            return;
        }
        mContactSearchEt = contentView.findViewById(R.id.et_local_contact_search);
        mLoadingView = contentView.findViewById(R.id.view_contact_list_loading);
        mListContainerVg = contentView.findViewById(R.id.vg_local_contact_list_body);
        mContactListRv = contentView.findViewById(R.id.rv_local_contact_list);
        mContactQuickSideBarView = contentView.findViewById(R.id.view_contact_quick_sidebar);
        mContactSearchResultRv = contentView.findViewById(R.id.rv_search_contact_result_list);
        mClearSearchTextIv = contentView.findViewById(R.id.iv_local_search_text_clear);
        mLoadingErrorVg = contentView.findViewById(R.id.vg_contact_list_loading_error);
        mLoadingEmptyVg = contentView.findViewById(R.id.vg_contact_list_empty);

        // The screen starts with the loading look before any state arrives from the view model.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingErrorVg.setVisibility(View.GONE);
        mLoadingEmptyVg.setVisibility(View.GONE);

        mLoadingView.showLoading();

        mLocalContactAdapter = new LocalContactAdapter();
        mContactSearchResultAdapter = new LocalContactAdapter();
        // Only the main list adapter is given the view model; the search result adapter is left
        // without one.
        mLocalContactAdapter.setViewModel(mLocalContactViewModel);
        mContactListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContactListRv.setAdapter(mLocalContactAdapter);
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(mLocalContactAdapter);
        mContactListRv.addItemDecoration(headersDecoration);
        // The sticky header decoration keeps the headers it has drawn. Each onChanged notification
        // from the main adapter therefore invalidates them, or group titles from the old data
        // would stay on screen.
        mLocalContactAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8873).isSupported) {
                    return;
                }
                headersDecoration.invalidateHeaders();
            }
        });

        // Builds one divider: a 0.5 dp line inset 72 dp on the left, hidden wherever
        // isHiddenDivider returns true. The same instance is also added to the search list, and
        // there its visibility check still reads positions and headers from the main adapter.
        HorizontalDividerItemDecoration dividerDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(getContext(), R.color.lkui_N300))
                .size(UIHelper.dp2px(0.5f))
                .margin(UIHelper.dp2px(72), 0)
                .visibilityProvider((position, parent) -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), parent}, this, changeQuickRedirect, false, 8872);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return isHiddenDivider(position);
                })
                .build();
        mContactListRv.addItemDecoration(dividerDecoration);

        mContactSearchResultRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContactSearchResultRv.setAdapter(mContactSearchResultAdapter);
        mContactSearchResultRv.addItemDecoration(dividerDecoration);

        // Starts the contact load. Results reach the screen only through the observers that
        // observeLiveData registers afterward.
        mLocalContactViewModel.loadContacts();

        initSideBar();

        // Reports a display event with page_type "have_root" on the same page name that the
        // no-permission fragment reports with "no_root".
        NeoHitPointEvent.create().setActionName("display")
                .put("page_type", "have_root")
                .send("vc_sys_contacts_page");
    }

    /**
     * Returns true to hide the divider below the item at position. The rules apply in order: a
     * negative position hides, the last item shows, position 0 hides, and an item whose next row
     * has a different header id hides, so no line is drawn right above a new group. Example with
     * groups A, A, B: position 0 hides, position 1 hides because B follows, and position 2 is last
     * and shows.
     */
    private boolean isHiddenDivider(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 8863);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (position < 0) {
            return true;
        }

        if (position == mLocalContactAdapter.getItemCount() - 1) {
            return false;
        }

        // position + 1 is always in range here, because the last position already returned above.
        if (position == 0 || mLocalContactAdapter.getHeaderId(position) != mLocalContactAdapter.getHeaderId(position + 1)) {
            return true;
        }
        return false;
    }

    private void setListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8864).isSupported) {
            return;
        }
        // Clearing goes through the view model. The RESUME state makes uiStateUpdate empty the
        // search box and hide this icon.
        mClearSearchTextIv.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8871).isSupported) {
                return;
            }
            mLocalContactViewModel.setContactListState(LocalContactViewModel.State.RESUME);
        });
        mContactSearchEt.addTextChangedListener(new TextWatcher() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, 8874).isSupported) {
                    return;
                }
                if (s.length() > 0) {
                    mClearSearchTextIv.setVisibility(View.VISIBLE);
                    // Checking the current state avoids setting SEARCHING again on every keystroke
                    // while the user is already searching.
                    if (mLocalContactViewModel.getContactListStateLiveData().getValue() != LocalContactViewModel.State.SEARCHING) {
                        mLocalContactViewModel.setContactListState(LocalContactViewModel.State.SEARCHING);
                    }
                    // Each keystroke hands a search task to the debouncer instead of querying the
                    // view model directly.
                    mDebounce.debounce(() -> search(s));
                } else {
                    mClearSearchTextIv.setVisibility(View.GONE);
                    // Leaves search mode only when it is currently in it; an empty box in any
                    // other state just hides the clear icon.
                    if (mLocalContactViewModel.getContactListStateLiveData().getValue() == LocalContactViewModel.State.SEARCHING) {
                        mLocalContactViewModel.setContactListState(LocalContactViewModel.State.RESUME);
                    }
                }
            }

            private void search(CharSequence s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 8875).isSupported) {
                    return;
                }
                // Results come back through a callback, and onSearchResult moves them to the main
                // thread before any adapter is touched.
                mLocalContactViewModel.searchLocalContact(s.toString(), this::onSearchResult);
            }

            private void onSearchResult(List<LocalContact> localContacts) {
                if (PatchProxy.proxy(new Object[]{localContacts}, this, changeQuickRedirect, false, 8876).isSupported) {
                    return;
                }
                // The callback thread is not assumed, so the adapter update is posted to the main
                // thread.
                ThreadUtils.runOnMainThread(() -> updateSearchResult(localContacts));
            }

            private void updateSearchResult(List<LocalContact> localContacts) {
                if (PatchProxy.proxy(new Object[]{localContacts}, this, changeQuickRedirect, false, 8877).isSupported) {
                    return;
                }
                mContactSearchResultAdapter.resetAll(localContacts);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void observeLiveData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8865).isSupported) {
            return;
        }
        // Both observers are tied to the fragment's lifecycle through this. A null state is
        // ignored, so the views keep their last look.
        mLocalContactViewModel.getContactListStateLiveData().observe(this, state -> {
            if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 8870).isSupported) {
                return;
            }
            if (state == null) {
                return;
            }
            uiStateUpdate(state);
        });

        mLocalContactViewModel.getLocalContactsLiveData().observe(this, localContacts -> {
            if (PatchProxy.proxy(new Object[]{localContacts}, this, changeQuickRedirect, false, 8869).isSupported) {
                return;
            }
            // Stored before the null check. A null list therefore makes side bar lookups return
            // -1, while the adapter keeps its previous rows.
            mLocalContacts = localContacts;
            if (localContacts == null) {
                return;
            }
            // Collects the distinct group keys for the side bar. The HashSet drops duplicates but
            // loses order, and setQuickSideBarLetter restores the order by sorting. Example: keys
            // B, A, B, C give the letters A, B, C.
            Set<String> groups = new HashSet<>();
            for (LocalContact localContact : localContacts) {
                groups.add(localContact.getGroupKey());
            }
            setQuickSideBarLetter(new ArrayList<>(groups));
            // The letters are set before the adapter is reset, so both come from the same list.
            mLocalContactAdapter.resetAll(mLocalContacts);
        });
    }

    private void uiStateUpdate(LocalContactViewModel.State state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 8866).isSupported) {
            return;
        }
        // Every branch sets the loading, error, empty, search box and side bar views. Only
        // SEARCHING and RESUME switch between the main list and the search result list, so the
        // other branches leave both lists as they were.
        switch (state) {
            case LOADING:
                NLog.i(TAG, "Page LOADING");
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingErrorVg.setVisibility(View.GONE);
                mLoadingEmptyVg.setVisibility(View.GONE);

                mContactSearchEt.setVisibility(View.GONE);

                mContactQuickSideBarView.setVisibility(View.GONE);
                break;
            case ERROR:
                NLog.i(TAG, "Page ERROR");
                mLoadingView.setVisibility(View.GONE);
                mLoadingErrorVg.setVisibility(View.VISIBLE);
                mLoadingEmptyVg.setVisibility(View.GONE);

                mContactSearchEt.setVisibility(View.GONE);

                mContactQuickSideBarView.setVisibility(View.GONE);
                break;
            case SEARCHING:
                NLog.i(TAG, "Page SEARCHING");
                mLoadingView.setVisibility(View.GONE);
                mContactListRv.setVisibility(View.GONE);
                mContactQuickSideBarView.setVisibility(View.GONE);
                mContactSearchResultRv.setVisibility(View.VISIBLE);
                mLoadingErrorVg.setVisibility(View.GONE);
                mLoadingEmptyVg.setVisibility(View.GONE);

                mContactSearchEt.setVisibility(View.VISIBLE);

                mContactQuickSideBarView.setVisibility(View.GONE);
                break;
            case RESUME:
                NLog.i(TAG, "Page RESUME");
                // Emptying the box fires onTextChanged with an empty string; the clear icon is
                // hidden here directly as well.
                mContactSearchEt.setText("");
                mClearSearchTextIv.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mContactListRv.setVisibility(View.VISIBLE);
                mContactQuickSideBarView.setVisibility(View.VISIBLE);
                mContactSearchResultRv.setVisibility(View.GONE);
                mLoadingErrorVg.setVisibility(View.GONE);
                mLoadingEmptyVg.setVisibility(View.GONE);

                mContactSearchEt.setVisibility(View.VISIBLE);

                mContactQuickSideBarView.setVisibility(View.VISIBLE);
                break;
            // Any state without its own case shows the empty view and hides the search box and the
            // side bar.
            default:
                NLog.i(TAG, "Page default");
                mLoadingView.setVisibility(View.GONE);
                mLoadingErrorVg.setVisibility(View.GONE);
                mLoadingEmptyVg.setVisibility(View.VISIBLE);

                mContactSearchEt.setVisibility(View.GONE);

                mContactQuickSideBarView.setVisibility(View.GONE);
                break;
        }
    }

    private void initSideBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8867).isSupported) {
            return;
        }
        mContactQuickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onLetterTouching(boolean touching) {

            }

            @Override
            public void onLetterChanged(String letter, int position, float y) {
                if (PatchProxy.proxy(new Object[]{letter, Integer.valueOf(position), Float.valueOf(y)}, this, changeQuickRedirect, false, 8878).isSupported) {
                    return;
                }
                // Jumps the main list so the first contact of the touched group sits at the top.
                // The position the side bar passes is ignored; the target comes from the contact
                // list instead.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mContactListRv.getLayoutManager();
                int target = findFirstPositionOfGroup(letter);
                // A letter with no matching contact, or a null list, leaves the list where it is.
                if (target < 0) {
                    return;
                }
                mLayoutManager.scrollToPositionWithOffset(target, 0);
            }
        });
    }

    /**
     * Scans mLocalContacts in order and returns the index of the first contact whose group key
     * equals letter. It returns -1 when the list or letter is null or when nothing matches.
     * Example: keys A, A, B with letter B give 2.
     */
    private int findFirstPositionOfGroup(String letter) {
        List<LocalContact> contacts = mLocalContacts;
        if (contacts == null || letter == null) {
            return -1;
        }
        int index = 0;
        for (LocalContact contact : contacts) {
            if (letter.equals(contact.getGroupKey())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    private void setQuickSideBarLetter(List<String> groups) {
        if (PatchProxy.proxy(new Object[]{groups}, this, changeQuickRedirect, false, 8868).isSupported) {
            return;
        }
        // Sorts in place by String natural order, which compares char values, so uppercase letters
        // come before lowercase ones.
        Collections.sort(groups);
        mContactQuickSideBarView.setLetters(groups);
    }
}
