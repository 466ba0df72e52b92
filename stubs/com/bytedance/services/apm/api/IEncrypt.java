// Stand-in for the APM service API library (outside code, not served by any registry).
package com.bytedance.services.apm.api;

/**
 * Encrypts a report body before upload.
 */
public interface IEncrypt {
    byte[] encrypt(byte[] data);
}
