/*
 * Checks the app link router. AppLinkInstance is set up with a dependency that turns each reported
 * event and error into a string, and one handler is registered for a single path. Links are then
 * opened to see which reach the handler and what gets reported. A second test registers
 * AppLinkProvider under the package name plus ".applink" and asks it, through CrossProcessBridge,
 * whether a path can be handled.
 */
package com.ss.android.lark.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.ss.android.lark.applink.bridge.AppLinkProvider;
import com.ss.android.lark.applink.bridge.CrossProcessBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLinkTest {

    @Test
    public void linkGoesToTheHandlerOfItsPathAndUnknownPathsAreReported() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        // Only the two report methods record anything, so the events list shows exactly what
        // openLink reported, in order.
        AppLinkInstance.getInstance().init(context, new AppLinkDependency() {
            @Override
            public void openLink(Context c, String url) {
            }

            @Override
            public void reportError(String key, String value) {
                events.add("error " + value);
            }

            @Override
            public void reportEvent(String key, String value) {
                events.add("event " + value);
            }

            @Override
            public void reportEventWithParams(String event, JSONObject params) {
            }
        });
        List<String> handled = new ArrayList<>();
        AppLinkInstance.getInstance().addHandlers(Collections.singletonMap("/client/videochat/open", new AppLinkHandler() {
            @Override
            public boolean canOpen(Context c, AppLink appLink) {
                return true;
            }

            @Override
            public boolean handle(Context c, AppLink appLink) {
                // Stores the "no" query value, so the link ending in ?no=123 adds "123".
                handled.add(appLink.getUri().getQueryParameter("no"));
                return true;
            }

            @Override
            public boolean needBackToLark() {
                return false;
            }
        }));

        // A known path is expected to return true and report an event with handled=true. An
        // unknown path returns false and reports an error naming the path, as the expected list
        // below spells out.
        assertTrue(AppLinkInstance.getInstance().openLink(context, Uri.parse("larkm://meeting/client/videochat/open?no=123")));
        assertFalse(AppLinkInstance.getInstance().openLink(context, Uri.parse("larkm://meeting/client/other")));
        assertEquals("[123]", handled.toString());
        assertEquals("[event /client/videochat/open handled=true, error no handler for path: /client/other]", events.toString());
    }

    @Test
    public void otherProcessAsksTheProviderWhetherAPathCanBeHandled() {
        Context context = RuntimeEnvironment.getApplication();
        // The authority is the package name plus ".applink", the one CrossProcessBridge is
        // expected to query.
        Robolectric.setupContentProvider(AppLinkProvider.class, context.getPackageName() + ".applink");
        // No handler is added in this test, yet this path is expected to be answered true.
        assertTrue(CrossProcessBridge.checkPath(context, "/client/videochat/open"));
        // a request without a path answers "false"
        assertFalse(CrossProcessBridge.checkPath(context, null));
    }
}
