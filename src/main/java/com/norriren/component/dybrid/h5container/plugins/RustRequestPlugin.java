/*
 * Bridge handler for the JavaScript event named by EVENT_NAME, receiving a RustPbRequest and a
 * callback for its reply.
 */
package com.norriren.component.dybrid.h5container.plugins;

import com.norriren.component.dybrid.h5container.annotation.H5PluginAnnotation;
import com.norriren.component.dybrid.h5container.plugins.entity.RustPbRequest;
import com.ss.android.lark.jsbridge.CallBackFunction;
import com.ss.android.lark.openapi.jsapi.AbstractJSApiHandler;

@H5PluginAnnotation(eventName = RustRequestPlugin.EVENT_NAME)
public class RustRequestPlugin extends AbstractJSApiHandler<RustPbRequest> {
    /**
     * Compile-time constant, as an annotation value requires; JavaScript callers must send this
     * exact event name.
     */
    static final String EVENT_NAME = "biz.util.rustRequest";


    @Override
    public void handle(RustPbRequest params, CallBackFunction callBackFunction) {

    }
}
