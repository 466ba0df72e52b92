/*
 * Works like the other BatchExecutor runnable: each run decrements the shared pending count, then
 * hands all queued items to the callback.
 */
package com.norriren.framework.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 减少待处理计数并消费一批条目
 */
public class BatchExecutor$2 implements Runnable {public static ChangeQuickRedirect changeQuickRedirect;

 BatchExecutor executor;

 BatchExecutor$2(BatchExecutor batchExecutor) {
  this.executor = batchExecutor;
 }

 @Override
 public void run() {
  if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7384).isSupported) {
   return;
  }
  // No lock is taken here; consumeItems does its own locking on the item set.
  this.executor.pendingCount.getAndDecrement();
  this.executor.consumeItems();
 }
}
