/*
 * Writes values through DataOutputStream into an in-memory buffer and exposes that buffer's
 * backing array and byte count without copying, so callers can pass the written bytes on directly.
 */
package com.ss.android.message.push.connection.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class SocketDataOutputBuffer extends DataOutputStream {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Buffer buffer;

  public static class Buffer extends ByteArrayOutputStream {
    public static ChangeQuickRedirect changeQuickRedirect;

    public byte[] getData() {
      // The array is usually longer than the data: only the first getLength() bytes are written
      // data, and a later write that grows the buffer replaces this array.
      return this.buf;
    }

    public int getLength() {
      return this.count;
    }
  }

  public SocketDataOutputBuffer() {
    this(new Buffer());
  }

  /**
   * Keeps its own typed reference because DataOutputStream's out field is only an OutputStream.
   */
  private SocketDataOutputBuffer(Buffer buffer) {
    super(buffer);
    this.buffer = buffer;
  }

  public byte[] getData() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21513);
    return patchProxyResult.isSupported ? (byte[]) patchProxyResult.result : this.buffer.getData();
  }

  public int getLength() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21514);
    return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : this.buffer.getLength();
  }
}
