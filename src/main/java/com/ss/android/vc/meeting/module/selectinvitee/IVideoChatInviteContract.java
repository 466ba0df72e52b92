/*
 * Declares the contract for the invite screen. A model loads, pages, searches and selects contacts
 * and performs the invite, a view renders those states, and a delegate is how the view reports
 * user actions. Data flows from view to delegate to model. Asynchronous results come back through
 * callbacks before the view is updated: IGetDataCallback for loading, ISearchResultCallback for
 * search and IVcGetDataCallback for the invite. Selection lives in the model as a map of beans
 * with string keys, which the view receives for its count and content refreshes.
 */
package com.ss.android.vc.meeting.module.selectinvitee;

import android.text.Editable;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.vc.entity.InviteDialogBean;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.net.request.IVcGetDataCallback;

import java.util.List;
import java.util.Map;

/**
 * Has no members of its own and only groups the three nested interfaces so they are named
 * together.
 */
public interface IVideoChatInviteContract {

    /**
     * Owns the screen's state: the loaded contacts and whether more pages exist, the current
     * search key, the selected beans, the share-group flag, the meeting and chat ids, and two
     * caps. The participant cap has a setter so it can change while the screen is open, while the
     * invite cap is only read.
     */
    interface IModel extends com.ss.android.mvp.IModel {

        /**
         * 加载联系人
         *
         * @param callback
         */
        void loadMembers(IGetDataCallback<List<InviteSelectBean>> callback);

        /**
         * 是否还有更多联系人
         *
         * @return
         */
        boolean hasMore();

        /**
         * 搜索联系人
         *
         * @param query
         * @param callback
         */
        void search(String query, ISearchResultCallback<List<InviteSelectBean>> callback);

        /**
         * 重置搜索结果
         */
        void resetSearchResult();

        /**
         * 添加选择的人员
         *
         * @param selectedItem
         */
        void addSelectMember(InviteSelectBean selectedItem);

        /**
         * 获取搜索key
         *
         * @return
         */
        String getSearchKey();

        /**
         * 一键全选
         */
        void selectAllMembers();

        /**
         * 移除选择的人员
         *
         * @param selectedItem
         */
        void removeSelectMember(InviteSelectBean selectedItem);

        /**
         * 一键全不选
         */
        void removeAllMembers();

        /**
         * 是否被包含
         *
         * @param id
         * @return
         */
        boolean isSelectedMember(String id);

        /**
         * 获取选择的人员
         *
         * @return
         */
        Map<String, InviteSelectBean> getSelectedMembers();

        /**
         * 移除选中的人列表
         *
         * @param ids
         */
        void deleteSelectedItems(String[] ids);

        /**
         * 获取所有的联系人
         *
         * @return
         */
        List<InviteSelectBean> getAllMembers();

        /**
         * 选择的人
         *
         * @return
         */
        List<String> getSelectedIds();

        /**
         * 是否选中分享群组
         *
         * @return
         */
        boolean isShareGroupSelected();

        /**
         * 设置是否选中分享群组
         *
         * @param shareGroupSelected
         */
        void setShareGroupSelected(boolean shareGroupSelected);

        /**
         * 获取视频会议群聊ID
         *
         * @return
         */
        String getChatId();

        /**
         * 更新选中的成员状态
         *
         * @param updatedSelectedIds
         */
        void updateSelectMember(List<String> updatedSelectedIds);

        /**
         * 邀请操作
         *
         * @param callback
         */
        void invite(IVcGetDataCallback<String> callback);

        /**
         * 获取页面进入meeting的入口方式
         *
         * @return
         */
        InviteDialogBean.fromType getPageFrom();

        /**
         * 获取邀请的群组名
         *
         * @return
         */
        String getChatName();

        /**
         * 获取视频会议ID
         *
         * @return
         */
        String getConferenceId();

        /**
         * 获取当前登录用户ID
         *
         * @return
         */
        String getLoginUserId();

        /**
         * 设置视频会议可邀请上限
         * @param maxParticipantConfigCount
         */
        void setMaxParticipantConfigCount(int maxParticipantConfigCount);

        /**
         * 获取视频会议可邀请上限
         * @return
         */
        int getMaxParticipantConfigCount();

        /**
         * 获取邀请的上限
         *
         * @return
         */
        int getInviteMaxCount();

        /**
         * Splits a search outcome into three paths rather than one result-or-error method, so the
         * view can tell an empty result from a failure.
         */
        interface ISearchResultCallback<T> {
            /**
             * Receives the query that found nothing, matching IView.showSearchResultEmpty, which
             * also takes a query.
             */
            void onSearchEmpty(String query);

            /**
             * T is generic here, but IModel.search fixes it to a list of beans, which is the type
             * IView.showSearchResult takes.
             */
            void onSearchSuccess(T result);

            /**
             * Carries the same ErrorResult type that IView.showSearchError accepts, so the error
             * can be passed on unchanged.
             */
            void onSearchError(ErrorResult error);
        }
    }

    /**
     * The base type is parameterized with the nested Delegate, which binds each view to the kind
     * of delegate that receives its events. Its methods cover loading, list, search, selection,
     * confirm and keyboard display. Two more queries report whether the list is scrolled to its
     * bottom or top.
     */
    interface IView extends com.ss.android.mvp.IView<IView.Delegate> {


        /**
         * 加载框
         */
        void showLoading();


        /**
         * 展示成员
         *
         * @param data
         */
        void showMembers(List<InviteSelectBean> data);

        /**
         * 加载失败
         *
         * @param error
         */
        void showMembersFail(String error);

        /**
         * 关闭加载框
         */
        void hideLoading();

        /**
         * 搜索无结果
         *
         * @param query
         */
        void showSearchResultEmpty(String query);

        /**
         * 搜索结果
         *
         * @param query
         * @param result
         */
        void showSearchResult(String query, List<InviteSelectBean> result);

        /**
         * 搜索失败
         *
         * @param error
         */
        void showSearchError(ErrorResult error);

        /**
         * 刷新选中情况
         *
         * @param selectedMap
         * @param selectedCount
         */
        void updateSelectCountViews(Map<String, InviteSelectBean> selectedMap, int selectedCount);

        /**
         * 刷新视图
         *
         * @param selectedMap
         */
        void updateContentViews(Map<String, InviteSelectBean> selectedMap);

        /**
         * 关闭搜索
         */
        void closeSearch();

        /**
         * 显示邀请加载框
         */
        void showConfirmLoading();

        /**
         * 隐藏加载框
         */
        void hideConfirmLoading();

        /**
         * 显示邀请失败
         *
         * @param errorCode
         */
        void showConfirmFailInfo(int errorCode);

        /**
         * 隐藏键盘
         */
        void hideKeyBoard();

        /**
         * 设置分享按钮显隐
         *
         * @param isVisible
         */
        void hideShareButton(boolean isVisible);

        /**
         * 是否触发滚动到列表底部
         *
         * @return
         */
        boolean isReachListBottom();

        /**
         * 是否触发滚动到列表顶部
         *
         * @return
         */
        boolean isReachListTop();

        /**
         * 选择操作的人数已经达到上限
         */
        void showUpperLimitInfo(int maxCount);

        /**
         * 更新邀请人员数量
         */
        void updateSelectCount();

        /**
         * Receives the view's events. Select and unselect return a boolean result, and the limit
         * getters let the view read the invite and participant caps without touching the model.
         */
        interface Delegate extends com.ss.android.mvp.IView.IViewDelegate {

            /**
             * 当搜索框为空时
             */
            void onSearchEmpty();

            /**
             * 搜索框内容变化时
             *
             * @param editable
             */
            void onSearchETContentChanged(Editable editable);

            /**
             * 加载更多时
             */
            void onLoadMoreBegin();

            /**
             * 是否能加载更多
             *
             * @return
             */
            boolean onCheckedCanDoLoadMore();

            /**
             * 选择某人
             *
             * @param selectBean
             * @return
             */
            boolean onItemSelected(InviteSelectBean selectBean);

            /**
             * 取消选择某人
             *
             * @param selectBean
             * @return
             */
            boolean onItemUnSelected(InviteSelectBean selectBean);

            /**
             * 已经是达到上限
             *
             * @return
             */
            boolean isUpperLimit();

            /**
             * 邀请上限
             *
             * @return
             */
            int getInviteMaxCount();

            /**
             * 获取会中邀请可邀请人数上限
             *
             * @return 获取当前会议最大参会人数上限
             */
            int getMaxParticipantConfigCount();

            /**
             * Takes no arguments, so an implementation has to read the current selection from its
             * model.
             */
            void onConfirmButtonClick();

            /**
             * Like onConfirmButtonClick, carries no data, so any selection it acts on has to come
             * from the model.
             */
            void onSelectCountClick();

        }

    }

}
