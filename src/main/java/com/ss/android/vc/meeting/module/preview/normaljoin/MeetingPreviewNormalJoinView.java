package com.ss.android.vc.meeting.module.preview.normaljoin;

import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseView;
import com.ss.android.vc.meeting.module.preview.ViewDependency;

/**
 * Join page of a chat card: the card's topic, camera, microphone and speaker; the join toasts come
 * from the base page.
 */
public class MeetingPreviewNormalJoinView extends MeetingPreviewBaseView<IVCPreviewNormalJoinContract.IView.Delegate>
        implements IVCPreviewNormalJoinContract.IView {

    MeetingPreviewNormalJoinView(BaseActivity activity, ViewDependency viewDependency) {
        super(activity, viewDependency);
    }
}
