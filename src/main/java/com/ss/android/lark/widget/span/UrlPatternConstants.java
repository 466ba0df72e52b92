package com.ss.android.lark.widget.span;

/**
 * Regular expressions for links in message text.
 */
public class UrlPatternConstants {
    /**
     * An http(s) or ftp URL, or one starting with www.: a host of dot-separated labels, an
     * optional port, then an optional path, query or fragment up to white space or a quote.
     */
    public static final String URL_REGEX =
            "(?i)(?:(?:https?|ftp)://|www\\.)[a-z0-9\\-]+(?:\\.[a-z0-9\\-]+)*(?::\\d{1,5})?(?:[/?#][^\\s<>\"'\\u3000-\\u303f\\uff00-\\uffef]*)?";
}
