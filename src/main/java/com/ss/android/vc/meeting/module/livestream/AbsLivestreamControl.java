/*
 * Abstract contract for a meeting's livestream control: a BaseControl bound to a Meeting that also
 * receives livestream events as an ILivestreamListener. Subclasses supply the live info and
 * request data, keep the living, requesting and follow-tip flags, start the auth flow from an
 * activity, and keep two listener sets, one of ILivestreamListener and one of
 * ILivesteamPullFgListener.
 */
package com.ss.android.vc.meeting.module.livestream;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.vc.entity.livestream.LiveInfo;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.base.BaseControl;

public abstract class AbsLivestreamControl extends BaseControl implements ILivestreamListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AbsLivestreamControl(Meeting meeting) {
        super(meeting);
    }


    public abstract LiveInfo getLiveInfo();

    public abstract OnBoardingRequestData getOnBoardedRequestData();

    public abstract OverseaLegalModel getOverseaLegalModel();

    public abstract void startTiktokAuth(final Activity aty);

    public abstract boolean isLiveWhenFollowTipShowed();

    public abstract HostReceiveLivingRequestData getHostReceiveLivingRequestData();

    public abstract void setLiveWhenFollowTipShowed(boolean isLiveWhenFollowTipShowed);

    /**
     * Each flag comes as a getter and setter pair; the state itself lives in the subclass.
     */
    public abstract boolean isRequesting();

    public abstract void setRequesting(boolean isRequesting);


    public abstract boolean isLiving();

    public abstract void setLiving(boolean isLiving);

    /**
     * Whether duplicate or null listeners are accepted is left to each subclass.
     */
    public abstract void addLiveListener(ILivestreamListener liveStreamListener);

    public abstract void removeLiveListener(ILivestreamListener liveStreamListener);


    public abstract void addLivePullFgListener(ILivesteamPullFgListener liveStreamListener);

    public abstract void removeLivePullFgListener(ILivesteamPullFgListener liveStreamListener);

}
