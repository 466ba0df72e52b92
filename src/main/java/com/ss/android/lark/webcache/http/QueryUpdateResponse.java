/*
 * Server reply that holds the list of channel entries to install.
 */
package com.ss.android.lark.webcache.http;

import com.ss.android.lark.http.model.BaseResponseModel;

import java.util.List;

public class QueryUpdateResponse extends BaseResponseModel {
    public List<WebCacheRemoteInfo> cacheInfos;
}
