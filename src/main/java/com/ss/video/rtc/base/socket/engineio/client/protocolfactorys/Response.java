/*
 * Holds an HTTP response: the originating Request, the Protocol, status code, message, status
 * text, body, send and receive times, and headers. Headers are stored with one value per name and
 * can be read back as a multi-valued map. toString renders every field for logs.
 */
package com.ss.video.rtc.base.socket.engineio.client.protocolfactorys;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class Response
{
    private Request request;
    
    private Protocol protocol;
    
    private int code;
    
    private String message;
    
    /**
     * Sorted by key in natural, case-sensitive order; set only through setHeaders.
     */
    private Map<String, String> headers;
    
    private byte[] body;
    
    private String statusText;
    
    private long sentRequestAtMillis;
    
    private long receivedResponseAtMillis;

    public void setRequest(Request request)
    {
        this.request = request;
    }

    public void setProtocol(Protocol protocol)
    {
        this.protocol = protocol;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public Map<String, String> getHeaders()
    {
        return headers;
    }

    public void setStatusText(String statusText)
    {
        this.statusText = statusText;
    }

    public void setBody(byte[] body)
    {
        this.body = body;
    }

    public void setSentRequestAtMillis(long sentRequestAtMillis)
    {
        this.sentRequestAtMillis = sentRequestAtMillis;
    }

    public void setReceivedResponseAtMillis(long receivedResponseAtMillis)
    {
        this.receivedResponseAtMillis = receivedResponseAtMillis;
    }
    
    /**
     * Returns null when no headers are stored. Otherwise it groups entries under lowercased names
     * in a case-insensitive TreeMap, and each entry appends its original key and then its value.
     * So {"Content-Type": "text/html"} yields content-type -> ["Content-Type", "text/html"], and
     * names that differ only by case share one list.
     */
    public Map<String, List<String>> getMultiHeaders(){
        if(this.headers != null && !this.headers.isEmpty()){
            Map<String, List<String>> mulHeaders = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, String> entry : headers.entrySet()){
                String name = entry.getKey().toLowerCase(Locale.US);
                List<String> values = mulHeaders.get(name);
                if (values == null) {
                    values = new ArrayList<>(2);
                    mulHeaders.put(name, values);
                }
                values.add(entry.getKey());
                values.add(entry.getValue());
            }

            return mulHeaders;
        }else{
            return null;
        }
    }

    /**
     * Flattens the same way as Request.setHeaders: a non-empty map is cleared and reused, and each
     * key keeps the first value found under its lowercase form in the passed map. Keys without
     * such a value are skipped.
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

    /**
     * Null for missing or empty headers, which toString prints as headers=null.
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
    
    @Override
    public String toString()
    {
        // request and protocol must be set first, since toString is called on both directly and a
        // null would throw NullPointerException.
        return "Response{request=" + request.toString() + "," + " protocol="
                + protocol.toString() + "," + " code=" + code + ","
                + " message='" + message + "'," + " headers=" + headersToString()
                + "," + " body=" + body + "," + " sentRequestAtMillis="
                + sentRequestAtMillis + "," + " receivedResponseAtMillis="
                + receivedResponseAtMillis + "" + "}";
    }
}
