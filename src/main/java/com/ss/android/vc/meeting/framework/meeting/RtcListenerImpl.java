/*
 * Receives RTC engine callbacks through IRtcListener and relays them to the IByteRtcListener set
 * kept by a ByteRtcListenerWrap, moving each forwarded call onto the main thread with a Handler.
 * Most callbacks are first written to the log and to the ByteRtc sequence chart by byteLog, then
 * posted. Join, rejoin, error and interruption callbacks also update the ByteRtc status or
 * publishing flag inside the posted task, before listeners are told. Several callbacks are only
 * logged and never forwarded. Traffic statistics go straight to ByteRtc on the calling thread.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.irtc.IRtcListener;
import com.ss.android.vc.irtc.RtcAudioVolumeInfo;
import com.ss.android.vc.irtc.VcByteStream;
import com.ss.android.vc.meeting.framework.meeting.utils.KvParser;

import org.json.JSONObject;

public class RtcListenerImpl implements IRtcListener {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the patch has handled it and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances and incremented on each construction, so the first instance gets mId
     * 1, the second 2, and so on; TAG and toString carry this number to tell instances apart in
     * the log.
     */
    private static long sId = 0;
    public long mId = ++sId;
    private String TAG = "RtcListenerImpl@" + mId;
    /**
     * Bound to the main looper, so every task posted from the callbacks runs on the main thread in
     * posting order, whatever thread the engine calls from.
     */
    private Handler mH = new Handler(Looper.getMainLooper());
    /**
     * Engine object whose status, publishing flag, statistics and sequence chart these callbacks
     * update; byteLog dereferences it, so a null value throws at the first logged callback.
     */
    private ByteRtc mByteRtc;
    /**
     * Holds the registered listeners and receives every forwarded callback; it logs under this
     * instance's TAG.
     */
    private ByteRtcListenerWrap mListenerWrap;

    public RtcListenerImpl(ByteRtc byteRtc) {
        // TAG already holds the numbered value here, because field initializers run before the
        // constructor body.
        mListenerWrap = new ByteRtcListenerWrap(TAG);
        mByteRtc = byteRtc;
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void addByteRtcListener(IByteRtcListener listener) {
        // Same guard as every method in this class: when PatchProxy reports the call as handled,
        // the method returns at once.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 27822).isSupported) {
            return;
        }
        byteLog(TAG, "addByteRtcListener");
        mListenerWrap.addByteRtcListener(listener);
    }

    /**
     * 移出监听
     *
     * @param listener 监听
     */
    public void removeByteRtcListener(IByteRtcListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 27823).isSupported) {
            return;
        }
        byteLog(TAG, "removeByteRtcListener");
        mListenerWrap.removeByteRtcListener(listener);
    }

    /**
     * Empties the wrapper's listener set; tasks already posted to mH still run afterwards and
     * still call the wrapper.
     */
    public void clearByteRtcListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27824).isSupported) {
            return;
        }
        byteLog(TAG, "clearByteRtcListener");
        mListenerWrap.clearByteRtcListener();
    }

    /**
     * 加入聊天室成功
     */
    @Override
    public void onJoinChannelSuccess(String channelId, String uid) {
        if (PatchProxy.proxy(new Object[]{channelId, uid}, this, changeQuickRedirect, false, 27825).isSupported) {
            return;
        }
        byteLog(TAG, "onJoinChannelSuccess " + channelId + " " + uid);
        // Status and publishing change only inside the posted task on the main thread, so they
        // change just before listeners hear of the join, not at the moment the engine calls.
        mH.post(() -> {
            // The posted task checks the patch hook again on its own, so a patch can suppress the
            // main-thread work separately from the logging above.
            if (PatchProxy.proxy(new Object[]{channelId, uid}, this, changeQuickRedirect, false, 27872).isSupported) {
                return;
            }
            // The joined status is set before publishing is enabled; onRejoinChannelSuccess does
            // the same two steps in the opposite order.
            mByteRtc.setRtcStatus(ByteRtc.RTC_STATUS_JOINED);
            mByteRtc.enablePublish(true);
            mListenerWrap.onJoinChannelSuccess(channelId, uid);
        });
    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int width, int height) {
        // The ints are boxed so they fit the Object array that PatchProxy takes.
        if (PatchProxy.proxy(new Object[]{userId, new Integer(width), new Integer(height)}, this,
                changeQuickRedirect, false, 27826).isSupported) {
            return;
        }
        byteLog(TAG, "onFirstRemoteVideoFrame " + userId + " " + width + " " + height);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{userId, new Integer(width), new Integer(height)}, this,
                    changeQuickRedirect, false, 27871).isSupported) {
                return;
            }
            mListenerWrap.onFirstRemoteVideoFrame(userId, width, height);
        });
    }

    @Override
    public void onNetworkQuality(String userId, int tx, int rx) {
        if (PatchProxy.proxy(new Object[]{userId, new Integer(tx), new Integer(rx)}, this,
                changeQuickRedirect, false, 27827).isSupported) {
            return;
        }
        // Unlike most callbacks, network quality is neither logged nor charted; it is only posted
        // to the listeners.
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{userId, new Integer(tx), new Integer(rx)}, this,
                    changeQuickRedirect, false, 27870).isSupported) {
                return;
            }
            mListenerWrap.onNetworkQuality(userId, tx, rx);
        });
    }

    @Override
    public void onStreamRemove(String info, String userID) {
        if (PatchProxy.proxy(new Object[]{info, userID}, this, changeQuickRedirect, false, 27828).isSupported) {
            return;
        }
        byteLog(TAG, "onStreamRemove " + info + " " + userID);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{info, userID}, this, changeQuickRedirect, false, 27869).isSupported) {
                return;
            }
            mListenerWrap.onStreamRemove(info, userID);
        });
    }

    /**
     * Empty: log reports from the engine are neither logged nor forwarded.
     */
    @Override
    public void onLogReport(String logId, JSONObject jsonObject) {

    }

    /**
     * 重新加入
     */
    @Override
    public void onRejoinChannelSuccess(String channelId, String uid) {
        if (PatchProxy.proxy(new Object[]{channelId, uid}, this, changeQuickRedirect, false, 27829).isSupported) {
            return;
        }
        byteLog(TAG, "onRejoinChannelSuccess " + channelId + " " + uid);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{channelId, uid}, this, changeQuickRedirect, false, 27868).isSupported) {
                return;
            }
            mByteRtc.enablePublish(true);
            mByteRtc.setRtcStatus(ByteRtc.RTC_STATUS_JOINED);
            mListenerWrap.onRejoinChannelSuccess(channelId, uid);
        });
    }

    @Override
    public void onError(int err) {
        if (PatchProxy.proxy(new Object[]{new Integer(err)}, this, changeQuickRedirect, false, 27830).isSupported) {
            return;
        }
        // The code is logged with the name and description that KvParser looks up, before any
        // filtering, so even the skipped codes reach the log and the sequence chart.
        byteLog(TAG, "onError " + KvParser.Helper.byteErrorName(err) + " "
                + KvParser.Helper.byteErrorDescription(err));

        // For -5001 and -5002 nothing is posted: status and publishing stay as they were and
        // listeners are not told.
        if (err == -5001 || err == -5002) {
            // 这里不处理通知
            return;
        }

        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{new Integer(err)}, this, changeQuickRedirect, false, 27867).isSupported) {
                return;
            }
            // For every other error, publishing is stopped and the lost status is set before
            // listeners hear of it.
            mByteRtc.enablePublish(false);
            mByteRtc.setRtcStatus(ByteRtc.RTC_STATUS_LOST);
            mListenerWrap.onError(err);
        });
    }

    @Override
    public void onFirstRemoteAudioFrame(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 27831).isSupported) {
            return;
        }
        byteLog(TAG, "onFirstRemoteAudioFrame " + uid);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 27866).isSupported) {
                return;
            }
            mListenerWrap.onFirstRemoteAudioFrame(uid);
        });
    }

    /**
     * 对端屏幕流移除回调
     * @param streamInfo 流信息
     * @param uid  uid
     */
    @Override
    public void onScreenStreamRemove(String streamInfo, String uid) {
        if (PatchProxy.proxy(new Object[]{streamInfo, uid}, this, changeQuickRedirect, false, 27832).isSupported) {
            return;
        }
        byteLog(TAG, "onScreenStreamRemove " + streamInfo + " " + uid);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{streamInfo, uid}, this, changeQuickRedirect, false, 27865).isSupported) {
                return;
            }
            mListenerWrap.onScreenStreamRemove(streamInfo, uid);
        });
    }

    /**
     * 中断回调
     */
    @Override
    public void onConnectionInterrupted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27833).isSupported) {
            return;
        }
        byteLog(TAG, "onConnectionInterrupted");
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27864).isSupported) {
                return;
            }
            // The interrupted status is set before listeners run. onConnectionLost, by contrast,
            // leaves the status unchanged.
            mByteRtc.setRtcStatus(ByteRtc.RTC_STATUS_INTERRUPTED);
            mListenerWrap.onConnectionInterrupted();
        });
    }

    /**
     * 对端进入回调
     * @param stream 流信息
     * @param uid uid
     */
    @Override
    public void onStreamAdd(VcByteStream stream, String uid) {
        if (PatchProxy.proxy(new Object[]{stream, uid}, this, changeQuickRedirect, false, 27834).isSupported) {
            return;
        }
        // stream.toString() runs here on the engine thread, so a null stream throws before
        // anything is posted.
        byteLog(TAG, "onStreamAdd " + stream.toString() + " " + uid);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{stream, uid}, this, changeQuickRedirect, false, 27863).isSupported) {
                return;
            }
            mListenerWrap.onStreamAdd(stream, uid);
        });
    }

    @Override
    public void onScreenStreamAdd(String streamInfo, String uid) {
        if (PatchProxy.proxy(new Object[]{streamInfo, uid}, this, changeQuickRedirect, false, 27835).isSupported) {
            return;
        }
        byteLog(TAG, "onScreenStreamAdd " + streamInfo + " " + uid);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{streamInfo, uid}, this, changeQuickRedirect, false, 27862).isSupported) {
                return;
            }
            mListenerWrap.onScreenStreamAdd(streamInfo, uid);
        });
    }

    @Override
    public void onConnectionLostUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27836).isSupported) {
            return;
        }
        byteLog(TAG, "onConnectionLostUser");
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27861).isSupported) {
                return;
            }
            // Forwarded with no change to the ByteRtc status.
            mListenerWrap.onConnectionLostUser();
        });
    }

    @Override
    public void onAudioVolumeIndication(RtcAudioVolumeInfo[] rtcAudioVolumeInfos, int totalVolume) {
        if (PatchProxy.proxy(new Object[]{rtcAudioVolumeInfos, new Integer(totalVolume)}, this,
                changeQuickRedirect, false, 27837).isSupported) {
            return;
        }
        // Not logged; the array is passed to the listeners as received, on the main thread.
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{rtcAudioVolumeInfos, new Integer(totalVolume)}, this,
                    changeQuickRedirect, false, 27860).isSupported) {
                return;
            }
            this.mListenerWrap.onAudioVolumeIndication(rtcAudioVolumeInfos, totalVolume);
        });
    }

    @Override
    public void onFirstRemoteScreenFrame(String uid, int height, int width) {
        // Height comes before width here, the reverse of onFirstRemoteVideoFrame, and that order
        // is kept in the log and in the forwarded call.
        if (PatchProxy.proxy(new Object[]{uid, new Integer(height), new Integer(width)}, this,
                changeQuickRedirect, false, 27838).isSupported) {
            return;
        }
        byteLog(TAG, "onFirstRemoteScreenFrame " + uid + " " + height + " " + width);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{uid, new Integer(height), new Integer(width)}, this,
                    changeQuickRedirect, false, 27859).isSupported) {
                return;
            }
            this.mListenerWrap.onFirstRemoteScreenFrame(uid, height, width);
        });
    }

    @Override
    public void onUserJoined(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 27839).isSupported) {
            return;
        }
        byteLog(TAG, "onUserJoined " + uid);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 27858).isSupported) {
                return;
            }
            this.mListenerWrap.onUserJoined(uid);
        });
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this,
                changeQuickRedirect, false, 27840).isSupported) {
            return;
        }
        byteLog(TAG, "onFirstLocalVideoFrame " + width + " " + height);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this,
                    changeQuickRedirect, false, 27857).isSupported) {
                return;
            }
            mListenerWrap.onFirstLocalVideoFrame(width, height);
        });
    }

    @Override
    public void onUserMuteVideo(String uid, boolean muted) {
        // Booleans are boxed as Byte 1 or 0 for the PatchProxy argument array.
        if (PatchProxy.proxy(new Object[]{uid, new Byte(muted ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 27841).isSupported) {
            return;
        }
        byteLog(TAG, "onUserMuteVideo " + uid + " " + muted);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{uid, new Byte(muted ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 27856).isSupported) {
                return;
            }
            mListenerWrap.onUserMuteVideo(uid, muted);
        });
    }

    /**SDK产生的用户事件回调**/
    @Override
    public void onUserMuteAudio(String uid, boolean muted) {
        if (PatchProxy.proxy(new Object[]{uid, new Byte(muted ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 27842).isSupported) {
            return;
        }
        byteLog(TAG, "onUserMuteAudio " + uid + " " + muted);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{uid, new Byte(muted ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 27855).isSupported) {
                return;
            }
            mListenerWrap.onUserMuteAudio(uid, muted);
        });
    }

    @Override
    public void onConnectionLost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27843).isSupported) {
            return;
        }
        byteLog(TAG, "onConnectionLost");
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27854).isSupported) {
                return;
            }
            // Only forwarded; the status is left as it was, unlike onConnectionInterrupted.
            mListenerWrap.onConnectionLost();
        });
    }

    @Override
    public void onUserOffline(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 27844).isSupported) {
            return;
        }
        byteLog(TAG, "onUserOffline id " + uid);
        mH.post(() -> {
            if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 27853).isSupported) {
                return;
            }
            mListenerWrap.onUserOffline(uid);
        });
    }

    @Override
    public void onUserEnableLocalVideo(String uid, boolean enable) {
        if (PatchProxy.proxy(new Object[]{uid, new Byte(enable ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 27845).isSupported) {
            return;
        }
        // Logged and charted only; listeners are not told.
        byteLog(TAG, "onUserEnableLocalVideo uid " + uid + " " + enable);
    }

    @Override
    public void onStreamMessage(String uid, int stringId, byte[] data) {
        if (PatchProxy.proxy(new Object[]{uid, new Integer(stringId), data}, this,
                changeQuickRedirect, false, 27846).isSupported) {
            return;
        }
        // Only logged, through Logger.i rather than byteLog, so it is left out of the sequence
        // chart, and the sender and data are not recorded.
        Logger.i(TAG, "onStreamMessage ");
    }

    @Override
    public void onStreamMessageError(String uid, int error, int missed, int cached, int count) {
        if (PatchProxy.proxy(new Object[]{uid, new Integer(error), new Integer(missed), new Integer(cached),
                new Integer(count)}, this, changeQuickRedirect, false, 27847).isSupported) {
            return;
        }
        // Logged and charted only, not forwarded to listeners.
        byteLog(TAG, "onStreamMessageError " + uid + " " + error + " " + missed + " " + cached + " "
                + "" + count);
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
        if (PatchProxy.proxy(new Object[]{new Integer(elapsed)}, this, changeQuickRedirect, false, 27848).isSupported) {
            return;
        }
        // Logged and charted only, not forwarded to listeners.
        byteLog(TAG, "onFirstLocalAudioFrame " + elapsed);
    }

    @Override
    public void onStreamSubscribed(int state, String uid, boolean isAudio, boolean isVideo) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), uid, new Byte(isAudio ? (byte) 1 : (byte) 0),
                new Byte(isVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27849).isSupported) {
            return;
        }
        // Logged and charted only; the subscription state is not forwarded to listeners.
        byteLog(TAG, "onStreamSubscribed " + " status " + state + ", streamId = " + uid + ", " +
                "audioSubscribe " + isAudio + " videoSubscribe " + isVideo);
    }

    @Override
    public void onRtcStats(long rxBytes, long txBytes) {
        if (PatchProxy.proxy(new Object[]{new Long(rxBytes), new Long(txBytes)}, this,
                changeQuickRedirect, false, 27850).isSupported) {
            return;
        }
        // Logged at debug level and left out of the sequence chart, then handed to ByteRtc
        // directly on the calling thread rather than through mH.
        Logger.d(TAG, "[onRtcStats] rxBytes = " + rxBytes + ", txBytes = " + txBytes);
        mByteRtc.onRtcStats(rxBytes, txBytes);
    }

    /**
     * Writes msg at info level under the given tag and adds it to the ByteRtc sequence chart under
     * the fixed label "RtcListenerImpl"; that label is the same for every instance, so chart
     * entries don't show which instance wrote them.
     */
    private void byteLog(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 27851).isSupported) {
            return;
        }
        Logger.i(tag, msg);
        mByteRtc.getSeqChart().addNode("RtcListenerImpl", msg);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27852);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For example, the third instance with hash code 12345 gives "3@12345".
        return mId + "@" + hashCode();
    }
}
