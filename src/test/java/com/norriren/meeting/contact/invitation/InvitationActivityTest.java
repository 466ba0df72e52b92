package com.norriren.meeting.contact.invitation;

import static com.norriren.meeting.contact.ContactScreenRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.contact.ContactScreenRule;
import com.norriren.meeting.contact.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The invite screen: it fetches the personal invite url from the server, shows it as a QR code
 * and, after a flip, as a link text that can be copied and shared; resetting the link (confirmed
 * in a dialog) gets a new url from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class InvitationActivityTest {
    @Rule
    public final ContactScreenRule screen = new ContactScreenRule();

    @Before
    public void setUp() {
        // as the app's dependency answers in a release build: the full card with QR and link
        screen.initModule(false, new MutableLiveData<>());
    }

    private static String url(TextView link) {
        String text = link.getText().toString();
        return text.substring(text.lastIndexOf('\n') + 1);
    }

    /** The text of the QR code the image view shows, null while it shows none. */
    private static String decode(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void inviteLinkIsShownCopiedSharedAndReset() {
        InvitationActivity activity = screen.start(InvitationActivity.class);
        TextView link = activity.findViewById(R.id.tv_invitation_link);
        waitFor(() -> link.getText().toString().contains("/invite/"));
        String first = url(link);
        assertTrue(first, first.startsWith("http://"));
        ImageView qr = activity.findViewById(R.id.iv_invitation_qr);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_share_qr_content).getVisibility());
        // the card that save and share draw is not on screen
        assertTrue(activity.findViewById(R.id.vg_share_qr_content).getHeight() > 0);
        assertEquals(0, activity.findViewById(R.id.vs_share_card_export).getHeight());
        for (int control : new int[]{R.id.bt_toggle_link_invite, R.id.bt_share_invitation_info, R.id.vg_reset_qr_code,
                R.id.vg_invite_from_contact, R.id.vg_invite_by_search}) {
            assertFalse(Screens.wordOf(activity.findViewById(control)).isEmpty());
        }
        // the QR side shows the code of that url, marked as scanned from the code
        waitFor(() -> qr.getWidth() + " " + qr.getDrawable() + " " + (qr.getDrawable() instanceof BitmapDrawable ? decode(qr) : ""), () -> (first + "?from=qrcode").equals(decode(qr)));

        // flip to the link side
        activity.findViewById(R.id.bt_toggle_link_invite).performClick();
        waitFor(() -> activity.findViewById(R.id.vg_share_link_content).getVisibility() == View.VISIBLE);
        TextView saveOrCopy = activity.findViewById(R.id.bt_save_or_copy_invitation_info);
        assertEquals(activity.getString(R.string.View_G_Copy), saveOrCopy.getText().toString());

        // copy puts the whole invitation text on the clipboard
        saveOrCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // share hands the same text to the system chooser
        activity.findViewById(R.id.bt_share_invitation_info).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));

        // reset, confirmed in the dialog: the server gives a new url
        activity.findViewById(R.id.vg_reset_invitation_link).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lkui_dialog_btn_right).performClick();
        waitFor(() -> !url(link).equals(first) && url(link).contains("/invite/"));
        assertNotEquals(first, url(link));
    }

    @Test
    public void aUserWithoutAPhotoSharesTheQrCardAsAnImage() {
        // this user has no avatar: the card is drawn without one
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InvitationActivity activity = screen.start(InvitationActivity.class);
        TextView link = activity.findViewById(R.id.tv_invitation_link);
        waitFor(() -> link.getText().toString().contains("/invite/"));
        // the media store numbers its rows from 1
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new ByteArrayOutputStream());

        // share on the QR side hands the card picture to the system chooser
        activity.findViewById(R.id.bt_share_invitation_info).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
    }
}
