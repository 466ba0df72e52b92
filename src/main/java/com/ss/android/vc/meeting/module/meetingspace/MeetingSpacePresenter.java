/*
 * Builds the meeting space model and view from an activity and an entry parameter, links them to
 * each other through setup(), and then gives the view a delegate that reads the same model and
 * view back from this presenter.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import com.ss.android.mvp.BaseSimplePresenter;

public class MeetingSpacePresenter extends BaseSimplePresenter<IMeetingSpaceFileContract.IModel, IMeetingSpaceFileContract.IView> {

    MeetingSpacePresenter(MeetingSpaceActivity activity, MeetingSpaceEntryParameter parameter) {
        IMeetingSpaceFileContract.IModel model = new MeetingSpaceModel(parameter);
        IMeetingSpaceFileContract.IView view = new MeetingSpaceView(activity);

        // setup() has to run before the delegate is built, because the delegate's constructor
        // reads the model and view back through this presenter.
        setup(view, model);
        view.setViewDelegate(new MeetingSpaceViewDelegate(this));
    }

    /**
     * Adds to the base setup by cross-linking the pair, so the view can reach the model and the
     * model can call the view.
     */
    @Override
    public void setup(IMeetingSpaceFileContract.IView view, IMeetingSpaceFileContract.IModel model) {
        super.setup(view, model);
        view.setModel(model);
        model.setView(view);
    }

    /**
     * Package-level access to the base class getters, used by MeetingSpaceViewDelegate when it is
     * constructed.
     */
    IMeetingSpaceFileContract.IView getPresenterView() {
        return getView();
    }

    IMeetingSpaceFileContract.IModel getPresenterModel() {
        return getModel();
    }

}
