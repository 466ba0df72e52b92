/*
 * Mutable property reference bound to a single InVideoChatFragment and targeting its
 * mShareScreenContainer field, so the field can be read or replaced through the reference.
 * getOwner, get and set check PatchProxy first and defer to the patch when it reports support.
 * name and getSignature are fixed strings naming the field and its FrameLayout getter.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ShareScreenContainerRef internal constructor(receiver: InVideoChatFragment) :
    MutablePropertyReference0(receiver) {
    public override fun getOwner(): KDeclarationContainer {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31623)
        return if (patch.isSupported) {
            patch.result as KDeclarationContainer
        } else Reflection.getOrCreateKotlinClass(InVideoChatFragment::class.java)
    }

    public override val name: String
        get() = "mShareScreenContainer"

    public override fun getSignature(): String {
        return "getMShareScreenContainer()Landroid/widget/FrameLayout;"
    }

    override fun get(): Any? {
        val patch =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31624)
        // Returns the field's value at call time, not one captured when the reference was built.
        return if (patch.isSupported) {
            patch.result
        } else (receiver as InVideoChatFragment).mShareScreenContainer
    }

    /**
     * A null or non-FrameLayout value makes the cast throw before the field changes.
     */
    override fun set(value: Any?) {
        val patch = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 31625)
        if (patch.isSupported) {
            return
        }
        (receiver as InVideoChatFragment).mShareScreenContainer = value as FrameLayout
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
