package com.ss.android.lark.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ss.android.lark.photoeditor.impl.ui.PhotoEditorActivity;
import com.ss.android.lark.utils.UtilsDependency;
import com.ss.android.photoeditor.base.EditActionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The photo editor screen: the launcher opens it for a picture, its bar offers graffiti and mosaic,
 * save writes the edited picture as a JPEG to the result path and hands the path back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PhotoEditorActivity openEditor(File result) throws Exception {
        // The app hands the utils its context at start (UtilsDependencyInitor).
        UtilsDependency.setDependency(RuntimeEnvironment::getApplication);
        File source = folder.newFile("picture.png");
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        new LarkPhotoEditorModule().startPhotoEditorActivity(host, fragment, source.getPath(), result.getPath(), 7);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The support fragment keeps its index in the upper bits of the request code.
        assertEquals(7, started.requestCode & 0xffff);
        assertEquals(PhotoEditorActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoEditorActivity.class, started.intent).setup().get();
    }

    /**
     * Saves and waits for the save (on an io thread) to come back to the main thread.
     */
    private static void save(PhotoEditorActivity editor, BooleanSupplier done) throws InterruptedException {
        editor.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void launcherOpensTheEditorAndSaveWritesTheResultAsJpeg() throws Exception {
        File result = new File(folder.getRoot(), "edited.jpg");
        PhotoEditorActivity editor = openEditor(result);
        // The bar offers graffiti (chosen first) and mosaic; a stroke of each is an edit.
        ViewGroup tools = editor.findViewById(R.id.ll_plugin_icon_container);
        assertEquals(2, tools.getChildCount());
        stroke(editor);
        tools.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stroke(editor);
        assertEquals(2, EditActionManager.getInstance().getActionCount());
        assertTrue(editor.findViewById(R.id.tv_back).isEnabled());

        save(editor, editor::isFinishing);

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(result.getAbsolutePath(), shadowOf(editor).getResultIntent().getStringExtra("key_result_path"));
        // A JPEG (it starts with the SOI marker) of the picture's size.
        byte[] bytes = Files.readAllBytes(result.toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        Bitmap saved = BitmapFactory.decodeFile(result.getPath());
        assertEquals(40, saved.getWidth());
        assertEquals(30, saved.getHeight());
        // the red stroke runs across the middle of the blue picture
        assertTrue(Integer.toHexString(saved.getPixel(20, 15)), Color.red(saved.getPixel(20, 15)) > 100);
    }

    /** A finger stroke across the middle of the tool's edit view. */
    private static void stroke(PhotoEditorActivity editor) {
        View edit = ((ViewGroup) editor.findViewById(R.id.fl_container)).getChildAt(0);
        float y = edit.getHeight() / 2f;
        float[] xs = {edit.getWidth() * 0.2f, edit.getWidth() * 0.4f, edit.getWidth() * 0.6f, edit.getWidth() * 0.8f};
        long time = SystemClock.uptimeMillis();
        edit.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (float x : xs) {
            edit.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        edit.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, xs[3], y, 0));
    }

    @Test
    public void aResultPathThatCannotBeWrittenShowsTheFailureAndKeepsTheEditorOpen() throws Exception {
        PhotoEditorActivity editor = openEditor(new File(folder.getRoot(), "missing/edited.jpg"));

        save(editor, () -> ShadowToast.getLatestToast() != null);

        assertEquals(RuntimeEnvironment.getApplication().getString(
                        com.ss.android.lark.larkphotoeditor.R.string.Lark_Legacy_SaveFail),
                ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
