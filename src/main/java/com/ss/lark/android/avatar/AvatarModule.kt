/*
 * Opens an avatar editing screen and shares one avatar dependency with the rest of the module
 * through a static slot. Building an AvatarModule writes its dependency into that slot.
 * getDependency returns null until a module has been built, and after that it returns whatever the
 * most recently built instance received. openAvatarEditor resolves a localized title and hands it
 * to AvatarPreviewLauncher, together with the avatar key, the anchor view and a fresh
 * ChatterAvatarUpdateAPI.
 */
package com.ss.lark.android.avatar

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.lark.utils.UIHelper
import com.ss.lark.android.avatar.dependency.IAvatarModuleDependency
import com.ss.lark.android.avatar.launcher.AvatarPreviewLauncher
import com.ss.lark.android.avatar.updateapi.ChatterAvatarUpdateAPI
import com.ss.lark.android.avatar.updateapi.IUpdateAvatarAPI

class AvatarModule(private val dependency: IAvatarModuleDependency) {

    /**
     * Every construction overwrites the shared slot, so a second module replaces the first one's
     * dependency for all callers of getDependency.
     */
    init {
        sharedDependency = dependency
    }

    fun openAvatarEditor(context: Context, url: String, imageView: View) {
        // Each method first asks PatchProxy. When the result reports the call as supported, the
        // method returns at once and does none of its own work.
        if (PatchProxy.proxy(arrayOf(context, url, imageView), this, changeQuickRedirect, false, 35083).isSupported) {
            return
        }
        val title = UIHelper.getString(R.string.View_N_EditProfilePhoto)
        launchAvatarPreview(context, url, imageView, title, ChatterAvatarUpdateAPI())
    }

    private fun launchAvatarPreview(context: Context, avatarKey: String, anchor: View, title: String, avatarUpdateAPI: IUpdateAvatarAPI) {
        if (PatchProxy.proxy(arrayOf(context, avatarKey, anchor, title, avatarUpdateAPI), this, changeQuickRedirect, false, 35085).isSupported) {
            return
        }
        //调用预览模式，进行编辑
        AvatarPreviewLauncher.launch(
            context,
            avatarKey,
            anchor, title, avatarUpdateAPI
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private var sharedDependency: IAvatarModuleDependency? = null

        fun getDependency(): IAvatarModuleDependency? {
            val patch: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35086)
            if (patch.isSupported) {
                return patch.result as IAvatarModuleDependency?
            }
            return sharedDependency
        }
    }
}
