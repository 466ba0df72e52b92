/*
 * Declares the MVP contract for searching meeting files. The view shows results, empty states and
 * errors, hides the keyboard, and reports whether the list is at its top or bottom. The view
 * delegate receives typed input, load-more and reset events, and supplies the activity, meeting
 * and meeting space id. The model runs a search by key and room id, keeps the current key, and
 * tells whether more results may follow, reporting outcomes through a three-way callback.
 */
package com.ss.android.vc.meeting.module.meetingspace.search;

import android.app.Activity;
import android.text.Editable;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

import java.util.List;

public class IMeetingFileSearchContract {

    public interface IView extends com.ss.android.mvp.IView<IView.Delegate> {

        Activity getActivity();

        void initView();

        // 隐藏键盘
        void hideKeyBoard();

        void showSearchResult(String key, List<MeetingFile> fileList);

        void showSearchResultEmpty(String key);

        void showSearchError(ErrorResult error);

        // 列表是否到达顶部
        boolean isReachListTop();

        // 列表是否到达底部
        boolean isReachListBottom();

        interface Delegate extends com.ss.android.mvp.IView.IViewDelegate {
            Activity getActivity();

            /**
             * 当输入内容变化时触发
             */
            void onSearchContentChanged(Editable s);

            /**
             * 当列表加载时触发
             */
            void onLoadMoreBegin();

            void resetSearchResult();

            /**
             * 判断是否可以加载更多
             */
            boolean onCheckedCanDoLoadMore();

            Meeting getMeeting();

            String getMeetingSpaceId();
        }
    }

    public interface IModel extends com.ss.android.mvp.IModel {

        /**
         * The outcome comes back through the callback rather than a return value: a file list, an
         * empty result carrying the key, or an error.
         */
        void search(String key, String roomId, ISearchResultCallback<List<MeetingFile>> callback);

        String getSearchKey();

        void resetSearchResult();

        /**
         * Lets the caller decide whether another page may be requested.
         */
        boolean hasMore();

        interface ISearchResultCallback<T> {
            void onSearchSuccess(T data);

            /**
             * 搜索成功，但是内容为空
             */
            void onSearchEmpty(String key);

            void onSearchError(ErrorResult errorResult);
        }
    }
}
