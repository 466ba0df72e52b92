/*
 * Tests a fluent router that builds and starts intents, and the lookup of file icons. The router
 * test chains target, flags, a bundle and a single extra, then opens on the application context.
 * It reads the started intent back from Robolectric's shadow application and checks its component,
 * flags, extras and that the router recognises it as its own. The icon test checks that a known
 * MIME type wins, that the file suffix is the fallback, and that the unknown icon comes last.
 */
package com.ss.android.lark.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EasyRouterTest {

    @Test
    public void routeStartsTargetWithFlagsAndExtras() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("key_tab_view_index", "calendar");
        Uri link = Uri.parse("lark://inner/meeting?id=1");

        EasyRouter.build(Activity.class)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .param(bundle)
                .param("extra_uri_from_link", link)
                .open(app);

        // Robolectric records activity starts instead of running them; this takes the recorded
        // intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        // The flags must equal exactly the two set, so open adds none of its own.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals("calendar", started.getStringExtra("key_tab_view_index"));
        // The Uri travels as a parcelable extra and must compare equal to the original.
        assertEquals(link, started.getParcelableExtra("extra_uri_from_link"));
        assertTrue(EasyRouter.isEasyIntent(started));
    }

    @Test
    public void fileIconFollowsMimeThenSuffix() {
        int pdf = FileType.TYPE_PDF.getResId(false);
        // A known PDF MIME type wins over the conflicting .docx name.
        assertEquals(pdf, FileUtil.getFileIconByMimeType("application/pdf", "report.docx"));
        // An unknown MIME type falls back to the name's suffix, case aside.
        assertEquals(FileType.TYPE_WORD.getResId(false), FileUtil.getFileIconByMimeType("application/x-unknown", "Report.DOCX"));
        // The message variant asks getResId for the true form; with a null name the MIME type
        // alone decides.
        assertEquals(FileType.TYPE_IMAGE.getResId(true), FileUtil.getFileMessageIconByMimeType("image/png", null));
        // No MIME type and no suffix in the name leads to the unknown icon.
        assertEquals(FileType.TYPE_UNKNOWN.getResId(false), FileUtil.getFileIconByMimeType(null, "notes"));
    }
}
