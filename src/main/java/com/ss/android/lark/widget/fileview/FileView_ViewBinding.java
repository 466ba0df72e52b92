/*
 * Binds the child views of a file row layout into a FileView's fields and clears them again. The
 * constructor looks up each view by resource id and stores it on the target. unbind nulls those
 * same fields and the target reference, and can succeed only once per binding object.
 */
package com.ss.android.lark.widget.fileview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ee.android.larkui.imageview.LKUIRoundedImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.widgets.R;

public class FileView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FileView target;

    @UiThread
    public FileView_ViewBinding(FileView fileView, View view) {
        // The target is kept so that unbind can later clear the fields of this same object.
        this.target = fileView;
        // findRequiredView throws an exception naming the field if the id is missing, so the
        // inflated layout must contain every id looked up below.
        fileView.mRootView = Utils.findRequiredView(view, R.id.root_view, "field 'mRootView'");
        // The AsType variants also cast the found view to the given class and fail if the view is
        // of another type.
        fileView.mTextFileName = Utils.findRequiredViewAsType(view, R.id.tv_file_name, "field 'mTextFileName'", TextView.class);
        fileView.mTextFileType = Utils.findRequiredViewAsType(view, R.id.tv_file_type, "field 'mTextFileType'", TextView.class);
        fileView.mTextFileSize = Utils.findRequiredViewAsType(view, R.id.tv_file_size, "field 'mTextFileSize'", TextView.class);
        fileView.mTextFromDrive = Utils.findRequiredViewAsType(view, R.id.tv_from_drive, "field 'mTextFromDrive'", TextView.class);
        fileView.mBtnFileState = Utils.findRequiredViewAsType(view, R.id.tv_file_state, "field 'mBtnFileState'", TextView.class);
        fileView.mFileRoundedIcon = Utils.findRequiredViewAsType(view, R.id.image_file_icon, "field 'mFileRoundedIcon'", LKUIRoundedImageView.class);
        fileView.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        fileView.mProgressClose = Utils.findRequiredView(view, R.id.btn_file_progress_close, "field 'mProgressClose'");
        fileView.mBottomLine = Utils.findRequiredView(view, R.id.bottom_line, "field 'mBottomLine'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17264).isSupported) {
            return;
        }
        FileView fileView = this.target;
        if (fileView != null) {
            // Clearing the target before the fields makes any second unbind reach the exception
            // below.
            this.target = null;
            fileView.mRootView = null;
            fileView.mTextFileName = null;
            fileView.mTextFileType = null;
            fileView.mTextFileSize = null;
            fileView.mTextFromDrive = null;
            fileView.mBtnFileState = null;
            fileView.mFileRoundedIcon = null;
            fileView.mProgressBar = null;
            fileView.mProgressClose = null;
            fileView.mBottomLine = null;
            return;
        }
        // Reached only when unbind runs after an earlier call has already cleared the target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
