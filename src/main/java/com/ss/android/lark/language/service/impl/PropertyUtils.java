/*
 * Reads a raw Android resource into a Properties object. An unknown resource id or a read failure
 * is thrown out to the caller as the declared Exception.
 */
package com.ss.android.lark.language.service.impl;

import android.content.Context;
import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Properties;

public class PropertyUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Properties loadProperties(Context context, int ResId) throws Exception {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(ResId)}, (Object) null, changeQuickRedirect, true, 13339);
        if (proxyResult.isSupported) {
            return (Properties) proxyResult.result;
        }
        Resources res = context.getResources();
        Properties props = new Properties();
        // Properties.load parses key=value lines from the byte stream as ISO 8859-1.
        props.load(res.openRawResource(ResId));
        return props;

    }
}
