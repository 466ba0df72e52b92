/*
 * Defines a Wire protobuf message that pairs a required string key with a nested Params message.
 * Params holds two string-keyed maps, one with int32 values and one with string values. Decoding
 * walks the tags into a Builder, and buildTrack will not produce a Track unless both key and
 * params are set. Params has no required fields and always builds. Encoding writes key, then
 * params, then the raw unknown fields captured during decode, and redact redacts the nested Params
 * before dropping Track's own unknown fields.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class Track extends Message<Track, Track.Builder> {
    public static final ProtoAdapter<Track> ADAPTER = new ProtoAdapter_Track();

    /**
     * This is the same empty key that decode pre-fills when tag 1 is absent.
     */
    public static final String DEFAULT_KEY = "";

    private static final long serialVersionUID = 0L;
    /**
     * buildTrack checks that this is present, and decode pre-fills it with an empty string before
     * reading any tags.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String key;
    /**
     * Unlike key, this gets no default in decode, so input without tag 2 fails in buildTrack.
     */
    @WireField(
        tag = 2,
        adapter = "com.ss.android.lark.pb.videoconference.v1.Track$Params#ADAPTER",
        label = WireField.Label.REQUIRED
    )
    public final Track.Params params;

    public Track(String key, Track.Params params) {
        this(key, params, ByteString.EMPTY);
    }

    public Track(String key, Track.Params params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.key = key;
        this.params = params;
    }

    /**
     * The builder receives the same key and Params objects, along with the unknown fields.
     */
    public Track.Builder newBuilder() {
        Track.Builder builder = new Track.Builder();
        builder.key = this.key;
        builder.params = this.params;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof Track)) {
            return false;
        } else {
            Track o = (Track)other;
            // Compares unknown fields first, then key, then params, and stops at the first
            // difference.
            return !this.unknownFields().equals(o.unknownFields())?false:(!this.key.equals(o.key)?false:this.params.equals(o.params));
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // The hash is folded as ((unknownHash * 37 + keyHash) * 37 + paramsHash) and cached.
            // Zero serves as the not-yet-computed marker.
            result = this.unknownFields().hashCode();
            result = result * 37 + this.key.hashCode();
            result = result * 37 + this.params.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Both fields are always printed, even when empty, unlike Params.toString. An empty key
        // with empty maps prints "Track{key=, params=Params{}}".
        builder.append(", key=");
        builder.append(this.key);
        builder.append(", params=");
        builder.append(this.params);
        return builder.replace(0, 2, "Track{").append('}').toString();
    }

    public static final class ProtoAdapter_Track extends ProtoAdapter<Track> {
        ProtoAdapter_Track() {
            super(FieldEncoding.LENGTH_DELIMITED, Track.class);
        }

        public int encodedSize(Track value) {
            // The result is the sum of the tagged key size, the tagged and length-prefixed Params
            // size and the raw unknown bytes. It must stay in step with encode.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) + Track.Params.ADAPTER.encodedSizeWithTag(2, value.params) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, Track value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
            Track.Params.ADAPTER.encodeWithTag(writer, 2, value.params);
            writer.writeBytes(value.unknownFields());
        }

        public Track decode(ProtoReader reader) throws IOException {
            Track.Builder builder = new Track.Builder();
            // Pre-filling the key means input without tag 1 decodes to an empty key rather than
            // failing. A later tag 1 overwrites it, and if tag 1 appears twice, the last value is
            // kept.
            builder.setKey("");
            long token = reader.beginMessage();

            while(true) {
                int tag;
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.setKey(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            // A repeated tag 2 replaces the earlier Params instead of merging with
                            // it.
                            builder.setParams(Track.Params.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are kept raw, so they survive a decode and
                            // re-encode round trip.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }

                reader.endMessage(token);
                // This throws when tag 2 never appeared, because params is still null.
                return builder.buildTrack();
            }
        }

        public Track redact(Track value) {
            Track.Builder builder = value.newBuilder();
            // Redacting the nested Params clears its unknown fields too, and then Track's own
            // unknown fields are cleared.
            builder.params = Track.Params.ADAPTER.redact(builder.params);
            builder.clearUnknownFields();
            return builder.buildTrack();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Track, Track.Builder> {
        public String key;
        public Track.Params params;

        public Builder() {
        }

        public Track build() {
            return this.buildTrack();
        }

        public Track.Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Track.Builder setParams(Track.Params params) {
            this.params = params;
            return this;
        }

        /**
         * Both fields must be non-null. Otherwise missingRequiredFields gets value and name pairs,
         * and the exception it returns names each missing field.
         */
        public Track buildTrack() {
            if(this.key != null && this.params != null) {
                return new Track(this.key, this.params, super.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(new Object[]{this.key, "key", this.params, "params"});
            }
        }
    }

    /**
     * Holds two separate string-keyed maps with no required fields, so any mix of entries,
     * including both maps empty, is valid.
     */
    public static final class Params extends Message<Track.Params, Track.Params.Builder> {
        public static final ProtoAdapter<Track.Params> ADAPTER = new ProtoAdapter_Params();

        private static final long serialVersionUID = 0L;
        @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Map<String, Integer> int_param;
        @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final Map<String, String> string_param;

        public Params(Map<String, Integer> int_param, Map<String, String> string_param) {
            this(int_param, string_param, ByteString.EMPTY);
        }

        public Params(Map<String, Integer> int_param, Map<String, String> string_param, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            // Both maps are copied into the fields, so later changes to the maps the caller passed
            // in are not seen here.
            this.int_param = Internal.immutableCopyOf("int_param", int_param);
            this.string_param = Internal.immutableCopyOf("string_param", string_param);
        }

        public Track.Params.Builder newBuilder() {
            Track.Params.Builder builder = new Track.Params.Builder();
            // The builder gets its own mutable copies, so edits on it leave this message's maps
            // unchanged.
            builder.intParam = Internal.copyOf("int_param", this.int_param);
            builder.stringParam = Internal.copyOf("string_param", this.string_param);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if(other == this) {
                return true;
            } else if(!(other instanceof Track.Params)) {
                return false;
            } else {
                Track.Params o = (Track.Params)other;
                // Compares unknown fields, then int_param, then string_param, and returns false at
                // the first difference.
                return !this.unknownFields().equals(o.unknownFields())?false:(!this.int_param.equals(o.int_param)?false:this.string_param.equals(o.string_param));
            }
        }

        public int hashCode() {
            int result = this.hashCode;
            // Uses the same cached fold as Track, over unknown fields, int_param and string_param
            // in that order.
            if(result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + this.int_param.hashCode();
                result = result * 37 + this.string_param.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Empty maps are left out. With only int_param {w=640} set, the result is
            // "Params{int_param={w=640}}".
            if(!this.int_param.isEmpty()) {
                builder.append(", int_param=");
                builder.append(this.int_param);
            }

            if(!this.string_param.isEmpty()) {
                builder.append(", string_param=");
                builder.append(this.string_param);
            }

            return builder.replace(0, 2, "Params{").append('}').toString();
        }

        public static final class ProtoAdapter_Params extends ProtoAdapter<Track.Params> {
            /**
             * Each adapter writes one record per map entry, under tag 1 for int values and tag 2
             * for string values.
             */
            private final ProtoAdapter<Map<String, Integer>> intParamAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT32);
            private final ProtoAdapter<Map<String, String>> stringParamAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

            ProtoAdapter_Params() {
                super(FieldEncoding.LENGTH_DELIMITED, Track.Params.class);
            }

            public int encodedSize(Track.Params value) {
                return this.intParamAdapter.encodedSizeWithTag(1, value.int_param) + this.stringParamAdapter.encodedSizeWithTag(2, value.string_param) + value.unknownFields().size();
            }

            public void encode(ProtoWriter writer, Track.Params value) throws IOException {
                this.intParamAdapter.encodeWithTag(writer, 1, value.int_param);
                this.stringParamAdapter.encodeWithTag(writer, 2, value.string_param);
                writer.writeBytes(value.unknownFields());
            }

            public Track.Params decode(ProtoReader reader) throws IOException {
                Track.Params.Builder builder = new Track.Params.Builder();
                long token = reader.beginMessage();

                while(true) {
                    int tag;
                    while((tag = reader.nextTag()) != -1) {
                        switch(tag) {
                            case 1:
                                // Each record adds one entry. A repeated key keeps the later
                                // value: w=640 followed by w=1280 leaves 1280.
                                builder.intParam.putAll(this.intParamAdapter.decode(reader));
                                break;
                            case 2:
                                builder.stringParam.putAll(this.stringParamAdapter.decode(reader));
                                break;
                            default:
                                // Any tag besides 1 and 2 is kept as an unknown field.
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }

                    reader.endMessage(token);
                    return builder.buildParams();
                }
            }

            /**
             * Both maps are kept, and only the unknown fields are removed.
             */
            public Track.Params redact(Track.Params value) {
                Track.Params.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.buildParams();
            }
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<Track.Params, Track.Params.Builder> {
            public Map<String, Integer> intParam;
            public Map<String, String> stringParam;

            public Builder() {
                // Both maps start empty and mutable, so decode can putAll into them directly.
                this.intParam = Internal.newMutableMap();
                this.stringParam = Internal.newMutableMap();
            }

            public Track.Params build() {
                return this.buildParams();
            }

            /**
             * This never throws for missing data. A builder with nothing set produces a Params
             * with two empty maps.
             */
            public Track.Params buildParams() {
                return new Track.Params(this.intParam, this.stringParam, super.buildUnknownFields());
            }
        }
    }
}
