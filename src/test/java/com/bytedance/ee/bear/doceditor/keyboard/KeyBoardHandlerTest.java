/*
 * Checks that ShowKeyBoardHandler and HideKeyBoardHandler, each given a view, turn the soft
 * keyboard on and off through InputMethodManager. Both are called with an empty JSON object and no
 * callback, and the shadow input method manager is made to report itself active.
 */
package com.bytedance.ee.bear.doceditor.keyboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KeyBoardHandlerTest.ActiveInputMethodManager.class)
public class KeyBoardHandlerTest {

    /** An input method that is active, as on a device with a keyboard. */
    @Implements(InputMethodManager.class)
    public static class ActiveInputMethodManager extends ShadowInputMethodManager {
        @Implementation
        protected boolean isActive() {
            return true;
        }
    }

    /** The page's show and hide calls act on the handler's view. */
    @Test
    public void bridgeCallsShowAndHideTheKeyboardOfTheView() {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        // The shadow records whether a show or hide request left the soft input visible.
        ShadowInputMethodManager imm = shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));

        // The assertion follows directly with no looper idle, so the handler's effect must be done
        // by the time handle returns.
        new ShowKeyBoardHandler(view).handle("{}", null);
        assertTrue(imm.isSoftInputVisible());
        new HideKeyBoardHandler(view).handle("{}", null);
        assertFalse(imm.isSoftInputVisible());
    }
}
