/*
 * Formats a phone number with spaces as the user types, using split points from a PhonePattern set
 * through setDivideStyle. Each edit goes through the padding watcher, which either reformats in
 * place or, when there are too many digits, strips whitespace, truncates and reformats. Formatting
 * drops every space, then reinserts spaces at the pattern's positions. The cursor is carried
 * across each rewrite by counting non-space characters before it. getPhoneText and isContentValid
 * read the value back with whitespace removed.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.ss.lark.signinsdk.base.widget.dividetext.PhonePattern;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义输入框，用于手机号的格式化
 */

public class PhoneDivideEditText extends AppCompatEditText {

    /**
     * 根据规则自动补充空格
     */
    private TextWatcher mPaddingWatcher;

    /**
     * 未超过规定位数时重新分割，并恢复补充空格的监听
     */
    private TextWatcher mOverWatcher;

    /**
     * Null means no formatting is applied and input length is not limited; every watcher and
     * validity check tests for it first.
     */
    private PhonePattern mPattern = null;

    public PhoneDivideEditText(Context context) {
        super(context);
        init();
    }

    public PhoneDivideEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneDivideEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaddingWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A pattern with content length 0 also turns formatting off, matching
                // isContentValid.
                if (mPattern == null || mPattern.getContentLength() == 0) {
                    return;
                }

                //当内容超出最大限制时重新分割电话号码
                if (excludeBlankLength(s) > mPattern.getContentLength()) {
                    //先尝试去除输入框内的所有空格
                    String originInputStr = replaceBlank(s.toString());
                    //去除空格后输入框内的内的文本超出最大限制则截取子串
                    if (originInputStr.length() > mPattern.getContentLength()) {
                        // The cut keeps only the first getContentLength characters, so extra
                        // digits pasted at once are dropped and the cursor is moved to the end.
                        originInputStr = originInputStr.substring(0, mPattern.getContentLength());
                    }
                    String finalInputStr = getDividePhoneNum(originInputStr).toString();
                    // setText fires this watcher again; that pass finds text that is already
                    // formatted, and dividePhoneNum makes no change when the result equals its
                    // input, so the loop stops.
                    setText(finalInputStr);
                    setSelection(finalInputStr.length());
                } else {
                    dividePhoneNum(s, getSelectionStart(), getSelectionEnd());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        mOverWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mPattern == null) {
                    return;
                }
                //判断是否超过规定位数
                if (s.length() > mPattern.getContentLength()) {
                    return;
                }
                removeTextChangedListener(this);
                dividePhoneNum(s, getSelectionStart(), getSelectionEnd());
                addTextChangedListener(mPaddingWatcher);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        addTextChangedListener(mPaddingWatcher);
        setCompleteButton();
    }

    /**
     * 排除空格后的长度
     */
    private int excludeBlankLength(CharSequence source) {
        if (TextUtils.isEmpty(source)) {
            return 0;
        }
        int result = 0;
        for (int i = 0; i < source.length(); i++) {
            if (source.charAt(i) != ' ') {
                result++;
            }
        }
        return result;
    }

    /**
     * An empty style clears the pattern and strips the spaces already shown. Otherwise, text
     * longer than the new content length (spaces included) is only stripped, not cut, and shorter
     * text is reformatted from a space-free copy.
     */
    public void setDivideStyle(String text) {
        if (TextUtils.isEmpty(text)) {
            mPattern = null;
            removeBlank(getText());
        } else {
            mPattern = new PhonePattern(text);
            if (getText().toString().length() > mPattern.getContentLength()) {
                removeBlank(getText());
            } else {
                String source = replaceBlank(getText().toString());
                dividePhoneNum(source, getSelectionStart(), getSelectionEnd());
            }
        }
    }

    /**
     * 去除输入框内的所有空格
     */
    private void removeBlank(CharSequence source) {
        if (source == null || source.length() == 0) {
            return;
        }
        StringBuilder blankRemovedBuilder = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            if (source.charAt(i) != ' ') {
                blankRemovedBuilder.append(source.charAt(i));
            }
        }

        if (!TextUtils.isEmpty(blankRemovedBuilder.toString().trim())
                && !blankRemovedBuilder.toString().equals(source.toString())) {
            // Each selection end becomes a count of non-space characters, so it stays beside the
            // same digit once the spaces are gone; for "138 0013" with the cursor at 5, the count
            // is 4.
            int rawSelectionStart = realSelectionToRawSelection(source, getSelectionStart());
            int rawSelectionEnd = realSelectionToRawSelection(source, getSelectionEnd());
            setText(blankRemovedBuilder.toString());
            setSelection(rawSelectionStart, rawSelectionEnd);
        }
    }

    /**
     * 将不计空格的光标位置转换为格式化文本中的光标位置
     */
    private int rawSelectionToRealSelection(@NonNull CharSequence source, int realSelection) {
        // A negative position maps to the end of the text, and 0 stays at the start.
        if (realSelection < 0) {
            return source.length();
        }
        if (realSelection == 0) {
            return 0;
        }
        int index = 0;
        int countDigit = 0;
        while (index < source.length()) {
            if (source.charAt(index) != ' ') {
                countDigit++;
                // Returns the position just after the n-th non-space character; in "138 0013" with
                // n = 4, the fourth non-space is '0' at index 4, so the result is 5. If the text
                // has fewer than n non-space characters, the result is the text length.
                if (countDigit == realSelection) {
                    return index + 1;
                }
            }
            index++;
        }
        return source.length();
    }

    /**
     * 将格式化文本中的光标位置转换为不计空格的光标位置
     */
    private int realSelectionToRawSelection(@NonNull CharSequence source, int realSelection) {
        if (realSelection < 0) {
            return source.length();
        }
        // countBlank counts the non-space characters before the given position, which is the
        // inverse of rawSelectionToRealSelection.
        int tmpIndex = 0;
        int countBlank = 0;
        while (tmpIndex < source.length()) {
            if (tmpIndex >= realSelection) {
                break;
            }
            if (source.charAt(tmpIndex) != ' ') {
                countBlank++;
            }
            tmpIndex++;
        }
        return countBlank;
    }

    private CharSequence getDividePhoneNum(CharSequence source) {
        if (source == null || source.length() == 0) {
            return "";
        }
        List<Integer> positionList = mPattern.getSpacePositions();
        // The last position in the pattern's list is left out, so no space is placed after the
        // final group.
        List<Integer> spacePositions = positionList.subList(0, positionList.size() - 1);
        StringBuilder resultBuilder = new StringBuilder();

        int index = 0;

        while (index < source.length()) {
            // A space at a source index listed in spacePositions is skipped. Any other space is
            // appended and then removed at once by the trailing-space check below, so every input
            // space is dropped.
            if (source.charAt(index) != ' ' || !spacePositions.contains(index)) {
                resultBuilder.append(source.charAt(index));
                if (resultBuilder.charAt(resultBuilder.length() - 1) != ' ') {
                    for (Integer position : spacePositions) {
                        // When the builder reaches position + 1 characters, a space is inserted
                        // before the newest character. With positions [3, 8, 13], input
                        // "13800138000" gives "138 0" at the fourth digit, "138 0013 8" at the
                        // eighth, and finally "138 0013 8000".
                        if (resultBuilder.length() == position + 1) {
                            resultBuilder.insert(resultBuilder.length() - 1, ' ');
                        }
                    }
                }
                if (resultBuilder.charAt(resultBuilder.length() - 1) == ' ') {
                    resultBuilder = resultBuilder.deleteCharAt(resultBuilder.length() - 1);
                }
            }
            index++;
        }
        return resultBuilder;
    }

    private void dividePhoneNum(CharSequence source, int selectionStart, int selectionEnd) {
        CharSequence modeString = getDividePhoneNum(source);
        // Text that is blank, or already matches the formatted result, is left alone; this stops
        // the watcher from calling itself without end.
        if (!TextUtils.isEmpty(modeString.toString().trim())
                && !modeString.toString().equals(source.toString())) {
            //设置格式化后的文本
            setText(modeString.toString());
            int numSelection = rawSelectionToRealSelection(modeString, realSelectionToRawSelection(source, selectionStart));
            // A collapsed selection is restored as a single cursor. A range has both of its ends
            // mapped separately.
            if (selectionStart >= selectionEnd) {
                setSelection(numSelection);
            } else {
                int numSelectionEnd = rawSelectionToRealSelection(modeString, realSelectionToRawSelection(source, selectionEnd));
                setSelection(numSelection, numSelectionEnd);
            }
        }
    }

    /**
     * 返回手机号原始串，去除空格
     */
    public String getPhoneText() {
        return replaceBlank(getText().toString());
    }

    /**
     * 判断电话号码长度是否为正常 没有分割方案的情况下不做限制
     */
    public boolean isContentValid() {
        if (mPattern == null || mPattern.getContentLength() == 0) {
            // With no pattern, any non-empty number counts as valid. With a pattern, the number of
            // digits left after removing whitespace must equal the content length exactly.
            return getPhoneText().length() > 0;
        }
        return getPhoneText().length() == mPattern.getContentLength();
    }

    /**
     * 去除空格
     */
    private String replaceBlank(String source) {
        String dest = "";
        if (source != null) {
            // The pattern removes every run of whitespace, not only spaces, and a null source
            // gives an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(source);
            dest = m.replaceAll("");
        }
        return dest;
    }

    private void setCompleteButton() {
        // Sets the keyboard action key to Done.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

}
