/*
 * Tests the static Share helpers on a plain Robolectric activity, reading back the intents they
 * start through the activity's shadow. Text and image shares start an ACTION_CHOOSER wrapping the
 * real ACTION_SEND. The image case also checks the media store insert, with an output stream
 * registered on the expected row uri so the written JPEG bytes can be counted. Mail goes through a
 * chooser around ACTION_SENDTO, SMS starts its intent directly, and buildJoinLink is checked up to
 * its lang parameter.
 */
package com.norriren.meeting.component.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.ss.android.lark.SpInit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;

/**
 * Sharing: text and images (stored as JPEG) go to the system chooser, invitations go out by SMS or mail, and meeting links
 * carry the meeting number.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Prefs are initialised with a fixed user before any Share call.
        SpInit.init(activity, () -> "user", null);
    }

    @Test
    public void textAndImageGoToTheChooser() {
        // The parts are joined with nothing in between, so the first part's trailing space gives
        // "Meeting 123 password 456".
        Share.shareText(activity, "Meeting 123 ", "password 456");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Meeting 123 password 456", send.getStringExtra(Intent.EXTRA_TEXT));

        // an image is stored in the media store as JPEG and handed over by its uri
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        ShadowContentResolver mediaStore = shadowOf(activity.getContentResolver());
        // the media store numbers its rows from 1
        mediaStore.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), stored);
        // A 40×40 ARGB_8888 bitmap, enough to produce non-empty JPEG output.
        Bitmap card = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Share.shareImage(activity, card, Constants.shareSourceFromInviteCard);

        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        // The stream extra must be a uri under the external images collection.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(uri), uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // The first insert the shadow resolver recorded is the image row, whose mime type must be
        // JPEG.
        assertEquals("image/jpeg", mediaStore.getInsertStatements().get(0).getContentValues().getAsString("mime_type"));
        // the bitmap was written into that media store file
        assertTrue(stored.size() > 0);
    }

    @Test
    public void invitationsGoOutByMailAndSms() {
        Share.shareToEmail(activity, "friend@example.com", "Join me", "the link", "Join me", "no mail app");
        // Mail is offered through a chooser; the recipient becomes a mailto uri and the body
        // becomes EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.fromParts("mailto", "friend@example.com", null), mail.getData());
        assertEquals("the link", mail.getStringExtra(Intent.EXTRA_TEXT));

        // shareToSms reports whether it started an intent, and here it must return true.
        assertTrue(Share.shareToSms(activity, "+15550100", "the link"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // The SMS intent carries the number in "address" and the text in "sms_body".
        assertEquals("+15550100", sms.getStringExtra("address"));
        assertEquals("the link", sms.getStringExtra("sms_body"));
    }

    @Test
    public void joinLinkCarriesTheMeetingNumber() {
        String link = Share.buildJoinLink("123456789", "https://localhost");
        // The base url is followed by the join path and the meeting number as no; the lang value
        // after it is not checked.
        assertTrue(link, link.startsWith("https://localhost/applink/meeting/join?no=123456789&lang="));
    }
}
