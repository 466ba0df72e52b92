/*
 * Defines the MVP contract for an invite search screen. The view shows search results, empty
 * states, errors, the invite limit and selection changes, and passes user actions to its Delegate.
 * The model keeps the search key and paged member loading, runs local and contact searches, holds
 * the selected-member map and sends the invite. Search outcomes come back through
 * ISearchResultCallback, which splits them into success, empty, error and empty-contact cases,
 * each matching one of the view's show methods.
 */
package com.ss.android.vc.meeting.module.searchInvite;

import android.text.Editable;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.vc.entity.InviteDialogBean;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.net.request.IVcGetDataCallback;

import java.util.List;
import java.util.Map;

public interface IVcInviteContract {
    interface IView extends com.ss.android.mvp.IView<IView.Delegate> {
        void closeSearch();

        void hideKeyBoard();

        boolean isReachListTop();

        boolean isReachListBottom();

        /**
         * The limit passed here is the same kind of count the Delegate reports through
         * getInviteMaxCount.
         */
        void showUpperLimitInfo(int maxInvite);

        void showSearchResult(String key, List<InviteSelectBean> selectData);

        void showSearchResultEmpty(String key);

        void showSearchContactEmpty();

        void showSearchError(ErrorResult errorResult);

        /**
         * Receives the model's whole selection map, as returned by getSelectedMembers, so the view
         * redraws from the full selection rather than from single changes.
         */
        void updateContentViews(Map<String, InviteSelectBean> allChoosed);

        interface Delegate extends com.ss.android.mvp.IView.IViewDelegate {

            void onConfirmButtonClick();

            boolean onCheckedCanDoLoadMore();

            void onLoadMoreBegin();

            void onSearchETContentChanged(Editable editable);

            int getInviteMaxCount();

            void onSearchEmpty();

            boolean onItemSelected(InviteSelectBean data);

            boolean onItemUnSelected(InviteSelectBean data);

            int getMaxParticipantConfigCount();

            void onSelectCountClick();

            boolean isUpperLimit();
        }
    }

    interface IModel extends com.ss.android.mvp.IModel {

        String getSearchKey();

        boolean hasMore();

        /**
         * Loads pages of members through a plain data callback, while both search methods use
         * ISearchResultCallback so that empty and error results can be handled separately.
         */
        void loadMembers(IGetDataCallback<List<InviteSelectBean>> callback);

        void search(String searchKey, ISearchResultCallback<List<InviteSelectBean>> callback);

        void searchContact(String searchKey, ISearchResultCallback<List<InviteSelectBean>> callback);

        void resetSearchResult();

        void invite(IVcGetDataCallback<String> callback);

        boolean isSelectedMember(String userId);

        void addSelectMember(InviteSelectBean entity);

        /**
         * Takes ids to exclude as a list, whereas deleteSelectedItems takes its ids as an array.
         */
        void updateSelectMember(List<String> excludeIds);

        void removeSelectMember(InviteSelectBean entity);

        void selectAllMembers();

        void removeAllMembers();

        void setShareGroupSelected(boolean shareGroupSelected);

        List<InviteSelectBean> getAllMembers();

        Map<String, InviteSelectBean> getSelectedMembers();

        List<String> getSelectedIds();

        boolean isShareGroupSelected();

        String getLoginUserId();

        String getConferenceId();

        String getChatId();

        String getChatName();

        InviteDialogBean.fromType getPageFrom();

        void deleteSelectedItems(String[] userIds);

        /**
         * This is a separate cap from getMaxParticipantConfigCount below, and both appear again on
         * the view Delegate.
         */
        int getInviteMaxCount();
        //获取入会最大人数
        int getMaxParticipantConfigCount();

        interface ISearchResultCallback<T> {
            void onSearchSuccess(T data);

            /**
             * Returns the search key so the view can pass it to showSearchResultEmpty.
             */
            void onSearchEmpty(String searchKey);

            void onSearchError(ErrorResult errorResult);

            void onSearchContactEmpty();
        }

    }
}
