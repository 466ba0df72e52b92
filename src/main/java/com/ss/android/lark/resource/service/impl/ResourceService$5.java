/*
 * Ignores the reply bytes and returns an empty string without decoding anything.
 */
package com.ss.android.lark.resource.service.impl;

import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;

public class ResourceService$5 implements SdkSender.IParser<String> {

    @Override
    public String parse(byte[] responseBytes) throws IOException {
        return "";
    }
}
