/*
 * Base for non-blocking socket reads and writes. A subclass supplies transfer() for one direction,
 * and performIO wraps it with the closed check, debug logging and closed-state tracking on
 * failure. The static helpers connect a SocketChannel with a timeout by polling a short-lived
 * Selector for OP_CONNECT. Most methods first offer the call to PatchProxy and return the patched
 * result when isSupported is set.
 */
package com.ss.android.message.push.connection.impl;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.message.util.PushUtils;

import java.io.IOException;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

public abstract class SocketIO {
  public static ChangeQuickRedirect changeQuickRedirect;
  private SelectableChannel channel;
  /**
   * Set by markClosed or by a failed transfer on a channel that has shut; once it is true, isOpen
   * reports false and performIO returns -1 without touching the channel.
   */
  private boolean closed = false;

  public interface ReadCallBack {
  }

  abstract int transfer(ByteBuffer byteBuffer) throws IOException;

  SocketIO(SelectableChannel selectableChannel) throws IOException {
    checkChannel(selectableChannel);
    this.channel = selectableChannel;
    // Non-blocking mode is needed to register with a Selector, and it makes transfer return 0
    // instead of waiting.
    selectableChannel.configureBlocking(false);
  }

  void markClosed() {
    this.closed = true;
  }

  boolean isOpen() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21519);
    return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue()
        : !this.closed && this.channel.isOpen();
  }

  static void checkChannel(Object obj) throws IOException {
    if (!PatchProxy.proxy(new Object[] {obj}, null, changeQuickRedirect, true, 21520).isSupported) {
      if (obj == null) {
        throw new IOException("Channel is null. Check how the channel or socket is created.");
      } else if (!(obj instanceof SelectableChannel)) {
        throw new IOException("Channel should be a SelectableChannel");
      }
    }
  }

  int performIO(ByteBuffer byteBuffer) throws IOException {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {byteBuffer}, this, changeQuickRedirect, false, 21521);
    if (patchProxyResult.isSupported) {
      return ((Integer) patchProxyResult.result).intValue();
    }
    // An empty buffer is rejected with IllegalArgumentException rather than returning 0.
    if (byteBuffer.hasRemaining()) {
      if (byteBuffer.hasRemaining()) {
        if (this.closed) {
          return -1;
        }
        try {
          int transfer = transfer(byteBuffer);
          if (Logger.debug()) {
            Logger.d(
                "PushService",
                Thread.currentThread().getName() + " " + "performIO" + " n = " + transfer);
          }
          return transfer;
        } catch (IOException e) {
          // The flag is set only when the failure left the channel shut, so isOpen stays true
          // while the channel is still open.
          if (!this.channel.isOpen()) {
            this.closed = true;
          }
          throw e;
        }
      } else {
        return 0;
      }
    } else {
      throw new IllegalArgumentException("Buffer has no data left.");
    }
  }

  static void connect(SocketChannel socketChannel, SocketAddress socketAddress, long timeout) throws IOException {
    if (!PatchProxy.proxy(new Object[] {socketChannel, socketAddress, Long.valueOf(timeout)}, null, changeQuickRedirect, true, 21522).isSupported) {
      // The channel is made non-blocking for the select loop, and the finally block restores
      // blocking mode only if the channel started blocking and is still open.
      boolean isBlocking = socketChannel.isBlocking();
      if (isBlocking) {
        socketChannel.configureBlocking(false);
      }
      try {
        if (!socketChannel.connect(socketAddress)) {
          // A select result of zero means the timeout passed without the channel becoming connectable.
          while (true) {
            // selectConnect also returns 0 for a null or closed channel, an interrupted thread or
            // a select failure, so each of these surfaces as SocketTimeoutException; a timeout of
            // 0 makes select wait until the channel is ready, and a positive count with
            // finishConnect still false loops again.
            int selectConnect = selectConnect(socketChannel, timeout);
            if (selectConnect > 0 && socketChannel.finishConnect()) {
              break;
            } else if (selectConnect == 0) {
              throw new SocketTimeoutException(describeReadiness(socketChannel, SelectionKey.OP_CONNECT));
            }
          }
        }
      } catch (IOException e) {
        try {
          // A failed connect always closes the channel; an error from close is dropped so the
          // original exception is the one rethrown.
          socketChannel.close();
        } catch (IOException ignored) {
        }
        throw e;
      } finally {
        if (isBlocking && socketChannel.isOpen()) {
          socketChannel.configureBlocking(true);
        }
      }
    }
  }

  private static String describeReadiness(SelectableChannel selectableChannel, int ops) {
    String operation;
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(new Object[] {selectableChannel, Integer.valueOf(ops)}, null, changeQuickRedirect, true, 21523);
    if (patchProxyResult.isSupported) {
      return (String) patchProxyResult.result;
    }
    // Any value other than OP_READ, OP_WRITE and OP_CONNECT is printed as a number.
    if (ops == SelectionKey.OP_READ) {
      operation = "read";
    } else if (ops == SelectionKey.OP_WRITE) {
      operation = "write";
    } else if (ops != SelectionKey.OP_CONNECT) {
      operation = "" + ops;
    } else {
      operation = "connect";
    }
    return "waiting for channel to be ready for " + operation + ". ch : " + selectableChannel;
  }

  static int selectConnect(SelectableChannel selectableChannel, long timeout) throws IOException {
    Object[] args = {selectableChannel, Long.valueOf(timeout)};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 21524);
    if (patchProxyResult.isSupported) {
      return ((Integer) patchProxyResult.result).intValue();
    }
    if (selectableChannel == null) {
      return 0;
    }
    // Opens a fresh selector on each call; the finally block cancels the key and closes the
    // selector so nothing stays registered.
    Selector openSelector = selectableChannel.provider().openSelector();
    SelectionKey selectionKey = null;
    try {
      if (!selectableChannel.isOpen()) {
        return 0;
      }
      // Thread.interrupted() clears the interrupt flag, so after this check the thread is no
      // longer marked interrupted.
      if (Thread.interrupted()) {
        if (Logger.debug()) {
          StringBuilder sb = new StringBuilder();
          sb.append("selectConnect Thread.interrupted() = ");
          sb.append(Thread.interrupted());
          Logger.d("PushService", sb.toString());
        }
        return 0;
      }
      selectionKey = selectableChannel.register(openSelector, SelectionKey.OP_CONNECT);
      // Returns the count of ready keys, 1 once the channel is connectable, or 0 if select ends
      // with nothing ready, for example after the timeout in milliseconds.
      return openSelector.select(timeout);
    } catch (Exception e) {
      PushUtils.handleException(e);
      return 0;
    } finally {
      if (selectionKey != null) {
        selectionKey.cancel();
      }
      if (openSelector != null) {
        openSelector.close();
      }
    }
  }
}
