/*
 * Tests AccountInterceptorProcessor with one interceptor that holds the account switch.
 * interceptor builds an IAccountInterceptor whose getCurrentStep and getNextStep return the steps
 * given to it, and whose bean supplies the dialog texts. The test registers this interceptor with
 * the shared processor and starts an intercept twice. It presses the negative button on the first
 * dialog and the positive button on the second, counting how often the end callback runs.
 */
package com.ss.android.lark.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ss.android.lark.login.dto.AccountInterceptorBean;
import com.ss.android.lark.login.dto.IAccountInterceptor;
import com.ss.android.lark.login.service.impl.AccountInterceptorProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountInterceptorProcessorTest {

    /**
     * onConfirm is returned as the current step and onCancel as the next step. The test expects
     * the processor to follow the current step on confirm and the next step on cancel.
     */
    private static IAccountInterceptor interceptor(boolean intercepted, int onConfirm, int onCancel) {
        return new IAccountInterceptor() {
            @Override
            public boolean isIntercepted() {
                return intercepted;
            }

            @Override
            public AccountInterceptorBean getInterceptorBean() {
                // These are the title, the message and the two button labels for the dialog the
                // processor shows.
                return new AccountInterceptorBean("In a meeting", "Leave it to switch?", "Leave", "Stay");
            }

            @Override
            public int getCurrentStep() {
                return onConfirm;
            }

            @Override
            public int getNextStep() {
                return onCancel;
            }
        };
    }

    /**
     * An interceptor that holds the switch asks the user: cancel (STOP) ends without switching,
     * confirm (DIRECT) lets the switch go on.
     */
    @Test
    public void heldSwitchGoesOnOnlyWhenTheUserConfirms() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AccountInterceptorProcessor processor = AccountInterceptorProcessor.getInstance();
        // The interceptor is marked as intercepting, with DIRECT as its current step and STOP as
        // its next step.
        processor.addAccountInterceptor(interceptor(true, IAccountInterceptor.Step.DIRECT, IAccountInterceptor.Step.STOP));
        AtomicInteger ends = new AtomicInteger();

        processor.startAccountIntercept(activity, ends::incrementAndGet);
        // The processor is expected to show an AlertDialog, and Robolectric's shadow returns the
        // latest one shown.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the click posted before ends is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel leads to STOP, so the end callback has not run.
        assertEquals(0, ends.get());

        // A second intercept shows a new dialog for the same interceptor.
        processor.startAccountIntercept(activity, ends::incrementAndGet);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm leads to DIRECT, so the callback runs exactly once.
        assertEquals(1, ends.get());
    }
}
