/*
 * Parses a style string into digit group sizes and derives three values from them: the total
 * number of digits, the index of the blank after each group, and the displayed length with blanks.
 * The constructor runs these steps once and stores the results. PhoneDivideEditText reads the
 * content length to decide whether to group, and it reads the space positions to place blanks. An
 * empty or null style leaves every field at its default, so getSpacePositions returns null.
 */
package com.ss.lark.signinsdk.base.widget.dividetext;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhonePattern {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Matches the single digits of the style string
    static String PatternString = "[^{\\D+}$]";
    static Pattern sPattern = Pattern.compile(PatternString);
    private int contentLength;
    private String oriPattern;
    private int length;
    private List<Integer> spacePositions;

    public PhonePattern(String pattern) {
        if (!TextUtils.isEmpty(pattern)) {
            this.oriPattern = pattern;
            List<Integer> numberList = parsePattern(pattern);
            this.contentLength = calculateContentLength(numberList);
            this.spacePositions = getSpacePositions(numberList);
            // The displayed length adds one blank between each pair of groups: 11 + 2 = 13 for
            // style 3 4 4, the same as the last space position.
            this.length = this.contentLength + (numberList.size() - 1);
        }
    }

    /**
     * Each match is one digit character, so style 3 4 4 gives [3, 4, 4], and 12 is read as two
     * groups, 1 and 2; non-digit characters only separate groups.
     */
    private List<Integer> parsePattern(String pattern) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pattern}, this, changeQuickRedirect, false, 35756);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        Matcher matcher = sPattern.matcher(pattern);
        List<Integer> numberList = new ArrayList<>();
        while (matcher.find()) {
            numberList.add(Integer.valueOf(Integer.parseInt(matcher.group())));
        }
        return numberList;
    }

    private int calculateContentLength(List<Integer> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 35757);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result = 0;
        for (Integer num : list) {
            result += num.intValue();
        }
        return result;
    }

    /**
     * Entry i is the sum of the first i+1 group sizes plus i for the blanks placed before it: [3,
     * 4, 4] gives 3, 3+4+1=8 and 11+2=13. The last entry marks the end of the text, not a divider.
     */
    private List<Integer> getSpacePositions(List<Integer> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 35758);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<Integer> spacePositions = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            int index = 0;
            for (int j = 0; j <= i; j++) {
                index += list.get(j).intValue();
            }
            spacePositions.add(Integer.valueOf(index + i));
        }
        return spacePositions;
    }

    /**
     * Number of digits the style allows, e.g. 11 for style 3 4 4; zero when the style was empty.
     */
    public int getContentLength() {
        return this.contentLength;
    }

    public int getLength() {
        return this.length;
    }

    public List<Integer> getSpacePositions() {
        return this.spacePositions;
    }
}
