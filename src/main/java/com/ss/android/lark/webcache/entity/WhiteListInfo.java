/*
 * Serializable holder for a single string-to-string map named urlMap.
 */
package com.ss.android.lark.webcache.entity;

import java.io.Serializable;
import java.util.Map;

public class WhiteListInfo implements Serializable {
    public Map<String, String> urlMap;
}
