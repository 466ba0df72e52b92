package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Network proxy mode; No is the default.
 */
public enum ProxyMode implements WireEnum {
  No(0);

  public static final ProtoAdapter<ProxyMode> ADAPTER = ProtoAdapter.newEnumAdapter(ProxyMode.class);

  private final int value;

  ProxyMode(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static ProxyMode fromValue(int value) {
    switch (value) {
      case 0: return No;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
