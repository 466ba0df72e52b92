/*
 * Holds two public, mutable strings; getResourcePath passes both to the resource lookup and uses
 * bizName as a path segment.
 */
package com.norriren.component.dybrid.offlineresource;

public class BizConfig {

    public String bizName;
    public String bizKey;

    public BizConfig(String bizName, String bizKey) {
        this.bizName = bizName;
        this.bizKey = bizKey;
    }
}
