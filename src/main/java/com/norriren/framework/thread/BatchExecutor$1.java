/*
 * Runnable tied to one BatchExecutor; each run lowers the executor's pending count, then drains
 * its queued items via consumeItems.
 */
package com.norriren.framework.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 减少待处理计数并消费一批条目
 */
 public class BatchExecutor$1 implements Runnable {public static ChangeQuickRedirect changeQuickRedirect;

 BatchExecutor executor;

 BatchExecutor$1(BatchExecutor batchExecutor) {
  this.executor = batchExecutor;
 }

 @Override
 public void run() {
  // When a patch handles the call, the body below is skipped.
  if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7383).isSupported) {
   return;
  }
  this.executor.pendingCount.getAndDecrement();
  this.executor.consumeItems();
 }
}
