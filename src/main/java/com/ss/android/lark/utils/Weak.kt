/*
 * Property delegate that holds its value only through a weak reference, so reads return null once
 * the object has been collected.
 */
package com.ss.android.lark.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class Weak<T>(initializer: () -> T?) {

    private var weakRef: WeakReference<T?> = WeakReference(initializer())

    operator fun getValue(thisRef: Any?, property: KProperty<*>) = weakRef.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        weakRef = WeakReference(value)
    }
}
