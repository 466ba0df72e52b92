package com.ss.android.lark.widget.fileview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.ee.android.larkui.imageview.LKUIRoundedImageView;
import com.ss.android.lark.widgets.R;

/**
 * A file's card: its icon, name, type and size, whether it comes from the drive, its state, and
 * the progress of its transfer with a button to stop it.
 */
public class FileView extends FrameLayout {
    View mRootView;
    TextView mTextFileName;
    TextView mTextFileType;
    TextView mTextFileSize;
    TextView mTextFromDrive;
    TextView mBtnFileState;
    LKUIRoundedImageView mFileRoundedIcon;
    ProgressBar mProgressBar;
    View mProgressClose;
    View mBottomLine;

    public FileView(Context context) {
        this(context, null);
    }

    public FileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lark_file_view, this, true);
        new FileView_ViewBinding(this, this);
    }
}
