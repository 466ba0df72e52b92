/*
 * Colors every case-insensitive, non-overlapping match of keyword in originText. It returns
 * originText unchanged when keyword is empty or not found.
 */
package com.norriren.meeting.utils;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HighlightUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CharSequence highlightText(String keyword, String originText, @ColorInt int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyword, originText, new Integer(color)}, null,
                changeQuickRedirect, true, 10130);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // Matching runs on lowercase copies while spans go on originText. The Math.min calls below
        // keep span ends inside originText in case lowercasing changes the length.
        String keywordTrim = keyword.toLowerCase();
        String textAll = originText.toLowerCase();
        int pos = textAll.indexOf(keywordTrim);
        // An empty keyword must return here. indexOf of an empty string from pos returns pos, so
        // the loop would never advance.
        if(pos < 0 || keyword.isEmpty()){
            return originText;
        }
        Spannable spannable = new SpannableString(originText);
        while (pos >= 0){
            int start = Math.min(pos, originText.length());
            int end = Math.min(pos + keyword.length(), originText.length());
            // Each match needs a new span object, because setting the same span again moves it
            // instead of adding a second range.
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The search resumes after the match, so matches never overlap: keyword "aa" in "aaaa"
            // colors 0–2 and 2–4, while in "aaa" it colors only 0–2.
            pos = textAll.indexOf(keywordTrim, pos + keywordTrim.length());
        }
        return spannable;
    }
}
