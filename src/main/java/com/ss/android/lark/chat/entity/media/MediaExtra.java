package com.ss.android.lark.chat.entity.media;

import java.io.Serializable;

/**
 * The video of a media message: its resource key, the URL it streams from, the local file it was
 * saved to (empty when none) and its mime type.
 */
public class MediaExtra implements Serializable {
    private final String key;
    private final String url;
    private final String filePath;
    private final String mime;

    public MediaExtra(String key, String url, String filePath, String mime) {
        this.key = key;
        this.url = url;
        this.filePath = filePath;
        this.mime = mime;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMime() {
        return mime;
    }
}
