/*
 * Uses ContactScreenRule for shared setup, then initialises the app-link router with a dependency
 * whose callbacks are empty and registers the contact module's handlers, as the app start does.
 * The test opens invitation urls through the router and checks what ContactModule kept and its
 * link-opened LiveData. It then clears the links and checks that the clipboard was emptied too.
 * The router must be initialised and its handlers added in setUp before any openLink call.
 */
package com.norriren.meeting.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.integrator.provider.ContactModuleProvider;
import com.ss.android.lark.applink.AppLinkDependency;
import com.ss.android.lark.applink.AppLinkInstance;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * Invitation links: the contact module's handlers, registered with the app-link router as the
 * app's start does, keep each invitation url once until the main screen has read and cleared them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class ContactModuleAppLinkTest {
    @Rule
    public final ContactScreenRule screen = new ContactScreenRule();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Every callback is empty; results are read from the module, not from reports.
        AppLinkInstance.getInstance().init(context, new AppLinkDependency() {
            @Override
            public void openLink(Context c, String url) {
            }

            @Override
            public void reportError(String key, String value) {
            }

            @Override
            public void reportEvent(String key, String value) {
            }

            @Override
            public void reportEventWithParams(String event, JSONObject params) {
            }
        });
        // Without these handlers, openLink would find no handler for the contact paths.
        AppLinkInstance.getInstance().addHandlers(ContactModuleProvider.getModule().getAppLinkHandlers());
    }

    @Test
    public void invitationLinksAreStoredOnceEachAndClearedWithTheClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        ContactModule module = ContactModuleProvider.getModule();
        String add = "larkm://meeting/applink/contact/add?token=abc";
        String invite = "larkm://meeting/applink/i?code=xyz";

        // openLink returns true when a registered handler took the uri.
        assertTrue(AppLinkInstance.getInstance().openLink(context, Uri.parse(add)));
        assertTrue(AppLinkInstance.getInstance().openLink(context, Uri.parse(invite)));
        // The repeated add link is still handled, though it is kept only once below.
        assertTrue(AppLinkInstance.getInstance().openLink(context, Uri.parse(add)));
        // Kept in first-open order, add then invite, with the repeat left out.
        assertEquals(Arrays.asList(add, invite), module.getInvitationLinks());
        assertEquals(Boolean.TRUE, module.getLinkOpenedLiveData().getValue());

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // An invitation url is put on the clipboard so clearing can be seen to empty it.
        clipboard.setText("larkm://meeting/applink/i?code=xyz");
        module.clearInvitationLinks();
        assertEquals(Collections.emptyList(), module.getInvitationLinks());
        assertEquals(Boolean.FALSE, module.getLinkOpenedLiveData().getValue());
        // Clearing left an empty text clip where the copied url was.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // other paths are not the contact module's
        assertFalse(AppLinkInstance.getInstance().openLink(context, Uri.parse("larkm://meeting/applink/other")));
    }
}
