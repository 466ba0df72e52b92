/*
 * Builds metric records as ordered fastjson objects and writes each as one info line through Log.
 * builder and create both return a Builder that stamps the process trace id, a fresh log id and,
 * given a MetricId, its domain path, scope and id; fluent setters add fields; build, reached
 * through send and the three methods that call it, adds the time, the common fields from the
 * static setters, and params and tags when non-empty. The common fields are static and volatile,
 * so a record carries the values set on any thread before it is sent.
 */
package com.ss.android.lark.metriclog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;
import com.ss.android.lark.metriclog.util.UUID;

import java.util.LinkedList;

/**
 * Metric log: each record carries the metric's domain path, scope and id, the fields the caller
 * set, and the common fields injected at start (app env, app type, install id, env, cp id,
 * contact point, device id, the process's trace id). A record is written as one JSON line to the
 * log under the tag "MetricLog".
 */
public class MLog {
    public static final String TAG = "MetricLog";

    /**
     * Generated once per class load, so every record of the process shares it.
     */
    private static final String sTraceId = UUID.generate();
    /**
     * The common fields are null until set; putCommon leaves null ones out of the record.
     */
    private static volatile String sAppEnv;
    private static volatile String sAppType;
    private static volatile String sInstallId;
    private static volatile String sEnv;
    private static volatile String sCpId;
    private static volatile String sCPoint;
    private static volatile String sDeviceId;

    public static String getTraceId() {
        return sTraceId;
    }

    /** App environment. */
    public static void setAppEnv(String appEnv) {
        sAppEnv = appEnv;
    }

    /** App type. */
    public static void setAppType(String appType) {
        sAppType = appType;
    }

    /** Install id. */
    public static void setInstallId(String installId) {
        sInstallId = installId;
    }

    /** Server environment. */
    public static void setEnv(String env) {
        sEnv = env;
    }

    /** Contact point id. */
    public static void setCpId(String cpId) {
        sCpId = cpId;
    }

    /** Contact point. */
    public static void setCPoint(String cPoint) {
        sCPoint = cPoint;
    }

    /** Device id. */
    public static void setDeviceId(String deviceId) {
        sDeviceId = deviceId;
    }

    /**
     * builder and create do the same thing.
     */
    public static IMLogBuilder builder(MetricId metricId) {
        return new Builder(metricId);
    }

    public static IMLogBuilder create(MetricId metricId) {
        return new Builder(metricId);
    }

    /** The codes of the domain class chain, outermost first. */
    static JSONArray domainPath(Class<?> domain) {
        // Walks from the class up its superclasses and puts each DomainAnno code at the front, so
        // the outermost one comes first. Example: C extends B extends A, with codes A=1 and C=3
        // and B unannotated, gives [1, 3]; a null domain gives [].
        LinkedList<Integer> codes = new LinkedList<>();
        for (Class<?> c = domain; c != null; c = c.getSuperclass()) {
            DomainAnno anno = c.getAnnotation(DomainAnno.class);
            if (anno != null) {
                codes.addFirst(anno.value());
            }
        }
        // The codes are copied into a List<Object>, the type the JSONArray constructor takes.
        return new JSONArray(new LinkedList<Object>(codes));
    }

    static class Builder implements IMLogBuilder {
        /**
         * The true flag keeps insertion order, so keys appear in the JSON in the order they were
         * put.
         */
        private final JSONObject record = new JSONObject(true);
        /**
         * Caller fields are kept apart and nested under "params" only at build.
         */
        private final JSONObject params = new JSONObject(true);
        private final JSONArray tags = new JSONArray();

        Builder(MetricId metricId) {
            record.put("trace_id", sTraceId);
            record.put("log_id", UUID.generate());
            // Without a MetricId the record has no domain, scope or id.
            if (metricId != null) {
                record.put("domain", domainPath(metricId.getDomain()));
                record.put("scope", metricId.getScope());
                record.put("id", metricId.getId());
            }
        }

        @Override
        public IMLogBuilder message(String message) {
            record.put("message", message);
            return this;
        }

        @Override
        public IMLogBuilder detail(String detail) {
            record.put("detail", detail);
            return this;
        }

        @Override
        public IMLogBuilder requestId(String requestId) {
            record.put("request_id", requestId);
            return this;
        }

        @Override
        public IMLogBuilder put(String key, String value) {
            // Putting a key twice keeps the later value.
            params.put(key, value);
            return this;
        }

        @Override
        public IMLogBuilder addTag(String tag) {
            // Duplicate tags are kept.
            tags.add(tag);
            return this;
        }

        @Override
        public IMLogBuilder setErrorCode(int errorCode) {
            record.put("error_code", errorCode);
            return this;
        }

        @Override
        public IMLogBuilder setErrorMessage(String errorMessage) {
            record.put("error_msg", errorMessage);
            return this;
        }

        @Override
        public IMLogBuilder setDebugMsg(String debugMsg) {
            record.put("debug_msg", debugMsg);
            return this;
        }

        @Override
        public IMLogBuilder setDescription(String description) {
            record.put("description", description);
            return this;
        }

        String build() {
            // The time is taken when the record is written, not when the builder was made.
            record.put("time", System.currentTimeMillis());
            putCommon("app_env", sAppEnv);
            putCommon("app_type", sAppType);
            putCommon("install_id", sInstallId);
            putCommon("env", sEnv);
            putCommon("cp_id", sCpId);
            putCommon("c_point", sCPoint);
            putCommon("device_id", sDeviceId);
            // Empty params and tags are left out entirely rather than written as empty.
            if (!params.isEmpty()) {
                record.put("params", params);
            }
            if (!tags.isEmpty()) {
                record.put("tags", tags);
            }
            // build changes the record it returns from, so a second send writes another line with
            // the same log_id and a newer time.
            return record.toJSONString();
        }

        private void putCommon(String key, String value) {
            if (value != null) {
                record.put(key, value);
            }
        }

        @Override
        public void send() {
            Log.i(TAG, build());
        }

        @Override
        public void report() {
            // report, flush and record all end in send, so each writes the same single log line.
            send();
        }

        @Override
        public void flush() {
            send();
        }

        @Override
        public void record() {
            send();
        }
    }
}
