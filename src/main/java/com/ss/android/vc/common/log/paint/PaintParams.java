/*
 * Six optional strings are copied once from a Builder, so an instance never changes after build.
 * toJson returns a fresh JSONObject on each call, which PaintLogger then extends with its own
 * keys.
 */
package com.ss.android.vc.common.log.paint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a monitor log stream: who moved from what to what, by which action, with the log
 * line and its level. Built with {@link Builder}; fields left unset are not written.
 */
public class PaintParams {

    private final String from;
    private final String to;
    private final String actionName;
    private final String logContent;
    private final String logLevel;
    private final String conferenceId;

    /**
     * Values are copied at construction, so later changes to the builder do not reach built
     * params.
     */
    private PaintParams(Builder builder) {
        from = builder.from;
        to = builder.to;
        actionName = builder.actionName;
        logContent = builder.logContent;
        logLevel = builder.logLevel;
        conferenceId = builder.conferenceId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values; setting only from and to gives an object with just those
            // two keys.
            json.putOpt(PaintConstants.FROM, from);
            json.putOpt(PaintConstants.TO, to);
            json.putOpt(PaintConstants.ACTION_NAME, actionName);
            json.putOpt(PaintConstants.LOG_CONTENT, logContent);
            json.putOpt(PaintConstants.LOG_LEVEL, logLevel);
            json.putOpt(PaintConstants.CONFERENCE_ID, conferenceId);
        } catch (JSONException ignored) {
        }
        // If a put throws, the keys written before it stay and the rest are skipped.
        return json;
    }

    public static class Builder {
        private String from;
        private String to;
        private String actionName;
        private String logContent;
        private String logLevel;
        private String conferenceId;

        /**
         * Each setter returns this so calls chain, and a later call for the same field replaces
         * the earlier value.
         */
        public Builder from(String from) {
            this.from = from;
            return this;
        }

        public Builder to(String to) {
            this.to = to;
            return this;
        }

        public Builder actionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder logContent(String logContent) {
            this.logContent = logContent;
            return this;
        }

        public Builder logLevel(String logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder conferenceId(String conferenceId) {
            this.conferenceId = conferenceId;
            return this;
        }

        public PaintParams build() {
            // Each call gives a separate object built from the builder's current values.
            return new PaintParams(this);
        }
    }
}
