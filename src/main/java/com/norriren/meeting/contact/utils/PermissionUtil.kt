/*
 * Wraps the contact and storage permission requests in localized title and description strings,
 * and checks whether READ_CONTACTS is granted.
 */
package com.norriren.meeting.contact.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.support.annotation.StringRes
import com.norriren.meeting.NeoAppContext
import com.norriren.meeting.contact.R
import com.norriren.meeting.utils.NeoPermissionUtils
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.common.permission.EasyPermissions

object PermissionUtil {

    fun requestContactsPermission(activity: Activity, permissionCallback: NeoPermissionUtils.PermissionResult) {
        NeoPermissionUtils.requestContactsPermission(activity, getResString(R.string.View_N_PermissionToContactsTitle), getResString(R.string.View_N_PermissionToContactsDescription), permissionCallback)
    }

    /**
     * Checks only READ_CONTACTS. The outcome of requestContactsPermission is delivered to the
     * callback passed to it, not through this method.
     */
    fun hasContactsPermission(context: Context) = EasyPermissions.hasPermissions(context, Manifest.permission.READ_CONTACTS)

    fun requestStoragePermission(activity: Activity, permissionCallback: NeoPermissionUtils.PermissionResult) {
        // The description is a mustache template whose neoName placeholder is filled with the app
        // name string. The title comes from View_VM_NotificationDefault.
        NeoPermissionUtils.requestStoragePermission(activity, getResString(R.string.View_VM_NotificationDefault), UIHelper.mustacheFormat(R.string.View_N_ApplyStoragePermission, "neoName", getResString(R.string.View_N_Meeting)), permissionCallback)
    }

    private fun getResString(@StringRes id: Int) : String {
        // Strings resolve against NeoAppContext.getAppContext(), not the activity passed to the
        // request methods.
        return NeoAppContext.getAppContext().getString(id)
    }
}
