package com.ss.android.lark.metriclog;

/**
 * Builds one metric record; send, report, flush and record each write it out.
 */
public interface IMLogBuilder {
    IMLogBuilder message(String message);

    IMLogBuilder detail(String detail);

    IMLogBuilder requestId(String requestId);

    IMLogBuilder put(String key, String value);

    IMLogBuilder addTag(String tag);

    IMLogBuilder setErrorCode(int errorCode);

    IMLogBuilder setErrorMessage(String errorMessage);

    IMLogBuilder setDebugMsg(String debugMsg);

    IMLogBuilder setDescription(String description);

    void send();

    void report();

    void flush();

    void record();
}
