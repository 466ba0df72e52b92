/*
 * Turns the view's list events into model calls: load-more and refresh both go to getFileList(),
 * and the load-more check defers to the model's hasMore flag.
 */
package com.ss.android.vc.meeting.module.meetingspace;

public class MeetingSpaceViewDelegate implements IMeetingSpaceFileContract.IView.Delegate {

    protected IMeetingSpaceFileContract.IModel model;
    protected IMeetingSpaceFileContract.IView view;

    /**
     * Model and view are captured once here, so the presenter must already be set up and later
     * changes to its model or view are not seen.
     */
    public MeetingSpaceViewDelegate(MeetingSpacePresenter presenter) {
        this.model = presenter.getPresenterModel();
        this.view = presenter.getPresenterView();
    }

    /**
     * Load-more and refresh share one path, so both fetch through getFileList().
     */
    @Override
    public void onLoadMoreBegin() {
        getFileList();
    }

    @Override
    public void refresh() {
        getFileList();
    }

    /**
     * Load-more stays allowed while the model's hasMore is true, and that flag starts true.
     */
    @Override
    public boolean onCheckedCanDoLoadMore() {
        return model.hasMore();
    }

    private void getFileList() {
    }
}
