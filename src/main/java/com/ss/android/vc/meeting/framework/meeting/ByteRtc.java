/*
 * Wraps the process-wide VcRtcService singleton for one Meeting. Almost every IByteRtcApi call
 * passes straight through to the service, but joinChannel and leaveChannel also switch which
 * RtcListenerImpl the shared service reports to. Because every meeting shares the service,
 * leaveChannel first checks that this meeting's listener is still installed before it tears the
 * channel down. Status, the publish flag and the byte counters are volatile fields, so they can be
 * written and read on different threads without locks. reset puts status and publish back to their
 * starting values and drops the registered listeners, but keeps the counters and the chart.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.content.Context;
import android.view.View;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.irtc.IRtcEglRenderListener;
import com.ss.android.vc.irtc.StreamDescription;
import com.ss.android.vc.meeting.bytertc.VcRtcService;
import com.ss.android.vc.meeting.framework.meeting.utils.SeqChart;
import com.ss.android.vc.meeting.gesture.GestureSurfaceViewWrapper;

/**
 * One meeting's handle on the media engine (VcRtcService). Engine callbacks reach the meeting's
 * listeners through its RtcListenerImpl, which the engine talks to while this meeting is in the
 * channel. It also keeps the meeting's RTC status (0 idle, 1 joined, 2 interrupted, 3 left,
 * 4 lost), whether it publishes, the traffic counters and the sequence chart of engine events.
 */
public class ByteRtc implements IByteRtcApi {
    public static final int RTC_STATUS_IDLE = 0;
    public static final int RTC_STATUS_JOINED = 1;
    public static final int RTC_STATUS_INTERRUPTED = 2;
    public static final int RTC_STATUS_LEFT = 3;
    public static final int RTC_STATUS_LOST = 4;

    /**
     * Carries the meeting's creating id, so log lines from meetings that exist at the same time
     * can be told apart.
     */
    private final String TAG;
    private final Meeting mMeeting;
    private final RtcListenerImpl mRtcListener;
    private final SeqChart mSeqChart;
    /**
     * Volatile, so a write on one thread is seen by reads on any other. It holds one of the
     * RTC_STATUS_ constants and changes only through setRtcStatus or reset.
     */
    private volatile int mRtcStatus = RTC_STATUS_IDLE;
    private volatile boolean mPublish;
    /**
     * Last totals given to onRtcStats. Each call overwrites both values rather than adding to
     * them.
     */
    private volatile long mRxBytes;
    private volatile long mTxBytes;

    public ByteRtc(Meeting meeting) {
        mMeeting = meeting;
        TAG = "ByteRtc@" + meeting.getCreatingId();
        // Built once per ByteRtc, and its identity never changes, because leaveChannel compares it
        // by reference with the service's current listener.
        mRtcListener = new RtcListenerImpl(this);
        mSeqChart = new SeqChart.RtcSeqBuilder().setTitle(SeqChart.RtcSeqBuilder.CHART_RTC_SEQ).build();
    }

    /**
     * Fetched on every call and not stored, so all ByteRtc instances reach the same engine
     * service.
     */
    private VcRtcService service() {
        return VcRtcService.getInstance();
    }

    public Meeting getMeeting() {
        return mMeeting;
    }

    public SeqChart getSeqChart() {
        return mSeqChart;
    }

    public void setRtcStatus(int status) {
        // Logs the old value, then the new one, for example "[setRtcStatus] 1 -> 3" when a joined
        // meeting leaves.
        Logger.i(TAG, "[setRtcStatus] " + mRtcStatus + " -> " + status);
        mRtcStatus = status;
    }

    public int getRtcStatus() {
        return mRtcStatus;
    }

    public void enablePublish(boolean publish) {
        mPublish = publish;
    }

    public boolean isPublish() {
        return mPublish;
    }

    public void onRtcStats(long rxBytes, long txBytes) {
        mRxBytes = rxBytes;
        mTxBytes = txBytes;
    }

    public long getRxBytes() {
        return mRxBytes;
    }

    public long getTxBytes() {
        return mTxBytes;
    }

    @Override
    public void initInMainProcess(Context context) {
        service().initInMainProcess(context);
    }

    @Override
    public void init() {
        // With no VideoChat yet, the service is initialised with a null vendor type.
        service().init(mMeeting.getVideoChat() != null ? mMeeting.getVideoChat().getVendorType() : null);
    }

    @Override
    public void setRenderListener(View view, IRtcEglRenderListener listener) {
        // Only a VideoViewRenderer can take a render listener. For any other view, or null, the
        // call does nothing.
        if (view instanceof com.ss.android.vc.irtc.impl.widget.VideoViewRenderer) {
            ((com.ss.android.vc.irtc.impl.widget.VideoViewRenderer) view).setRenderListener(listener);
        }
    }

    @Override
    public void setupLocalVideo(View view, String uid) {
        service().setupLocalVideo(view, uid);
    }

    @Override
    public void startPreview() {
        service().startPreview();
    }

    @Override
    public void setCameraFace(boolean isFront) {
        service().setCameraFace(isFront);
    }

    @Override
    public void setExternalVideoSource() {
        Logger.i(TAG, "[setExternalVideoSource] external=" + service().isExternalVideoSource());
    }

    @Override
    public View createRenderView() {
        return service().createRenderView();
    }

    @Override
    public void setupRemoteVideo(View view, int type, int streamType, String uid) {
        service().setupRemoteVideo(view, uid);
    }

    @Override
    public void setupRemoteScreen(View view, int type, int streamType, String uid) {
        service().setupRemoteScreen(view, uid);
    }

    public GestureSurfaceViewWrapper newGestureSurfaceViewWrapper(View view) {
        return service().newGestureSurfaceViewWrapper(view, mMeeting);
    }

    @Override
    public void muteLocalVideoStream(boolean mute) {
        service().muteLocalVideoStream(mute);
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean mute) {
        service().muteAllRemoteAudioStreams(mute);
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        service().muteLocalAudioStream(mute);
    }

    @Override
    public void subscribeStream(String uid, int mediaType, boolean add, boolean sub) {
        service().subscribeStream(uid, mediaType, add, sub);
    }

    @Override
    public void enableAutoSubscribe(boolean enable) {
        service().enableAutoSubscribe(enable);
    }

    @Override
    public int setVideoResolutions(StreamDescription[] description) {
        return service().setVideoResolutions(description);
    }

    @Override
    public void stopPreview() {
        service().stopPreview();
    }

    /**
     * The engine reports to this meeting from now on.
     */
    @Override
    public void joinChannel(String streamId, String uid, String token, String optionalInfo) {
        mSeqChart.addNode("ByteRtc", "joinChannel " + streamId + " " + uid);
        // The listener is installed before the join starts, so the service already points at this
        // meeting when joinChannel runs.
        service().setRtcListener(mRtcListener);
        service().joinChannel(streamId, uid, token, optionalInfo);
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        service().enableLocalVideo(enable);
    }

    @Override
    public void enableAudioVolumeIndication(int interval) {
        service().enableAudioVolumeIndication(interval);
    }

    @Override
    public void setEnableSpeakerphone(boolean enable) {
        service().setEnableSpeakerphone(enable);
    }

    @Override
    public void switchCamera() {
        service().switchCamera();
    }

    /**
     * Leaves the channel; the engine stops reporting to this meeting unless another meeting has
     * joined since.
     */
    @Override
    public void leaveChannel() {
        mSeqChart.addNode("ByteRtc", "leaveChannel");
        // If another meeting has joined since, the service holds that meeting's listener. In that
        // case neither the engine's leave nor the clearing runs, so that meeting's channel is left
        // alone.
        if (service().getRtcListener() == mRtcListener) {
            service().leaveChannel();
            // Cleared after leaving, so later engine callbacks reach no meeting.
            service().setRtcListener(null);
        }
        // Runs in both cases: even when the engine channel was kept for another meeting, this
        // meeting stops publishing and is marked LEFT.
        enablePublish(false);
        setRtcStatus(RTC_STATUS_LEFT);
    }

    @Override
    public String getSdkVersion() {
        return service().getSdkVersion();
    }

    @Override
    public void reset() {
        // Drops every listener added through addByteRtcListener. Status is written directly, so
        // unlike setRtcStatus no log line appears. The byte counters and the chart keep their
        // values.
        mRtcListener.clearByteRtcListener();
        mRtcStatus = RTC_STATUS_IDLE;
        mPublish = false;
    }

    @Override
    public void addByteRtcListener(IByteRtcListener listener) {
        mRtcListener.addByteRtcListener(listener);
    }

    @Override
    public void removeByteRtcListener(IByteRtcListener listener) {
        mRtcListener.removeByteRtcListener(listener);
    }
}
