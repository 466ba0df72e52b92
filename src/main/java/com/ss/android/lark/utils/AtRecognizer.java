package com.ss.android.lark.utils;

import java.util.regex.Pattern;

/**
 * Mentions in rich text are written as &lt;at ... user_id="ID"&gt;NAME&lt;/at&gt;: group 1 is the user id,
 * group 2 the shown name (the same form as the &lt;chat chat_id=...&gt; tags).
 */
public class AtRecognizer {
    public static final Pattern AT_COMPILE_PATTERN = Pattern.compile("<at.*?[^>]user_id=\\\"([\\s\\S]*?)\">([\\s\\S]*?)</at>");
}
