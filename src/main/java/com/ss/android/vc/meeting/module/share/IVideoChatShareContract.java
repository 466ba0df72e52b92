package com.ss.android.vc.meeting.module.share;

import java.util.ArrayList;
import java.util.List;

/**
 * Share the meeting to chats and people: the recent chats first, a search over people, any number
 * of them picked (groups counted apart), then a confirm dialog sends the meeting to each.
 */
public interface IVideoChatShareContract {

    interface IModel extends com.ss.android.mvp.IModel {

        /**
         * The recent chats, at most count of them; the listener hears on the main thread.
         */
        void getFeedList(int count, OnFeedLoadedFinishListener listener);

        /**
         * The list the view changes as the user picks and drops items.
         */
        ArrayList<VideoChatShareItem> getSelectedItems();

        int getSelectedGroupCount();

        void setSelectedGroupCount(int count);

        void deleteSelectedItems(VideoChatShareItem[] deletedArray, int groupCount);

        /**
         * A new key starts over; the same key loads the next page. A blank key ends the search.
         */
        void search(String key, VideoChatShareView.ISearchResultCallback callback);

        String getSearchKey();

        boolean checkHasMore();

        boolean isSearchMode();

        void setMode(VideoChatShareModel.DisplayMode mode);

        String getMeetingId();

        interface OnFeedLoadedFinishListener {
            void onFinished(ArrayList<VideoChatShareItem> datas);
        }
    }

    interface IView extends com.ss.android.mvp.IView<IView.Delegate> {

        void showLoading();

        void dismissLoading();

        /**
         * Shows these recent chats as the list.
         */
        void resetAll(List<VideoChatShareItem> datas);

        void showSearchView(List<VideoChatShareItem> result);

        void showSearchEmptyView(String searchKey);

        void closeSearch();

        /**
         * Redraws the lists and the count after the selection changed elsewhere.
         */
        void invalidate();

        boolean isReachListTop();

        boolean isReachListBottom();

        void updateByKeyboard(boolean keyboardShown, int keyboardHeight);

        void hideKeyBoard();

        void setOrientation(boolean isLandscape);

        interface Delegate extends com.ss.android.mvp.IView.IViewDelegate {

            ArrayList<VideoChatShareItem> getSelectedItems();

            int getSelectedGroupCount();

            void setSelectedGroupCount(int count);

            void onSearchContentChanged(String content);

            boolean checkCanDoLoadMore();

            void onLoadMoreBegin();

            boolean isSearchMode();

            String getMeetingId();

            void setMode(VideoChatShareModel.DisplayMode mode);
        }
    }
}
