/*
 * Checks toasts and badges with Robolectric's shadow looper and its record of shown toasts and
 * popups. LKUIToast.show returns a global toast that must be the platform's latest toast and must
 * be cancelled once its given time passes on the main looper. The toast must also be shown again
 * while a long time runs, and cancelled when a newer global toast replaces it. An operation toast
 * anchored to a view shows as a popup window whose action button closes it.
 * LkUIBadgeDrawable.Builder is checked for intrinsic size by text length and for the corner radius
 * it puts on a shape background.
 */
package com.bytedance.ee.android.larkui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.ee.android.larkui.imageview.LkUIBadgeDrawable;
import com.bytedance.ee.android.larkui.toast.LKUIGlobalToast;
import com.bytedance.ee.android.larkui.toast.LKUIToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LarkUiToastAndBadgeTest {

    @Test
    public void globalToastShowsTheMessageAndGoesAwayAfterItsTime() {
        LKUIGlobalToast toast = LKUIToast.show(RuntimeEnvironment.getApplication(), "Saved", 1500);
        // The show is only done once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Toast shown = ShadowToast.getLatestToast();
        // Identity comparison: the returned object is itself the Toast that was shown, not a
        // wrapper around it.
        assertTrue(shown == toast);
        assertEquals("Saved", ((TextView) shown.getView().findViewById(R.id.text)).getText().toString());
        // No icon was given, so the image view stays GONE.
        assertEquals(View.GONE, shown.getView().findViewById(R.id.image).getVisibility());
        assertFalse(shadowOf(toast).isCancelled());

        // idleFor moves the shadow clock 1500 ms ahead and runs every delayed task due by then,
        // and the cancel is due exactly at the given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void longToastIsShownAgainUntilItsTimeIsUp() {
        LKUIGlobalToast toast = LKUIToast.show(RuntimeEnvironment.getApplication(), "Recording", 6000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After 3000 of the 6000 ms, more than two shows are counted, so the same toast is being
        // shown again and again.
        int shownSoFar = ShadowToast.shownToastCount();
        assertTrue("re-shown while the time runs", shownSoFar > 2);
        assertFalse(shadowOf(toast).isCancelled());

        // A total of 3000 + 3500 = 6500 ms passes the 6000 ms mark, so the cancel has now run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void newGlobalToastReplacesTheOneStillShowing() {
        LKUIGlobalToast first = LKUIToast.show(RuntimeEnvironment.getApplication(), "first", 3000);
        // No looper idle runs between the two calls, so the first toast is cancelled within the
        // second show call itself.
        LKUIGlobalToast second = LKUIToast.show(RuntimeEnvironment.getApplication(), "second", 3000);
        assertTrue(shadowOf(first).isCancelled());
        assertFalse(shadowOf(second).isCancelled());
    }

    @Test
    public void operationToastShowsBelowTheAnchorAndItsActionClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        // Arguments are the leading icon, the message string resource, the action icon and the
        // anchor view the popup is placed below.
        LKUIToast.show(activity, android.R.drawable.ic_dialog_info, R.string.Lark_Legacy_Tipspeaker,
                android.R.drawable.ic_menu_close_clear_cancel, anchor);
        shadowOf(Looper.getMainLooper()).idle();

        // Popup windows are recorded on the application's shadow, and the latest one is this
        // toast.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals(activity.getString(R.string.Lark_Legacy_Tipspeaker),
                ((TextView) content.findViewById(R.id.text)).getText().toString());
        // Clicking the action view dismisses the popup.
        content.findViewById(R.id.action).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void badgeIsSquareForOneCharacterAndWiderForMore() {
        // With a single character the badge's intrinsic width equals its height; the same text
        // size 30 and padding 4 are used for both badges.
        LkUIBadgeDrawable one = new LkUIBadgeDrawable.Builder().setText("8").setTextSize(30).setPadding(4).build();
        assertEquals(one.getIntrinsicWidth(), one.getIntrinsicHeight());

        // With three characters the width grows beyond the height.
        LkUIBadgeDrawable many = new LkUIBadgeDrawable.Builder().setText("99+").setTextSize(30).setPadding(4).build();
        assertTrue(many.getIntrinsicWidth() > many.getIntrinsicHeight());
    }

    @Test
    public void badgeRadiusRoundsAShapeBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // The radius is applied to the GradientDrawable passed in as the background, so it is read
        // back from that same object with a 0.01 float tolerance.
        new LkUIBadgeDrawable.Builder().setBackground(background).setRadius(12).setText("3").build();
        assertEquals(12f, background.getCornerRadius(), 0.01f);
    }
}
