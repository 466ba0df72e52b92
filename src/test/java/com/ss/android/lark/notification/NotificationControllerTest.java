/*
 * Checks that a notification registered through the module's controller can be looked up by its
 * type through the module's factory. notificationOfType makes a minimal AbstractNotification whose
 * only meaningful answer is its type. Its processor, presenter and canceler are null, and
 * registration and lookup still work without them.
 */
package com.ss.android.lark.notification;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ss.android.lark.notification.export.AbstractNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationControllerTest {

    private static AbstractNotification notificationOfType(final int type) {
        return new AbstractNotification() {
            @Override
            public INotificationDataProcessor getDataProcessor() {
                return null;
            }

            @Override
            public AbstractNotificationDisplayer getNotificationPresenter() {
                return null;
            }

            @Override
            public INotificationCanceler getNotificationCanceler() {
                return null;
            }

            @Override
            public int getType() {
                return type;
            }
        };
    }

    @Test
    public void registeredNotificationIsFoundByItsType() {
        // Built with a null argument; the test uses only the controller and factory the module
        // hands out.
        NotificationModule module = new NotificationModule(null);
        AbstractNotification ring = notificationOfType(901);
        AbstractNotification other = notificationOfType(902);

        // The create methods are called afresh each time, so the lookups below pass only if what
        // one controller registers is visible to later factories.
        module.createNotificationController().registerNotification(ring.getType(), ring);
        module.createNotificationController().registerNotification(other.getType(), other);

        assertSame(ring, module.createNotificationFactory().getNotification(901));
        assertSame(other, module.createNotificationFactory().getNotification(902));
        // 903 was never registered, so the lookup must return null rather than throw.
        assertNull(module.createNotificationFactory().getNotification(903));
    }
}
