/*
 * Reports app lifecycle events to the SDK. A foreground change picks ENTER_FOREGROUND or
 * ENTER_BACKGROUND and updates that event's time first, while a memory warning picks
 * MEMORY_WARNING. Every event goes through sendClientEvent, which logs it and builds a
 * NoticeClientEventRequest from the event's number. It then sends the request with the
 * NOTICE_CLIENT_EVENT command. The parser does not inspect the reply and reports true.
 */
package com.ss.android.lark.appstate.service.impl;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.appstate.service.IClientService;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.NoticeClientEventRequest;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;

public class ClientService implements IClientService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The singleton is built when HOLDER is first loaded, that is, on the first getInstance call.
     */
    public static final class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ClientService instance = new ClientService();

        private HOLDER() {
        }
    }

    public static ClientService getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11374);
        if (proxyResult.isSupported) {
            return (ClientService) proxyResult.result;
        }
        return HOLDER.instance;
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        if (PatchProxy.proxy(new Object[]{new Byte(foreground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11375).isSupported) {
            return;
        }
        notifyForegroundChanged(foreground);
    }

    /**
     * Nanoseconds since boot, counting deep sleep too, so the value keeps growing while the device
     * sleeps and is unaffected by wall-clock changes.
     */
    private long now() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11376);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        synchronized (this) {
            return SystemClock.elapsedRealtimeNanos();
        }
    }

    private void notifyForegroundChanged(boolean foreground) {
        if (PatchProxy.proxy(new Object[]{new Byte(foreground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11377).isSupported) {
            return;
        }
        long eventTime = now();
        // updateTime is applied to the enum constant before sending; only the event's number goes
        // into the request built in sendClientEvent.
        sendClientEvent(foreground ? ClientEvent.ENTER_FOREGROUND.updateTime(eventTime) : ClientEvent.ENTER_BACKGROUND.updateTime(eventTime), null);
    }

    @Override
    public void onMemoryWarning() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11379).isSupported) {
            return;
        }
        // Unlike the foreground events, a memory warning is sent without a time update.
        sendClientEvent(ClientEvent.MEMORY_WARNING, null);
    }

    /**
     * Both callers here pass a null callback; the request is sent without waiting for or checking
     * a result.
     */
    private void sendClientEvent(ClientEvent event, IGetDataCallback<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{event, callback}, this, changeQuickRedirect, false, 11380).isSupported) {
            return;
        }
        Log.i("ClientService", "notice client event: " + event.name());
        // Maps the local event to the request enum by its number, so both must use the same
        // numbering.
        NoticeClientEventRequest.Builder builder = new NoticeClientEventRequest.Builder()
                .event(NoticeClientEventRequest.Event.fromValue(event.getNumber()));

        SdkSender.sendRequest(Command.NOTICE_CLIENT_EVENT, builder, callback, new SdkSender.IParser<Boolean>() {
            @Override
            public Boolean parse(byte[] bytes) throws IOException {
                return parseResponse(bytes);
            }

            // Ignores the bytes and returns true unless a redirect supplies another result.
            public Boolean parseResponse(byte[] bytes) throws IOException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 11381);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return true;
            }
        });
    }
}
