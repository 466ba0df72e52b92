package com.bytedance.crash;

import java.util.Map;

/**
 * Supplies extra key/values that are written into a crash of the given type.
 */
public interface AttachUserData {
    Map<? extends String, ? extends String> getUserData(CrashType crashType);
}
