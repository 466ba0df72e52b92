/*
 * Groups the model and view contracts for a meeting-space file list split along MVP lines. The
 * model holds the paging flag, the meeting-space and meeting ids, the entry parameter and
 * metadata. It also runs file delete and share, calendar lookups and retries, and is linked to its
 * view through setView. The view takes file results as lists for refresh and load-more, plus
 * empty, error, no-network and loading states, and hands user actions back through its Delegate.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.vc.entity.MeetingSpaceMetadata;

import java.util.List;

public class IMeetingSpaceFileContract {

    public interface IModel extends com.ss.android.mvp.IModel {

        /**
         * Refresh outcomes include an error case, while load-more outcomes have only success and
         * empty.
         */
        interface ICallback<T> {

            void onRefreshSuccess(T data);

            void onRefreshError(ErrorResult errorResult);

            void onRefreshEmpty();

            void onLoadMoreSuccess(T data);

            void onLoadMoreEmpty();

        }

        boolean hasMore();

        String getMeetingSpaceId();

        void setView(IView view);

        void meetingSpaceDeleteFile(String fileToken, int toIndex);

        void meetingSpaceShareFile(String type, String target, boolean isShared, boolean isDelete);

        void getCalendarInfoByMeetingId(String meetingId, GetCalendarInfoCallBack getCalendarInfoCallBack);

        void requestCalendarMeetingEvent(String calendarID, String eventID, long originalTime);

        void retry();

        String getMeetingId();

        MeetingSpaceEntryParameter getParameter();

        /**
         * Reports the calendar lookup as a success flag plus the agenda text.
         */
        interface GetCalendarInfoCallBack {
            void getCalendarInfo(boolean isSuccess, String agendaInfo);
        }


        MeetingSpaceMetadata getMeetingSpaceMetadata();
    }

    public interface IView extends com.ss.android.mvp.IView<IView.Delegate> {

        /**
         * Delegate calls flow from view to presenter: a refresh, a check whether load-more may
         * proceed, and the start of load-more.
         */
        interface Delegate extends com.ss.android.mvp.IView.IViewDelegate {
            void refresh();

            boolean onCheckedCanDoLoadMore();

            void onLoadMoreBegin();
        }

        void initFileData();

        void setModel(IModel model);

        void showFilesResult(List<ItemBean> data);

        void showFilesLoadMoreResult(List<ItemBean> data);

        void showFilesResultEmpty();

        void showFilesResultError(ErrorResult errorResult);

        void finishActivity();

        void onMeetingHostChanged();

        void showErrorView();

        void showNoNetView();

        void showLoading();

        void showListView();

        MeetingSpaceView.ContentStatus getContentStatus();

        void updateMSTitleByGroupId(String ownerName);

        void updateSharingDocToken(String token);

        void setAgendaData(ItemBean itemBean);


    }
}
