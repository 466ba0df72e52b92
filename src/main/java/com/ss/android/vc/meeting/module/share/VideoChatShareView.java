/*
 * Wires the share page's layout to its delegate and to the host page. setViewDelegate must run
 * before create, because create calls the delegate at once to show the picked count. Each text
 * change goes to the delegate; non-blank text also switches the delegate to search mode. The last
 * recent chats are kept in mFeedItems, so that closeSearch can show them again without reloading.
 * Taps on rows change the delegate's picked list in place and set its group count, then every row
 * is bound again.
 */
package com.ss.android.vc.meeting.module.share;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.entity.ParticipantType;

import java.util.ArrayList;
import java.util.List;

/**
 * The share page: a search box, one list (the recent chats, or the search results while
 * searching), each row picked or dropped by a tap, the count of the picked ones (a tap opens
 * them) and the share button. The picked items live in the model; this view changes the list the
 * delegate hands out.
 */
public class VideoChatShareView implements IVideoChatShareContract.IView {

    /**
     * The model's search answers through exactly one of these per call, or none when the answer is
     * for an old key or page.
     */
    public interface ISearchResultCallback {
        void onSearchSuccess(List<VideoChatShareItem> result);

        void onSearchEmpty(String searchKey);

        void onSearchError(ErrorResult errorResult);

        void onSearchKeyEmpty();
    }

    /**
     * The host page, which owns leaving, the picked items' page and the actual sending.
     */
    public interface ViewDependency {
        void finish();

        /**
         * Opens the picked items, where some can be dropped.
         */
        void showSelected(ArrayList<VideoChatShareItem> selectedItems, int groupCount);

        /**
         * Asks to send the meeting to the picked items.
         */
        void share(ArrayList<VideoChatShareItem> selectedItems);
    }

    private final View mRootView;
    private final ViewDependency mDependency;
    /**
     * Null until setViewDelegate; nearly every listener and update reads it.
     */
    private Delegate mDelegate;

    private EditText mSearchEt;
    private View mClearSearch;
    private RecyclerView mList;
    private TextView mEmptyHint;
    private View mLoading;
    private TextView mSelectCount;
    private View mShareButton;

    private final ShareListAdapter mAdapter = new ShareListAdapter();
    /**
     * The last recent chats from resetAll. They are shown in normal mode and kept while searching.
     */
    private List<VideoChatShareItem> mFeedItems = new ArrayList<>();
    /**
     * Used only to bind every row again when the orientation really changes.
     */
    private boolean mIsLandscape;

    public VideoChatShareView(View rootView, ViewDependency dependency) {
        mRootView = rootView;
        mDependency = dependency;
    }

    @Override
    public void setViewDelegate(Delegate viewDelegate) {
        mDelegate = viewDelegate;
    }

    @Override
    public void create() {
        mSearchEt = mRootView.findViewById(R.id.search_et);
        mClearSearch = mRootView.findViewById(R.id.clear_search);
        mList = mRootView.findViewById(R.id.rv);
        mEmptyHint = mRootView.findViewById(R.id.search_empty_hint);
        mLoading = mRootView.findViewById(R.id.loading_Layout);
        mSelectCount = mRootView.findViewById(R.id.select_count_tv);
        mShareButton = mRootView.findViewById(R.id.share_button);

        mList.setLayoutManager(new LinearLayoutManager(mRootView.getContext()));
        mList.setAdapter(mAdapter);
        // onScrolled fires on each scroll step, so repeated bottom hits are held back only by
        // checkCanDoLoadMore.
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Near the end of the search results the next page is asked for.
                if (mDelegate.isSearchMode() && !recyclerView.canScrollVertically(1) && mDelegate.checkCanDoLoadMore()) {
                    mDelegate.onLoadMoreBegin();
                }
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                mClearSearch.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
                // Only non-blank text turns search mode on. Going back to normal mode is left to
                // closeSearch.
                if (!TextUtils.isEmpty(content.trim())) {
                    mDelegate.setMode(VideoChatShareModel.DisplayMode.SEARCH);
                }
                mDelegate.onSearchContentChanged(content);
            }
        });
        // Setting the text fires the watcher, so clearing by button takes the same path as
        // deleting by hand.
        mClearSearch.setOnClickListener(v -> mSearchEt.setText(""));
        mRootView.findViewById(R.id.cancel).setOnClickListener(v -> mDependency.finish());
        mSelectCount.setOnClickListener(v -> {
            // The list is read at click time, so taps with nothing picked do nothing.
            if (!mDelegate.getSelectedItems().isEmpty()) {
                mDependency.showSelected(mDelegate.getSelectedItems(), mDelegate.getSelectedGroupCount());
            }
        });
        mShareButton.setOnClickListener(v -> {
            if (!mDelegate.getSelectedItems().isEmpty()) {
                mDependency.share(mDelegate.getSelectedItems());
            }
        });
        // Sets the first count text, and disables the share button while nothing is picked.
        updateSelectCount();
    }

    @Override
    public void destroy() {
        hideKeyBoard();
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void resetAll(List<VideoChatShareItem> datas) {
        // Null becomes an empty list. In search mode the list is stored but shown only after
        // closeSearch.
        mFeedItems = datas == null ? new ArrayList<>() : datas;
        if (!mDelegate.isSearchMode()) {
            mEmptyHint.setVisibility(View.GONE);
            mAdapter.setItems(mFeedItems);
        }
        updateSelectCount();
    }

    @Override
    public void showSearchView(List<VideoChatShareItem> result) {
        mEmptyHint.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
        mAdapter.setItems(result);
    }

    @Override
    public void showSearchEmptyView(String searchKey) {
        // A fresh empty list, so the results last shown are not cleared in place.
        mAdapter.setItems(new ArrayList<>());
        mEmptyHint.setText(R.string.View_M_NoResultsFound);
        mEmptyHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeSearch() {
        mDelegate.setMode(VideoChatShareModel.DisplayMode.NORMAL);
        mEmptyHint.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
        // Shows the kept recent chats, not a reload.
        mAdapter.setItems(mFeedItems);
    }

    @Override
    public void invalidate() {
        // Binds every row again so that the checkboxes follow the picked list.
        mAdapter.notifyDataSetChanged();
        updateSelectCount();
    }

    @Override
    public boolean isReachListTop() {
        // Minus one asks about scrolling up, so this is true when the list is at its top.
        return !mList.canScrollVertically(-1);
    }

    @Override
    public boolean isReachListBottom() {
        return !mList.canScrollVertically(1);
    }

    @Override
    public void updateByKeyboard(boolean keyboardShown, int keyboardHeight) {
        // While the keyboard shows, the bottom padding equals its height, which keeps the list and
        // buttons above it; otherwise the padding is zero.
        mRootView.setPadding(mRootView.getPaddingLeft(), mRootView.getPaddingTop(), mRootView.getPaddingRight(),
                keyboardShown ? keyboardHeight : 0);
    }

    @Override
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mRootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // mSearchEt is null if create never ran.
        if (imm != null && mSearchEt != null) {
            imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
        }
    }

    @Override
    public void setOrientation(boolean isLandscape) {
        // Binds again only on a real change, so repeated calls with the same value do nothing.
        if (mIsLandscape != isLandscape) {
            mIsLandscape = isLandscape;
            mAdapter.notifyDataSetChanged();
        }
    }

    private void updateSelectCount() {
        int count = mDelegate.getSelectedItems().size();
        // Also called from resetAll, so the count and button follow each reload as well as each
        // tap.
        mSelectCount.setText(UIHelper.mustacheFormat(R.string.View_M_SelectedCountBraces, "count", String.valueOf(count)));
        mShareButton.setEnabled(count > 0);
    }

    /**
     * Matches by id rather than by object, so two item objects with the same id count as one pick.
     * Returns -1 when the item is not picked.
     */
    private int indexOfSelected(VideoChatShareItem item) {
        ArrayList<VideoChatShareItem> selected = mDelegate.getSelectedItems();
        for (int i = 0; i < selected.size(); i++) {
            if (TextUtils.equals(selected.get(i).getId(), item.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A tap picks the row or drops it; picked groups are counted apart.
     */
    void toggle(VideoChatShareItem item) {
        // The picked list is the model's own and is changed here in place. The group count is
        // read, adjusted by one for a group, and written back; with two groups picked, dropping
        // one sets it to 1.
        ArrayList<VideoChatShareItem> selected = mDelegate.getSelectedItems();
        int index = indexOfSelected(item);
        int groupCount = mDelegate.getSelectedGroupCount();
        if (index >= 0) {
            selected.remove(index);
            if (item.isGroup()) {
                groupCount--;
            }
        } else {
            selected.add(item);
            if (item.isGroup()) {
                groupCount++;
            }
        }
        mDelegate.setSelectedGroupCount(groupCount);
        invalidate();
    }

    private class ShareListAdapter extends RecyclerView.Adapter<ShareItemHolder> {
        private List<VideoChatShareItem> mItems = new ArrayList<>();

        /**
         * The list is held as given, not copied.
         */
        void setItems(List<VideoChatShareItem> items) {
            mItems = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ShareItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShareItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videochat_share_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ShareItemHolder holder, int position) {
            final VideoChatShareItem item = mItems.get(position);
            VCImageUtils.loadAvatar(item.getImageKey(), ParticipantType.LARK_USER, holder.avatar, 40, 40);
            holder.name.setText(item.getName());
            holder.description.setText(item.getDescription());
            holder.description.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
            holder.external.setVisibility(item.isExternal() ? View.VISIBLE : View.GONE);
            // Read from the picked list on each bind, so recycled rows never keep an old tick.
            holder.check.setChecked(indexOfSelected(item) >= 0);
            // The click handler holds the item bound here, and is set again each time the row is
            // bound.
            holder.itemView.setOnClickListener(v -> toggle(item));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    static class ShareItemHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView description;
        final View external;
        final CheckBox check;

        ShareItemHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.share_item_avatar);
            name = itemView.findViewById(R.id.share_item_name);
            description = itemView.findViewById(R.id.share_item_description);
            external = itemView.findViewById(R.id.share_item_external);
            check = itemView.findViewById(R.id.share_item_check);
        }
    }
}
