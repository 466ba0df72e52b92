package com.ss.lark.signinsdk.base.widget.quick_sidebar;

import android.content.Context;
import android.text.TextUtils;

import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Letters of the country side bar and where each starts in the list. Top-listed countries
 * (head index "-1") come under "#", the others under the upper-cased first letter of their index.
 */
public class LetterLocationViewHelper {
    private static final String TOP_LETTER = "#";
    private static final int ITEM_HEIGHT_DP = 48;
    private static final int HEADER_HEIGHT_DP = 24;

    private static final Map<String, Integer> sLetters = new HashMap<>();

    /**
     * Letter to the list position of its first country, as filled by the last getLetterListOfContacts.
     */
    public static Map<String, Integer> getLetters() {
        return sLetters;
    }

    /**
     * The side bar letters in list order; also records each letter's first position.
     */
    public static List<String> getLetterListOfContacts(List<CountryBean> beans) {
        sLetters.clear();
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            String letter = letterOf(beans.get(i).getHeadIndex());
            if (letter == null || sLetters.containsKey(letter)) {
                continue;
            }
            sLetters.put(letter, i);
            letters.add(letter);
        }
        return letters;
    }

    /**
     * Height in pixels of the top section: its header and its rows.
     */
    public static int getTopOffset(Context context, int topCount) {
        if (topCount <= 0) {
            return 0;
        }
        return UIUtils.dp2px(context, HEADER_HEIGHT_DP + ITEM_HEIGHT_DP * topCount);
    }

    private static String letterOf(String headIndex) {
        if (TextUtils.isEmpty(headIndex)) {
            return null;
        }
        if ("-1".equals(headIndex)) {
            return TOP_LETTER;
        }
        return headIndex.substring(0, 1).toUpperCase();
    }
}
