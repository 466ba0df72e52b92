package com.ss.android.lark.image.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An image as a message or profile carries it: its resource key, size, kind and the URLs it can be
 * fetched from.
 */
public class Image implements Serializable {

    public enum Type {
        NORMAL,
        ENCRYPTED
    }

    private String key;
    private int width;
    private int height;
    private Type type = Type.NORMAL;
    private List<String> urls = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
