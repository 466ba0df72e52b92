/*
 * Holds an HTTP request's url, method, body, tag and two header maps, and renders them in toString
 * for logs. Headers arrive as a multi-valued map and are flattened to one value per name in a
 * TreeMap.
 */
package com.ss.video.rtc.base.socket.engineio.client.protocolfactorys;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class Request
{
    
    /**
     * Filled only by setHeaders; extraHeaders is a separate map, stored as given.
     */
    private Map<String, String> headers;
    
    private String method;
    
    private byte[] body;
    
    private Map<String, String> extraHeaders;
    
    private String url;
    
    private Object tag;
    
    public String getUrl()
    {
        return url;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
    
    public void setMethod(String method)
    {
        this.method = method;
    }
    
    public Map<String, String> getHeaders()
    {
        return headers;
    }
    
    public Map<String, String> getExtraHeaders()
    {
        return extraHeaders;
    }
    
    public void setExtraHeaders(Map<String, String> extraHeaders)
    {
        this.extraHeaders = extraHeaders;
    }
    
    public void setBody(byte[] body)
    {
        this.body = body;
    }
    
    public void setTag(Object tag)
    {
        this.tag = tag;
    }
    
    /**
     * Returns null for null or empty headers, so toString shows headers=null. Otherwise entries
     * appear in the TreeMap's key order between "{ " and " }".
     */
    private String headersToString()
    {
        Map<String, String> hdrs = this.getHeaders();
        if (hdrs != null && !hdrs.isEmpty())
        {
            StringBuffer sb = new StringBuffer();
            sb.append("{ ");
            for (Map.Entry<String, String> entry : hdrs.entrySet())
            {
                sb.append(entry.getKey());
                sb.append(":");
                sb.append(entry.getValue());
            }
            sb.append(" }");
            return sb.toString();
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Clears and reuses a non-empty map; otherwise allocates a new TreeMap. Each key is looked up
     * again in lowercase in the passed map, and only the first value is kept. For {"content-type":
     * ["a", "b"]} the result is content-type -> a. A key whose lowercase form is absent from the
     * passed map is dropped.
     */
    public void setHeaders(Map<String, List<String>> headers){
        if(this.headers != null && !this.headers.isEmpty()){
            this.headers.clear();
        }else{
            this.headers = new TreeMap<>();
        }

        for (Map.Entry<String, List<String>> entry : headers.entrySet()){
            List<String> list_value = headers.get(entry.getKey().toLowerCase(Locale.US));
            if(list_value != null){
                this.headers.put(entry.getKey(), list_value.get(0));
            }
        }
    }
    
    @Override
    public String toString()
    {
        return "Request{url='" + url + "'," + " reqMethod=" + "'" + method + "'" + ","
                + " " + "headers=" + headersToString() + "," + " body=" + (body == null
                        ? "null"
                        : body.toString())
                                + "," + " tag=" + tag
                                + "}";
    }
}
