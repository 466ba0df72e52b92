/*
 * Holds one search hit: the matched ISearchable, an index, the keyword, the text that matched and
 * a match type compared against SearchType values. toString, hashCode and equals are written by
 * hand and use all five fields in constructor order, but each first lets PatchProxy supply the
 * result.
 */
package com.norriren.meeting.contact.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class SearchResult(val originObj: ISearchable, val index: Int, val keyword: String, val content: String, val matchType: Int) {
  companion object {
    @JvmField
    var changeQuickRedirect : ChangeQuickRedirect? = null
  }

  override fun toString(): String {
    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8966)
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result as String
    }
    return "SearchResult(originObj=$originObj, index=$index, keyword=$keyword, content=$content, matchType=$matchType)"
  }

  override fun hashCode(): Int {
    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8967)
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result as Int
    }
    var result = originObj.hashCode()
    // Each field is folded in with a multiplier of 31, and overflow wraps silently. Example: if
    // every hash is 0, index is 2 and matchType is 1, the steps give 2, 62, 1922 and then 59583.
    result = 31 * result + index
    result = 31 * result + keyword.hashCode()
    result = 31 * result + content.hashCode()
    result = 31 * result + matchType
    return result
  }

  override fun equals(other: Any?): Boolean {
    val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8968)
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result as Boolean
    }
    if (this === other) return true
    if (other !is SearchResult) return false

    // originObj is compared with its own equals, so whether two hits for the same contact are
    // equal depends on the ISearchable implementation.
    if (originObj != other.originObj) return false
    if (index != other.index) return false
    if (keyword != other.keyword) return false
    if (content != other.content) return false
    return matchType == other.matchType
  }

}
