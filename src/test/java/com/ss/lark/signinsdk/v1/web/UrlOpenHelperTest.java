package com.ss.lark.signinsdk.v1.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninTestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * UrlOpenHelper.openUrl: the sign-in web page opens on the url (and with clearTask in a new task).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlOpenHelperTest {
    private SigninTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new SigninTestEnv();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void openUrlShowsThePageInTheSigninWebScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = env.server.getBaseUrl() + "/help";

        UrlOpenHelper.openUrl(activity, url, "Help");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records the intent, so the target activity is built by hand from it to
        // see what it loads.
        SigninActivity page = Robolectric.buildActivity(SigninActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.web_view);

        assertEquals(SigninActivity.class.getName(), intent.getComponent().getClassName());
        // The shadow reports the last url passed to the web view, which lets the test check the
        // load without a real page fetch.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void clearTaskVariantStartsANewTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Here the third argument is a boolean rather than a title, and it selects the clear-task
        // variant.
        UrlOpenHelper.openUrl(activity, env.server.getBaseUrl() + "/help", true);
        Intent intent = shadowOf(activity).getNextStartedActivity();

        assertEquals(SigninClearTaskActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
