/*
 * Pulls raw key bytes out of a key-pair object whose type is not known at compile time, by calling
 * its methods by name through Reflect. The key getters fetch a key through getPublicKey or
 * getPrivateKey and pass it to toBytes, which calls the key's own toBytes. toString likewise calls
 * the key's toString.
 */
package com.ss.android.vc.irtc.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class KeypairUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static byte[] getPublickKey(Object keypair) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keypair}, null, changeQuickRedirect, true, 27209);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        return toBytes(Reflect.on(keypair).call("getPublicKey").get());
    }

    public static byte[] getPrivateKey(Object keypair) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keypair}, null, changeQuickRedirect, true, 27210);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        return toBytes(Reflect.on(keypair).call("getPrivateKey").get());
    }

    public static byte[] toBytes(Object key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 27211);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        // The cast throws ClassCastException if the reflected toBytes result is not a byte array.
        return (byte[])Reflect.on(key).call("toBytes").get();
    }

    public static String toString(Object key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 27212);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return (String)Reflect.on(key).call("toString").get();
    }
}
