/*
 * Builds the share page's rows and holds the page state that the view reads and writes.
 * getFeedList turns at most count entries of the host's cached feed into items and posts them to
 * the UI thread. search pages through the people search one key at a time, adding each page's hits
 * to one growing list. The picked list is shared with the view, which changes it in place. The
 * picked group count is kept only by callers through setSelectedGroupCount and
 * deleteSelectedItems, and is never worked out from the list.
 */
package com.ss.android.vc.meeting.module.share;

import android.text.TextUtils;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.mvp.BaseModel;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.dto.BaseSearchInfo;
import com.ss.android.vc.dto.FeedPreviewInfo;
import com.ss.android.vc.dto.SearchParticipantInfo;
import com.ss.android.vc.dto.SearchResponse;
import com.ss.android.vc.dto.VideoChatSearchChatterResponse;
import com.ss.android.vc.net.service.VcBizService;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The share page's data: the recent chats (the host's feed cache), the search over people (pages
 * of PAGE_SIZE, kept together so each answer shows all hits so far), and what is picked. An
 * answer for a key that is no longer the current one is dropped.
 */
public class VideoChatShareModel extends BaseModel implements IVideoChatShareContract.IModel {
    private static final String TAG = "VideoChatShareModel";
    /**
     * Each request asks for this many hits, but the offset moves by the count actually returned.
     */
    static final int PAGE_SIZE = 20;

    public enum DisplayMode {
        /** the recent chats */
        NORMAL,
        /** the search results */
        SEARCH
    }

    /**
     * May be null, in which case getMeetingId gives an empty string.
     */
    private final ShareVideoChatData mShareData;
    /**
     * The list itself is handed out by getSelectedItems, so the view's adds and removes change it
     * here.
     */
    private final ArrayList<VideoChatShareItem> mSelectedItems = new ArrayList<>();
    /**
     * Not worked out from mSelectedItems, so it is right only while callers keep it in step with
     * the list.
     */
    private int mSelectedGroupCount = 0;
    private DisplayMode mMode = DisplayMode.NORMAL;

    /**
     * The key of the current search; empty means no search is running.
     */
    private String mSearchKey = "";
    /**
     * The number of hits already taken for mSearchKey, and so the offset of the next request;
     * after pages of 20 and 13 hits it is 33.
     */
    private int mSearchOffset = 0;
    private boolean mHasMore = false;
    private final List<VideoChatShareItem> mSearchResult = new ArrayList<>();

    public VideoChatShareModel(ShareVideoChatData shareData) {
        mShareData = shareData;
    }

    @Override
    public void getFeedList(int count, OnFeedLoadedFinishListener listener) {
        // The host may return null, which gives an empty list.
        List<FeedPreviewInfo> feeds = VideoChatModuleDependency.getDependency().getFeedFromCacheForChatInbox();
        final ArrayList<VideoChatShareItem> items = new ArrayList<>();
        if (feeds != null) {
            for (FeedPreviewInfo feed : feeds) {
                // Stops at count, so a count of zero or less gives an empty list.
                if (items.size() >= count) {
                    break;
                }
                items.add(toShareItem(feed));
            }
        }
        // Posted even when the list is empty, so the listener hears once for each call.
        UICallbackExecutor.post(() -> listener.onFinished(items));
    }

    /**
     * A group chat is sent to by its chat id; a one-to-one chat by the person in it.
     */
    static VideoChatShareItem toShareItem(FeedPreviewInfo feed) {
        // For example, a one-to-one chat whose chatter id is empty falls back to the chat's own
        // id. The chat id is always kept in chatId.
        String id = feed.isGroupChat() || TextUtils.isEmpty(feed.getChatterId()) ? feed.getId() : feed.getChatterId();
        return new VideoChatShareItem(id, feed.getName(), feed.getAvatarKey(), null, feed.isGroupChat(), false,
                feed.getId(), feed.isCrossTenant(), 0, null);
    }

    /**
     * Search hits are always people: never a group, never secret, and with no chat id. Only a
     * SearchParticipantInfo can be marked external. The chatter's own description is preferred
     * over the subtitle.
     */
    static VideoChatShareItem toShareItem(BaseSearchInfo info) {
        boolean external = info instanceof SearchParticipantInfo && ((SearchParticipantInfo) info).isCrossTenant();
        String description = info.getChatterDescription() != null ? info.getChatterDescription().getContent() : info.getSubTitle();
        return new VideoChatShareItem(info.getId(), info.getTitle(), info.getAvatarKey(), description, false, false,
                null, external, info.getZenModeEndTime(), null);
    }

    @Override
    public ArrayList<VideoChatShareItem> getSelectedItems() {
        // The live list, not a copy; callers change it in place.
        return mSelectedItems;
    }

    @Override
    public int getSelectedGroupCount() {
        return mSelectedGroupCount;
    }

    @Override
    public void setSelectedGroupCount(int count) {
        mSelectedGroupCount = count;
    }

    @Override
    public void deleteSelectedItems(VideoChatShareItem[] deletedArray, int groupCount) {
        if (deletedArray != null) {
            for (VideoChatShareItem deleted : deletedArray) {
                // Walks backward so that remove(i) does not skip the entry that slides into place
                // i. Every entry with the deleted id goes, duplicates too.
                for (int i = mSelectedItems.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals(mSelectedItems.get(i).getId(), deleted.getId())) {
                        mSelectedItems.remove(i);
                    }
                }
            }
        }
        mSelectedGroupCount = groupCount;
    }

    @Override
    public void search(String key, VideoChatShareView.ISearchResultCallback callback) {
        // A null, empty or all-space key clears all search state and reports onSearchKeyEmpty
        // without a request.
        if (key == null || TextUtils.isEmpty(key.trim())) {
            mSearchKey = "";
            mSearchOffset = 0;
            mHasMore = false;
            mSearchResult.clear();
            callback.onSearchKeyEmpty();
            return;
        }
        // The same key again continues from mSearchOffset, which is how the next page is asked
        // for; a new key starts over at zero. Keys are compared untrimmed, so "ab" and "ab " are
        // different searches.
        if (!key.equals(mSearchKey)) {
            mSearchKey = key;
            mSearchOffset = 0;
            mHasMore = false;
            mSearchResult.clear();
        }
        final String requestKey = key;
        // Kept so that the answer can be checked against the state current when it arrives.
        final int requestOffset = mSearchOffset;
        VcBizService.searchLarkUsers(requestKey, requestOffset, PAGE_SIZE, getCallbackManager().wrapGetDataCallback(
                new IGetDataCallback<VideoChatSearchChatterResponse>() {
                    @Override
                    public void onSuccess(VideoChatSearchChatterResponse response) {
                        // Answers for an older key, or a page already taken, are dropped.
                        if (!requestKey.equals(mSearchKey) || requestOffset != mSearchOffset) {
                            return;
                        }
                        SearchResponse searchResponse = response.getSearchResponse();
                        List<BaseSearchInfo> hits = searchResponse.getMetaList();
                        // Set before the empty check, so an empty first page still sets mHasMore.
                        mHasMore = searchResponse.isHasMore();
                        // Only an empty first page is reported as no result; an empty later page
                        // sends the results so far again.
                        if (requestOffset == 0 && (hits == null || hits.isEmpty())) {
                            callback.onSearchEmpty(requestKey);
                            return;
                        }
                        if (hits != null) {
                            for (BaseSearchInfo hit : hits) {
                                mSearchResult.add(toShareItem(hit));
                            }
                            mSearchOffset += hits.size();
                        }
                        // A copy, so later pages do not change a list the view already shows.
                        callback.onSearchSuccess(new ArrayList<>(mSearchResult));
                    }

                    @Override
                    public void onError(@NotNull ErrorResult errorResult) {
                        Logger.i(TAG, "[search] error=" + errorResult);
                        // State is left as it was, so the next call with the same key asks for the
                        // same offset again.
                        callback.onSearchError(errorResult);
                    }
                }));
    }

    @Override
    public String getSearchKey() {
        return mSearchKey;
    }

    @Override
    public boolean checkHasMore() {
        return mHasMore;
    }

    @Override
    public boolean isSearchMode() {
        return mMode == DisplayMode.SEARCH;
    }

    @Override
    public void setMode(DisplayMode mode) {
        mMode = mode;
    }

    @Override
    public String getMeetingId() {
        return mShareData == null ? "" : mShareData.meetingId;
    }
}
