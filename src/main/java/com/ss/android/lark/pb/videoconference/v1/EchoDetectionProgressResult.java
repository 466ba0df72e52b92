/*
 * Enumerates the progress states of an echo detection, each tied to a protobuf wire number from 1
 * to 5.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EchoDetectionProgressResult implements WireEnum {
    IN_PROGRESS(1),

    FAILD(2),

    WEAK(3),

    INEFFECTIVE(4),

    NORMAL(5);

    public static final ProtoAdapter<EchoDetectionProgressResult> ADAPTER = ProtoAdapter.newEnumAdapter(EchoDetectionProgressResult.class);

    private final int value;

    EchoDetectionProgressResult(int value) {
        this.value = value;
    }

    /**
     * Returns null for numbers outside 1 to 5; the enum adapter turns that into
     * EnumConstantNotFoundException, which EchoDetectionProgressVal's decoder catches.
     */
    public static EchoDetectionProgressResult fromValue(int value) {
        switch(value) {
        case 1: return IN_PROGRESS;
        case 2: return FAILD;
        case 3: return WEAK;
        case 4: return INEFFECTIVE;
        case 5: return NORMAL;
        default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
