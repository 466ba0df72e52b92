/*
 * Exposes a non-blocking readable socket channel as both an InputStream and a ReadableByteChannel,
 * and every read path ends in Reader.performIO, which calls channel.read. Because the channel is
 * non-blocking, a read can return 0 when no data is waiting instead of blocking.
 */
package com.ss.android.message.push.connection.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectableChannel;

public class SocketInputStream extends InputStream implements ReadableByteChannel {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Reader reader;

  public static class Reader extends SocketIO {
    public static ChangeQuickRedirect changeQuickRedirect;
    ReadableByteChannel channel;

    Reader(ReadableByteChannel readableByteChannel) throws IOException {
      super((SelectableChannel) readableByteChannel);
      this.channel = readableByteChannel;
    }

    @Override
    int transfer(ByteBuffer byteBuffer) throws IOException {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {byteBuffer}, this, changeQuickRedirect, false, 21530);
      return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue()
          : this.channel.read(byteBuffer);
    }
  }

  public SocketInputStream(ReadableByteChannel readableByteChannel) throws IOException {
    // Checked first so that a null or non-selectable channel fails with an IOException rather than
    // a ClassCastException in the Reader cast.
    SocketIO.checkChannel(readableByteChannel);
    this.reader = new Reader(readableByteChannel);
  }

  public SocketInputStream(Socket socket) throws IOException {
    // Socket.getChannel() is null for a socket not created through a SocketChannel, and that then
    // fails the channel check.
    this(socket.getChannel());
  }

  @Override
  public int read() throws IOException {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21525);
    if (patchProxyResult.isSupported) {
      return ((Integer) patchProxyResult.result).intValue();
    }
    byte[] bytes = new byte[1];
    int read = read(bytes, 0, 1);
    if (read > 0) {
      // Masking maps byte 0xFF to 255 so it cannot be mistaken for the -1 end-of-stream value.
      return bytes[0] & 255;
    }
    if (read == -1) {
      return read;
    }
    // Reached when the non-blocking read returns 0 bytes because no byte is available yet.
    throw new IOException("Could not read from stream");
  }

  @Override
  public int read(byte[] bytes, int offset, int length) throws IOException {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(new Object[] {bytes, Integer.valueOf(offset), Integer.valueOf(length)}, this, changeQuickRedirect, false, 21526);
    // A length of 0 wraps an empty buffer, which performIO rejects with IllegalArgumentException.
    return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : read(ByteBuffer.wrap(bytes, offset, length));
  }

  @Override
  public synchronized void close() throws IOException {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21527).isSupported) {
      // The channel is closed before the flag is set, so if close throws, the flag stays unset.
      this.reader.channel.close();
      this.reader.markClosed();
    }
  }

  @Override
  public boolean isOpen() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21528);
    return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : this.reader.isOpen();
  }

  @Override
  public int read(ByteBuffer byteBuffer) throws IOException {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {byteBuffer}, this, changeQuickRedirect, false, 21529);
    return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : this.reader.performIO(byteBuffer);
  }
}
