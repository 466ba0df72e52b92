package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Kind of meeting participant. The numbers match com.ss.android.vc.entity.ParticipantType, which is
 * built from them with valueOf(getValue()).
 */
public enum ParticipantType implements WireEnum {
  UNKNOWN(0),
  LARK_USER(1),
  ROOM(2),
  DOCS_USER(3),
  NEO_USER(4),
  NEO_GUEST_USER(5);

  public static final ProtoAdapter<ParticipantType> ADAPTER = ProtoAdapter.newEnumAdapter(ParticipantType.class);

  private final int value;

  ParticipantType(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static ParticipantType fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return LARK_USER;
      case 2: return ROOM;
      case 3: return DOCS_USER;
      case 4: return NEO_USER;
      case 5: return NEO_GUEST_USER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
