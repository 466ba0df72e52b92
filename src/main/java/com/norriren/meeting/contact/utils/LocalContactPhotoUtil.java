/*
 * Loads a device contact's photo from the Android contacts provider and decodes it into a Bitmap,
 * returning null when there is no photo.
 */
package com.norriren.meeting.contact.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;

import com.norriren.meeting.utils.NLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;

public class LocalContactPhotoUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap openContactPhoto(ContentResolver cr, long contactId, boolean highRes) {
        PatchProxyResult res;
        if ((res = PatchProxy.proxy(new Object[]{cr, contactId, new Byte(highRes ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9180)).isSupported) {
            return (Bitmap) res.result;
        }

        // The contact URI is built by appending contactId to the contacts content URI. With
        // highRes true the provider returns the larger display photo if the contact has one;
        // otherwise it tries the thumbnail.
        InputStream photoDataStream = ContactsContract.Contacts.openContactPhotoInputStream(cr, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId), highRes);
        // A null stream means the provider has no photo for this contact, so nothing is decoded.
        if (photoDataStream == null) {
            NLog.i("LocalContactPhotoUtil", "contact photo is null");
            return null;
        }
        NLog.i("LocalContactPhotoUtil", "got contact photo: " + contactId);

        Bitmap photo;
        try {
            // decodeStream returns null when the bytes cannot be decoded, so callers get null in
            // that case too. The finally block closes the stream even if decoding throws.
            photo = BitmapFactory.decodeStream(photoDataStream);
        } finally {
            try {
                photoDataStream.close();
            } catch (IOException e) {
                // A failed close is only logged, and the decoded photo is still returned.
                NLog.i("LocalContactPhotoUtil", "failed to close contact photo stream: " + contactId);
            }
        }

        return photo;
    }
}
