/*
 * Robolectric test that runs the handler's background task by hand and checks that a registration
 * result is stored by sender and that a message is queued on the handler's own handler.
 */
package com.ss.android.newmedia.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushRegisterResultHandlerTest {

    /** A registration result is kept for the report and starts the report's 15 s timeout. */
    @Test
    public void successResultIsKeptAndItsReportScheduled() throws Exception {
        // The task is built directly and its fields set by hand; doInBackground then runs on the
        // test thread, so its effects are visible straight away.
        PushRegisterResultHandler$1 task = new PushRegisterResultHandler$1();
        task.sender = 7;
        task.token = "token7";
        task.handler = PushRegisterResultHandler.getInstance();
        task.doInBackground(new Object[0]);

        assertEquals("token7", task.handler.pendingResults.get(7).getString("token"));
        // The report's timeout is a message with what 0 waiting on the handler.
        assertTrue(task.handler.handler.hasMessages(0));
    }
}
