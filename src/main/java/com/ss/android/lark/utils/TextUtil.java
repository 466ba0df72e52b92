/*
 * Null-safe comparison and blank checks over TextUtils and Character, plus coloured,
 * case-insensitive search highlights built as a SpannableString.
 */
package com.ss.android.lark.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/**
 * Text helpers: null-safe equality, blank checks, and search hits shown in a colour.
 */
public class TextUtil {

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Colours every occurrence of each hit term in the text (case-insensitive). */
    public static CharSequence highColorText(String text, List<String> hitTerms, int color) {
        if (TextUtils.isEmpty(text)) {
            // Null or empty text gives a plain empty String, not a Spannable.
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (hitTerms == null) {
            return spannable;
        }
        // Matches are found in lowercased copies, and the indices found there are used as span
        // positions on the original text. Each term is scanned on its own, so different terms can
        // colour the same characters.
        String lower = text.toLowerCase();
        for (String term : hitTerms) {
            if (TextUtils.isEmpty(term)) {
                continue;
            }
            String lowerTerm = term.toLowerCase();
            int from = 0;
            int index;
            while ((index = lower.indexOf(lowerTerm, from)) >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), index, index + lowerTerm.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching resumes after the whole match, so hits of one term never overlap: "aa"
                // in "aaa" colours only positions 0 and 1.
                from = index + lowerTerm.length();
            }
        }
        return spannable;
    }
}
