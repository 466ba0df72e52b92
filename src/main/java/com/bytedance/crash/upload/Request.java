/*
 * Value object for one upload request: target URL, payload bytes and async and force-upload flags,
 * filled through the nested Builder.
 */
package com.bytedance.crash.upload;

public class Request {

    private String url;
    private String name;
    private boolean async;
    private boolean forceUpload;
    private byte[] data;

    public String getUrl() {
        return url;
    }

    public boolean isForceUpload() {
        return forceUpload;
    }

    public byte[] getData() {
        return data;
    }


    /**
     * Each setter returns the builder for chaining; fields left unset keep Java defaults (null or
     * false).
     */
    public static class Builder {

        private String url;
        private String name;
        private boolean async;
        private boolean forceUpload;
        private byte[] data;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setAsync(boolean async) {
            this.async = async;
            return this;
        }


        public Builder setForceUpload(boolean forceUpload) {
            this.forceUpload = forceUpload;
            return this;
        }


        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        /**
         * Copies the builder's current values into a new Request, so the builder can be reused;
         * the byte array reference is shared, not copied.
         */
        public Request build() {
            Request request = new Request();
            request.url = url;
            request.name = name;
            request.async = async;
            request.forceUpload = forceUpload;
            request.data = data;
            return request;
        }
    }

}
