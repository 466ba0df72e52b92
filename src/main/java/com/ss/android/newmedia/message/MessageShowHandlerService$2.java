/*
 * Runnable whose fields are set by its creator; run passes them unchanged to service.parseAndShow.
 */
package com.ss.android.newmedia.message;

import android.content.Context;

public class MessageShowHandlerService$2 implements Runnable {

    MessageShowHandlerService service;
    Context context;
    int code;
    String json;
    int flags;
    String label;

    @Override public void run() {
        service.parseAndShow(context,code,json,flags,label);
    }
}
