/*
 * Checks the dialog builders against a real Robolectric activity at xxhdpi density. The tests
 * check which parts of the alert layout are shown or hidden for a given title, message and set of
 * buttons. They also check that a tapped button or menu row reaches its listener with the right id
 * or index and closes the dialog. A dialog built over a finishing activity must not show, and
 * dp-to-pixel conversion must follow display density. Each test builds with show2 and idles the
 * main looper before inspecting views, so pending work has run first.
 */
package com.bytedance.ee.android.larkui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ee.android.cmui.util.UiUtils;
import com.bytedance.ee.android.larkui.dialog.LKUIDialog;
import com.bytedance.ee.android.larkui.dialog.LKUIDialogBuilder;
import com.bytedance.ee.android.larkui.dialog.LKUIMenuDialogBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xxhdpi")
public class LarkUiDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume, so it can host dialog
        // windows.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void alertDialogShowsTitleMessageAndButtonsAndRunsTheTappedAction() {
        final List<Integer> clicked = new ArrayList<>();
        // addActionText takes the button's view id, its label and a listener; Cancel gets a null
        // listener and so only closes the dialog.
        LKUIDialog dialog = new LKUIDialogBuilder<>(activity)
                .setTitle("Leave meeting?")
                .setMessage("Others stay in the meeting.")
                .addActionText(R.id.lkui_dialog_btn_left, "Cancel", null)
                .addActionText(R.id.lkui_dialog_btn_right, "Leave", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // which carries the tapped button's view id, not a DialogInterface button
                        // constant, as the assertion on R.id.lkui_dialog_btn_right shows.
                        clicked.add(which);
                    }
                })
                .show2();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());

        assertEquals("Leave meeting?", ((TextView) dialog.findViewById(R.id.lkui_dialog_title_tv)).getText().toString());
        assertEquals("Others stay in the meeting.",
                ((TextView) dialog.findViewById(R.id.lkui_dialog_content_message_tv)).getText().toString());
        TextView right = dialog.findViewById(R.id.lkui_dialog_btn_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("Leave", right.getText().toString());
        // No action text was added for the center slot, so that button stays GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.lkui_dialog_btn_center).getVisibility());
        // Left and right together show the first divider only.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lkui_dialog_btn_divider1).getVisibility());
        // With exactly a left and a right button, only divider1 is visible.
        assertEquals(View.GONE, dialog.findViewById(R.id.lkui_dialog_btn_divider2).getVisibility());

        // The click runs the Leave listener once and then dismisses the dialog, which the next
        // three assertions check in that order.
        right.performClick();
        assertEquals(1, clicked.size());
        assertEquals(R.id.lkui_dialog_btn_right, (int) clicked.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void messageWithoutTitleHidesTheHeaderAndGetsTheTopGap() {
        LKUIDialog dialog = new LKUIDialogBuilder<>(activity)
                .setMessage("Connection lost")
                .addActionText(R.id.lkui_dialog_btn_center, "OK", null)
                .show2();
        ShadowLooper.idleMainLooper();

        // With no title set, the whole header container is GONE, not just the title text.
        assertEquals(View.GONE, dialog.findViewById(R.id.lkui_dialog_header_container).getVisibility());
        View message = (View) dialog.findViewById(R.id.lkui_dialog_content_message_tv).getParent();
        // The message's parent gets a 24 dp top padding in place of the header, which is 72 px at
        // this density.
        assertEquals(UiUtils.dpToPx(activity, 24), message.getPaddingTop());
        // A single center button shows no divider.
        assertEquals(View.GONE, dialog.findViewById(R.id.lkui_dialog_btn_divider1).getVisibility());
    }

    @Test
    public void menuDialogReportsTheTappedRowAndCloses() {
        final List<Integer> picked = new ArrayList<>();
        // Rows are built from setItems in the order given, and the listener receives the
        // zero-based row index as which.
        LKUIDialog dialog = new LKUIMenuDialogBuilder(activity)
                .setItems("Speaker", "Receiver")
                .setOnItemClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        picked.add(which);
                    }
                })
                .show2();
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.findViewById(R.id.lkui_dialog_list_rv);
        // RecyclerView creates its rows only during measure and layout: 1080 px exact width and at
        // most 1920 px height leave room for both rows, so the child count is 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        // No title: the menu header is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.lkui_dialog_header_container).getVisibility());

        // Tapping the second row reports index 1 and then closes the menu dialog.
        list.getChildAt(1).performClick();
        assertEquals(1, picked.size());
        assertEquals(1, (int) picked.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogOverAFinishingActivityIsNotShown() {
        // The activity is finishing before the dialog is built, so show2 must not show it.
        activity.finish();
        LKUIDialog dialog = new LKUIDialogBuilder<>(activity).setTitle("t").show2();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void screenUnitsScaleWithDensity() {
        float density = activity.getResources().getDisplayMetrics().density;
        // At xxhdpi, Math.round(10 * 3.0) gives 30, which dpToPx must match.
        assertEquals(Math.round(10 * density), UiUtils.dpToPx(activity, 10));
    }
}
