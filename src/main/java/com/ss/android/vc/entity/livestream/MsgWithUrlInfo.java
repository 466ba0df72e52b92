package com.ss.android.vc.entity.livestream;

import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import com.norriren.meeting.utils.TiktokUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * A message that may carry links: its text and the web addresses found in it. In a meeting the
 * text is shown with each address made a link (URLSpan), so the user can open the terms it
 * points at.
 */
public class MsgWithUrlInfo {
    private final String msg;
    private final List<String> urls;

    public MsgWithUrlInfo(String msg, List<String> urls) {
        this.msg = msg;
        this.urls = urls;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * The text and the addresses in it, in order of appearance.
     */
    public static MsgWithUrlInfo parse(String msg) {
        List<String> urls = new ArrayList<>();
        if (msg != null) {
            Matcher matcher = Patterns.WEB_URL.matcher(msg);
            while (matcher.find()) {
                urls.add(matcher.group());
            }
        }
        return new MsgWithUrlInfo(msg == null ? "" : msg, urls);
    }

    /**
     * The message of the string resource, its platform name filled in, with each address in it
     * made a link.
     */
    public static CharSequence getMsgForInMeeting(@StringRes int msgRes) {
        return parse(TiktokUtils.getPlatformName(msgRes)).toSpanned();
    }

    public CharSequence toSpanned() {
        SpannableString text = new SpannableString(msg);
        int from = 0;
        for (String url : urls) {
            int start = msg.indexOf(url, from);
            if (start < 0) {
                continue;
            }
            text.setSpan(new URLSpan(url), start, start + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + url.length();
        }
        return text;
    }
}
