package com.bytedance.ee.bear.doceditor.log;

/**
 * Payload of biz.util.logger: {"logMessage": "..."}.
 */
public class LoggerMessage {
    public String logMessage;
}
