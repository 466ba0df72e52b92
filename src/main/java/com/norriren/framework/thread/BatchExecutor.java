/*
 * Gathers items in a set and delivers them to a callback in batches: consumeItems skips when there
 * is no callback or no items, else snapshots, clears and delivers.
 */
package com.norriren.framework.thread;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class BatchExecutor<T> {

	public static ChangeQuickRedirect changeQuickRedirect;
	private volatile BatchCallback<T> callback;
	private Set<T> items;
	AtomicInteger pendingCount;

	final void consumeItems() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7381).isSupported) {
			return;
		}
		if (callback == null || items.isEmpty()) return;

		List<T> postedItems;
		// Snapshot and clear happen as one step under the set's lock, and the callback then gets
		// the copy outside the lock.
		synchronized (items) {
			postedItems = new ArrayList<>(items);
			items.clear();
		}
		callback.onBatch(postedItems);
		Log.d("BatchExecutor", "consumed items count : " + postedItems.size());
	}

	public interface BatchCallback<T> {
		void onBatch(List<T> items);
	}
}
