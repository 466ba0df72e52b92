/*
 * Exposes a non-blocking writable socket channel as both an OutputStream and a
 * WritableByteChannel, and every write goes through Writer.performIO to channel.write. The array
 * write loops until the whole range is sent, so it returns only once all bytes are out or an error
 * has ended it.
 */
package com.ss.android.message.push.connection.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.WritableByteChannel;

public class SocketOutputStream extends OutputStream implements WritableByteChannel {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Writer writer;

  public static class Writer extends SocketIO {
    public static ChangeQuickRedirect changeQuickRedirect;
    WritableByteChannel channel;

    @Override
    int transfer(ByteBuffer byteBuffer) throws IOException {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {byteBuffer}, this, changeQuickRedirect, false, 21536);
      return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue()
          : this.channel.write(byteBuffer);
    }

    Writer(WritableByteChannel writableByteChannel) throws IOException {
      super((SelectableChannel) writableByteChannel);
      this.channel = writableByteChannel;
    }
  }

  public SocketOutputStream(WritableByteChannel writableByteChannel) throws IOException {
    SocketIO.checkChannel(writableByteChannel);
    // As in the input stream, the check comes before the Writer cast so that bad channels fail
    // with an IOException.
    this.writer = new Writer(writableByteChannel);
  }

  public SocketOutputStream(Socket socket) throws IOException {
    this(socket.getChannel());
  }

  @Override
  public void write(int value) throws IOException {
    if (!PatchProxy.proxy(new Object[] {Integer.valueOf(value)}, this, changeQuickRedirect, false, 21531).isSupported) {
      // Only the low 8 bits are sent, so 0x1FF goes out as 0xFF.
      write(new byte[] {(byte) value}, 0, 1);
    }
  }

  @Override
  public void write(byte[] bytes, int offset, int length) throws IOException {
    if (!PatchProxy.proxy(new Object[] {bytes, Integer.valueOf(offset), Integer.valueOf(length)}, this, changeQuickRedirect, false, 21532).isSupported) {
      ByteBuffer wrap = ByteBuffer.wrap(bytes, offset, length);
      while (wrap.hasRemaining()) {
        try {
          // A zero-byte write from the non-blocking channel is retried at once, and -1 comes from
          // performIO once the writer is marked closed.
          if (write(wrap) < 0) {
            throw new IOException("The stream is closed");
          }
        } catch (IOException e) {
          // capacity is the whole array length. With a 10-byte array, offset 0, length 10 and 4
          // bytes sent, 10 > 6 marks the writer closed, while with nothing sent 10 > 10 leaves it
          // open. With offset 2, length 8 and nothing sent, 10 > 8 still marks it.
          if (wrap.capacity() > wrap.remaining()) {
            this.writer.markClosed();
          }
          throw e;
        }
      }
    }
  }

  @Override
  public synchronized void close() throws IOException {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21533).isSupported) {
      this.writer.channel.close();
      this.writer.markClosed();
    }
  }

  @Override
  public boolean isOpen() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21534);
    return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : this.writer.isOpen();
  }

  @Override
  public int write(ByteBuffer byteBuffer) throws IOException {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {byteBuffer}, this, changeQuickRedirect, false, 21535);
    return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : this.writer.performIO(byteBuffer);
  }
}
