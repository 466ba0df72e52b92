/*
 * Draws a fixed-length code as separate cells while all typing goes to one EditText, which lies on
 * top with transparent text and background so that taps, focus and the keyboard belong to it. Its
 * TextWatcher reads the text through getText, which applies the upper-casing, then redraws the
 * cells via refreshCells and reports the text. refreshCells also decides whether the hint shows
 * and which cell is marked as the next one. initStyle holds the shared setup: it keeps the params
 * object, caps the EditText at codeLength and rebuilds one cell per position. The constructor runs
 * it with default params.
 */
package com.ss.lark.signinsdk.v2.featurec.widget.teamcode;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Team-code input: a row of TeamCodeView cells over a hidden EditText that takes the typing, with a
 * hint shown while nothing is typed. Every edit reports the whole code (upper-cased when
 * setAllUpcase is on) to OnTextChangeListener.
 */
public class TeamCodeEditText extends FrameLayout {
    private final EditText mEditText;
    private final LinearLayout mCellContainer;
    private final TextView mHintView;
    /**
     * Holds one cell per code position, in order. initStyle rebuilds it together with
     * mCellContainer's children, so index i always matches character i of the text.
     */
    private final List<TeamCodeView> mCells = new ArrayList<>();
    /**
     * initStyle keeps the object it is given, so a later setAllUpcase on that object changes
     * getText at its next read. Cell styles, by contrast, change only when initStyle runs again.
     */
    private TeamCodeEditTextParams mParams = new TeamCodeEditTextParams();
    private OnTextChangeListener mTextChangeListener;
    private OnKeyboardWillShowListener mKeyboardWillShowListener;

    public TeamCodeEditText(Context context) {
        this(context, null);
    }

    public TeamCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCellContainer = new LinearLayout(context);
        mCellContainer.setOrientation(LinearLayout.HORIZONTAL);
        mHintView = new TextView(context);
        mHintView.setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and a hidden cursor keep the real field invisible, so only the cells
        // show the characters.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        // Asks the keyboard for capitals; when allUpcase is on, getText also upper-cases whatever
        // arrives.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // The order of addView sets the stacking: the EditText is added last, so it lies on top
        // and receives touches over the cells and the hint.
        addView(mCellContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cells and the listener both get the possibly upper-cased text, not the raw
                // Editable.
                String text = getText();
                refreshCells(text);
                if (mTextChangeListener != null) {
                    mTextChangeListener.onChange(text);
                }
            }
        });
        mEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This runs on the press, before the EditText's own touch handling. Returning
                // false leaves the touch to the EditText, so focus and the keyboard still follow.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mKeyboardWillShowListener != null) {
                    mKeyboardWillShowListener.onKeyboardWillShow();
                }
                return false;
            }
        });
        // Builds the default cells here, so the view shows codeLength cells even if initStyle is
        // never called from outside.
        initStyle(mParams);
    }

    public void initStyle(TeamCodeEditTextParams params) {
        // A null argument is ignored, and the current params and cells stay as they are.
        if (params == null) {
            return;
        }
        mParams = params;
        setBackgroundColor(params.bgColor);
        // The LengthFilter stops typing past codeLength: with the default of 8, an 8th character
        // is accepted and a 9th is dropped.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(params.codeLength)});
        mHintView.setText(params.hint);
        // The hint takes the unselected line color rather than the text color.
        mHintView.setTextColor(params.unSelectedLineColor);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.hintTextSize);
        // Old cells are removed from both the layout and mCells so that repeated calls do not
        // stack rows.
        mCellContainer.removeAllViews();
        mCells.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < params.codeLength; i++) {
            TeamCodeView cell = new TeamCodeView(getContext());
            TeamCodeView.Parameters cellParams = new TeamCodeView.Parameters()
                    .setShowCursor(params.showCursor)
                    .setFlickerCursor(params.flickerCursor)
                    .setCursorColor(params.cursorColor)
                    .setTextSize(params.textSize)
                    .setTextColor(params.textColor)
                    .setUnSelectedLineColor(params.unSelectedLineColor)
                    .setSelectedLineColor(params.selectedLineColor)
                    .setErrorColor(params.errorColor);
            cell.initCodeView(cellParams);
            // Equal weights split the width among the cells, and each cell is a fixed 48 dp high
            // (96 px at density 2). Every cell but the first gets splitWidth dp on its left, so 8
            // cells with splitWidth 4 at density 2 have 7 gaps of 8 px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            if (i > 0) {
                lp.leftMargin = (int) (params.splitWidth * density);
            }
            mCellContainer.addView(cell, lp);
            mCells.add(cell);
        }
        // Redraws the new cells with the text already typed.
        refreshCells(getText());
    }

    private String getText() {
        String text = mEditText.getText().toString();
        // Locale.US keeps the case mapping independent of the device locale. The EditText itself
        // keeps the case as typed.
        return mParams.allUpcase ? text.toUpperCase(Locale.US) : text;
    }

    /**
     * Runs only on text changes, in initStyle and in requestInputFocus, so the hint and the
     * selected cell follow focus only at those points.
     */
    private void refreshCells(String text) {
        // The hint shows only when nothing is typed and the field lacks focus.
        mHintView.setVisibility(text.isEmpty() && !mEditText.hasFocus() ? VISIBLE : GONE);
        for (int i = 0; i < mCells.size(); i++) {
            TeamCodeView cell = mCells.get(i);
            // Take the text "AB" while focused with 8 cells: cells 0 and 1 show A and B, cell 2 is
            // selected and cells 3 to 7 are reset. Once every cell is filled, none is selected.
            if (i < text.length()) {
                cell.setText(String.valueOf(text.charAt(i)));
            } else if (i == text.length() && mEditText.hasFocus()) {
                cell.setSelected();
            } else {
                cell.reset();
            }
        }
    }

    public void requestInputFocus() {
        // Focus comes first so that refreshCells sees hasFocus(), marks the next cell and hides
        // the hint.
        mEditText.requestFocus();
        refreshCells(getText());
        if (mKeyboardWillShowListener != null) {
            mKeyboardWillShowListener.onKeyboardWillShow();
        }
        // The listener is told before the keyboard request. SHOW_IMPLICIT asks for the keyboard
        // without forcing it, and a missing InputMethodManager is skipped.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setOnKeyboardWillShowListener(OnKeyboardWillShowListener listener) {
        mKeyboardWillShowListener = listener;
    }

    public interface OnTextChangeListener {
        void onChange(String content);
    }

    public interface OnKeyboardWillShowListener {
        void onKeyboardWillShow();
    }

    /**
     * These are the defaults used until initStyle gets another object. Sizes are in sp and
     * splitWidth is in dp; codeLength is both the cell count and the input cap. initStyle and
     * getText read the fields directly, and each setter returns this for chaining.
     */
    public static class TeamCodeEditTextParams {
        boolean showCursor = true;
        boolean flickerCursor;
        int cursorColor = Color.parseColor("#1f2329");
        int textSize = 26;
        String hint = "";
        int hintTextSize = 17;
        int textColor = Color.parseColor("#1f2329");
        int unSelectedLineColor = Color.rgb(237, 237, 240);
        int selectedLineColor = Color.rgb(51, 119, 255);
        int splitWidth;
        int codeLength = 8;
        int bgColor = Color.TRANSPARENT;
        int errorColor = Color.rgb(255, 91, 76);
        boolean allUpcase;

        public TeamCodeEditTextParams setShowCursor(boolean showCursor) {
            this.showCursor = showCursor;
            return this;
        }

        public TeamCodeEditTextParams setFlickerCursor(boolean flickerCursor) {
            this.flickerCursor = flickerCursor;
            return this;
        }

        public TeamCodeEditTextParams setCursorColor(int cursorColor) {
            this.cursorColor = cursorColor;
            return this;
        }

        public TeamCodeEditTextParams setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public TeamCodeEditTextParams setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public TeamCodeEditTextParams setHintTextSize(int hintTextSize) {
            this.hintTextSize = hintTextSize;
            return this;
        }

        public TeamCodeEditTextParams setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TeamCodeEditTextParams setUnSelectedLineColor(int unSelectedLineColor) {
            this.unSelectedLineColor = unSelectedLineColor;
            return this;
        }

        public TeamCodeEditTextParams setSelectedLineColor(int selectedLineColor) {
            this.selectedLineColor = selectedLineColor;
            return this;
        }

        public TeamCodeEditTextParams setSplitWidth(int splitWidth) {
            this.splitWidth = splitWidth;
            return this;
        }

        public TeamCodeEditTextParams setCodeLength(int codeLength) {
            this.codeLength = codeLength;
            return this;
        }

        public TeamCodeEditTextParams setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public TeamCodeEditTextParams setErrorColor(int errorColor) {
            this.errorColor = errorColor;
            return this;
        }

        public TeamCodeEditTextParams setAllUpcase(boolean allUpcase) {
            this.allUpcase = allUpcase;
            return this;
        }
    }
}
