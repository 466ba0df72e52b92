/*
 * Relays RTC events to any number of listeners. The class is itself an IByteRtcListener, and each
 * callback passes its arguments unchanged to every listener in mList, in the order they were
 * added. Listeners are managed with addByteRtcListener, removeByteRtcListener and
 * clearByteRtcListener. These may run while events are being delivered, because the list is
 * copy-on-write. Each method other than the constructor first calls the Robust PatchProxy; when
 * that reports the call as supported, the method returns and its own body is skipped.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.irtc.RtcAudioVolumeInfo;
import com.ss.android.vc.irtc.VcByteStream;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ByteRtcListenerWrap implements IByteRtcListener {

    /**
     * Static, so all instances share it; it is passed as the redirect argument to each
     * PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String TAG = "ByteRtcListenerWrap@";

    /**
     * Copy-on-write: each change copies the backing array, so dispatch loops walk a fixed
     * snapshot. A listener that adds or removes listeners during a callback causes no
     * ConcurrentModificationException, and its change applies from the next event. The field is
     * protected, so subclasses can read or change it directly.
     */
    protected List<IByteRtcListener> mList = new CopyOnWriteArrayList<>();

    /**
     * Replaces the default TAG with the caller's value; the listener list starts empty.
     */
    public ByteRtcListenerWrap(String tag) {
        TAG = tag;
    }

    /**
     * Skips a listener already present (by equals), so registering the same object twice still
     * delivers each event to it once. New listeners go at the end and are called after the earlier
     * ones.
     */
    public void addByteRtcListener(IByteRtcListener listener) {
        // If the patch layer handles this call, the list is left untouched.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 27597).isSupported) {
            return;
        }
        if (!mList.contains(listener)) {
            mList.add(listener);
        }
    }

    /**
     * Removes the first element equal to listener and does nothing if it isn't registered. A
     * dispatch already under way still reaches it, because that loop walks the earlier snapshot.
     */
    public void removeByteRtcListener(IByteRtcListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 27598).isSupported) {
            return;
        }
        mList.remove(listener);
    }

    /**
     * Drops every listener; from then on the callbacks below loop over an empty list and have no
     * effect.
     */
    public void clearByteRtcListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27599).isSupported) {
            return;
        }
        mList.clear();
    }

    /**
     * Each callback below follows one pattern: read mList once, walk its snapshot in registration
     * order, and pass the arguments through unchanged. With listeners A then B,
     * onJoinChannelSuccess(channelID, uid) calls A first and B second with the same two values. An
     * exception thrown by a listener is not caught, so it ends the loop and later listeners miss
     * that event.
     */
    @Override
    public void onJoinChannelSuccess(String channelID, String uid) {
        if (PatchProxy.proxy(new Object[]{channelID, uid}, this, changeQuickRedirect, false, 27600).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onJoinChannelSuccess(channelID, uid);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(String uid, int width, int height) {
        // The ints are boxed into Integer objects because PatchProxy takes its arguments as an
        // Object array.
        if (PatchProxy.proxy(new Object[]{uid, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 27601).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onFirstRemoteVideoFrame(uid, width, height);
        }
    }

    @Override
    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
        if (PatchProxy.proxy(new Object[]{uid, new Integer(txQuality), new Integer(rxQuality)}, this, changeQuickRedirect, false, 27602).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onStreamRemove(String rtcId, String uid) {
        if (PatchProxy.proxy(new Object[]{rtcId, uid}, this, changeQuickRedirect, false, 27603).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onStreamRemove(rtcId, uid);
        }
    }

    @Override
    public void onRejoinChannelSuccess(String channel, String uid) {
        if (PatchProxy.proxy(new Object[]{channel, uid}, this, changeQuickRedirect, false, 27604).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onRejoinChannelSuccess(channel, uid);
        }
    }

    @Override
    public void onError(int err) {
        // With an empty list this is a no-op; the error code is not stored or handled anywhere
        // else in this class.
        if (PatchProxy.proxy(new Object[]{new Integer(err)}, this, changeQuickRedirect, false, 27605).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onError(err);
        }
    }

    @Override
    public void onFirstRemoteScreenFrame(String uid, int width, int height) {
        if (PatchProxy.proxy(new Object[]{uid, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 27606).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onFirstRemoteScreenFrame(uid, width, height);
        }
    }

    @Override
    public void onFirstRemoteAudioFrame(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 27607).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onFirstRemoteAudioFrame(uid);
        }
    }

    @Override
    public void onScreenStreamRemove(String rtcId, String uid) {
        if (PatchProxy.proxy(new Object[]{rtcId, uid}, this, changeQuickRedirect, false, 27608).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onScreenStreamRemove(rtcId, uid);
        }
    }

    @Override
    public void onConnectionInterrupted() {
        // Events without arguments pass an empty Object array to PatchProxy.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27609).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onConnectionInterrupted();
        }
    }

    @Override
    public void onStreamAdd(VcByteStream vcByteStream, String uid) {
        if (PatchProxy.proxy(new Object[]{vcByteStream, uid}, this, changeQuickRedirect, false, 27610).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onStreamAdd(vcByteStream, uid);
        }
    }

    @Override
    public void onScreenStreamAdd(String rtcId, String uid) {
        if (PatchProxy.proxy(new Object[]{rtcId, uid}, this, changeQuickRedirect, false, 27611).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onScreenStreamAdd(rtcId, uid);
        }
    }

    @Override
    public void onConnectionLostUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27612).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onConnectionLostUser();
        }
    }

    @Override
    public void onAudioVolumeIndication(RtcAudioVolumeInfo[] volumeInfos, int totalVolume) {
        // Every listener gets the same volumeInfos array reference, so a listener that writes into
        // the array changes what the listeners after it receive.
        if (PatchProxy.proxy(new Object[]{volumeInfos, new Integer(totalVolume)}, this, changeQuickRedirect, false, 27613).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onAudioVolumeIndication(volumeInfos, totalVolume);
        }
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 27614).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onFirstLocalVideoFrame(width, height);
        }
    }

    @Override
    public void onUserMuteAudio(String rtcId, boolean mute) {
        // The boolean goes into the PatchProxy argument array as a Byte, 1 for true and 0 for
        // false; listeners still get the original boolean.
        if (PatchProxy.proxy(new Object[]{rtcId, new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27615).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onUserMuteAudio(rtcId, mute);
        }
    }

    @Override
    public void onUserMuteVideo(String rtcId, boolean mute) {
        if (PatchProxy.proxy(new Object[]{rtcId, new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27616).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onUserMuteVideo(rtcId, mute);
        }
    }

    @Override
    public void onConnectionLost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27617).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onConnectionLost();
        }
    }

    @Override
    public void onUserJoined(String rtcId) {
        if (PatchProxy.proxy(new Object[]{rtcId}, this, changeQuickRedirect, false, 27618).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onUserJoined(rtcId);
        }
    }

    @Override
    public void onUserOffline(String rtcId) {
        if (PatchProxy.proxy(new Object[]{rtcId}, this, changeQuickRedirect, false, 27619).isSupported) {
            return;
        }
        List<IByteRtcListener> list = mList;
        for (IByteRtcListener l : list) {
            l.onUserOffline(rtcId);
        }
    }
}
