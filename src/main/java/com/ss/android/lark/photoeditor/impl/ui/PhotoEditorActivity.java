/*
 * Runs the photo editor as a full-screen activity. It reads the image path and result path from
 * the launching intent, builds a PhotoEditorPresenter over an empty FrameLayout, and turns the
 * presenter's close and save callbacks into activity results. The presenter's create and destroy
 * calls follow the activity's onCreate and onDestroy.
 */
package com.ss.android.lark.photoeditor.impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.io.File;

/**
 * Full-screen editor. Reads "key_image_url" and "key_result_path" from its extras; finishes with
 * RESULT_OK and the saved path under "key_result_path", or RESULT_CANCELED when closed.
 */
public class PhotoEditorActivity extends Activity {
    private PhotoEditorPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        String imageUrl = getIntent().getStringExtra("key_image_url");
        // Either extra is null when the caller leaves it out, and it is passed to the presenter
        // without a check.
        String resultPath = getIntent().getStringExtra("key_result_path");
        presenter = new PhotoEditorPresenter(imageUrl, resultPath, this, container, new PhotoEditorView.ViewDependency() {
            @Override
            public void onClose() {
                setResult(RESULT_CANCELED);
                finish();
            }
        }, new PhotoEditorPresenter.PresenterDependency() {
            @Override
            public void onImageSaved(File file) {
                Intent data = new Intent();
                data.putExtra("key_result_path", file.getAbsolutePath());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The presenter starts only after both callbacks are wired, and it is destroyed in
        // onDestroy. Its lifetime therefore matches the activity's.
        presenter.create();
    }

    @Override
    protected void onDestroy() {
        // No null check is needed here, because onCreate always assigns presenter before it
        // returns.
        presenter.destroy();
        super.onDestroy();
    }
}
