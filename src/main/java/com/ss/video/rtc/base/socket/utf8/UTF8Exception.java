package com.ss.video.rtc.base.socket.utf8;

import java.io.IOException;

/**
 * Text that could not be encoded or decoded as UTF-8.
 */
public class UTF8Exception extends IOException {

    public UTF8Exception(String message) {
        super(message);
    }
}
