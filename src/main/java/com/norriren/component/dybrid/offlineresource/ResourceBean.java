/*
 * Holds one root directory, set only in the constructor, which getResourcePath puts at the front
 * of each path it builds.
 */
package com.norriren.component.dybrid.offlineresource;

import com.meituan.robust.ChangeQuickRedirect;

public class ResourceBean {

    public static ChangeQuickRedirect changeQuickRedirect; // RobustRedirect
    private String rootDir;

    public ResourceBean(String rootDir) {
        this.rootDir = rootDir;
    }

    public String getRootDir() {
        return rootDir;
    }
}
