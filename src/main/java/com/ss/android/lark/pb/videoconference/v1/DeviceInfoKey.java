/*
 * Maps each device-info key constant to its protobuf wire number and back, so Wire can encode the
 * enum as that integer.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DeviceInfoKey implements WireEnum {
    NET_TYPE(1),

    IP(2),

    ROOM_RESTART_TIME(3),

    ROOM_CPU_CORES(4),

    ROOM_MEMORY_CAPACITY(5),

    ROOM_DISPLAY_COUNTS(6),;

    public static final ProtoAdapter<DeviceInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(DeviceInfoKey.class);

    private final int value;

    DeviceInfoKey(int value) {
        this.value = value;
    }

    /**
     * Reverse lookup by wire number; any number outside 1 to 6, such as 7, gives null rather than
     * throwing.
     */
    public static DeviceInfoKey fromValue(int value) {
        switch(value) {
        case 1: return NET_TYPE;
        case 2: return IP;
        case 3: return ROOM_RESTART_TIME;
        case 4: return ROOM_CPU_CORES;
        case 5: return ROOM_MEMORY_CAPACITY;
        case 6: return ROOM_DISPLAY_COUNTS;
        default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
