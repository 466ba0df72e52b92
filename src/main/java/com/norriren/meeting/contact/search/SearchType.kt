/*
 * Holds three integer values, firstType = 1, secondType = 2 and thirdType = 3, that
 * SearchResult.matchType is compared against; the adapter checks only firstType. Each getter first
 * lets PatchProxy return a value and otherwise returns the stored field.
 */
package com.norriren.meeting.contact.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchType {
  companion object {
    @JvmField
    var changeQuickRedirect : ChangeQuickRedirect? = null
    /**
     * Because it is a var, any caller can reassign it, which changes the comparison the adapter
     * makes.
     */
    var firstType = 1
      get() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8969)
        if (patchProxyResult.isSupported) {
          return patchProxyResult.result as Int
        }
        return field
      }
    var secondType = 2
      get() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8970)
        if (patchProxyResult.isSupported) {
          return patchProxyResult.result as Int
        }
        return field
      }
    var thirdType = 3
      get() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8971)
        if (patchProxyResult.isSupported) {
          return patchProxyResult.result as Int
        }
        return field
      }
  }
}
