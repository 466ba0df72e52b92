/*
 * Connects the search view to the search model: it turns text changes and load-more requests into
 * model searches and routes the results back to the view. The model and view are read from the
 * presenter once, in the constructor, so the presenter must already hold both.
 */
package com.ss.android.vc.meeting.module.meetingspace.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

import java.util.List;

public class MeetingFileSearchViewDelegate implements IMeetingFileSearchContract.IView.Delegate {

    protected IMeetingFileSearchContract.IView view;
    protected IMeetingFileSearchContract.IModel model;
    protected MeetingFileSearchPresenter presenter;

    public MeetingFileSearchViewDelegate(MeetingFileSearchPresenter presenter) {
        this.presenter = presenter;
        model = presenter.getPresenterModel();
        view = presenter.getPresenterView();
    }

    @Override
    public void onSearchContentChanged(Editable editable) {
        // Null or empty text resets the results and searches with an empty key, even when the
        // previous key was also empty.
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            resetSearchResult();
            search("");
            return;
        }
        // Compares the trimmed text with the model's current key. With key "doc", typing "doc "
        // changes nothing and starts no search.
        if (TextUtils.equals(editable.toString().trim(), model.getSearchKey())) {
            return;
        }

        resetSearchResult();
        search(editable.toString().trim());
    }

    @Override
    public boolean onCheckedCanDoLoadMore() {
        return model.hasMore();
    }

    @Override
    public void onLoadMoreBegin() {
        // Reuses the current key without resetting, so the model's existing result state carries
        // into the request.
        search(model.getSearchKey());
    }

    @Override
    public void resetSearchResult() {
        model.resetSearchResult();
    }

    @Override
    public Activity getActivity() {
        return presenter.getActivity();
    }

    @Override
    public Meeting getMeeting() {
        return presenter.getMeeting();
    }

    @Override
    public String getMeetingSpaceId() {
        return presenter.getMeetingSpaceId();
    }

    private void search(String key) {
        model.search(key, getMeetingSpaceId(), new IMeetingFileSearchContract.IModel.ISearchResultCallback<List<MeetingFile>>() {
            @Override
            public void onSearchEmpty(String searchKey) {
                view.showSearchResultEmpty(searchKey);
            }

            @Override
            public void onSearchSuccess(List<MeetingFile> result) {
                // Success passes the key captured by this call, while the empty callback passes
                // the key the model reports.
                view.showSearchResult(key, result);
            }

            @Override
            public void onSearchError(ErrorResult errorResult) {
                view.showSearchError(errorResult);
            }
        });
    }
}
