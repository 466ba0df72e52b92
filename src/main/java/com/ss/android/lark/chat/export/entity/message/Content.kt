package com.ss.android.lark.chat.export.entity.message

import java.io.Serializable

/**
 * Desc 消息内容基类: what one kind of message carries (text, system text, video chat card...).
 */
abstract class Content : Serializable
