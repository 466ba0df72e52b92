package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Channel of the groot cell sync service.
 */
public enum GrootChannel implements WireEnum {
  UNKNOWN_CHANNEL(0),
  MEETING_SPACE(1);

  public static final ProtoAdapter<GrootChannel> ADAPTER = ProtoAdapter.newEnumAdapter(GrootChannel.class);

  private final int value;

  GrootChannel(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static GrootChannel fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_CHANNEL;
      case 1: return MEETING_SPACE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
