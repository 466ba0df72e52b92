/*
 * Lists the BannerType constants carried in tag 7 of Banner, each tied to its wire number. ADAPTER
 * converts between those numbers and the constants during Banner encoding and decoding.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BannerType implements WireEnum {
    UNKNOWN_BANNER(0),

    INFO(1),

    UPGRADE(2),

    NOTIFICATION(3),

    HELPCENTER(4);

    public static final ProtoAdapter<BannerType> ADAPTER = ProtoAdapter.newEnumAdapter(BannerType.class);

    private final int value;

    BannerType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Numbers outside 0 to 4 return null rather than throwing.
     */
    public static BannerType fromValue(int value) {
        switch (value) {
            case 0: return UNKNOWN_BANNER;
            case 1: return INFO;
            case 2: return UPGRADE;
            case 3: return NOTIFICATION;
            case 4: return HELPCENTER;
            default: return null;
        }
    }
}
