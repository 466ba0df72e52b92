package com.ss.lark.android.avatar.updateapi

import com.ss.android.callback.IGetDataCallback

/**
 * What the avatar preview does with a newly picked image: makes it the avatar of its owner; the
 * callback gets the new avatar key.
 */
interface IUpdateAvatarAPI {
    fun updateAvatar(imagePath: String, callback: IGetDataCallback<String>)
}
