package com.ss.android.lark.chat.export.entity.message.content

/**
 * Desc 系统消息子类型: the 1:1 call records left in a chat, for end-to-end encrypted voice calls
 * (VoIP) and for video calls (VC): how long a call lasted, or why it never started.
 */
enum class SystemMessageType {
    UNKNOWN,
    USER_CALL_E2EE_VOICE_DURATION,
    USER_CALL_E2EE_VOICE_ON_CANCELL,
    USER_CALL_E2EE_VOICE_ON_MISSING,
    USER_CALL_E2EE_VOICE_WHEN_REFUSED,
    USER_CALL_E2EE_VOICE_WHEN_OCCUPY,
    USER_CALL_VIDEO_DURATION,
    USER_CALL_VIDEO_ON_CANCELL,
    USER_CALL_VIDEO_ON_MISSING,
    USER_CALL_VIDEO_WHEN_REFUSED,
    USER_CALL_VIDEO_WHEN_OCCUPY;

    /** A call record of an end-to-end encrypted voice call. */
    fun isVoIP(): Boolean = name.startsWith("USER_CALL_E2EE_VOICE_")

    /** A call record of a video call. */
    fun isVC(): Boolean = name.startsWith("USER_CALL_VIDEO_")

    /** A record of a call that took place and how long it lasted (else the call never started). */
    fun isDuration(): Boolean = name.endsWith("_DURATION")
}
