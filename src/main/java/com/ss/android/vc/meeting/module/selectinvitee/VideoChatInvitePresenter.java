/*
 * Runs the invitee-selection screen by connecting a VideoChatInviteView and a
 * VideoChatInviteModel. The constructor builds both, registers this presenter as the model's
 * delegate and wraps it in the view's delegate. create() then runs init, which shows a loading
 * state and asks the model for members. Results and errors are posted to the UI thread before the
 * view is touched. Later selection changes and deletions come back through onUpdateDataReady,
 * which redraws the counts and content from the model's selected members.
 */
package com.ss.android.vc.meeting.module.selectinvitee;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.log.Log;
import com.ss.android.mvp.BaseSimplePresenter;
import com.ss.android.vc.entity.InviteDialogBean;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.selectinvitee.model.VideoChatInviteModel;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.meeting.module.selectinvitee.view.VideoChatInviteView;
import com.ss.android.vc.meeting.module.selectinvitee.view.VideoChatInviteViewDelegate;

import java.util.List;

public class VideoChatInvitePresenter extends BaseSimplePresenter
        <IVideoChatInviteContract.IModel, IVideoChatInviteContract.IView> implements VideoChatInviteModel.ModelDelegate {
    private Meeting meeting;
    private VideoChatInviteView.ViewDependency dependency;

    private static final String TAG = "VideoChatInvitePresenter";

    public VideoChatInvitePresenter(Activity activity, Meeting inMeeting, InviteDialogBean dialogData,
                                    VideoChatInviteView.ViewDependency viewDependency) {
        // Kept so the view delegate can reach the meeting and dependency through the getters
        // below.
        meeting = inMeeting;
        dependency = viewDependency;
        IVideoChatInviteContract.IView view = new VideoChatInviteView(activity, inMeeting, dependency);
        // The model gets this presenter as its ModelDelegate so it can call onUpdateDataReady when
        // its selection data changes.
        this.setup(view, new VideoChatInviteModel(dialogData, this));
        // The same view instance given to setup gets the delegate, so view events reach this
        // presenter through VideoChatInviteViewDelegate.
        view.setViewDelegate(new VideoChatInviteViewDelegate(this));
    }

    @Override
    public void create() {
        super.create();
        // Loading starts only after the base create has run, so getView and getModel are already
        // set up.
        init();
    }

    private void init() {
        // When the dialog was opened from a single-chat upgrade, the share button is hidden before
        // any members load.
        if (getModel().getPageFrom() == InviteDialogBean.fromType.singleUpgrade) {
            getView().hideShareButton(true);
        }
        getView().showLoading();
        getModel().loadMembers(new IGetDataCallback<List<InviteSelectBean>>() {
            @Override
            public void onSuccess(final List<InviteSelectBean> items) {
                // The model callback may arrive off the main thread, so every view update is
                // posted through UICallbackExecutor.
                UICallbackExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideLoading();
                        getView().showMembers(items);
                        // Counts are read from the model after the list is shown, so members
                        // preselected by the model are reflected in the bottom bar straight away.
                        getView().updateSelectCountViews(getModel().getSelectedMembers(), getModel().getInviteMaxCount());
                    }
                });
            }

            @Override
            public void onError(@NonNull final ErrorResult err) {
                UICallbackExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the loader is cleared and the error's display message is
                        // shown; no member list is drawn.
                        Log.e(err.toString());
                        getView().hideLoading();
                        getView().showMembersFail(err.getDisplayMsg());
                    }
                });
            }
        });
    }

    public IVideoChatInviteContract.IView getPresenterView() {
        return getView();
    }

    public IVideoChatInviteContract.IModel getPresenterModel() {
        return getModel();
    }

    public VideoChatInviteView.ViewDependency getPresenterDependency() {
        return dependency;
    }

    public Meeting getMeeting() {
        return meeting;
    }

    // 多选数据更新完毕
    @Override
    public void onUpdateDataReady() {
        // 底部数量统计更新
        getView().updateSelectCountViews(getModel().getSelectedMembers(), getModel().getInviteMaxCount());
        // 列表更新
        getView().updateContentViews(getModel().getSelectedMembers());
    }

    /**
     * 删除某项目
     */
    public void handleDeletedActions(String[] deletedItems) {
        // The model removes the items first, then the shared refresh redraws the counts and the
        // list; skipping the refresh would leave the view showing deleted entries.
        getModel().deleteSelectedItems(deletedItems);
        onUpdateDataReady();
    }

    public Boolean isReachListTop() {
        // Forwards to the view and returns a boxed Boolean, so callers that unbox it depend on the
        // view not returning null.
        return getView().isReachListTop();
    }

    public Boolean isReachListBottom() {
        return getView().isReachListBottom();
    }

    public void hideKeyBoard() {
        getView().hideKeyBoard();
    }
}
