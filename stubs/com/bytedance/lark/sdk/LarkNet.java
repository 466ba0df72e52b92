/*
 * Stand-in for the native SDK's network handle (LarkNet), which the image loaders hand to their
 * data fetchers. The stand-in SDK has no native network of its own: fetchers load through the
 * OkHttp client they are given, so the handle carries nothing.
 */
package com.bytedance.lark.sdk;

public class LarkNet {
    public LarkNet() {
    }
}
