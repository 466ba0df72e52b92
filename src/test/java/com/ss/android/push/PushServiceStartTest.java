/*
 * Robolectric test, on SDK 35 with LarkTestApp, that the app's start results in a start request
 * for PushService, and that the service, created from that request, answers keepAlive through its
 * binder.
 */
package com.ss.android.push;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ss.android.lark.LarkTestApp;
import com.ss.android.push.daemon.IPushService;
import com.ss.android.push.daemon.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = LarkTestApp.class)
public class PushServiceStartTest {

    /**
     * The app's start inits offline push, which starts the push service; started from that intent
     * the service comes up and its binder answers keepAlive.
     */
    @Test
    public void appStartStartsPushServiceThatAnswersKeepAlive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        // A one-element array, so the lambda can store the intent it finds.
        Intent[] started = new Intent[1];
        // Drains the started-service queue on each poll until an intent aimed at PushService turns
        // up; intents for other services are taken and dropped.
        assertTrue(LarkTestApp.waitFor(() -> {
            for (Intent i = shadow.getNextStartedService(); i != null && started[0] == null; i = shadow.getNextStartedService()) {
                if (i.getComponent() != null && PushService.class.getName().equals(i.getComponent().getClassName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        }));

        // Creates the service from the intent the app itself sent and delivers that start command
        // before binding.
        ServiceController<PushService> controller = Robolectric.buildService(PushService.class, started[0]).create().startCommand(0, 1);
        try {
            // Turns the service's binder into the IPushService interface; asInterface returns null
            // for a null binder, so the check below fails if nothing is bound.
            IPushService service = IPushService.Stub.asInterface(controller.get().onBind(started[0]));
            assertNotNull(service);
            service.keepAlive();
        } finally {
            // Destroys the service even when keepAlive throws.
            controller.destroy();
        }
    }
}
