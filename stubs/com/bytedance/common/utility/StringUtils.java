// Stand-in for the ByteDance common utility string helpers (outside code, not served by any registry).
package com.bytedance.common.utility;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
