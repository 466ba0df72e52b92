/*
 * Carries an echo detection progress report: a required unsigned progress number and an optional
 * result state. Callers build instances through Builder, which refuses to build without progress;
 * the adapter writes progress under tag 1 and result under tag 2, then appends any unknown fields.
 * Decoding fills defaults first, overwrites them from the stream, and routes unrecognised tags and
 * unrecognised result numbers into the unknown-field buffer so they are written back on re-encode.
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

import okio.ByteString;

public final class EchoDetectionProgressVal extends Message<EchoDetectionProgressVal, EchoDetectionProgressVal.Builder> {
    public static final ProtoAdapter<EchoDetectionProgressVal> ADAPTER = new ProtoAdapter_EchoDetectionProgressVal();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults mirror what decode presets when a tag is absent from the stream.
     */
    public static final Integer DEFAULT_PROGRESS = 0;

    public static final EchoDetectionProgressResult DEFAULT_RESULT = EchoDetectionProgressResult.IN_PROGRESS;

    /**
     * Never null in instances made by Builder or the adapter, which equals and hashCode rely on by
     * dereferencing it directly.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer progress;

    /**
     * May be null when built without setResult; null is skipped when encoding and printing.
     */
    @WireField(
            tag = 2,
            adapter = "com.ss.android.lark.pb.videoconference.v1.EchoDetectionProgressResult#ADAPTER"
    )
    public final EchoDetectionProgressResult result;

    public EchoDetectionProgressVal(Integer progress, EchoDetectionProgressResult result) {
        this(progress, result, ByteString.EMPTY);
    }

    public EchoDetectionProgressVal(Integer progress, EchoDetectionProgressResult result, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.progress = progress;
        this.result = result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.progress = progress;
        builder.result = result;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EchoDetectionProgressVal)) return false;
        EchoDetectionProgressVal o = (EchoDetectionProgressVal) other;
        return unknownFields().equals(o.unknownFields())
                && progress.equals(o.progress)
                && Internal.equals(result, o.result);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + progress.hashCode();
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each field is appended with a leading comma and space; the replace below swaps the first
        // two characters for the class prefix, so progress 50 and result NORMAL print as
        // EchoDetectionProgressVal{progress=50, result=NORMAL}.
        builder.append(", progress=").append(progress);
        if (result != null) builder.append(", result=").append(result);
        return builder.replace(0, 2, "EchoDetectionProgressVal{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EchoDetectionProgressVal, Builder> {
        public Integer progress;

        public EchoDetectionProgressResult result;

        public Builder() {
        }

        public Builder setProgress(Integer progress) {
            this.progress = progress;
            return this;
        }

        public Builder setResult(EchoDetectionProgressResult result) {
            this.result = result;
            return this;
        }

        @Override
        public EchoDetectionProgressVal build() {
            return buildEchoDetectionProgressVal();
        }

        /**
         * Only progress is checked; a null result is allowed and stays null.
         */
        public EchoDetectionProgressVal buildEchoDetectionProgressVal() {
            if (progress == null) {
                throw Internal.missingRequiredFields(progress, "progress");
            }
            return new EchoDetectionProgressVal(progress, result, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_EchoDetectionProgressVal extends ProtoAdapter<EchoDetectionProgressVal> {
        ProtoAdapter_EchoDetectionProgressVal() {
            super(FieldEncoding.LENGTH_DELIMITED, EchoDetectionProgressVal.class);
        }

        @Override
        public int encodedSize(EchoDetectionProgressVal value) {
            // For progress 50 and result NORMAL: one key byte plus one varint byte for each field
            // gives 4 bytes, plus the unknown-field bytes.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.progress)
                    + (value.result != null ? EchoDetectionProgressResult.ADAPTER.encodedSizeWithTag(2, value.result) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EchoDetectionProgressVal value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.progress);
            if (value.result != null) {
                EchoDetectionProgressResult.ADAPTER.encodeWithTag(writer, 2, value.result);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EchoDetectionProgressVal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presetting defaults means a stream lacking tag 1 still builds with progress 0
            // instead of failing the required check, and a missing tag 2 yields IN_PROGRESS rather
            // than null.
            builder.setProgress(0);
            builder.setResult(EchoDetectionProgressResult.IN_PROGRESS);
            long token = reader.beginMessage();
            for (;;) {
                int tag = reader.nextTag();
                if (tag == -1) break;
                switch (tag) {
                    case 1: {
                        builder.setProgress(ProtoAdapter.UINT32.decode(reader)); break;
                    }
                    case 2: {
                        try {
                            builder.setResult(EchoDetectionProgressResult.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read with its own wire encoding and kept verbatim.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildEchoDetectionProgressVal();
        }

        @Override
        public EchoDetectionProgressVal redact(EchoDetectionProgressVal value) {
            // Redaction only drops unknown fields; progress and result are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildEchoDetectionProgressVal();
        }
    }
}
