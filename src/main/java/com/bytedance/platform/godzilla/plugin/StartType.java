package com.bytedance.platform.godzilla.plugin;

/**
 * When a plugin is started: at once with Godzilla, or when the exception consumers are
 * registered.
 */
public enum StartType {
    IMMEDIATE, REGISTER_EXCEPTION
}
