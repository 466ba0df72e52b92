/*
 * Checks two MeetingFileSearchUtils helpers. getHighlightText turns em-tagged server text into
 * styled text without the tags, and getUniqueList drops files whose token repeats.
 */
package com.ss.android.vc.meeting.module.meetingspace.search;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import com.ss.android.vc.dependency.VcContextDeps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Meeting file search results: the server marks the matched words with em tags, and a page may
 * repeat files already listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeetingFileSearchUtilsTest {

    @Before
    public void setUp() {
        // Each test runs with VcContextDeps holding the Robolectric application.
        VcContextDeps.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void getHighlightText_dropsTagsAndColoursEachMatch() {
        SpannableStringBuilder text = MeetingFileSearchUtils.getHighlightText("plan <em>week</em> and <em>budget</em>");

        // Traced: the tags go, and the spans cover "week" at 5 to 9 and "budget" at 14 to 20.
        assertEquals("plan week and budget", text.toString());
        // Spans of any type are read, so the count of two also rules out any other span.
        Object[] spans = text.getSpans(0, text.length(), Object.class);
        assertEquals(2, spans.length);
        assertEquals("week", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("budget", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
    }

    @Test
    public void getHighlightText_unclosedTagKeepsRestPlain() {
        // An em with no closing tag is dropped from the text but styles nothing.
        SpannableStringBuilder text = MeetingFileSearchUtils.getHighlightText("plan <em>week");

        assertEquals("plan week", text.toString());
        assertEquals(0, text.getSpans(0, text.length(), Object.class).length);
    }

    @Test
    public void getUniqueList_keepsFirstFileOfEachToken() {
        MeetingFile a = file("t1", "first");
        MeetingFile b = file("t2", "second");
        MeetingFile again = file("t1", "repeat");

        // a and again share token t1, so the first is kept and the later one dropped, with order
        // kept.
        List<MeetingFile> unique = MeetingFileSearchUtils.getUniqueList(Arrays.asList(a, b, again));

        assertEquals(Arrays.asList(a, b), unique);
    }

    private static MeetingFile file(String token, String title) {
        MeetingFile file = new MeetingFile();
        file.setFileToken(token);
        file.setFileTitle(title);
        return file;
    }
}
