package com.ss.lark.android.avatar.launcher

import android.content.Context
import android.content.Intent
import android.view.View
import com.ss.lark.android.avatar.updateapi.IUpdateAvatarAPI

/**
 * Opens the avatar preview (AvatarPreviewActivity) for an avatar key; a photo picked there is
 * handed to the given IUpdateAvatarAPI.
 */
object AvatarPreviewLauncher {
    const val EXTRA_AVATAR_KEY = "avatar_key"
    const val EXTRA_TITLE = "title"

    /**
     * The API of the preview being opened; read once by that preview.
     */
    @Volatile
    internal var pendingUpdateAPI: IUpdateAvatarAPI? = null

    @JvmStatic
    fun launch(context: Context, avatarKey: String, anchor: View, title: String, updateAPI: IUpdateAvatarAPI) {
        pendingUpdateAPI = updateAPI
        val intent = Intent(context, AvatarPreviewActivity::class.java)
            .putExtra(EXTRA_AVATAR_KEY, avatarKey)
            .putExtra(EXTRA_TITLE, title)
        if (anchor.context !== context && context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
