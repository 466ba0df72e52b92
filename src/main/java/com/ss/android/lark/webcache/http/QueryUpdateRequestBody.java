/*
 * JSON fields of the update query: local cache entries plus app version, device id and os.
 */
package com.ss.android.lark.webcache.http;

import java.io.Serializable;
import java.util.List;

public class QueryUpdateRequestBody implements Serializable {
    public String app_version;
    public String device_id;
    public List<WebCacheRequestInfo> local_infos;
    public String os;
}
