/*
 * Exposes photo editing by forwarding the context, fragment, image path, result path and request
 * code unchanged to PhotoEditorLauncher.
 */
package com.ss.android.lark.photoeditor

import android.content.Context
import android.support.v4.app.Fragment

class LarkPhotoEditorModule {

    fun startPhotoEditorActivity(context: Context, fragment: Fragment, imagePath: String, resultPath: String, requestCode: Int) {
        PhotoEditorLauncher.startPhotoEditor(context, fragment, imagePath, resultPath, requestCode)
    }

    companion object
}
