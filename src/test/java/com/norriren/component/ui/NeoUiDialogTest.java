/*
 * Checks the dialog builders of the UI suite against a plain Robolectric activity: a standard
 * dialog with title, message and buttons, one that stays open after a click, a checkbox dialog
 * that gates its right button, a single-choice menu, and a global dialog hosted in its own
 * activity. Each test builds and shows a dialog, reads its views by id and drives clicks to see
 * which listener calls arrive and whether the dialog closed.
 */
package com.norriren.component.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norriren.component.ui.dialog.ILKUIGlobalDialog;
import com.norriren.component.ui.dialog.LKUICheckBoxDialogBuilder;
import com.norriren.component.ui.dialog.LKUIDialog;
import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.norriren.component.ui.dialog.LKUIGlobalDialogActivity;
import com.norriren.component.ui.dialog.LKUIListItemData;
import com.norriren.component.ui.dialog.LKUIMenuDialogBuilder;
import com.norriren.component.ui.suiteui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NeoUiDialogTest {
    /**
     * Rebuilt before each test, so every dialog gets a newly created and resumed activity as its
     * context.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * RecyclerView creates its rows only during layout, so the list is measured at an exact 1080
     * width and at most 1920 height and laid out at its measured height before its children are
     * read.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void builderShowsTitleMessageAndButtonsAndTheButtonClosesTheDialog() {
        final List<Integer> clicked = new ArrayList<>();
        LKUIDialog dialog = new LKUIDialogBuilder<>(activity)
                .title("Reset the QR code?")
                .titleBold(true)
                .message("The old code stops working.")
                .addActionButton(R.id.lkui_dialog_btn_left, "Cancel", null)
                .addActionButton(R.id.lkui_dialog_btn_right, "Reset", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicked.add(which);
                    }
                })
                .show();
        // Runs the work show posted to the main looper before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("Reset the QR code?", ((TextView) dialog.findViewById(R.id.lkui_dialog_title_tv)).getText().toString());
        assertEquals("The old code stops working.",
                ((TextView) dialog.findViewById(R.id.lkui_dialog_content_message_tv)).getText().toString());
        // Only left and right buttons were added, so the centre slot stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.lkui_dialog_btn_center).getVisibility());

        dialog.findViewById(R.id.lkui_dialog_btn_right).performClick();
        // The listener gets the button's view id as which, and with autoDismiss left unset the
        // click also closes the dialog.
        assertEquals(Arrays.asList(R.id.lkui_dialog_btn_right), clicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAutoDismissTheDialogStaysAfterAClick() {
        final int[] clicks = {0};
        LKUIDialog dialog = new LKUIDialogBuilder<>(activity)
                .contentLayout(new TextView(activity))
                .autoDismiss(false)
                .cancelable(false)
                .addActionButton(new LKUIDialogBuilder.ActionBuilder()
                        .id(R.id.lkui_dialog_btn_center)
                        .textRes(R.string.Lark_Legacy_ConfirmInfo)
                        .textColor(R.color.lkui_B500)
                        .clickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                clicks[0]++;
                            }
                        }))
                .show();
        // Text and colour were given as resource ids, so the asserts compare against the same
        // resources resolved through the activity.
        TextView center = dialog.findViewById(R.id.lkui_dialog_btn_center);
        assertEquals(activity.getString(R.string.Lark_Legacy_ConfirmInfo), center.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.lkui_B500), center.getCurrentTextColor());
        center.performClick();
        assertEquals(1, clicks[0]);
        // autoDismiss(false) keeps the dialog open after the listener ran once.
        assertTrue(dialog.isShowing());
        // No title was set, so the header is not shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.lkui_dialog_header_container).getVisibility());
    }

    @Test
    public void checkBoxDialogEnablesTheRightButtonOnlyWhileChecked() {
        LKUIDialog dialog = new LKUICheckBoxDialogBuilder(activity)
                .setHintText("I have read the privacy policy")
                .setCheckable(true)
                .setUnchecked(true)
                .addActionButton(R.id.lkui_dialog_btn_right, R.string.Lark_Legacy_ConfirmInfo, null)
                .show();
        TextView right = dialog.findViewById(R.id.lkui_dialog_btn_right);
        CheckBox box = dialog.findViewById(R.id.lkui_dialog_checkbox);
        // setUnchecked(true) starts the box unchecked, so the right button begins disabled and
        // then follows each change of the box.
        assertFalse(right.isEnabled());
        box.setChecked(true);
        assertTrue(right.isEnabled());
        box.setChecked(false);
        assertFalse(right.isEnabled());
    }

    @Test
    public void menuDialogHighlightsTheSelectedRowAndClosesOnAPick() {
        final List<Integer> picked = new ArrayList<>();
        LKUIDialog dialog = new LKUIMenuDialogBuilder(activity)
                .setItems(Arrays.asList(new LKUIListItemData("Everyone"), new LKUIListItemData("Only me")))
                .setSelectedIndex(1)
                .setOnItemClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        picked.add(which);
                    }
                })
                .show();
        RecyclerView list = dialog.findViewById(R.id.lkui_dialog_list_rv);
        layout(list);
        // Two items give two rows once layout has run.
        assertEquals(2, list.getChildCount());
        int blue = ContextCompat.getColor(activity, R.color.lkui_B500);
        TextView first = list.getChildAt(0).findViewById(R.id.lkui_dialog_content_item_tv);
        TextView second = list.getChildAt(1).findViewById(R.id.lkui_dialog_content_item_tv);
        assertEquals("Only me", second.getText().toString());
        // Only the row at the selected index 1 takes the B500 colour.
        assertEquals(blue, second.getCurrentTextColor());
        assertTrue(first.getCurrentTextColor() != blue);

        list.getChildAt(0).performClick();
        // The item listener gets the row position as which, and a pick closes the dialog.
        assertEquals(Arrays.asList(0), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void globalDialogOpensItsOwnActivityAndFinishesItWhenDismissed() {
        // Built from the application context; globalShow starts LKUIGlobalDialogActivity, and the
        // test captures that intent.
        ILKUIGlobalDialog global = new LKUIDialogBuilder<>(RuntimeEnvironment.getApplication())
                .message("Time limit reached")
                .addActionButton(R.id.lkui_dialog_btn_right, "OK", null)
                .globalShow();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LKUIGlobalDialogActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric does not launch a started activity by itself, so the test creates it from
        // the captured intent, after which the dialog is showing.
        ActivityController<LKUIGlobalDialogActivity> controller =
                Robolectric.buildActivity(LKUIGlobalDialogActivity.class, started).setup();
        assertTrue(global.isShowing());
        global.dismiss();
        assertFalse(global.isShowing());
        // Dismissing the global dialog also finishes the activity that hosts it.
        assertTrue(controller.get().isFinishing());
    }
}
