package com.ss.android.lark.widget.span;

/**
 * A URL that the server found in a message: the URL and where it stands in the text (offset and
 * length in characters).
 */
public class MessageUrlPreview {
    private final String url;
    private final int offset;
    private final int count;

    public MessageUrlPreview(String url, int offset, int count) {
        this.url = url;
        this.offset = offset;
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public int getOffset() {
        return offset;
    }

    public int getCount() {
        return count;
    }
}
