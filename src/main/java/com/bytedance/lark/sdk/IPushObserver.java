/*
 * Observer that receives pushed packets together with two long context values.
 */
package com.bytedance.lark.sdk;

import com.ss.android.lark.pb.videoconference.v1.Packet;

public interface IPushObserver {
  public void onPush2(Packet packet, long lumberContext, long lumberRoot);
}
