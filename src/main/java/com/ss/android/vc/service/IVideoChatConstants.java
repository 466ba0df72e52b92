/*
 * Groups string constants: source tags that record where a video chat was started, from chat entry
 * points or a contact card, plus one key string for a helper switch.
 */
package com.ss.android.vc.service;

/**
 * Name: IVideoChatConstants
 */
public class IVideoChatConstants {

    // 聊天快捷按钮来源：添加入口
    public static final String SOURCE_TYPE_CHAT_BOTTOM_ADD = "plus";
    // 聊天快捷按钮来源：通知弹窗
    public static final String SOURCE_TYPE_CHAT_NOTICE = "bubble";
    // 聊天快捷按钮来源：右上方入口
    public static final String SOURCE_TYPE_CHAT_TOP_RIGHT = "chat_window_banner";
    // 联系人头像卡片来源：联系人名片
    public static final String SOURCE_TYPE_ADDRESS_CARD = "user_profile";

    public static final String VC_SP_KEY_SWITCH_STATEMACHINE_HELPER = "vc.sp.key.switch.statemachine.helper";
}
