/*
 * Defines the package-level protobuf enum of client kinds numbered 1 to 3, with a Wire adapter for
 * varint encoding and a fromValue lookup from wire numbers.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
    /**
     * 会议室视频终端
     */
    ROOM_CLIENT(1),

    /**
     * 遥控器终端
     */
    CONTROLLER_CLIENT(2),

    /**
     * 白板终端
     */
    CHECKBOARD_CLIENT(3);

    public static final ProtoAdapter<ClientType> ADAPTER = ProtoAdapter.newEnumAdapter(ClientType.class);

    private final int value;

    ClientType(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 1 to 3 return null rather than throwing.
     */
    public static ClientType fromValue(int value) {
        switch (value) {
            case 1:
                return ROOM_CLIENT;
            case 2:
                return CONTROLLER_CLIENT;
            case 3:
                return CHECKBOARD_CLIENT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
