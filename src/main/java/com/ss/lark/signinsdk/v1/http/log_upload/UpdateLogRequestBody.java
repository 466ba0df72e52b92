/*
 * Defines the JSON shape of a log upload: one header of device and user fields, and a list of
 * typed data entries that each hold a string payload. JSONField names map camel-case fields to
 * snake-case keys. DataDataEntity models a single log record. Its MessageBuilder assembles the
 * record's message text as one line: a sequence number and business message, followed by
 * space-separated key=value pairs.
 */
package com.ss.lark.signinsdk.v1.http.log_upload;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.lark.signinsdk.account.model.BaseModel;

import java.util.List;

public class UpdateLogRequestBody extends BaseModel {

    public HeaderEntity header;

    /**
     * One upload may carry several entries, each tagged by logType.
     */
    public List<DataEntity> data;

    /**
     * Every header field is a string, ids and versions included, and any field left unset stays
     * null.
     */
    public static class HeaderEntity extends BaseModel {
        public String aid;
        public String os;
        @JSONField(name = "device_id")
        public String deviceId;
        @JSONField(name = "device_model")
        public String deviceModel;
        @JSONField(name = "tenant_id")
        public String tenantId;
        public String version;
        @JSONField(name = "user_id")
        public String userId;
        @JSONField(name = "os_version")
        public String osVersion;
        @JSONField(name = "sdk_version")
        public String sdkVersion;
        @JSONField(name = "seq_id")
        public String seqId;
        @JSONField(name = "display_name")
        public String displayName;
    }

    public static class DataEntity extends BaseModel {
        @JSONField(name = "log_type")
        public String logType;
        /**
         * The payload is a plain string rather than a nested object, so a structured record has to
         * be turned into text before it is stored here.
         */
        public String data;
    }

    /**
     * Mirrors one log line: pid, source file and line, level, thread, target, module names, time
     * and message text.
     */
    public static class DataDataEntity extends BaseModel {
        public int pid;
        public String file;
        public String level;
        public String thread;
        public String target;
        @JSONField(name = "module_path")
        public String modulePath;
        public String message;
        public String module;
        public String time;
        public int line;

        /**
         * Returns a fresh builder on each call; a builder holds state, so one should not be shared
         * between messages.
         */
        public static MessageBuilder newBuilder() {
            return new MessageBuilder();
        }

        public static class MessageBuilder {
            private long seqId;
            private String businessMsg;
            private String cPoint;
            private String cpId;
            private String rid;
            private String env;
            /**
             * Set to false explicitly, which is also the Java default; unlike the other fields,
             * this flag is always printed.
             */
            private boolean redirect = false;
            private String network;
            private String aosProcessPort;
            private boolean h5Log;
            private String traceId;
            private String installId;
            private String appType;
            private String appEnv;

            public MessageBuilder() {
            }

            public MessageBuilder setSeqId(long seqId) {
                this.seqId = seqId;
                return this;
            }

            public MessageBuilder setBusinessMsg(String businessMsg) {
                this.businessMsg = businessMsg;
                return this;
            }

            public MessageBuilder setcPoint(String cPoint) {
                this.cPoint = cPoint;
                return this;
            }

            public MessageBuilder setCpId(String cpId) {
                this.cpId = cpId;
                return this;
            }

            public MessageBuilder setRid(String rid) {
                this.rid = rid;
                return this;
            }

            public MessageBuilder setEnv(String env) {
                this.env = env;
                return this;
            }

            public MessageBuilder setRedirect(boolean redirect) {
                this.redirect = redirect;
                return this;
            }

            public MessageBuilder setNetwork(String network) {
                this.network = network;
                return this;
            }

            public MessageBuilder setAosProcessPort(String aosProcessPort) {
                this.aosProcessPort = aosProcessPort;
                return this;
            }

            public MessageBuilder setH5Log(boolean h5Log) {
                this.h5Log = h5Log;
                return this;
            }

            public MessageBuilder setTraceId(String traceId) {
                this.traceId = traceId;
                return this;
            }

            public MessageBuilder setInstallId(String installId) {
                this.installId = installId;
                return this;
            }

            public MessageBuilder setAppType(String appType) {
                this.appType = appType;
                return this;
            }

            public MessageBuilder setAppEnv(String appEnv) {
                this.appEnv = appEnv;
                return this;
            }

            /**
             * Starts with seqId and businessMsg, then appends each string field only when it is
             * non-null. redirect is always written, and h5_log only when true. For example, seqId
             * 7, businessMsg "login", rid "abc" and nothing else set gives "7: login rid=abc
             * redirect=false".
             */
            public String build() {
                // 256 is only a starting capacity, and the builder grows for longer messages.
                StringBuilder message = new StringBuilder(256);
                // A null businessMsg is appended as the text null, and an unset seqId prints as 0.
                message.append(seqId).append(": ")
                        .append(businessMsg);
                // A null field is skipped entirely, while an empty string still prints as the key
                // with nothing after the equals sign.
                if (cPoint != null) {
                    message.append(" c_point=").append(cPoint);
                }
                if (cpId != null) {
                    message.append(" cp_id=").append(cpId);
                }
                if (rid != null) {
                    message.append(" rid=").append(rid);
                }
                if (env != null) {
                    message.append(" env=").append(env);
                }
                message.append(" redirect=").append(redirect);
                if (network != null) {
                    message.append(" network=").append(network);
                }
                if (aosProcessPort != null) {
                    message.append(" aos_process_port=").append(aosProcessPort);
                }
                // False writes nothing, so a reader cannot tell false apart from unset.
                if (h5Log) {
                    message.append(" h5_log=true");
                }
                if (traceId != null) {
                    message.append(" trace_id=").append(traceId);
                }
                if (installId != null) {
                    message.append(" install_id=").append(installId);
                }
                if (appType != null) {
                    message.append(" app_type=").append(appType);
                }
                if (appEnv != null) {
                    message.append(" app_env=").append(appEnv);
                }
                return message.toString();
            }
        }
    }
}
