/*
 * Declares an empty holder class, typed by a ContentVO subtype, with no members.
 */
package com.ss.android.lark.chat.export.ui.menu

import com.ss.android.lark.chat.export.vo.ContentVO

class OpenMenuDataHolder<T: ContentVO<*>>
