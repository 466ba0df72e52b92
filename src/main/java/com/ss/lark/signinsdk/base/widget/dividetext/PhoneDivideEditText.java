/*
 * Formats a phone number as the user types by inserting blanks between digit groups described by a
 * PhonePattern style, and keeps the cursor on the same digits. setDivideStyle installs the pattern
 * and reformats the current text. After that, the code keeps one of two text watchers attached.
 * mPaddingWatcher regroups the text on each edit; once the digit count exceeds the pattern's
 * content length, it strips the blanks and hands over to mOverWatcher, which hands back when the
 * text fits again. getPhoneText returns the text with all whitespace removed.
 */
package com.ss.lark.signinsdk.base.widget.dividetext;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.regex.Pattern;

public class PhoneDivideEditText extends AppCompatEditText {
    /**
     * Redirect slot for Robust's PatchProxy: each method below first offers its call to
     * PatchProxy, and when isSupported is true it returns the patched result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setDivideStyle gets a non-empty style; while it is null, both watchers return
     * early and no grouping happens.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35741).isSupported) {
            return;
        }
        // mPaddingWatcher is a field initializer, so it is already set when a constructor body
        // reaches this call, and it starts as the only attached watcher.
        addTextChangedListener(this.mPaddingWatcher);
        setCompleteButton();
    }

    /**
     * Counts the characters that are not ' ', so "123 4567" gives 7, and null or empty gives 0;
     * only the ASCII space is skipped, unlike replaceBlank, which removes all whitespace.
     */
    private int excludeBlankLength(CharSequence s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 35742);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else if (TextUtils.isEmpty(s)) {
            return 0;
        } else {
            int length = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) != ' ') {
                    length++;
                }
            }
            return length;
        }
    }

    /**
     * An empty or null style clears the pattern and strips blanks. Otherwise the text is regrouped
     * only if its full length, blanks included, fits the content length (11 for style 3 4 4); a
     * longer text is only stripped.
     */
    public void setDivideStyle(String style) {
        if (PatchProxy.proxy(new Object[]{style}, this, changeQuickRedirect, false, 35743).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(style)) {
            this.mPattern = null;
            removeBlank(getText());
            return;
        }
        this.mPattern = new PhonePattern(style);
        if (getText().toString().length() > this.mPattern.getContentLength()) {
            removeBlank(getText());
        } else {
            dividePhoneNum(replaceBlank(getText().toString()), getSelectionStart(), getSelectionEnd());
        }
    }

    /**
     * Removes every ' ', and when something was removed and non-blank text remains, resets the
     * text. The selection is turned into the count of non-blank characters before it, which is
     * also its index in the stripped text: "123 4567" with the cursor at 8 gives "1234567" with
     * the cursor at 7.
     */
    private void removeBlank(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35744).isSupported || text == null || text.length() == 0) {
            return;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                result.append(text.charAt(i));
            }
        }
        if (!TextUtils.isEmpty(result.toString().trim()) && !result.toString().equals(text.toString())) {
            int start = realSelectionToRawSelection(text, getSelectionStart());
            int end = realSelectionToRawSelection(text, getSelectionEnd());
            setText(result.toString());
            setSelection(start, end);
        }
    }

    /**
     * Maps a count of non-blank characters to the index just after the selection-th non-blank
     * character, e.g. count 4 in "123 4" gives 5. Zero gives 0; a negative count, or one larger
     * than the non-blank characters present, gives text.length().
     */
    private int rawSelectionToRealSelection(@NonNull CharSequence text, int selection) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, new Integer(selection)}, this, changeQuickRedirect, false, 35745);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else if (selection < 0) {
            return text.length();
        } else {
            if (selection == 0) {
                return 0;
            }
            int nonBlankCounter = 0;
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) != ' ') {
                    nonBlankCounter++;
                    if (nonBlankCounter == selection) {
                        return i + 1;
                    }
                }
            }
            return text.length();
        }
    }

    /**
     * Counts the non-blank characters before the given index of text, e.g. index 5 in "123 4"
     * gives 4; a negative index gives text.length() rather than a count.
     */
    private int realSelectionToRawSelection(@NonNull CharSequence text, int rawSelection) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, new Integer(rawSelection)}, this, changeQuickRedirect, false, 35746);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else if (rawSelection < 0) {
            return text.length();
        } else {
            int counter = 0;
            for (int i = 0; i < text.length() && i < rawSelection; i++) {
                if (text.charAt(i) != ' ') {
                    counter++;
                }
            }
            return counter;
        }
    }

    // Divides the input while it fits the pattern; switches to mOverWatcher once it is too long
    private TextWatcher mPaddingWatcher = new TextWatcher() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 35754).isSupported || PhoneDivideEditText.this.mPattern == null) {
                return;
            }
            if (PhoneDivideEditText.this.excludeBlankLength(s) > PhoneDivideEditText.this.mPattern.getContentLength()) {
                // Order matters: this watcher is removed before removeBlank calls setText, so that
                // change does not re-enter it, and mOverWatcher is added only afterwards, so it
                // does not see that setText either.
                PhoneDivideEditText.this.removeTextChangedListener(this);
                PhoneDivideEditText.this.removeBlank(s);
                PhoneDivideEditText.this.addTextChangedListener(PhoneDivideEditText.this.mOverWatcher);
                return;
            }
            // dividePhoneNum calls setText, which fires this watcher again with the regrouped
            // text; that pass finds nothing to change, so the recursion stops.
            PhoneDivideEditText.this.dividePhoneNum(s, PhoneDivideEditText.this.getSelectionStart(), PhoneDivideEditText.this.getSelectionEnd());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // Waits until the input fits the pattern again, then divides it and switches back to mPaddingWatcher
    private TextWatcher mOverWatcher = new TextWatcher() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 35755).isSupported || PhoneDivideEditText.this.mPattern == null) {
                return;
            }
            // Unlike mPaddingWatcher, this compares s.length() with blanks included, not the
            // non-blank count.
            if (s.length() <= PhoneDivideEditText.this.mPattern.getContentLength()) {
                // Neither watcher is attached while dividePhoneNum sets the text, so the
                // regrouping cannot trigger another switch.
                PhoneDivideEditText.this.removeTextChangedListener(this);
                PhoneDivideEditText.this.dividePhoneNum(s, PhoneDivideEditText.this.getSelectionStart(), PhoneDivideEditText.this.getSelectionEnd());
                PhoneDivideEditText.this.addTextChangedListener(PhoneDivideEditText.this.mPaddingWatcher);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // Inserts blanks at the pattern's space positions (except the last) and keeps the selection on the same digits
    private void dividePhoneNum(CharSequence text, int old, int newSelection) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(old), new Integer(newSelection)}, this, changeQuickRedirect, false, 35747).isSupported || text == null || text.length() == 0) {
            return;
        }
        List<Integer> spaceArray = this.mPattern.getSpacePositions();
        // Only the positions before the last group get a blank: for style 3 4 4, spacePositions is
        // [3, 8, 13], so lastIndex is [3, 8].
        List<Integer> lastIndex = spaceArray.subList(0, spaceArray.size() - 1);
        StringBuilder result = new StringBuilder();
        // Every blank from text is dropped: a blank at a divider index is skipped, and any other
        // blank is appended, then deleted below. Each digit is appended, and a blank is inserted
        // in front of it when it would land on index+1, so "12345678901" becomes "123 4567 8901".
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ' || !lastIndex.contains(Integer.valueOf(i))) {
                result.append(text.charAt(i));
                if (result.charAt(result.length() - 1) != ' ') {
                    for (Integer index : lastIndex) {
                        if (result.length() == index.intValue() + 1) {
                            result.insert(result.length() - 1, ' ');
                        }
                    }
                }
                if (result.charAt(result.length() - 1) == ' ') {
                    result = result.deleteCharAt(result.length() - 1);
                }
            }
        }
        // setText runs only when the result differs, which stops the calling watcher from looping.
        // The selection is mapped through its non-blank count, so cursor 4 in "1234" lands at 5 in
        // "123 4", just after the 4.
        if (!TextUtils.isEmpty(result.toString().trim()) && !result.toString().equals(text.toString())) {
            setText(result.toString());
            int realStart = rawSelectionToRealSelection(result, realSelectionToRawSelection(text, old));
            // A collapsed or reversed selection becomes a single cursor at the mapped start.
            if (old >= newSelection) {
                setSelection(realStart);
            } else {
                setSelection(realStart, rawSelectionToRealSelection(result, realSelectionToRawSelection(text, newSelection)));
            }
        }
    }

    /**
     * The regex removes every run of whitespace (spaces, tabs, newlines), not only ' '; null gives
     * an empty string.
     */
    private String replaceBlank(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 35749);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (str != null) {
            return Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("");
        } else {
            return "";
        }
    }

    /**
     * Returns the entered characters without the divider blanks, e.g. "123 4567 8901" gives
     * "12345678901".
     */
    public String getPhoneText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35748);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return replaceBlank(getText().toString());
    }

    private void setCompleteButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35750).isSupported) {
            return;
        }
        // Asks the soft keyboard to show a Done action key.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
}
