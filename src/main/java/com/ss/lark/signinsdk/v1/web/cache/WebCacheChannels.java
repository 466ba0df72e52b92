/*
 * Source-retained annotation holding web cache channel name constants; CHANNEL_CREATE_TEAM is the
 * only one.
 */
package com.ss.lark.signinsdk.v1.web.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebCacheChannels {
    public static final String CHANNEL_CREATE_TEAM = "create_team";
}
