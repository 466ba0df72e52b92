/*
 * Pairs a nullable doc token with a nullable VcDocType in a mutable data class.
 */
package com.ss.android.vc.entity

data class FollowStatus(
    var docToken: String?,
    var docType: VcDocType?
) {
    companion object
}
