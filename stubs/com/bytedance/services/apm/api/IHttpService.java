// Stand-in for the APM service API library (outside code, not served by any registry).
package com.bytedance.services.apm.api;

import java.util.Map;

/**
 * Sends a report body to a url and returns the response body.
 */
public interface IHttpService {
    byte[] doPost(String url, byte[] data, Map<String, String> headers) throws Exception;
}
