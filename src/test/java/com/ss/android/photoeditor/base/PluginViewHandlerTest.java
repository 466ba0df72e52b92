/*
 * Robolectric tests of the photo editor's plugin chrome and of EditActionManager undo.
 * RecordingPlugin, built by the handler from its class, writes each lifecycle call into the static
 * list calls, and the screen callback records save and close in screen. The first test selects the
 * plugin twice and then presses undo, save and close; the second checks how undo rebuilds the
 * picture. Every test starts EditActionManager from a 20 x 20 origin and clears it afterwards,
 * because the manager is a shared singleton.
 */
package com.ss.android.photoeditor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.lark.photoeditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * The editor chrome: plugins are made on first selection and kept, undo reaches the current
 * plugin and is enabled only while there are edits, save and close reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginViewHandlerTest {
    /**
     * Static because the handler, not the test, creates the plugin instances; setUp clears it so
     * entries do not carry over between tests.
     */
    static final List<String> calls = new ArrayList<>();

    /**
     * Must be public with a Context constructor, since the handler creates it from the class given
     * in PluginInfo.
     */
    public static class RecordingPlugin implements IPhotoEditorPlugin {
        private final View editView;

        public RecordingPlugin(Context context) {
            editView = new View(context);
            calls.add("created");
        }

        @Override
        public void setPluginContext(IPluginContext pluginContext) {
            // Records the plugin count from the context it is given, so the test can check the
            // value is 1 at that moment.
            calls.add("context " + pluginContext.getPluginCount());
        }

        @Override
        public void setImageBitmap(Bitmap bitmap) {
        }

        @Override
        public void init() {
            calls.add("init");
        }

        @Override
        public void resume() {
            calls.add("resume");
        }

        @Override
        public View getEditView() {
            return editView;
        }

        @Override
        public void finishEdit() {
            calls.add("finishEdit");
        }

        @Override
        public void undo() {
            calls.add("undo");
            // Passes undo on to the shared manager, so the back button's enabled state can follow
            // the number of actions.
            EditActionManager.getInstance().undo();
        }

        @Override
        public RectF getLocation() {
            return new RectF();
        }

        @Override
        public RectF getInitialLocation() {
            return new RectF();
        }

        @Override
        public void restoreLocation(RectF location, RectF initialLocation) {
        }

        @Override
        public void destroy() {
            calls.add("destroy");
        }
    }

    /**
     * One edit whose 10 x 10 rendering is placed within the 10 x 10 bounds it reports.
     */
    static class StrokeAction extends EditActionManager.EditAction {
        @Override
        public Bitmap renderBitmap() {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }

        @Override
        public RectF getBounds() {
            return new RectF(0, 0, 10, 10);
        }
    }

    private final List<String> screen = new ArrayList<>();
    private FrameLayout parent;
    private PluginViewHandler handler;
    private PluginInfo pluginInfo;

    @Before
    public void setUp() {
        // The list is static, so it is emptied before the handler creates any plugin.
        calls.clear();
        Context context = RuntimeEnvironment.getApplication();
        final Bitmap origin = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The manager's starting picture; getOriginBitmap and getBitmap below give the handler
        // this picture and the manager's current one.
        EditActionManager.getInstance().init(origin);
        parent = new FrameLayout(context);
        pluginInfo = new PluginInfo(RecordingPlugin.class, new ColorDrawable(0xFF3370FF), "graffiti");
        // The only plugin on offer is RecordingPlugin, so each selection refers to that one
        // plugin.
        handler = new PluginViewHandler(context, parent, Collections.singletonList(pluginInfo),
                new PluginViewHandler.IPluginViewHandlerCallback() {
                    @Override
                    public Bitmap getOriginBitmap() {
                        return origin;
                    }

                    @Override
                    public void onSave() {
                        screen.add("save");
                    }

                    @Override
                    public void onClose() {
                        screen.add("close");
                    }

                    @Override
                    public Bitmap getBitmap() {
                        return EditActionManager.getInstance().getCurrentBitmap();
                    }

                    @Override
                    public void setBitmap(Bitmap bitmap) {
                    }
                });
        // Builds the chrome into parent; the tests then find the container and the buttons inside
        // it.
        handler.init();
    }

    @After
    public void tearDown() {
        // Clears the singleton's actions and picture so the next test's init starts fresh.
        EditActionManager.getInstance().clear();
    }

    @Test
    public void selectsPluginOnceAndRoutesUndoSaveAndClose() {
        handler.selectPlugin(pluginInfo);
        // The second selection of the same plugin must not create or init it again, so exactly
        // three calls are recorded.
        handler.selectPlugin(pluginInfo);
        assertEquals(3, calls.size());
        assertEquals("created", calls.get(0));
        assertEquals("context 1", calls.get(1));
        assertEquals("init", calls.get(2));
        FrameLayout container = (FrameLayout) parent.findViewById(R.id.fl_container);
        // The plugin's edit view is added to the container only once.
        assertEquals(1, container.getChildCount());
        assertTrue(pluginInfo.getView().isSelected());

        View back = parent.findViewById(R.id.tv_back);
        // Undo is disabled while the manager has no actions.
        assertFalse(back.isEnabled());
        EditActionManager.getInstance().addAction(new StrokeAction());
        assertTrue(back.isEnabled());
        // The click reaches the plugin's undo, which removes the only action, so the button is
        // disabled again and the count is 0.
        back.performClick();
        assertTrue(calls.contains("undo"));
        assertFalse(back.isEnabled());
        assertEquals(0, EditActionManager.getInstance().getActionCount());

        parent.findViewById(R.id.tv_save).performClick();
        parent.findViewById(R.id.tv_close).performClick();
        assertEquals(2, screen.size());
        assertEquals("save", screen.get(0));
        assertEquals("close", screen.get(1));
        // The plugin finishes its edit before the screen saves.
        assertEquals("finishEdit", calls.get(calls.size() - 1));

        // Destroy must reach the plugin and remove the whole chrome from parent.
        handler.destroy();
        assertTrue(calls.contains("destroy"));
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void undoRebuildsThePictureFromTheOriginal() {
        // Straight after init, the current picture is the 20 x 20 origin.
        Bitmap origin = EditActionManager.getInstance().getCurrentBitmap();
        EditActionManager.getInstance().addAction(new StrokeAction());
        Bitmap edited = EditActionManager.getInstance().getCurrentBitmap();
        assertTrue(edited != origin);
        // Adding a 10 x 10 action yields a new picture that still has the origin's width of 20.
        assertEquals(20, edited.getWidth());

        assertTrue(EditActionManager.getInstance().undo());
        // Undoing the only action returns the very same origin instance, not a copy of it.
        assertSame(origin, EditActionManager.getInstance().getCurrentBitmap());
        // With no actions left, undo returns false.
        assertFalse(EditActionManager.getInstance().undo());
    }
}
