/*
 * Mutable property reference bound to one InVideoChatFragment that exposes its mRootView field:
 * get reads it, set writes it, and getOwner, name and getSignature describe the property to Kotlin
 * reflection. getOwner, get and set first consult PatchProxy and, when the patch reports support,
 * return its result or skip the write.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class MRootViewReference internal constructor(receiver: InVideoChatFragment) :
    MutablePropertyReference0(receiver) {
    public override fun getOwner(): KDeclarationContainer {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31612)
        return if (patch.isSupported) {
            patch.result as KDeclarationContainer
        } else Reflection.getOrCreateKotlinClass(InVideoChatFragment::class.java)
    }

    public override val name: String
        get() = "mRootView"

    public override fun getSignature(): String {
        // JVM getter signature of mRootView, typed as returning ViewGroup.
        return "getMRootView()Landroid/view/ViewGroup;"
    }

    override fun get(): Any? {
        val patch =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31613)
        return if (patch.isSupported) {
            patch.result
        } else (receiver as InVideoChatFragment).mRootView
    }

    /**
     * value must be a non-null ViewGroup, otherwise the cast throws.
     */
    override fun set(value: Any?) {
        val patch = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 31614)
        if (patch.isSupported) {
            return
        }
        (receiver as InVideoChatFragment).mRootView = value as ViewGroup
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
