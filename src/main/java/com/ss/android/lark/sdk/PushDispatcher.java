/*
 * Routes decoded push packets, through one shared instance, to the listener registered for their
 * command. Registration wraps each listener in a map keyed by command; onPush2 looks that map up,
 * hands over the payload bytes or logs a warning, then records metrics and logs an error when
 * handling ran long.
 */
package com.ss.android.lark.sdk;

import com.bytedance.lark.sdk.IPushObserver;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Packet;

import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

/**
 * 推送消息的分发
 */
public class PushDispatcher implements IPushObserver {
    /**
     * One listener per command: registering the same command again replaces the earlier wrapper.
     */
    private Map<Command, ISdkPushListener> listeners = new HashMap<>();
    private PushCommandMetrics metrics = new PushCommandMetrics();

    private PushDispatcher() {

    }

    /**
     * The instance is built when SingletonHolder is first initialised, which the JVM does only
     * once.
     */
    public static PushDispatcher getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * A null command or listener is ignored without error.
     */
    public void registerListener(Command command, ISdkPushListener listener) {
        if (command != null && listener != null) {
            listeners.put(command, new SdkPushListenerKeyWrapper(listener));
        }
    }

    public void unregisterListener(Command command) {
        if (command == null) {
            return;
        }
        listeners.remove(command);
    }

    @Override
    public void onPush2(Packet packet, long decodeStartTime, long decodeEndTime) {
        Command command = packet.cmd;
        Log.info("PushDispatcher", "command = " + command + " context_id = " + packet.context_id + " thread = " + Thread.currentThread().getName());
        // A missing payload becomes an empty array, so the listener never gets null data.
        ByteString byteString = packet.payload == null ? ByteString.EMPTY : packet.payload;
        ISdkPushListener sdkPushListener = listeners.get(command);
        if (sdkPushListener != null) {
            // This dispatcher always passes an empty request id and false for both sign flags.
            sdkPushListener.onPush(byteString.toByteArray(), "", false, false);
        } else {
            Log.warn("PushDispatcher", "未处理的推送：" + command);
        }

        // 统计
        metrics.recordPush(command, sdkPushListener, decodeStartTime);

        long endTime = System.currentTimeMillis();
        // Measured from decode start: start 0, decode end 2000 and end 12500 give 12500 > 10000,
        // logging decode time 2000 and handle time 10500.
        if (endTime - decodeStartTime > 10000) {
            String timeoutMessage = "push time out command = " + command + ", decode time = "
                    + (decodeEndTime - decodeStartTime) + ", handle push time = "
                    + (endTime - decodeEndTime);
            Log.errorWithThrowable("PushDispatcher", timeoutMessage, new RuntimeException(timeoutMessage), true);
        }
    }

    /**
     * Holds each registered listener; a null inner listener is logged and the push dropped.
     */
    public static class SdkPushListenerKeyWrapper implements ISdkPushListener {
        private ISdkPushListener listener;

        public SdkPushListenerKeyWrapper(ISdkPushListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPush(byte[] data, String requestId, boolean needSign, boolean isSigned) {
            if (listener == null) {
                Log.error("PushDispatcher", "SdkPushListenerKeyWrapper mSdkPushListener is null ");
                return;
            }
            Log.debug("PushDispatcher", "SdkPushListenerKeyWrapper just push sid " + requestId);
            listener.onPush(data, requestId, needSign, isSigned);
        }
    }

    public static class SingletonHolder {
        public static final PushDispatcher instance = new PushDispatcher();
    }

    public interface ISdkPushListener {
        void onPush(byte[] data, String requestId, boolean mNeedSign, boolean mSigned);
    }
}
