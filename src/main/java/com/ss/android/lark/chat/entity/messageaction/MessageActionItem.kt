/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.ss.android.lark.chat.entity.messageaction

class MessageActionItem
