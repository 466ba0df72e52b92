/*
 * Declares the contracts for searching documents to share: the view forwards text edits and
 * load-more requests to its Delegate, and the model runs searches and answers through
 * ISearchResultCallback. Each of the callback's four outcomes is shown by its own view method, so
 * the view never calls the model itself.
 */
package com.ss.android.vc.meeting.module.follow.share;

import android.text.Editable;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.vc.entity.VcDoc;

import java.util.List;

public class IShareDocContract {
    public interface IView extends com.ss.android.mvp.IView<IView.Delegate> {

        public interface Delegate extends IViewDelegate {

            void onSearchContentChanged(Editable content);

            void onLoadMoreBegin();

            void resetSearchResult();

            /**
             * 判断是否需要继续加载更多
             *
             * @return true-可以加载中更多
             */
            boolean onCheckedCanDoLoadMore();

        }

        boolean isReachListBottom();

        boolean isReachListTop();

        void showSearchResult(String searchKey, List<VcDoc> docList);

        void showDefaultResult(String searchKey, List<VcDoc> recentDocList);

        void showSearchError(ErrorResult errorResult);

        void showSearchResultEmpty(String searchKey);

        void hideKeyBoard();

    }

    public interface IModel extends com.ss.android.mvp.IModel {

        String getSearchKey();

        void search(String searchKey, ISearchResultCallback<List<VcDoc>> callback);

        void resetSearchResult();

        /**
         * Read by the delegate's onCheckedCanDoLoadMore to decide whether another page may be
         * requested for the current key.
         */
        boolean hasMore();

        public interface ISearchResultCallback<T> {

            /**
             * 成功返回文档数据
             *
             * @param resultData resultData
             */
            void onSearchSuccess(T resultData);

            /**
             * Same payload as onSearchSuccess, but the delegate shows it with showDefaultResult
             * instead of showSearchResult.
             */
            void onDefaultSuccess(T resultData);

            void onSearchError(ErrorResult errorResult);

            void onSearchEmpty(String searchKey);

        }

    }
}
