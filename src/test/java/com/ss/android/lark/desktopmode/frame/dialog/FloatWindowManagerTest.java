/*
 * Checks that FloatWindowManager passes the opening and closing of a float page to the
 * IFragmentManager it is built with, using the untagged calls. A hand-written IFragmentManager
 * records every call as a string in a list. The test compares that list, in order, with one open
 * entry and one close entry, each carrying the page's fragment info id.
 */
package com.ss.android.lark.desktopmode.frame.dialog;

import static org.junit.Assert.assertEquals;

import com.ss.android.lark.desktopmode.app.DesktopCompatFragment;
import com.ss.android.lark.desktopmode.base.DesktopConstants;
import com.ss.android.lark.desktopmode.base.FloatWindowParams;
import com.ss.android.lark.desktopmode.frame.fragment.IFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FloatWindowManagerTest {

    @Test
    public void floatWindowPagesOpenAndCloseThroughTheFragmentManager() {
        // Calls are recorded in the order they arrive, and assertEquals on lists compares order
        // too. A tagged call, an extra call or a close before the open therefore fails the test.
        final List<String> calls = new ArrayList<>();
        FloatWindowManager manager = new FloatWindowManager(new IFragmentManager() {
            @Override
            public void openFloat(DesktopCompatFragment fragment) {
                calls.add("open " + fragment.getFragmentInfoId());
            }

            @Override
            public void openTaggedFloat(DesktopCompatFragment fragment) {
                calls.add("openTagged");
            }

            @Override
            public void closeFloat(String fragmentInfoId) {
                calls.add("close " + fragmentInfoId);
            }

            @Override
            public void closeTaggedFloat(DesktopCompatFragment fragment) {
                calls.add("closeTagged");
            }
        });
        DesktopCompatFragment<FloatWindowParams> page = new DesktopCompatFragment<>();
        // Before the page is opened, it is given FloatWindowParams built with the
        // FLOAT_MODAL_THIN_M2 UI type.
        page.setFragmentParams(new FloatWindowParams.Builder(DesktopConstants.UIType.FLOAT_MODAL_THIN_M2).build());

        manager.open(page);
        manager.close(page);

        // The id is read after close, and both expected entries use it. So the test expects the
        // same id on the open call and on the close call.
        String id = page.getFragmentInfoId();
        assertEquals(Arrays.asList("open " + id, "close " + id), calls);
    }
}
