package com.ss.android.ugc.effectmanager.effect.model;

/**
 * An effect from a third-party provider (for example a sticker), with where it is stored.
 */
public class ProviderEffect {
    private String id;
    private String title;
    private String url;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
