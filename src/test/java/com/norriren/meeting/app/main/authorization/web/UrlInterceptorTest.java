/*
 * Calls shouldIntercept directly with the application as context and reads the application's
 * shadow for started activities. False means the URL stays in the WebView and nothing starts; true
 * means a VIEW intent for the URL was started.
 */
package com.norriren.meeting.app.main.authorization.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The policy pages keep web links in their WebView and hand any other scheme to another app.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlInterceptorTest {

    @Test
    public void webLinksStayAndOtherSchemesLeave() {
        Application app = RuntimeEnvironment.getApplication();
        UrlInterceptor interceptor = new UrlInterceptor();

        assertFalse(interceptor.shouldIntercept(app, "https://localhost/privacy"));
        assertFalse(interceptor.shouldIntercept(app, ""));
        // Covers both calls above: neither the https URL nor the empty string started anything.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A mailto URL is claimed, and it leaves as a VIEW intent whose data is the same string,
        // unchanged.
        assertTrue(interceptor.shouldIntercept(app, "mailto:privacy@localhost"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mailto:privacy@localhost", started.getDataString());
    }
}
