package com.bytedance.platform.godzilla.crash.boostcrash.api.deadobject;

/**
 * Something that puts a proxy in place of a system object.
 */
public abstract class Hook {
    public abstract void install();
}
