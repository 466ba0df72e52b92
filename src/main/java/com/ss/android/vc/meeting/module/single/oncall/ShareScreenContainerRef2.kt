/*
 * Bound mutable property reference to InVideoChatFragment.mShareScreenContainer: get returns the
 * fragment's current FrameLayout, set stores a new one, and getOwner reports InVideoChatFragment
 * as the declaring class. Each of these three asks PatchProxy first and, when the patch is
 * supported, takes its result or skips the write; name and getSignature return constants.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ShareScreenContainerRef2 internal constructor(receiver: InVideoChatFragment) :
    MutablePropertyReference0(receiver) {
    public override fun getOwner(): KDeclarationContainer {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31626)
        return if (patch.isSupported) {
            patch.result as KDeclarationContainer
        } else Reflection.getOrCreateKotlinClass(InVideoChatFragment::class.java)
    }

    public override val name: String
        get() = "mShareScreenContainer"

    public override fun getSignature(): String {
        // Must name the field's getter and its FrameLayout return type, matching name above.
        return "getMShareScreenContainer()Landroid/widget/FrameLayout;"
    }

    override fun get(): Any? {
        val patch =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31627)
        return if (patch.isSupported) {
            patch.result
        } else (receiver as InVideoChatFragment).mShareScreenContainer
    }

    /**
     * Only a non-null FrameLayout is accepted; other values, null included, fail the cast.
     */
    override fun set(value: Any?) {
        val patch = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 31628)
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
