/*
 * Declares the avatar fetch calls that the host must supply, keyed with or without a token, with
 * results reported through callbacks.
 */
package com.ss.lark.android.avatar.dependency

import com.ss.android.callback.IGetDataCallback

/**
 * Avatar依赖接口
 */
interface IAvatarModuleDependency {
    fun fetchAvatarWithKey(key: String, token: String, callback: IGetDataCallback<Void>)

    fun fetchAvatar(key: String, callback: IGetDataCallback<Void>)
}
