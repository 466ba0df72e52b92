/*
 * Defines a protobuf message, using the Wire library, that describes an HTTP call: a URL, a verb,
 * headers, a JSON or form body, a timeout, a request id, file paths and two flags. The nested
 * adapter moves data between wire bytes and immutable instances. encodedSize adds up the tagged
 * size of each present field, encodeRequest writes the same fields followed by any preserved
 * unknown bytes, and decodeRequest fills a Builder with defaults before overwriting them tag by
 * tag. Builder.build enforces the two required fields. newBuilder copies an instance back into a
 * mutable builder, and redact reuses it to drop unknown fields.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class SendHttpRequest extends Message<SendHttpRequest, SendHttpRequest.Builder> {
    public static final ProtoAdapter<SendHttpRequest> ADAPTER = new ProtoAdapter_SendHttpRequest();
    /**
     * decodeRequest seeds its builder with literals equal to these defaults rather than reading
     * these constants, so a changed default must be changed in both places.
     */
    public static final String DEFAULT_DOWNLOAD_FILE_PATH = "";
    public static final String DEFAULT_JSON_BODY = "";
    public static final Method DEFAULT_METHOD = Method.GET;
    public static final String DEFAULT_REQUEST_ID = "";
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_UPLOAD_FILE_PATH = "";
    public static final String DEFAULT_URL = "";
    public static final Integer DEFAULT_TIMEOUT = 0;
    public static final Boolean DEFAULT_NEED_DEVICE_ID = false;
    public static final Boolean DEFAULT_IS_RETURN_BODY_BUFFER = false;

    /**
     * Required: build throws when url is still null, so encodedSize and encodeRequest can write it
     * without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String url;
    /**
     * Also required; the value goes on the wire as its enum number, for example GET as 1.
     */
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.SendHttpRequest$Method#ADAPTER", label = WireField.Label.REQUIRED, tag = 2)
    public final Method method;
    /**
     * Each map entry is written as its own tag-3 key/value record through headersAdapter. An empty
     * map writes nothing.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, String> headers;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String json_body;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final Map<String, String> form_body;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer timeout;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String request_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String download_file_path;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String upload_file_path;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 10)
    public final Boolean need_device_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 11)
    public final Boolean is_return_body_buffer;

    public static final class ProtoAdapter_SendHttpRequest extends ProtoAdapter<SendHttpRequest> {
        /**
         * Headers and form body use separate but identical string-to-string map adapters; each one
         * handles only its own tag.
         */
        private final ProtoAdapter<Map<String, String>> headersAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> formBodyAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_SendHttpRequest() {
            // LENGTH_DELIMITED because an embedded instance of this message is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SendHttpRequest.class);
        }

        @Override
        public SendHttpRequest decode(ProtoReader protoReader) throws IOException {
            return decodeRequest(protoReader);
        }

        @Override
        public void encode(ProtoWriter protoWriter, SendHttpRequest sendHttpRequest) throws IOException {
            encodeRequest(protoWriter, sendHttpRequest);
        }

        @Override
        public SendHttpRequest redact(SendHttpRequest sendHttpRequest) {
            // No field here is marked as sensitive, so redaction only strips unknown fields and
            // keeps every declared value.
            return copyWithoutUnknownFields(sendHttpRequest);
        }

        @Override
        public int encodedSize(SendHttpRequest sendHttpRequest) {
            int requestIdSize;
            int downloadFilePathSize;
            int uploadFilePathSize;
            int needDeviceIdSize;
            int isReturnBodyBufferSize;
            int timeoutSize = 0;
            // url, method and both maps are counted unconditionally because the constructor and
            // build keep them non-null. The optional fields count only when non-null. Example: url
            // "a" (1 tag + 1 length + 1 byte) plus GET (1 tag + 1 varint) totals 5 bytes when
            // everything else is null. A decoded copy of that message is larger, because decoding
            // fills json_body "" (2 bytes), timeout 0 (2 bytes) and the other defaults.
            int encodedSizeWithTag = Method.ADAPTER.encodedSizeWithTag(2, sendHttpRequest.method) + this.headersAdapter.encodedSizeWithTag(3, sendHttpRequest.headers) + (sendHttpRequest.json_body != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, sendHttpRequest.json_body) : 0) + this.formBodyAdapter.encodedSizeWithTag(5, sendHttpRequest.form_body);
            if (sendHttpRequest.timeout != null) {
                timeoutSize = ProtoAdapter.INT32.encodedSizeWithTag(6, sendHttpRequest.timeout);
            }
            int encodedSizeWithTag2 = ProtoAdapter.STRING.encodedSizeWithTag(1, sendHttpRequest.url) + encodedSizeWithTag + timeoutSize;
            if (sendHttpRequest.request_id != null) {
                requestIdSize = ProtoAdapter.STRING.encodedSizeWithTag(7, sendHttpRequest.request_id);
            } else {
                requestIdSize = 0;
            }
            int sizeThroughRequestId = encodedSizeWithTag2 + requestIdSize;
            if (sendHttpRequest.download_file_path != null) {
                downloadFilePathSize = ProtoAdapter.STRING.encodedSizeWithTag(8, sendHttpRequest.download_file_path);
            } else {
                downloadFilePathSize = 0;
            }
            int sizeThroughDownloadFilePath = sizeThroughRequestId + downloadFilePathSize;
            if (sendHttpRequest.upload_file_path != null) {
                uploadFilePathSize = ProtoAdapter.STRING.encodedSizeWithTag(9, sendHttpRequest.upload_file_path);
            } else {
                uploadFilePathSize = 0;
            }
            int sizeThroughUploadFilePath = sizeThroughDownloadFilePath + uploadFilePathSize;
            if (sendHttpRequest.need_device_id != null) {
                needDeviceIdSize = ProtoAdapter.BOOL.encodedSizeWithTag(10, sendHttpRequest.need_device_id);
            } else {
                needDeviceIdSize = 0;
            }
            int sizeThroughNeedDeviceId = sizeThroughUploadFilePath + needDeviceIdSize;
            if (sendHttpRequest.is_return_body_buffer != null) {
                isReturnBodyBufferSize = ProtoAdapter.BOOL.encodedSizeWithTag(11, sendHttpRequest.is_return_body_buffer);
            } else {
                isReturnBodyBufferSize = 0;
            }
            int sizeThroughIsReturnBodyBuffer = sizeThroughNeedDeviceId + isReturnBodyBufferSize;
            // Unknown bytes are counted because encodeRequest appends them raw. Every field
            // written there must be counted here, or the length prefix of an enclosing message
            // would be wrong.
            return sizeThroughIsReturnBodyBuffer + sendHttpRequest.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order and skips null optionals. The fields and null
         * checks must stay in step with encodedSize.
         */
        public void encodeRequest(ProtoWriter protoWriter, SendHttpRequest sendHttpRequest) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, sendHttpRequest.url);
            Method.ADAPTER.encodeWithTag(protoWriter, 2, sendHttpRequest.method);
            this.headersAdapter.encodeWithTag(protoWriter, 3, sendHttpRequest.headers);
            if (sendHttpRequest.json_body != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, sendHttpRequest.json_body);
            }
            this.formBodyAdapter.encodeWithTag(protoWriter, 5, sendHttpRequest.form_body);
            if (sendHttpRequest.timeout != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 6, sendHttpRequest.timeout);
            }
            if (sendHttpRequest.request_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, sendHttpRequest.request_id);
            }
            if (sendHttpRequest.download_file_path != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, sendHttpRequest.download_file_path);
            }
            if (sendHttpRequest.upload_file_path != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 9, sendHttpRequest.upload_file_path);
            }
            if (sendHttpRequest.need_device_id != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 10, sendHttpRequest.need_device_id);
            }
            if (sendHttpRequest.is_return_body_buffer != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 11, sendHttpRequest.is_return_body_buffer);
            }
            // Unknown fields kept from decoding are written back last, so tags this class does not
            // declare still survive a decode and re-encode.
            protoWriter.writeBytes(sendHttpRequest.unknownFields());
        }

        public SendHttpRequest decodeRequest(ProtoReader protoReader) throws IOException {
            // Seeding every scalar with its default means absent fields decode to "", 0 or false
            // rather than null. As a result, a decoded message need not equal an instance built
            // directly with nulls, under both equals and hashCode.
            Builder builder = new Builder();
            builder.setUrl("");
            builder.setMethod(Method.GET);
            builder.setJsonBody("");
            builder.setTimeout(0);
            builder.setRequestId("");
            builder.setDownloadFilePath("");
            builder.setUploadFilePath("");
            builder.setNeedDeviceId(false);
            builder.setIsReturnBodyBuffer(false);
            // The token from beginMessage must be passed to endMessage so the reader can check
            // that it stopped at this message's boundary.
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // nextTag returns -1 once the message's bytes are used up; only then is the
                // builder built, which can still throw if url or method is missing.
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.setUrl(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 2:
                        try {
                            builder.setMethod(Method.ADAPTER.decode(protoReader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            // An unrecognised verb number, such as 9, is kept as an unknown varint
                            // under tag 2 so it can be re-encoded. method keeps the seeded GET, so
                            // build still succeeds.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 3:
                        // Each tag-3 record holds one entry, and putAll merges it into the
                        // builder's map; a key that repeats keeps the last value read.
                        builder.headers.putAll(this.headersAdapter.decode(protoReader));
                        break;
                    case 4:
                        builder.setJsonBody(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 5:
                        builder.formBody.putAll(this.formBodyAdapter.decode(protoReader));
                        break;
                    case 6:
                        builder.setTimeout(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 7:
                        builder.setRequestId(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 8:
                        builder.setDownloadFilePath(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 9:
                        builder.setUploadFilePath(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 10:
                        builder.setNeedDeviceId(ProtoAdapter.BOOL.decode(protoReader));
                        break;
                    case 11:
                        builder.setIsReturnBodyBuffer(ProtoAdapter.BOOL.decode(protoReader));
                        break;
                    default:
                        // Any undeclared tag is read with the raw adapter for its wire encoding
                        // and kept as an unknown field instead of being discarded.
                        FieldEncoding encoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        public SendHttpRequest copyWithoutUnknownFields(SendHttpRequest sendHttpRequest) {
            // newBuilder carries over all declared fields and the unknown bytes; clearing them
            // before build yields a copy with only declared data.
            Builder newBuilder = sendHttpRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Protobuf enum with wire numbers 1 to 5. No constant has the number 0.
     */
    public enum Method implements WireEnum {
        GET(1),
        POST(2),
        DELETE(3),
        PUT(4),
        PATCH(5);
        
        public static final ProtoAdapter<Method> ADAPTER = ProtoAdapter.newEnumAdapter(Method.class);
        private final int value;

        public static Method fromValue(int i) {
            if (i == 1) {
                return GET;
            }
            if (i == 2) {
                return POST;
            }
            if (i == 3) {
                return DELETE;
            }
            if (i == 4) {
                return PUT;
            }
            if (i != 5) {
                return null;
            }
            return PATCH;
        }

        @Override
        public int getValue() {
            return this.value;
        }

        private Method(int value) {
            this.value = value;
        }
    }

    /**
     * Mutable collector for a SendHttpRequest. Its public fields can be set directly or through
     * the chained setters, and null means the field is absent.
     */
    public static final class Builder extends Message.Builder<SendHttpRequest, Builder> {
        /**
         * Both maps start as empty mutable maps, so decodeRequest can putAll into them without
         * creating them first.
         */
        public Map<String, String> formBody = Internal.newMutableMap();
        public Map<String, String> headers = Internal.newMutableMap();
        public String downloadFilePath;
        public Boolean isReturnBodyBuffer;
        public String jsonBody;
        public Method method;
        public Boolean needDeviceId;
        public String requestId;
        public Integer timeout;
        public String uploadFilePath;
        public String url;

        @Override
        public SendHttpRequest build() {
            // Only url and method are checked; every other null is accepted and treated as an
            // absent field.
            if (this.url == null || this.method == null) {
                throw Internal.missingRequiredFields(this.url, "url", this.method, "method");
            }
            // The maps are handed over as they are; the message constructor stores immutable
            // copies, so changing the builder afterwards does not affect the built message.
            return new SendHttpRequest(this.url, this.method, this.headers, this.jsonBody, this.formBody, this.timeout, this.requestId, this.downloadFilePath, this.uploadFilePath, this.needDeviceId, this.isReturnBodyBuffer, super.buildUnknownFields());
        }

        public Builder setDownloadFilePath(String downloadFilePath) {
            this.downloadFilePath = downloadFilePath;
            return this;
        }

        public Builder setIsReturnBodyBuffer(Boolean isReturnBodyBuffer) {
            this.isReturnBodyBuffer = isReturnBodyBuffer;
            return this;
        }

        public Builder setJsonBody(String jsonBody) {
            this.jsonBody = jsonBody;
            return this;
        }

        public Builder setMethod(Method method) {
            this.method = method;
            return this;
        }

        public Builder setNeedDeviceId(Boolean needDeviceId) {
            this.needDeviceId = needDeviceId;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setTimeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setUploadFilePath(String uploadFilePath) {
            this.uploadFilePath = uploadFilePath;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Replaces the whole headers map after checking its elements for nulls. formBody has no
         * setter and is filled through its public field.
         */
        public Builder setHeaders(Map<String, String> headers) {
            Internal.checkElementsNotNull(headers);
            this.headers = headers;
            return this;
        }
    }

    /**
     * Convenience constructor for callers that have no unknown fields; it delegates with an empty
     * ByteString.
     */
    public SendHttpRequest(String url, Method method, Map<String, String> headers, String jsonBody, Map<String, String> formBody, Integer timeout, String requestId, String downloadFilePath, String uploadFilePath, Boolean needDeviceId, Boolean isReturnBodyBuffer) {
        this(url, method, headers, jsonBody, formBody, timeout, requestId, downloadFilePath, uploadFilePath, needDeviceId, isReturnBodyBuffer, ByteString.EMPTY);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = this.url;
        builder.method = this.method;
        // The builder gets mutable copies of the maps so it can edit them, because the message
        // holds immutable ones.
        builder.headers = Internal.copyOf("headers", this.headers);
        builder.jsonBody = this.json_body;
        builder.formBody = Internal.copyOf("form_body", this.form_body);
        builder.timeout = this.timeout;
        builder.requestId = this.request_id;
        builder.downloadFilePath = this.download_file_path;
        builder.uploadFilePath = this.upload_file_path;
        builder.needDeviceId = this.need_device_id;
        builder.isReturnBodyBuffer = this.is_return_body_buffer;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public SendHttpRequest(String url, Method method, Map<String, String> headers, String jsonBody, Map<String, String> formBody, Integer timeout, String requestId, String downloadFilePath, String uploadFilePath, Boolean needDeviceId, Boolean isReturnBodyBuffer, ByteString unknownFields) {
        // The adapter and unknown bytes go to the base class, which supplies unknownFields() and
        // the cached hashCode field used below.
        super(ADAPTER, unknownFields);
        this.url = url;
        this.method = method;
        // Stores immutable copies, which keeps the message unchanged if the caller later modifies
        // the map it passed in.
        this.headers = Internal.immutableCopyOf("headers", headers);
        this.json_body = jsonBody;
        this.form_body = Internal.immutableCopyOf("form_body", formBody);
        this.timeout = timeout;
        this.request_id = requestId;
        this.download_file_path = downloadFilePath;
        this.upload_file_path = uploadFilePath;
        this.need_device_id = needDeviceId;
        this.is_return_body_buffer = isReturnBodyBuffer;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SendHttpRequest)) {
            return false;
        }
        SendHttpRequest sendHttpRequest = (SendHttpRequest) obj;
        // url, method and both maps are compared with equals directly because construction keeps
        // them non-null. The optional fields go through the null-safe Internal.equals. Unknown
        // fields also take part, so two messages that differ only in preserved foreign tags are
        // not equal.
        if (!unknownFields().equals(sendHttpRequest.unknownFields()) || !this.url.equals(sendHttpRequest.url) || !this.method.equals(sendHttpRequest.method) || !this.headers.equals(sendHttpRequest.headers) || !Internal.equals(this.json_body, sendHttpRequest.json_body) || !this.form_body.equals(sendHttpRequest.form_body) || !Internal.equals(this.timeout, sendHttpRequest.timeout) || !Internal.equals(this.request_id, sendHttpRequest.request_id) || !Internal.equals(this.download_file_path, sendHttpRequest.download_file_path) || !Internal.equals(this.upload_file_path, sendHttpRequest.upload_file_path) || !Internal.equals(this.need_device_id, sendHttpRequest.need_device_id) || !Internal.equals(this.is_return_body_buffer, sendHttpRequest.is_return_body_buffer)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The base class caches the hash in a field where 0 means not yet computed; a hash that
        // really is 0 is therefore recomputed on each call.
        int cachedHashCode = this.hashCode;
        if (cachedHashCode != 0) {
            return cachedHashCode;
        }
        // Folds each field in with a multiplier of 37, with a null optional adding 0. The fields
        // used here match the ones compared in equals, so equal messages hash equally.
        int hashCode = (((((((((unknownFields().hashCode() * 37) + this.url.hashCode()) * 37) + this.method.hashCode()) * 37) + this.headers.hashCode()) * 37) + (this.json_body != null ? this.json_body.hashCode() : 0)) * 37) + this.form_body.hashCode();
        int hashCode2 = (hashCode * 37) + (this.timeout != null ? this.timeout.hashCode() : 0);
        int hashCode3 = (hashCode2 * 37) + (this.request_id != null ? this.request_id.hashCode() : 0);
        int hashCode4 = (hashCode3 * 37) + (this.download_file_path != null ? this.download_file_path.hashCode() : 0);
        int hashCode5 = (hashCode4 * 37) + (this.upload_file_path != null ? this.upload_file_path.hashCode() : 0);
        int hashCode6 = (hashCode5 * 37) + (this.need_device_id != null ? this.need_device_id.hashCode() : 0);
        int hashCode7 = (hashCode6 * 37) + (this.is_return_body_buffer != null ? this.is_return_body_buffer.hashCode() : 0);
        this.hashCode = hashCode7;
        return hashCode7;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", method=");
        sb.append(this.method);
        // Empty maps and null optionals are left out, so defaults filled in by decoding (such as
        // json_body "") do appear in the output while unset nulls do not.
        if (!this.headers.isEmpty()) {
            sb.append(", headers=");
            sb.append(this.headers);
        }
        if (this.json_body != null) {
            sb.append(", json_body=");
            sb.append(this.json_body);
        }
        if (!this.form_body.isEmpty()) {
            sb.append(", form_body=");
            sb.append(this.form_body);
        }
        if (this.timeout != null) {
            sb.append(", timeout=");
            sb.append(this.timeout);
        }
        if (this.request_id != null) {
            sb.append(", request_id=");
            sb.append(this.request_id);
        }
        if (this.download_file_path != null) {
            sb.append(", download_file_path=");
            sb.append(this.download_file_path);
        }
        if (this.upload_file_path != null) {
            sb.append(", upload_file_path=");
            sb.append(this.upload_file_path);
        }
        if (this.need_device_id != null) {
            sb.append(", need_device_id=");
            sb.append(this.need_device_id);
        }
        if (this.is_return_body_buffer != null) {
            sb.append(", is_return_body_buffer=");
            sb.append(this.is_return_body_buffer);
        }
        StringBuilder replace = sb.replace(0, 2, "SendHttpRequest{");
        replace.append('}');
        return replace.toString();
    }
}
