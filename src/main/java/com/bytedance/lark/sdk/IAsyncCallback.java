/*
 * Callback contract for an asynchronous call that reports a success flag and raw response bytes.
 */
package com.bytedance.lark.sdk;

public interface IAsyncCallback {
  void onComplete(final boolean success, final byte[] resp);
  boolean isCancelled();
}
