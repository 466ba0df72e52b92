/*
 * Hands out increasing Long ids from one AtomicLong shared by all callers. The counter starts at
 * 100, so the first id is 101, and it is set back to 100 once an id reaches Long.MAX_VALUE - 100.
 */
package com.bytedance.lark.sdk.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.concurrent.atomic.AtomicLong

class GenerateID {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val idCounter = AtomicLong(100)

        fun nextId(): Long {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5275)
            if (result.isSupported) return result.result as Long
            val id = idCounter.incrementAndGet()
            // start over from the initial value before the counter gets close to overflowing
            if (id >= Long.MAX_VALUE - 100L) {
                // Threads that saw a high id queue here, and the re-check lets only the first of
                // them reset the counter.
                synchronized(idCounter) {
                    if (idCounter.get() >= Long.MAX_VALUE - 100L) {
                        idCounter.set(100)
                    }
                }
            }
            return id
        }
    }
}
