/*
 * Builds the country-picker screen from views already in contentView: a full country list with a
 * letter side bar, a search field, and a separate list for search results. create() must run
 * first, because it finds the views, makes both adapters and attaches every listener. Search text
 * goes to the presenter's delegate, which calls back into showSearchResult. Country data arrives
 * through setCountry. Picking an item in either list notifies the delegate and then the host's
 * ViewDependency, which is also told to close the page. For the Japanese locale, the sticky letter
 * headers and the side bar are left out.
 */
package com.ss.lark.signinsdk.v1.feature.country;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.base.widget.quick_sidebar.LetterLocationViewHelper;
import com.ss.android.lark.widget.quick_sidebar.QuickSideBarView;
import com.ss.android.lark.widget.quick_sidebar.listener.OnQuickSideBarTouchListener;
import com.ss.android.lark.ui.stickyheader.StickyRecyclerHeadersDecoration;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySelectView implements ICountrySelectContract.IView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CommonTitleBar mTitleBar;
    private RecyclerView mCountryView;
    private CountryListAdapter mCountryListAdapter;
    private QuickSideBarView mQuickSideBarView;

    private EditText mSearchText;
    private RecyclerView mSearchRV;
    private CountryListAdapter mSearchListAdapter;


    /**
     * Set through setViewDelegate. It receives the search text and the chosen item, and it must be
     * set before the user types, because afterTextChanged calls it without a null check.
     */
    private ICountrySelectContract.IView.Delegate mDelegate;
    private ViewGroup mContentView;
    private Context mContext;

    private RelativeLayout mCountryDisplayLayout;

    //动态滚动的listview位移因子
    private int mTopScrollOffset;

    private ViewDependency mDependency;

    /**
     * Callbacks into the host screen. A picked item is reported through onCountryItemClick, and
     * onPageClose follows right after it.
     */
    public interface ViewDependency {
        void onCountryItemClick(CountryBean bean);
        void onPageClose();
    }

    /**
     * Only stores its arguments. No view is looked up until create().
     */
    public CountrySelectView(Context context, ViewDependency dependency, ViewGroup contentView) {
        mContext = context;
        mDependency = dependency;
        mContentView = contentView;
    }

    @Override
    public void setViewDelegate(ICountrySelectContract.IView.Delegate delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37006).isSupported) {
            return;
        }
        // initView must run before initListener, because the listeners attach to adapters and
        // views that initView creates.
        initView();
        initListener();
    }

    @Override
    public void setCountry(CountrySelectModel.CountryInfo info) {

        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 37007).isSupported) {
            return;
        }

        // The adapter is cleared, filled with the main list, given the pinned top list, and then
        // refreshed once. This replaces any earlier data rather than adding to it.
        mCountryListAdapter.reset();
        mCountryListAdapter.addAll(info.getCountryData());
        mCountryListAdapter.setTopList(info.getCountryTopData());
        mCountryListAdapter.notifyDataSetChanged();

        mTopScrollOffset = LetterLocationViewHelper.getTopOffset(getContext(), info.getCountryTopData().size());

        // Top entries go first so the side-bar letters cover both the pinned and the main
        // countries. For example, 3 top and 200 main countries give a 203-item input.
        List<CountryBean> sideBarBeans = new ArrayList<>();
        sideBarBeans.addAll(info.getCountryTopData());
        sideBarBeans.addAll(info.getCountryData());

        // When fast headers are off, the side bar is never given letters and is never made visible
        // here.
        if (isShowFastHeader()) {
            setSideView(sideBarBeans);
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37008).isSupported) {
            return;
        }

        mTitleBar = mContentView.findViewById(R.id.title);
        mQuickSideBarView = mContentView.findViewById(R.id.quickSideBarView);

        initCountryView();
        initSearchView();
    }


    private void initCountryView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37009).isSupported) {
            return;
        }
        mCountryDisplayLayout = mContentView.findViewById(R.id.country_display_layout);

        mCountryView = mContentView.findViewById(R.id.contactView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mCountryView.setLayoutManager(layoutManager);

        mCountryListAdapter = new CountryListAdapter();
        mCountryView.setAdapter(mCountryListAdapter);

        // For locales without fast headers, the list gets no sticky header decoration.
        if (!isShowFastHeader()) {
            return;
        }
        StickyRecyclerHeadersDecoration headers = new StickyRecyclerHeadersDecoration(mCountryListAdapter);
        // Only the decoration at index 0 is removed before the sticky header one is added, so a
        // list that starts with one decoration ends with exactly one.
        if (mCountryView.getItemDecorationCount() > 0) {
            mCountryView.removeItemDecorationAt(0);
        }
        mCountryView.addItemDecoration(headers);
    }

    private void setSideView(List<CountryBean> countryBeans) {
        if (PatchProxy.proxy(new Object[]{countryBeans}, this, changeQuickRedirect, false, 37010).isSupported) {
            return;
        }
        // Letters are taken from the given beans by the helper. The side bar is made visible only
        // once it has letters.
        List<String> letters = LetterLocationViewHelper.getLetterListOfContacts(countryBeans);
        mQuickSideBarView.setLetters(letters);
        mQuickSideBarView.setVisibility(View.VISIBLE);
    }

    private void initSearchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37011).isSupported) {
            return;
        }

        mSearchRV = mContentView.findViewById(R.id.search_country_result_view);
        mSearchListAdapter = new CountryListAdapter();
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mSearchRV.setLayoutManager(searchLayoutManager);
        mSearchRV.setAdapter(mSearchListAdapter);

        mSearchText = mContentView.findViewById(R.id.search_et);
        // The search field's touch area is widened by 16dp in the first of the four extents, and
        // by 0 in the other three.
        UIUtils.setTouchDelegate(mSearchText, UIUtils.dp2px(mContext, 16), 0, 0, 0);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37012).isSupported) {
            return;
        }
        // Both lists share one click listener, so choosing from search results and choosing from
        // the full list behave the same way.
        mCountryListAdapter.setItemClickListener(mOnItemClickListener);
        mSearchListAdapter.setItemClickListener(mOnItemClickListener);

        OnQuickSideBarTouchListener listener = new OnQuickSideBarTouchListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLetterChanged(String letter, int position, float y) {

                if (PatchProxy.proxy(new Object[]{letter, new Integer(position), new Float(y)}, this, changeQuickRedirect, false, 37017).isSupported) {
                    return;
                }

                // Letters that LetterLocationViewHelper.getLetters() does not map are ignored. A
                // mapped letter scrolls its first item to the top of the list, with an offset of
                // 0.
                if (LetterLocationViewHelper.getLetters().containsKey(letter)) {
                    ((LinearLayoutManager) mCountryView.getLayoutManager()).scrollToPositionWithOffset(LetterLocationViewHelper.getLetters().get(letter), 0);
                }
            }

            @Override
            public void onLetterTouching(boolean touching) {
            }
        };
        mQuickSideBarView.setOnQuickSideBarTouchListener(listener);

        mTitleBar.setTitleClickListener(new CommonTitleBar.OnTitleBarClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickLeftText() {
            }

            @Override
            public void onClickLeftIcon() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37018).isSupported) {
                    return;
                }
                // Only the back icon does anything: it closes the page. Clicks on the left text
                // and the title do nothing.
                mDependency.onPageClose();
            }

            @Override
            public void onClickTitle() {
            }
        });

        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable editable) {

                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 37019).isSupported) {
                    return;
                }

                String searchName = editable.toString();
                // Clearing the field hides the search results and shows the full country layout
                // again, without calling the delegate.
                if (TextUtils.isEmpty(searchName)) {
                    mSearchRV.setVisibility(View.GONE);
                    mCountryDisplayLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Non-empty text goes to the delegate, and the matches come back through
                // showSearchResult.
                mDelegate.onTextChanged(searchName);
            }
        });

        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 37020);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // On Done, the keyboard is hidden if it is showing, and the page closes without
                // any country being selected. The cast requires mContext to be an Activity.
                // Returning true consumes the action, and any other action returns false so it is
                // handled elsewhere.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (KeyboardUtils.isSoftShowing((Activity) mContext)) {
                        KeyboardUtils.hideKeyboard(mContext);
                    }
                    mDependency.onPageClose();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The order is fixed: the delegate saves the key, then the host gets the bean, and only then
     * is the page closed.
     */
    private CountryListAdapter.OnItemClickListener mOnItemClickListener = new CountryListAdapter.OnItemClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(CountryBean bean) {
            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 37016).isSupported) {
                return;
            }

            if (mDelegate != null) {
                mDelegate.onItemSelected(bean);
            }
            mDependency.onCountryItemClick(bean);
            mDependency.onPageClose();
        }
    };

    @Override
    public void showSearchResult(List<CountryBean> beanList) {
        if (PatchProxy.proxy(new Object[]{beanList}, this, changeQuickRedirect, false, 37013).isSupported) {
            return;
        }

        // Search results take the place of the whole country display layout, side bar included,
        // until the text is cleared.
        mCountryDisplayLayout.setVisibility(View.GONE);
        mSearchRV.setVisibility(View.VISIBLE);

        // The old results are dropped before the new ones are added. An empty list therefore shows
        // an empty result view rather than the full list.
        mSearchListAdapter.reset();
        mSearchListAdapter.addAll(beanList);
        mSearchListAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void resetViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37014).isSupported) {
            return;
        }

        // Setting empty text passes through the search watcher's empty branch. That branch also
        // hides the results and shows the country display layout.
        mSearchText.setText("");
        mSearchRV.setVisibility(View.GONE);
        mCountryView.setVisibility(View.VISIBLE);
        // Scrolls back to the first item, so a reload starts at the top.
        mCountryView.getLayoutManager().scrollToPosition(0);
    }

    @Override
    public void destroy() {

    }

    /**
     * Fast headers, meaning the sticky letter headers and the side bar, depend only on the
     * locale's language code. For example, ja_JP gives "ja" and returns false, while en_US gives
     * "en" and returns true, as does every language other than "ja".
     */
    private boolean isShowFastHeader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37015);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            Resources res = mContext.getResources();
            Locale locale = res.getConfiguration().locale;
            String language = locale.getLanguage();

            switch (language) {
                case "ja":
                    // 不显示快速定位
                    return false;
                default:
                    break;
            }
            return true;
        }

    }
}
