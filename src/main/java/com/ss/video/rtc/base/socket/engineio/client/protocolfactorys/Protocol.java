/*
 * Names HTTP protocol versions by their identifier strings and looks one up from its string.
 */
package com.ss.video.rtc.base.socket.engineio.client.protocolfactorys;

import java.io.IOException;

public enum Protocol {
    /**
     * UNKNOWN also matches the literal string "unknown" in get.
     */
    UNKNOWN("unknown"),

    HTTP_1_0("http/1.0"),

    HTTP_1_1("http/1.1"),

    HTTP_2("h2");

    /**
     * Matching is exact and case-sensitive: "h2" gives HTTP_2, while "HTTP/1.1" throws
     * IOException.
     */
    public static Protocol get(String protocol) throws IOException {
        if (protocol.equals(UNKNOWN.protocol)) return UNKNOWN;
        if (protocol.equals(HTTP_1_0.protocol)) return HTTP_1_0;
        if (protocol.equals(HTTP_1_1.protocol)) return HTTP_1_1;
        if (protocol.equals(HTTP_2.protocol)) return HTTP_2;
        throw new IOException("Unexpected protocol: " + protocol);
    }

    private final String protocol;

    Protocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Returns the string used to identify this protocol, like "http/1.1" or "h2".
     */
    @Override
    public String toString() {
        return protocol;
    }
}
