/*
 * Passes the picked items' page events to its model and back to its view. onDelete changes the
 * model before it tells the view, so the view sees the new count. onSave and onCancel reach the
 * dialog's dependency through the view, so the view must be a VideoChatShareSelectedView or the
 * cast fails.
 */
package com.ss.android.vc.meeting.module.share.selected;

import com.ss.android.mvp.BasePresenter;
import com.ss.android.vc.meeting.module.share.VideoChatShareItem;

/**
 * Joins the picked items' page to its data; the dialog's dependency hears save and cancel.
 */
public class VideoChatShareSelectedPresenter extends BasePresenter<IVideoChatShareSelectedContract.IModel,
        IVideoChatShareSelectedContract.IView, IVideoChatShareSelectedContract.IView.Delegate> {

    public VideoChatShareSelectedPresenter(VideoChatShareSelectedModel model, VideoChatShareSelectedView view) {
        super(model, view);
    }

    @Override
    public IVideoChatShareSelectedContract.IView.Delegate createViewDelegate() {
        return new IVideoChatShareSelectedContract.IView.Delegate() {
            @Override
            public void onDelete(VideoChatShareItem item, int position) {
                getModel().delete(item);
                // The view's adapter holds the model's own list, so the row is already gone when
                // it is told the position.
                getView().onItemDeleted(position, getModel().getRemainItems().size());
            }

            @Override
            public void onSave() {
                ((VideoChatShareSelectedView) getView()).getDependency().save(getModel().getDeletedItems(), getModel().getGroupCount());
            }

            @Override
            public void onCancel() {
                ((VideoChatShareSelectedView) getView()).getDependency().cancel();
            }
        };
    }

    @Override
    public void create() {
        super.create();
        // Runs after super.create, so the items are shown once the page is set up.
        getView().showItems(getModel().getRemainItems(), getModel().isFromInvite());
    }

    public boolean isReachListTop() {
        return getView().isReachListTop();
    }

    public boolean isReachListBottom() {
        return getView().isReachListBottom();
    }
}
