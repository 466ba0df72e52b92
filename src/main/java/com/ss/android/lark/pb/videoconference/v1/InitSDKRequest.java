/*
 * An immutable protocol-buffer message built on the Wire runtime that carries SDK start-up
 * settings: four required strings or enums and eleven optional ones, each bound to a numbered tag.
 * Callers fill a mutable Builder, whose build() rejects a missing required field, and get the
 * immutable message back. The nested adapter turns messages into bytes and back. Its decode seeds
 * the builder with defaults before reading tags, so optional fields absent from the bytes come
 * back with those defaults rather than null. Enum numbers this code does not know, and unknown
 * tags, are kept as unknown fields so that re-encoding preserves them.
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

import okio.ByteString;

public final class InitSDKRequest extends Message<InitSDKRequest, InitSDKRequest.Builder> {
    /**
     * The DEFAULT_ constants are not applied by the constructors or the Builder. Only decode uses
     * the same values, and it writes them there as literals, so a change here must be repeated in
     * decode to have any effect on parsing.
     */
    public static final String DEFAULT_STORAGE_PATH = "";

    public static final String DEFAULT_VERSION = "";

    public static final String DEFAULT_USER_AGENT = "";

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_CLIENT_LOG_STORAGE_PATH = "";

    public static final String DEFAULT_PATH_PREFIX = "";

    public static final String DEFAULT_SUB_ACCOUNT_PATH = "";

    public static final String DEFAULT_SUB_USER_PATH = "";

    /**
     * This is the single adapter used to encode, decode, size and redact every message of this
     * type. It is also passed to the superclass in the constructor.
     */
    public static final ProtoAdapter<InitSDKRequest> ADAPTER = new ProtoAdapter_InitSDKRequest();
    public static final EnvType DEFAULT_ENV = EnvType.ONLINE;

    public static final ProcessType DEFAULT_PROCESS_TYPE = ProcessType.MAIN;

    public static final Boolean DEFAULT_NEED_CALL_ASYNC = false;

    /**
     * This is a fixed string default, applied to app_id only when decoding bytes that lack tag 8.
     */
    public static final String DEFAULT_APP_ID = "1758";

    public static final String DEFAULT_LOCALE_IDENTIFIER = "zh_CN";

    public static final ClientType DEFAULT_CLIENT_TYPE = ClientType.UNKNOWN;

    public static final PackageId DEFAULT_PACKAGE_ID = PackageId.FEISHU_MEETINGS;

    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 4 are required. build() refuses to create a message while any of them is null, and
     * equals and hashCode call methods on them directly, relying on that.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String storage_path;

    /**
     * The env field is encoded as a varint holding the EnvType number, not the ordinal. For
     * example, STAGING goes on the wire as 2.
     */
    @WireField(
            tag = 2,
            adapter = "com.ss.android.lark.pb.videoconference.v1.InitSDKRequest$EnvType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final EnvType env;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String version;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String user_agent;

    /**
     * 当前进程
     */
    @WireField(
            tag = 5,
            adapter = "com.ss.android.lark.pb.videoconference.v1.InitSDKRequest$ProcessType#ADAPTER"
    )
    public final ProcessType process_type;

    /**
     * 当前用户信息
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    /**
     * sdk调用模式，默认设置为false
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean need_call_async;

    /**
     * Tags 5 to 15 are optional. Every method in this class checks them for null before using
     * them, and a null one is left out of the bytes and out of toString.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_id;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String locale_identifier;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String client_log_storage_path;

    /**
     * 路径前缀
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String path_prefix;

    /**
     * 子账号路径
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_account_path;

    /**
     * 子用户路径
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_user_path;

    /**
     * ClientType is the only enum here whose numbering starts at 0, so UNKNOWN is still written as
     * an explicit value when the field is set.
     */
    @WireField(
            tag = 14,
            adapter = "com.ss.android.lark.pb.videoconference.v1.InitSDKRequest$ClientType#ADAPTER"
    )
    public final ClientType client_type;

    /**
     * The package_id field decodes to PackageId value 1 when tag 15 is absent from the input.
     */
    @WireField(
            tag = 15,
            adapter = "com.ss.android.lark.pb.videoconference.v1.InitSDKRequest$PackageId#ADAPTER"
    )
    public final PackageId package_id;

    /**
     * This constructor starts with no unknown fields. It does no null check of its own, so
     * required fields passed as null surface only later, in equals or hashCode.
     */
    public InitSDKRequest(String storage_path, EnvType env, String version, String user_agent, ProcessType process_type, String user_id, Boolean need_call_async, String app_id, String locale_identifier, String client_log_storage_path, String path_prefix, String sub_account_path, String sub_user_path, ClientType client_type, PackageId package_id) {
        this(storage_path, env, version, user_agent, process_type, user_id, need_call_async, app_id, locale_identifier, client_log_storage_path, path_prefix, sub_account_path, sub_user_path, client_type, package_id, ByteString.EMPTY);
    }

    public InitSDKRequest(String storage_path, EnvType env, String version, String user_agent, ProcessType process_type, String user_id, Boolean need_call_async, String app_id, String locale_identifier, String client_log_storage_path, String path_prefix, String sub_account_path, String sub_user_path, ClientType client_type, PackageId package_id, ByteString unknownFields) {
        // Passing ADAPTER to the superclass ties this message to its own encoder. The unknown
        // bytes are stored there and read back through unknownFields().
        super(ADAPTER, unknownFields);
        this.storage_path = storage_path;
        this.env = env;
        this.version = version;
        this.user_agent = user_agent;
        this.process_type = process_type;
        this.user_id = user_id;
        this.need_call_async = need_call_async;
        this.app_id = app_id;
        this.locale_identifier = locale_identifier;
        this.client_log_storage_path = client_log_storage_path;
        this.path_prefix = path_prefix;
        this.sub_account_path = sub_account_path;
        this.sub_user_path = sub_user_path;
        this.client_type = client_type;
        this.package_id = package_id;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder. Calling build() on it without
     * changes gives a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.storagePath = storage_path;
        builder.env = env;
        builder.version = version;
        builder.userAgent = user_agent;
        builder.processType = process_type;
        builder.userId = user_id;
        builder.needCallAsync = need_call_async;
        builder.appId = app_id;
        builder.localeIdentifier = locale_identifier;
        builder.clientLogStoragePath = client_log_storage_path;
        builder.pathPrefix = path_prefix;
        builder.subAccountPath = sub_account_path;
        builder.subUserPath = sub_user_path;
        builder.clientType = client_type;
        builder.packageId = package_id;
        // Without this step, a message edited through newBuilder would lose the tags it could not
        // parse and would encode without them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if all fifteen fields and their unknown bytes match. A decoded
     * message and its source can therefore differ when decode filled in defaults the source
     * lacked.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InitSDKRequest)) return false;
        InitSDKRequest o = (InitSDKRequest) other;
        // Unknown fields are compared first. Required fields use plain equals, and optional ones
        // go through Internal.equals, which also treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && storage_path.equals(o.storage_path)
                && env.equals(o.env)
                && version.equals(o.version)
                && user_agent.equals(o.user_agent)
                && Internal.equals(process_type, o.process_type)
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(need_call_async, o.need_call_async)
                && Internal.equals(app_id, o.app_id)
                && Internal.equals(locale_identifier, o.locale_identifier)
                && Internal.equals(client_log_storage_path, o.client_log_storage_path)
                && Internal.equals(path_prefix, o.path_prefix)
                && Internal.equals(sub_account_path, o.sub_account_path)
                && Internal.equals(sub_user_path, o.sub_user_path)
                && Internal.equals(client_type, o.client_type)
                && Internal.equals(package_id, o.package_id);
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
     * message whose real hash happens to be 0 is recomputed on each call, but it still returns the
     * same value.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, in tag
            // order, and a null optional field adds 0. For example, with unknown hash h and
            // storage hash s, the value after the first step is h*37+s.
            result = unknownFields().hashCode();
            result = result * 37 + storage_path.hashCode();
            result = result * 37 + env.hashCode();
            result = result * 37 + version.hashCode();
            result = result * 37 + user_agent.hashCode();
            result = result * 37 + (process_type != null ? process_type.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (need_call_async != null ? need_call_async.hashCode() : 0);
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (locale_identifier != null ? locale_identifier.hashCode() : 0);
            result = result * 37 + (client_log_storage_path != null ? client_log_storage_path.hashCode() : 0);
            result = result * 37 + (path_prefix != null ? path_prefix.hashCode() : 0);
            result = result * 37 + (sub_account_path != null ? sub_account_path.hashCode() : 0);
            result = result * 37 + (sub_user_path != null ? sub_user_path.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (package_id != null ? package_id.hashCode() : 0);
            // Caching is sound because every field is final, so the hash cannot change once
            // computed.
            hashCode = result;
        }
        return result;
    }

    /**
     * Prints every set field in full, including user_id and the path fields, and leaves out null
     * optional ones.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every entry begins with ", ". Because storage_path is always written first, the buffer
        // always opens with that separator, and the final replace depends on it.
        builder.append(", storage_path=").append(storage_path);
        builder.append(", env=").append(env);
        builder.append(", version=").append(version);
        builder.append(", user_agent=").append(user_agent);
        if (process_type != null) builder.append(", process_type=").append(process_type);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (need_call_async != null) builder.append(", need_call_async=").append(need_call_async);
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (locale_identifier != null) builder.append(", locale_identifier=").append(locale_identifier);
        if (client_log_storage_path != null) builder.append(", client_log_storage_path=").append(client_log_storage_path);
        if (path_prefix != null) builder.append(", path_prefix=").append(path_prefix);
        if (sub_account_path != null) builder.append(", sub_account_path=").append(sub_account_path);
        if (sub_user_path != null) builder.append(", sub_user_path=").append(sub_user_path);
        if (client_type != null) builder.append(", client_type=").append(client_type);
        if (package_id != null) builder.append(", package_id=").append(package_id);
        // Replaces the first two characters, the leading ", ", with the class name and a brace.
        // For example, ", storage_path=/a, env=ONLINE" becomes "InitSDKRequest{storage_path=/a,
        // env=ONLINE" before the closing brace is added.
        return builder.replace(0, 2, "InitSDKRequest{").append('}').toString();
    }

    /**
     * Each constant keeps its wire number in value, and that number, not the ordinal, is what is
     * encoded.
     */
    public enum EnvType implements WireEnum {
        ONLINE(1),

        STAGING(2),

        PRE_RELEASE(3),

        OVERSEA(4),

        OVERSEA_STAGING(5),

        OVERSEA_PRE(6);

        /**
         * The adapter maps wire numbers to constants through fromValue. Any number missing from
         * the switch below has no constant, and decode then records it as an unknown field.
         */
        public static final ProtoAdapter<EnvType> ADAPTER = ProtoAdapter.newEnumAdapter(EnvType.class);

        private final int value;

        EnvType(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number without a case, for example 0 or 7. Callers must handle a
         * null result.
         */
        public static EnvType fromValue(int value) {
            switch (value) {
                case 1: return ONLINE;
                case 2: return STAGING;
                case 3: return PRE_RELEASE;
                case 4: return OVERSEA;
                case 5: return OVERSEA_STAGING;
                case 6: return OVERSEA_PRE;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * There are three process kinds, numbered 1 to 3. Decode uses MAIN when tag 5 is absent.
     */
    public enum ProcessType implements WireEnum {
        MAIN(1),

        CHILD(2),

        NETWORK(3);

        public static final ProtoAdapter<ProcessType> ADAPTER = ProtoAdapter.newEnumAdapter(ProcessType.class);

        private final int value;

        ProcessType(int value) {
            this.value = value;
        }

        public static ProcessType fromValue(int value) {
            switch (value) {
                case 1: return MAIN;
                case 2: return CHILD;
                case 3: return NETWORK;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Numbers 0 to 4 are defined. Note that the constant for 3 is spelled CHECKBOARD, and that
     * spelling is what toString prints.
     */
    public enum ClientType implements WireEnum {
        UNKNOWN(0),

        /**
         * 系统终端
         */
        ROOM(1),

        /**
         * 控制器
         */
        CONTROLLER(2),

        /**
         * 电子白板
         */
        CHECKBOARD(3),

        NEO(4);

        public static final ProtoAdapter<ClientType> ADAPTER = ProtoAdapter.newEnumAdapter(ClientType.class);

        private final int value;

        ClientType(int value) {
            this.value = value;
        }

        /**
         * Mirrors the constant list exactly. A new constant needs a matching case here or it will
         * not be decoded.
         */
        public static ClientType fromValue(int value) {
            switch (value) {
                case 0: return UNKNOWN;
                case 1: return ROOM;
                case 2: return CONTROLLER;
                case 3: return CHECKBOARD;
                case 4: return NEO;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Only numbers 1 and 2 are defined. Any other number read for tag 15 is kept as an unknown
     * field, and the default stays in place.
     */
    public enum PackageId implements WireEnum {
        FEISHU_MEETINGS(1),

        LARK_MEETINGS(2);

        public static final ProtoAdapter<PackageId> ADAPTER = ProtoAdapter.newEnumAdapter(PackageId.class);

        private final int value;

        PackageId(int value) {
            this.value = value;
        }

        public static PackageId fromValue(int value) {
            switch (value) {
                case 1: return FEISHU_MEETINGS;
                case 2: return LARK_MEETINGS;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * The fields are public and mutable, and each setter returns this so calls can be chained. A
     * Builder is not tied to any message, and build() can be called on it more than once.
     */
    public static final class Builder extends Message.Builder<InitSDKRequest, Builder> {
        /**
         * The Builder uses camelCase names that map one to one onto the message's snake_case
         * fields. newBuilder and build copy between them in the same order.
         */
        public String storagePath;

        public EnvType env;

        public String version;

        public String userAgent;

        public ProcessType processType;

        public String userId;

        public Boolean needCallAsync;

        public String appId;

        public String localeIdentifier;

        public String clientLogStoragePath;

        public String pathPrefix;

        public String subAccountPath;

        public String subUserPath;

        public ClientType clientType;

        public PackageId packageId;

        public Builder() {
        }

        /**
         * Setters do not validate. Setting a required field to null is allowed here and is caught
         * only by build().
         */
        public Builder setStoragePath(String storagePath) {
            this.storagePath = storagePath;
            return this;
        }

        public Builder setEnv(EnvType env) {
            this.env = env;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setProcessType(ProcessType processType) {
            this.processType = processType;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setNeedCallAsync(Boolean needCallAsync) {
            this.needCallAsync = needCallAsync;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setLocaleIdentifier(String localeIdentifier) {
            this.localeIdentifier = localeIdentifier;
            return this;
        }

        public Builder setClientLogStoragePath(String clientLogStoragePath) {
            this.clientLogStoragePath = clientLogStoragePath;
            return this;
        }

        public Builder setPathPrefix(String pathPrefix) {
            this.pathPrefix = pathPrefix;
            return this;
        }

        public Builder setSubAccountPath(String subAccountPath) {
            this.subAccountPath = subAccountPath;
            return this;
        }

        public Builder setSubUserPath(String subUserPath) {
            this.subUserPath = subUserPath;
            return this;
        }

        public Builder setClientType(ClientType clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder setPackageId(PackageId packageId) {
            this.packageId = packageId;
            return this;
        }

        /**
         * Checks that the four required fields are present, then hands all fifteen values and the
         * collected unknown bytes to the full constructor.
         */
        @Override
        public InitSDKRequest build() {
            // Only the required fields are checked. Optional ones may stay null and are then
            // skipped when the message is encoded.
            if (storagePath == null
                    || env == null
                    || version == null
                    || userAgent == null) {
                // The exception names each of the four fields that is null. For example, if only
                // env and version are missing, the message lists env and version.
                throw Internal.missingRequiredFields(storagePath, "storage_path", env, "env", version, "version", userAgent, "user_agent");
            }
            // super.buildUnknownFields() gathers the bytes added through addUnknownField or
            // carried over by newBuilder.
            return new InitSDKRequest(storagePath, env, version, userAgent, processType, userId, needCallAsync, appId, localeIdentifier, clientLogStoragePath, pathPrefix, subAccountPath, subUserPath, clientType, packageId, super.buildUnknownFields());
        }
    }

    /**
     * Encodes, decodes and sizes messages of this type. encodedSize and encode visit the same
     * fields under the same null checks, so the size they report matches the bytes written.
     */
    public static final class ProtoAdapter_InitSDKRequest extends ProtoAdapter<InitSDKRequest> {
        ProtoAdapter_InitSDKRequest() {
            // LENGTH_DELIMITED is the wire type used when this message is embedded as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, InitSDKRequest.class);
        }

        @Override
        public int encodedSize(InitSDKRequest value) {
            // Required fields are always counted, and optional ones add 0 when null. The raw size
            // of the unknown bytes is added last because encode writes them out unchanged.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.storage_path)
                    + EnvType.ADAPTER.encodedSizeWithTag(2, value.env)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.version)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_agent)
                    + (value.process_type != null ? ProcessType.ADAPTER.encodedSizeWithTag(5, value.process_type) : 0)
                    + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.user_id) : 0)
                    + (value.need_call_async != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.need_call_async) : 0)
                    + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.app_id) : 0)
                    + (value.locale_identifier != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.locale_identifier) : 0)
                    + (value.client_log_storage_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.client_log_storage_path) : 0)
                    + (value.path_prefix != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.path_prefix) : 0)
                    + (value.sub_account_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.sub_account_path) : 0)
                    + (value.sub_user_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.sub_user_path) : 0)
                    + (value.client_type != null ? ClientType.ADAPTER.encodedSizeWithTag(14, value.client_type) : 0)
                    + (value.package_id != null ? PackageId.ADAPTER.encodedSizeWithTag(15, value.package_id) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in tag order 1 to 15 and then appends the unknown bytes as they are. The
         * unknown bytes may therefore carry tags already written, such as an unknown enum number
         * under tag 2.
         */
        @Override
        public void encode(ProtoWriter writer, InitSDKRequest value) throws IOException {
            // The required fields are written without a null check. build() guarantees they are
            // non-null, but the public constructor does not.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.storage_path);
            EnvType.ADAPTER.encodeWithTag(writer, 2, value.env);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.version);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_agent);
            // An optional field set to null produces no bytes at all, which is how a reader tells
            // an unset field from one set to its default.
            if (value.process_type != null) {
                ProcessType.ADAPTER.encodeWithTag(writer, 5, value.process_type);
            }
            if (value.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.user_id);
            }
            if (value.need_call_async != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.need_call_async);
            }
            if (value.app_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.app_id);
            }
            if (value.locale_identifier != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.locale_identifier);
            }
            if (value.client_log_storage_path != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.client_log_storage_path);
            }
            if (value.path_prefix != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.path_prefix);
            }
            if (value.sub_account_path != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.sub_account_path);
            }
            if (value.sub_user_path != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.sub_user_path);
            }
            if (value.client_type != null) {
                ClientType.ADAPTER.encodeWithTag(writer, 14, value.client_type);
            }
            if (value.package_id != null) {
                PackageId.ADAPTER.encodeWithTag(writer, 15, value.package_id);
            }
            // The unknown bytes saved during decode or copied by newBuilder are written back here,
            // so the message round-trips fields this code does not understand.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Builds a message from bytes. Fields seeded below act as defaults and are overwritten by
         * any tag found in the input.
         */
        @Override
        public InitSDKRequest decode(ProtoReader reader) throws IOException {
            // After seeding, every field is non-null. A message built with only the four required
            // fields therefore decodes with process_type MAIN, user_id "" and similar values, does
            // not equal its source, and encodes to more bytes than it was read from.
            Builder builder = new Builder();
            builder.setStoragePath("");
            builder.setEnv(EnvType.ONLINE);
            builder.setVersion("");
            builder.setUserAgent("");
            builder.setProcessType(ProcessType.MAIN);
            builder.setUserId("");
            builder.setNeedCallAsync(false);
            builder.setAppId("1758");
            builder.setLocaleIdentifier("zh_CN");
            builder.setClientLogStoragePath("");
            builder.setPathPrefix("");
            builder.setSubAccountPath("");
            builder.setSubUserPath("");
            builder.setClientType(ClientType.UNKNOWN);
            builder.setPackageId(PackageId.FEISHU_MEETINGS);
            // The token from beginMessage marks where this message's bytes end, so nextTag stops
            // there and does not read into data that follows.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up. If a tag appears twice,
            // the later value overwrites the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // The seeded default is replaced only when the tag is actually present in the
                    // input.
                    case 1: builder.setStoragePath(ProtoAdapter.STRING.decode(reader)); break;
                    // An unrecognised EnvType number leaves env at its seeded ONLINE. The raw
                    // number is kept as a varint unknown field under tag 2, so re-encoding sends
                    // both ONLINE and that number.
                    case 2: {
                        try {
                            builder.setEnv(EnvType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The cast stores the enum number as a long, which is the form a
                            // varint unknown field holds.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.setVersion(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.setUserAgent(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: {
                        try {
                            builder.setProcessType(ProcessType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 6: builder.setUserId(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.setNeedCallAsync(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.setAppId(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.setLocaleIdentifier(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.setClientLogStoragePath(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.setPathPrefix(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.setSubAccountPath(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.setSubUserPath(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: {
                        try {
                            builder.setClientType(ClientType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 15: {
                        try {
                            builder.setPackageId(PackageId.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Tags this class does not define are read with their own wire encoding and
                    // kept as unknown fields rather than skipped, so encode can write them back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // peekFieldEncoding reports how the pending value is laid out, and the raw
                        // adapter for that layout reads exactly one value, keeping the reader in
                        // step for the next tag.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // Must be called with the token from beginMessage, once all tags are read, to close
            // this message in the reader.
            reader.endMessage(token);
            // The required fields were seeded before the loop, so build() here cannot fail for a
            // missing field, even when the input is empty.
            return builder.build();
        }

        /**
         * Returns a copy with all unknown bytes removed. No field of this message is marked as
         * redacted, so every declared value is kept, including user_id and the path fields.
         */
        @Override
        public InitSDKRequest redact(InitSDKRequest value) {
            Builder builder = value.newBuilder();
            // This step clears both the unknown fields carried over by newBuilder and any enum
            // numbers that decode had stored as unknown.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
