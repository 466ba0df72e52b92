/*
 * Holds a resource's key and path as package-visible fields; only the path has a getter.
 */
package com.ss.android.lark.resource.service;

public class Resource {
    String key;
    String path;

    public Resource(String key, String path) {
        this.key = key;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
