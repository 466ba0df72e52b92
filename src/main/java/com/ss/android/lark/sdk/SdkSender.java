package com.ss.android.lark.sdk;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.thread.CoreThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import okio.ByteString;

/**
 * Sends commands to the SDK core: the request message is built, wrapped in a Packet with the
 * command and a fresh context id, and handed to the SdkTransport. The response payload goes
 * through the caller's parser. Asynchronous calls run on the IO pool and answer the callback from
 * there; synchronous calls answer on the calling thread.
 */
public class SdkSender {
    private static final String TAG = "SdkSender";
    /**
     * Status of an answer that never came (no transport, or the transport returned null).
     */
    public static final int ERROR_NO_RESPONSE = -1;
    /**
     * Status of an answer whose bytes could not be read.
     */
    public static final int ERROR_PARSE = -2;

    private static final AtomicLong contextIds = new AtomicLong(100);
    private static volatile SdkTransport transport;

    /**
     * Turns the response payload of one command into the value handed to the caller.
     */
    public interface IParser<T> {
        T parse(byte[] bytes) throws IOException;
    }

    /**
     * The outcome of a synchronous call: data on success, errorResult otherwise.
     */
    public static class SdkResult<T> {
        public T data;
        public ErrorResult errorResult;

        public SdkResult(T data, ErrorResult errorResult) {
            this.data = data;
            this.errorResult = errorResult;
        }
    }

    /**
     * Asynchronous calls made before the SDK was up: they go out once it is (setTransport), as the
     * native SDK serves what it was sent while starting.
     */
    private static final List<Runnable> waitingForTransport = new ArrayList<>();

    public static void setTransport(SdkTransport sdkTransport) {
        List<Runnable> waiting;
        synchronized (waitingForTransport) {
            transport = sdkTransport;
            if (sdkTransport == null) {
                return;
            }
            waiting = new ArrayList<>(waitingForTransport);
            waitingForTransport.clear();
        }
        for (Runnable request : waiting) {
            CoreThreadPool.getInstance().getIOExecutor().execute(request);
        }
    }

    public static SdkTransport getTransport() {
        return transport;
    }

    // ---- asynchronous ----

    public static <T> void sendRequest(Command command, Message.Builder requestBuilder, IGetDataCallback<T> callback, IParser<T> parser) {
        sendRequestAsync(command, requestBuilder, callback, parser);
    }

    /**
     * Without a parser, the answer is read as the response message that pairs with the request by
     * name (FooRequest answers with FooResponse).
     */
    public static <T> void sendRequest(Command command, Message.Builder requestBuilder, IGetDataCallback<T> callback) {
        sendRequestAsync(command, requestBuilder, callback, SdkSender.<T>responseParserFor(requestBuilder));
    }

    public static <T> void asyncSendRequest(Command command, Message.Builder requestBuilder, IGetDataCallback<T> callback, IParser<T> parser) {
        sendRequestAsync(command, requestBuilder, callback, parser);
    }

    public static <T> void sendRequestAsync(final Command command, final Message.Builder requestBuilder, final IGetDataCallback<T> callback, final IParser<T> parser) {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                SdkResult<T> result = call(command, requestBuilder, parser);
                if (callback == null) {
                    return;
                }
                if (result.errorResult != null) {
                    callback.onError(result.errorResult);
                } else {
                    callback.onSuccess(result.data);
                }
            }
        };
        synchronized (waitingForTransport) {
            if (transport == null) {
                waitingForTransport.add(request);
                return;
            }
        }
        CoreThreadPool.getInstance().getIOExecutor().execute(request);
    }

    public static <T> void sendRequestWithoutCallback(Command command, Message.Builder requestBuilder, IParser<T> parser) {
        sendRequestAsync(command, requestBuilder, null, parser);
    }

    // ---- synchronous ----

    public static <T> SdkResult<T> sendSyncRequestForResult(Command command, Message.Builder requestBuilder, IParser<T> parser) {
        return call(command, requestBuilder, parser);
    }

    /**
     * The parsed answer, or null when the call failed (the failure is logged).
     */
    public static <T> T sendSyncRequest(Command command, Message.Builder requestBuilder, IParser<T> parser) {
        return call(command, requestBuilder, parser).data;
    }

    public static <T> T sendRequestSync(Command command, Message.Builder requestBuilder, IParser<T> parser) {
        return sendSyncRequest(command, requestBuilder, parser);
    }

    public static <T> T syncSendRequest(Command command, Message.Builder requestBuilder, IParser<T> parser) {
        return sendSyncRequest(command, requestBuilder, parser);
    }

    /**
     * Commands of the basic set have no constant in the videoconference Command: the packet carries
     * their wire number in its cmd field (tag 1) as a raw varint. The transport answers in process,
     * so the timeout is not applied.
     */
    public static <T> T sendRequest(com.bytedance.lark.pb.basic.v1.Command command, Message.Builder requestBuilder, int timeoutMillis, IParser<T> parser) {
        return call(null, command.getValue(), requestBuilder, parser).data;
    }

    static <T> SdkResult<T> call(Command command, Message.Builder requestBuilder, IParser<T> parser) {
        return call(command, null, requestBuilder, parser);
    }

    /**
     * One round trip: builds the packet, asks the transport, checks the status, parses the payload.
     */
    static <T> SdkResult<T> call(Command vcCommand, Integer rawCommand, Message.Builder requestBuilder, IParser<T> parser) {
        Object command = vcCommand != null ? vcCommand : rawCommand;
        String contextId = String.valueOf(contextIds.incrementAndGet());
        Message request = requestBuilder == null ? null : requestBuilder.build();
        Packet.Builder packetBuilder = new Packet.Builder()
                .setCmd(vcCommand)
                .setContextId(contextId)
                .setPayload(request == null ? ByteString.EMPTY : ByteString.of(request.encode()));
        if (rawCommand != null) {
            packetBuilder.addUnknownField(1, FieldEncoding.VARINT, (long) rawCommand);
        }
        Packet packet = packetBuilder.build();
        SdkTransport current = transport;
        byte[] answer = current == null ? null : current.invoke(Packet.ADAPTER.encode(packet));
        if (answer == null) {
            String msg = current == null ? "no sdk transport" : "no response";
            Log.e(TAG, command + " " + contextId + " " + msg);
            return new SdkResult<>(null, failure(command, ERROR_NO_RESPONSE, msg));
        }
        Packet response;
        try {
            response = Packet.ADAPTER.decode(answer);
        } catch (IOException e) {
            Log.e(TAG, command + " " + contextId + " bad response packet", e);
            return new SdkResult<>(null, failure(command, ERROR_PARSE, "bad response packet"));
        }
        int status = response.status == null ? 0 : response.status;
        if (status != 0) {
            Log.e(TAG, command + " " + contextId + " status " + status + " " + response.message);
            return new SdkResult<>(null, failure(command, status, response.message));
        }
        byte[] payload = response.payload == null ? new byte[0] : response.payload.toByteArray();
        try {
            T data = parser == null ? null : parser.parse(payload);
            return new SdkResult<>(data, null);
        } catch (Exception e) {
            Log.e(TAG, command + " " + contextId + " parse failed", e);
            ErrorResult errorResult = new ErrorResult(e);
            return new SdkResult<>(null, errorResult);
        }
    }

    /**
     * A failed call as its callers read it: the code and message, with an exception that tells both
     * (what an Rx caller hands on).
     */
    private static ErrorResult failure(Object command, int code, String message) {
        return new ErrorResult(code, null, message, message, new Exception(command + " failed: " + code + " " + message));
    }

    /**
     * The ADAPTER of the message named after the request with Request turned into Response, in the
     * request's package.
     */
    @SuppressWarnings("unchecked")
    static <T> IParser<T> responseParserFor(Message.Builder requestBuilder) {
        if (requestBuilder == null) {
            return null;
        }
        Class<?> requestClass = requestBuilder.getClass().getEnclosingClass();
        if (requestClass == null || !requestClass.getName().endsWith("Request")) {
            return null;
        }
        String name = requestClass.getName();
        try {
            Class<?> responseClass = Class.forName(name.substring(0, name.length() - "Request".length()) + "Response");
            final ProtoAdapter<T> adapter = (ProtoAdapter<T>) responseClass.getField("ADAPTER").get(null);
            return new IParser<T>() {
                @Override
                public T parse(byte[] bytes) throws IOException {
                    return adapter.decode(bytes);
                }
            };
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "no response message for " + name, e);
            return null;
        }
    }
}
