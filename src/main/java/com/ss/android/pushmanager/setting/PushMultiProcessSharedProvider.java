/*
 * Keeps the push settings in one private preferences file and lets other processes read and write
 * them through content uris. In each uri the first path segment is the key and the second is the
 * type. MultiProcessShared queries such a uri through the ContentResolver. If no cursor comes
 * back, it reads the preferences file directly instead. On the provider side, query answers with a
 * one-row cursor holding the stored value. update (and insert, which calls it) writes the value,
 * commits it and then notifies the uri. delete removes the key and notifies the uri the same way.
 */
package com.ss.android.pushmanager.setting;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

/**
 * The push settings that every process of the app shares (for example http_monitor_port). Values
 * live in one preferences file; a change made through this provider is announced on the key's
 * content uri (content://&lt;package&gt;.push.settings/&lt;key&gt;/&lt;type&gt;), so other processes can
 * observe it.
 */
public class PushMultiProcessSharedProvider extends ContentProvider {
    /**
     * PushSetting opens the same file name in the same mode, so both classes see one set of
     * values; renaming it here alone would split them.
     */
    static final String PREFS_NAME = "push_multi_process_config";

    /**
     * The authority carries the package name, so each app that includes this code gets its own
     * authority.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".push.settings";
    }

    public static Uri getContentUri(Context context, String key, String type) {
        return Uri.parse("content://" + getAuthority(context) + "/" + key + "/" + type);
    }

    /**
     * Each call builds a new reader over the application context rather than the caller's context.
     */
    public static MultiProcessShared getMultiProcessShared(Context context) {
        return new MultiProcessShared(context.getApplicationContext());
    }

    /**
     * Reads the shared push settings.
     */
    public static class MultiProcessShared {
        private final SharedPreferences prefs;
        private final Context context;

        MultiProcessShared(Context context) {
            this.context = context;
            this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        public int getInt(String key, int defValue) {
            Cursor cursor = queryValue(key, "integer");
            if (cursor == null) {
                return prefs.getInt(key, defValue);
            }
            try {
                // moveToFirst fails on an empty cursor. isNull is true when the key is absent,
                // because query puts null in its row. Both cases give defValue. query ignores the
                // type segment; it only needs the uri to have two segments.
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : defValue;
            } finally {
                // Closing in finally releases the cursor even when reading the column throws.
                cursor.close();
            }
        }

        public String getString(String key, String defValue) {
            Cursor cursor = queryValue(key, "string");
            if (cursor == null) {
                return prefs.getString(key, defValue);
            }
            try {
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : defValue;
            } finally {
                cursor.close();
            }
        }

        private Cursor queryValue(String key, String type) {
            // ContentResolver.query returns null when no provider answers the authority, which
            // sends the getters to the direct preferences read.
            return context.getContentResolver().query(getContentUri(context, key, type), null, null, null, null);
        }
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up, because the preferences are opened on each call through
        // prefs().
        return true;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** content://authority/key/type: one row, one column "value". */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        // With fewer than two segments it returns no cursor, and a MultiProcessShared reader then
        // falls back to its own preferences read.
        if (segments.size() < 2) {
            return null;
        }
        // Looking the key up in getAll returns the value with whatever type it was stored as, or
        // null for an absent key.
        Object value = prefs().getAll().get(segments.get(0));
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        cursor.addRow(new Object[]{value});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns the uri passed in, even when update stored nothing.
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        // Only the key segment is needed. Once a key is present the method returns 1, whether or
        // not that key existed.
        if (segments.isEmpty()) {
            return 0;
        }
        prefs().edit().remove(segments.get(0)).commit();
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    /** Stores values' "value" under the uri's key, as the uri's type (integer, long, boolean, string). */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        // Returns 0 without writing or notifying when the type segment or the "value" entry is
        // missing.
        if (segments.size() < 2 || values == null || !values.containsKey("value")) {
            return 0;
        }
        String key = segments.get(0);
        SharedPreferences.Editor editor = prefs().edit();
        // The type segment picks the setter. For example, .../http_monitor_port/integer stores an
        // int. Any other type, including "string" or an unknown word, stores the value as a
        // string.
        switch (segments.get(1)) {
            case "integer":
                editor.putInt(key, values.getAsInteger("value"));
                break;
            case "long":
                editor.putLong(key, values.getAsLong("value"));
                break;
            case "boolean":
                editor.putBoolean(key, values.getAsBoolean("value"));
                break;
            default:
                editor.putString(key, values.getAsString("value"));
                break;
        }
        // commit writes synchronously, so the new value is stored before observers are told of the
        // change.
        editor.commit();
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }
}
