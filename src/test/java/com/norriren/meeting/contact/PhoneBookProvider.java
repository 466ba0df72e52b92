package com.norriren.meeting.contact;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The device's contacts provider for the contact screens' tests: one row per phone number or
 * e-mail (data1, display_name, contact_id), as the system provider answers the Phone and Email
 * data queries. Ann, Zed and Carl have phone numbers, Bob an e-mail address (none of them is one of the stand-in's own users).
 */
public class PhoneBookProvider extends ContentProvider {
    static final Object[][] PHONES = {{"+1 555-0101", "Ann", "1"}, {"555 0199", "Carl", "3"}, {"+1 555 0103", "Zed", "4"}};
    static final Object[][] EMAILS = {{"bob.t@example.net", "Bob", "2"}};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        Object[][] rows = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())
                ? PHONES : EMAILS;
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
