package com.ss.video.rtc.base.socket.engineio.parser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Engine.io protocol 3 packets over a websocket: a text frame is the type digit followed by the
 * data; a binary frame is the type byte followed by the data bytes.
 */
public class Parser {

    public static final int PROTOCOL = 3;

    private static final Map<String, Integer> packets = new HashMap<String, Integer>() {{
        put(Packet.OPEN, 0);
        put(Packet.CLOSE, 1);
        put(Packet.PING, 2);
        put(Packet.PONG, 3);
        put(Packet.MESSAGE, 4);
        put(Packet.UPGRADE, 5);
        put(Packet.NOOP, 6);
    }};

    private static final Map<Integer, String> packetslist = new HashMap<>();

    static {
        for (Map.Entry<String, Integer> entry : packets.entrySet()) {
            packetslist.put(entry.getValue(), entry.getKey());
        }
    }

    private static final Packet<String> err = new Packet<String>(Packet.ERROR, "parser error");

    private Parser() {
    }

    /**
     * Gives a String for a packet with text or no data, a byte[] for a packet with binary data.
     */
    public static Object encodePacket(Packet packet) {
        Integer type = packets.get(packet.type);
        if (packet.data instanceof byte[]) {
            byte[] data = (byte[]) packet.data;
            byte[] result = new byte[data.length + 1];
            result[0] = type.byteValue();
            System.arraycopy(data, 0, result, 1, data.length);
            return result;
        }
        return String.valueOf(type) + (packet.data != null ? String.valueOf(packet.data) : "");
    }

    public static Packet<String> decodePacket(String data) {
        if (data == null || data.isEmpty()) {
            return err;
        }
        int type;
        try {
            type = Character.getNumericValue(data.charAt(0));
        } catch (IndexOutOfBoundsException e) {
            type = -1;
        }
        if (!packetslist.containsKey(type)) {
            return err;
        }
        if (data.length() > 1) {
            return new Packet<String>(packetslist.get(type), data.substring(1));
        }
        return new Packet<String>(packetslist.get(type));
    }

    public static Packet<byte[]> decodePacket(byte[] data) {
        if (data == null || data.length == 0 || !packetslist.containsKey((int) data[0])) {
            return new Packet<byte[]>(Packet.ERROR, null);
        }
        return new Packet<byte[]>(packetslist.get((int) data[0]), Arrays.copyOfRange(data, 1, data.length));
    }
}
