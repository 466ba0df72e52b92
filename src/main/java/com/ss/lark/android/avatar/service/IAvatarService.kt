package com.ss.lark.android.avatar.service

import com.ss.android.callback.IGetDataCallback

/**
 * Uploads a local image as the signed-in user's avatar; the callback gets the new avatar key.
 */
interface IAvatarService {
    fun uploadAvatar(avatarPath: String, callback: IGetDataCallback<String>)
}
