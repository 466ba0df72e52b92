/*
 * Builds the home tab's view from its spec on a bare Application, shows its hidden red dot, and
 * lays the tab out at a fixed 200 by 120 px to check that the dot lines up with the icon's top and
 * right edges.
 */
package com.norriren.meeting.app.main.app.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import com.ss.android.lark.widget.tab.RedDotView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NeoMainTabItemViewTest {
    /**
     * The home tab of the main tab bar has a red dot, hidden until a badge shows it on the icon's
     * top right corner.
     */
    @Test
    public void tabItemHasARedDotToShowABadge() {
        NeoMainTabItemView tab = new HomeTabPageSpec(RuntimeEnvironment.getApplication()).getTabView();
        RedDotView redDot = tab.getRedDotView();
        assertSame(tab, redDot.getParent());
        assertEquals(View.GONE, redDot.getVisibility());
        // Made visible before measuring, because a GONE view is skipped by layout and keeps zero
        // bounds.
        redDot.setVisibility(View.VISIBLE);
        // EXACTLY specs force a 200 by 120 px size whatever the tab's own layout params ask for,
        // so the positions after layout are fixed.
        tab.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        tab.layout(0, 0, 200, 120);
        assertEquals(tab.getIcon().getTop(), redDot.getTop());
        assertEquals(tab.getIcon().getRight(), redDot.getRight());
    }
}
