package com.ss.android.lark.sdk;

/**
 * The one seam between SdkSender and the SDK core that answers its commands (the native SDK in
 * the product; a stand-in here). SdkSender encodes each request as a
 * com.ss.android.lark.pb.videoconference.v1.Packet (cmd, context_id, payload = the request
 * message's bytes) and hands the bytes to invoke, always off the main thread of the caller's
 * choosing. The answer is a Packet too: status 0 with the response message's bytes in payload, or
 * a non-zero status with message as the error text. Pushes go the other way, into
 * PushDispatcher.getInstance().onPush2(packet, decodeStart, decodeEnd).
 */
public interface SdkTransport {
    /**
     * Answers one request packet with one response packet; null when there is no answer.
     */
    byte[] invoke(byte[] requestPacket);
}
