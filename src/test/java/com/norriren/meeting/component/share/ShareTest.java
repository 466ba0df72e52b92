package com.norriren.meeting.component.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.lark.SpInit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing: text goes to the system chooser, invitations go out by SMS or mail, and meeting links
 * carry the meeting number.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpInit.init(activity, () -> "user", null);
    }

    @Test
    public void shareTextOpensTheChooserWithTheText() {
        Share.shareText(activity, "Meeting 123 ", "password 456");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Meeting 123 password 456", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void invitationsGoOutByMailAndSms() {
        Share.shareToEmail(activity, "friend@example.com", "Join me", "the link", "Join me", "no mail app");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.fromParts("mailto", "friend@example.com", null), mail.getData());
        assertEquals("the link", mail.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(Share.shareToSms(activity, "+15550100", "the link"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("+15550100", sms.getStringExtra("address"));
        assertEquals("the link", sms.getStringExtra("sms_body"));
    }

    @Test
    public void joinLinkCarriesTheMeetingNumber() {
        String link = Share.buildJoinLink("123456789", "https://localhost");
        assertTrue(link, link.startsWith("https://localhost/applink/meeting/join?no=123456789&lang="));
    }
}
