/*
 * Tests FrameManager on a real AppActivity host. Pages implement IFrame and are stored in a
 * SparseArray under integer keys, with key 1 as the start page. The manager turns an intent into a
 * page, passes the intent's extras to the new fragment as arguments and reports each change to a
 * listener. Each test idles the main looper before looking a fragment up by its page's tag. The
 * back test expects handleBackPressed to answer false with no page shown, and otherwise to return
 * what the shown fragment's onBackPressed returns.
 */
package com.ss.android.lark.base.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.base.activity.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FrameManagerTest {

    /**
     * Applies an AppCompat theme before super.onCreate and counts preloadUI calls, so the test can
     * see the base activity trigger it during setup.
     */
    public static class HostActivity extends AppActivity {
        int preloads;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void preloadUI() {
            preloads++;
        }
    }

    public static class PageFragment extends FrameFragment {
        /**
         * Set by a test to choose what onBackPressed returns; it is false by default.
         */
        boolean consumeBack;

        @Override
        public boolean onBackPressed() {
            return consumeBack;
        }
    }

    /** A page that hands the intent's extras to a new PageFragment as arguments. */
    static class Page implements IFrame {
        private final String name;

        Page(String name) {
            this.name = name;
        }

        @Override
        public String getFragmentClassName() {
            // The name is appended after "#", so home and detail, which share PageFragment, still
            // get different class names.
            return PageFragment.class.getName() + "#" + name;
        }

        @Override
        public int getTransition() {
            return 0;
        }

        @Override
        public FrameFragment createFragment(Bundle bundle, FrameManager frameManager) {
            PageFragment fragment = new PageFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getEnterAnim() {
            return 0;
        }

        @Override
        public int getExitAnim() {
            return 0;
        }

        @Override
        public void parseIntent(Intent intent, IGetDataCallback<Bundle> callback) {
            // Passes the extras straight through, so an intent with no extras gives null
            // arguments.
            callback.onSuccess(intent.getExtras());
        }
    }

    private static FrameManager manager(HostActivity activity, List<IFrame> changes, Page home, Page detail) {
        SparseArray<IFrame> frames = new SparseArray<>();
        frames.append(1, home);
        frames.append(2, detail);
        // changes::add acts as the listener, so every page change lands in the list, and key 1 is
        // given as the start page.
        return new FrameManager(activity, changes::add, frames, 1);
    }

    @Test
    public void intentsPickThePageAndItsArguments() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The base activity is expected to call preloadUI once during setup.
        assertEquals(1, activity.preloads);
        Page home = new Page("home");
        Page detail = new Page("detail");
        final List<IFrame> changes = new ArrayList<>();

        // The page key comes from the intent; its extras become the new fragment's arguments.
        Intent toDetail = new Intent().putExtra(FrameManager.EXTRA_FRAME_KEY, 2).putExtra("tab", "calls");
        // The page is picked through parseIntent's callback, and the result is checked only after
        // the main looper has been idled.
        manager(activity, changes, home, detail).handleIntent(toDetail);
        ShadowLooper.idleMainLooper();
        assertEquals(1, changes.size());
        assertSame(detail, changes.get(0));
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(detail.getTag());
        assertTrue(shown instanceof PageFragment);
        assertEquals("calls", shown.getArguments().getString("tab"));

        // No key, or an unknown one, gives the start page.
        HostActivity other = Robolectric.buildActivity(HostActivity.class).setup().get();
        FrameManager otherManager = manager(other, changes, home, detail);
        // Key 99 is not in the array, so the start page under key 1 is expected.
        otherManager.handleIntent(new Intent().putExtra(FrameManager.EXTRA_FRAME_KEY, 99));
        ShadowLooper.idleMainLooper();
        assertSame(home, otherManager.getCurrentFrame());
        assertTrue(other.getSupportFragmentManager().findFragmentByTag(home.getTag()) instanceof PageFragment);
    }

    @Test
    public void backPressGoesToTheShownPage() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        SparseArray<IFrame> frames = new SparseArray<>();
        Page home = new Page("home");
        frames.append(1, home);
        // The listener ignores changes because this test only looks at back handling.
        FrameManager manager = new FrameManager(activity, page -> { }, frames, 1);
        // No page has been shown yet, so nothing can take the back press.
        assertFalse(manager.handleBackPressed());

        // An intent without extras carries no key, so this shows the start page.
        manager.handleIntent(new Intent());
        ShadowLooper.idleMainLooper();
        PageFragment fragment = (PageFragment) activity.getSupportFragmentManager().findFragmentByTag(home.getTag());
        // The fragment's consumeBack is still false, and the manager is expected to pass that
        // false through.
        assertFalse(manager.handleBackPressed());
        fragment.consumeBack = true;
        assertTrue(manager.handleBackPressed());
    }
}
