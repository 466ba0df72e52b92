/*
 * Builds sequence-diagram text for RTC activity and logs it in chunks. A chart comes only from
 * RtcSeqBuilder, which fixes the title. addNode appends timestamped notes and addSeqNode appends
 * arrows to mSeqContent. getContent assembles the header, title, participant lines and buffered
 * content, and seqChatPrint logs that text between start and end markers. addNode flushes and
 * clears the buffer once it passes 3000 characters, while the title and participants stay for the
 * next chunk.
 */
package com.ss.android.vc.meeting.framework.meeting.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.DevEnvUtil;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
   SequenceDiagram 时序图
 */
public class SeqChart {

    public static final String COLON = " : ";
    public static final String ENTER = "\n";
    /**
     * Carries its own newline so getContent can place the title right after it.
     */
    public static final String SequenceDiagram = "sequenceDiagram" + ENTER;
    public static final String NOTE_DATA = "DATA ";
    public static final String NOTE_OVER = "Note over ";
    public static final String TITLE = "Title";
    public static final String PARTICIPANT = "participant ";
    public static final String ARROW = " ->> ";
    public static final String SPACE = " ";

    public static ChangeQuickRedirect changeQuickRedirect;

    private String mSeqContent = "";
    private String mTitle = "";
    /**
     * Participant names, each emitted as its own "participant" line; this is the same list object
     * the builder passed in.
     */
    private List<String> mPartList = new ArrayList<>();

    /**
     * Example: ("A", "joined") returns "Note over A : joined" and a newline.
     */
    public String getNoteOverTag(String tag, String node) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, node}, this, changeQuickRedirect, false, 27941);
        if (result.isSupported) {
            return (String) result.result;
        }
        return NOTE_OVER + tag + COLON + node + ENTER;
    }

    /**
     * Example: a builder title "rtc seq chart" is stored with a trailing newline, so this returns
     * "Title : rtc seq chart" followed by a blank line. If setTitle was never called, the title is
     * null and prints as "Title : null".
     */
    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27942);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TITLE + COLON + mTitle + "\n";
    }

    /**
     * Returns an empty string when the list is empty.
     */
    private String getParticipantContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27943);
        if (result.isSupported) {
            return (String) result.result;
        }
        final StringBuffer s = new StringBuffer();
        for (String p : mPartList) {
            s.append(PARTICIPANT).append(p).append(ENTER);
        }
        return s.toString();
    }

    private SeqChart(String title, List<String> partList) {
        mTitle = title;
        mPartList = partList;
    }

    /**
     * Appends a note over DATA to the title, so it prints after the Title line. NOTE_DATA ends in
     * a space, giving "Note over DATA  : detail" with two spaces before the colon.
     */
    public void addTitleDetail(String detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 27944).isSupported) {
            return;
        }
        mTitle = mTitle + NOTE_OVER + NOTE_DATA + " : " + detail + ENTER;
    }

    /**
     * The only way to create a SeqChart, since its constructor is private; build hands its own
     * participant list to the chart rather than a copy.
     */
    public static class RtcSeqBuilder {
        public static final String CHART_RTC_SEQ = "rtc seq chart";


        private List<String> mParticipantList = new ArrayList<>();
        private String mTitle;

        public static ChangeQuickRedirect changeQuickRedirect;

        public RtcSeqBuilder setTitle(String title) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 27951);
            if (result.isSupported) {
                return (RtcSeqBuilder) result.result;
            }
            mTitle = title + ENTER;
            return this;
        }

        public SeqChart build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27952);
            if (result.isSupported) {
                return (SeqChart) result.result;
            }
            return new SeqChart(mTitle, mParticipantList);
        }
    }


    /**
     * Each note gets the current time after a space: ("A", "joined") adds "Note over A : joined"
     * followed by the time.
     */
    public SeqChart addNode(String tag, String node) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, node}, this, changeQuickRedirect, false, 27945);
        if (result.isSupported) {
            return (SeqChart) result.result;
        }
        mSeqContent = mSeqContent + getNoteOverTag(tag, node + nowTime());
        // flush to the log once the buffered content grows too long
        if (mSeqContent.length() > 3000) {
            // The flush prints the full chart, this note included, under tag "ByteRtc" before the
            // buffer is cleared. Title and participants are kept, so each printed chunk is a
            // complete diagram.
            seqChatPrint("ByteRtc", this);
            mSeqContent = "";
        }
        return this;
    }

    /**
     * An empty message leaves the line as "from ->> to : " followed by a newline.
     */
    public SeqChart addSeqNode(String tagFrom, String tagTo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tagFrom, tagTo}, this, changeQuickRedirect, false,
                27946);
        if (result.isSupported) {
            return (SeqChart) result.result;
        }
        addSeqNode(tagFrom, tagTo, "");
        return this;
    }

    /**
     * Example: ("App", "Rtc", "join") appends "App ->> Rtc : join". Unlike addNode it adds no time
     * and never triggers a flush, so only a later addNode can clear a long buffer.
     */
    public SeqChart addSeqNode(String tagFrom, String tagTo, String message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tagFrom, tagTo, message}, this, changeQuickRedirect,
                false, 27947);
        if (result.isSupported) {
            return (SeqChart) result.result;
        }
        mSeqContent = mSeqContent + tagFrom + ARROW + tagTo + COLON + message + ENTER;
        return this;
    }

    public String getContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27948);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads mSeqContent without clearing it; the leading and trailing newlines set the block
        // apart within a log entry.
        return ENTER + SequenceDiagram + getTitle() + getParticipantContent() + mSeqContent + ENTER;
    }

    private String nowTime(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27949);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Creates a new formatter on each call, in the default time zone; the leading space
        // separates the time from the note text.
        return SPACE + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date());
    }

    /**
     * Does nothing for a null chart. Otherwise it always logs through Logger.i, and also through
     * Log.d when the app is debuggable.
     */
    public static void seqChatPrint(String tag, SeqChart seqChart) {
        if (PatchProxy.proxy(new Object[]{tag, seqChart}, null, changeQuickRedirect, true, 27950).isSupported) {
            return;
        }
        if (seqChart == null) {
            return;
        }

        String content = "rtcseq start" + ENTER + seqChart.getContent() + "rtcseq end" + ENTER;
        Logger.i(tag, content);

        if (DevEnvUtil.isDebuggable(VcContextDeps.getAppContext())) {
            Log.d(tag, content);
        }

    }

}
