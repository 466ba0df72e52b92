/*
 * Full-screen dialog that shows the meeting's on-the-call participants in a FollowTransAdapter
 * list, or a default text when there is at most one. onCreate inflates the layout, sets the window
 * animation and then calls initView, which needs the content view to exist before its findViewById
 * calls. initView wires the close button and picks the text or the list from
 * getOnTheCallParticipants. The host activity is held only weakly; dismiss reads it to restore the
 * floating window and then either finishes the host or closes the dialog.
 */
package com.ss.android.vc.meeting.module.follow.trans;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.follow.FollowWindowUtil;
import com.ss.android.vc.meeting.module.follow.FullScreenBaseDialog;
import com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class FollowTransPresenterView extends FullScreenBaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so the dialog does not keep the activity reachable; get() may return null once
     * it is collected, which dismiss and the adapter must tolerate.
     */
    private WeakReference<Activity> mAtyWeakReference;
    private Meeting mMeeting;

    private FrameLayout mIvClose;
    private RecyclerView mRecyContaienr;
    private TextView mDefaultTv;

    public FollowTransPresenterView(Activity context, Meeting meeting) {
        super(context);
        mAtyWeakReference = new WeakReference<>(context);
        mMeeting = meeting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns at once and none of
        // the code below runs; the same early exit guards every method here.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29315).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_trans_presenter_dialog_layout);
        getWindow().setWindowAnimations(R.style.CustomMeetingDialogAnimation);
        initView();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29316).isSupported) {
            return;
        }
        Activity activity = mAtyWeakReference.get();
        // If the activity is gone, dismiss does nothing at all: the floating-window calls are
        // skipped and the dialog is not dismissed.
        if (activity == null) {
            return;
        }

        // These floating-window calls run before the checkActivity test, so they happen even when
        // the activity then fails that check.
        FollowWindowUtil.hideFloatingWindowDocIcon();
        FollowWindowUtil.showFloatingWindowView();

        if (!VCCommonUtils.checkActivity(mAtyWeakReference.get())) {
            return;
        }

        // When hosted by FollowOperationActivity, close the whole activity instead of just the dialog
        if (activity instanceof FollowOperationActivity) {
            activity.finish();
        } else if (isShowing()) {
            super.dismiss();
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29317).isSupported) {
            return;
        }
        mIvClose = findViewById(R.id.follow_trans_close);
        mRecyContaienr = findViewById(R.id.follow_trans_container);
        mDefaultTv = findViewById(R.id.default_text);

        // The close button goes through the overridden dismiss, so a FollowOperationActivity host
        // is finished rather than only the dialog closed.
        mIvClose.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29319).isSupported) {
                return;
            }
            FollowTransPresenterView.this.dismiss();
        });

        List<Participant> participants = getOnTheCallParticipants();
        // A null or empty list changes neither view's visibility, so both keep whatever the layout
        // declares.
        if (!CollectionUtils.isEmpty(participants)) {
            // With 1 participant the default text is shown and the list hidden; with 3 the text is
            // hidden and the list shown.
            if (participants.size() <= 1) {
                mDefaultTv.setVisibility(View.VISIBLE);
                mRecyContaienr.setVisibility(View.GONE);
            } else {
                mDefaultTv.setVisibility(View.GONE);
                mRecyContaienr.setVisibility(View.VISIBLE);
                mRecyContaienr.setLayoutManager(new LinearLayoutManager(this.getContext()));
                // No adapter is set when the meeting or its data is missing, which leaves the list
                // visible but empty.
                if (mMeeting != null && mMeeting.getMeetingData() != null) {
                    mRecyContaienr.setAdapter(new FollowTransAdapter(mAtyWeakReference.get(), this, mMeeting));
                }
            }
        }
    }


    /**
     * Returns null rather than an empty list when the meeting or its data is missing or no one is
     * on the call, so callers must test with CollectionUtils.isEmpty.
     */
    private List<Participant> getOnTheCallParticipants() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29318);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (mMeeting != null && mMeeting.getMeetingData() != null) {
            List<Participant> sourceParticipants = mMeeting.getMeetingData().getParticipants();
            // The full participant list is passed back into the meeting data, which filters it
            // down to those currently on the call.
            List<Participant> participants = mMeeting.getMeetingData().getOnTheCallParticipants(sourceParticipants);
            if (!CollectionUtils.isEmpty(participants)) {
                return participants;
            }

        }

        return null;
    }

}
