package com.ss.android.lark.resource.service;

/**
 * One entry of a resource request: the resource key and the local path it goes to. Subclasses set
 * the type.
 */
public class ResourceRequestBaseSet {

    public enum Type {
        NORMAL, AVATAR
    }

    protected Type type = Type.NORMAL;
    private final String key;
    private final String path;

    public ResourceRequestBaseSet(String key, String path) {
        this.key = key;
        this.path = path;
    }

    public Type getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }
}
