/*
 * Builds a vertical layout in code: an EditText and, below it, a thin view used as the bottom
 * line. Two pieces of state, mError and mParameters, decide every colour, and refreshColors turns
 * them into colours. It runs at construction, in initView, in setError and after each edit.
 * Listeners are optional, can be set in any order, and are dropped by destroy. A null listener
 * just means that event is not reported.
 */
package com.ss.lark.signinsdk.base.widget.password;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A password field with a bottom line: the line shows the normal colour when empty, the input
 * colour while typing and the error colour (text too) after setError until the next edit. Every edit
 * goes to TextChangeListener; the keyboard's done action goes to OnInputCompleteListener.
 */
public class PasswordEditText extends LinearLayout {
    private final EditText mEditText;
    private final View mBottomLine;
    /**
     * Starts with the defaults so refreshColors already has colours before initView runs. initView
     * replaces this whole object, not single values.
     */
    private Parameters mParameters = new Parameters();
    /**
     * Set only by setError. Any text change clears it, including the one caused by clear().
     */
    private boolean mError;
    private TextChangeListener mTextChangeListener;
    private OnKeyboardWillOpenListener mKeyboardWillOpenListener;
    private OnInputCompleteListener mInputCompleteListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditText.setSingleLine(true);
        mBottomLine = new View(context);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Line height is the screen density truncated to whole pixels, but never less than 1. For
        // example, density 2.75 gives 2 px and density 0.75 gives 1 px.
        addView(mBottomLine, new LayoutParams(LayoutParams.MATCH_PARENT,
                Math.max(1, (int) getResources().getDisplayMetrics().density)));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the error before the refresh makes any edit leave the error look at
                // once. An empty field then gets the normal line colour and a non-empty one the
                // input colour.
                mError = false;
                refreshColors();
                if (mTextChangeListener != null) {
                    mTextChangeListener.onTextChanged(s.toString());
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes the action only when the done action has a listener. Otherwise it
                // returns false so the EditText falls back to its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE && mInputCompleteListener != null) {
                    mInputCompleteListener.onInputComplete(getString());
                    return true;
                }
                return false;
            }
        });
        mEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Fires on every ACTION_DOWN, even if the keyboard is already open. Returning
                // false lets the EditText still take focus and place the cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mKeyboardWillOpenListener != null) {
                    mKeyboardWillOpenListener.onKeyboardWillOpen();
                }
                return false;
            }
        });
        // First paint uses the defaults. The text is empty, so the line gets the normal colour and
        // the text the normal text colour.
        refreshColors();
    }

    public void initView(Parameters parameters) {
        // A null argument keeps the current parameters and look.
        if (parameters == null) {
            return;
        }
        // The object is stored as given. Setters called on it later show up at the next
        // refreshColors, for example the next keystroke.
        mParameters = parameters;
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameters.textSize);
        mEditText.setHint(parameters.hintText);
        mEditText.setHintTextColor(parameters.hintTextColor);
        // A cursor drawable of 0 means none was set. setTextCursorDrawable exists only from API 29
        // (Q), so older devices keep the default cursor.
        if (parameters.cursorDrawable != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mEditText.setTextCursorDrawable(parameters.cursorDrawable);
        }
        refreshColors();
    }

    private void refreshColors() {
        int lineColor;
        // Error outranks input. With mError true and text "abc", the line takes the error colour,
        // not the input colour.
        if (mError) {
            lineColor = mParameters.bottomLineErrorColor;
        } else if (mEditText.length() > 0) {
            lineColor = mParameters.bottomLineInputColor;
        } else {
            lineColor = mParameters.bottomLineNormalColor;
        }
        mBottomLine.setBackgroundColor(lineColor);
        // Text has only two colours. Typing alone does not change it, only the error state does.
        mEditText.setTextColor(mError ? mParameters.textErrorColor : mParameters.textNormalColor);
    }

    public String getString() {
        return mEditText.getText().toString();
    }

    public void clear() {
        // Setting the text fires afterTextChanged. That also clears the error and reports "" to
        // the TextChangeListener.
        mEditText.setText("");
    }

    public void setError() {
        mError = true;
        refreshColors();
    }

    public void requestInputFocus() {
        mEditText.requestFocus();
        // Puts the cursor after the last character so new typing appends.
        mEditText.setSelection(mEditText.length());
        // The listener hears about the keyboard before the show request is made, the same as on a
        // touch.
        if (mKeyboardWillOpenListener != null) {
            mKeyboardWillOpenListener.onKeyboardWillOpen();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Only the listeners are dropped. The watchers on the EditText stay attached and simply find
     * null listeners from then on.
     */
    public void destroy() {
        mTextChangeListener = null;
        mKeyboardWillOpenListener = null;
        mInputCompleteListener = null;
    }

    public void setTextChangeListener(TextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setKeyboardWillOpenListener(OnKeyboardWillOpenListener listener) {
        mKeyboardWillOpenListener = listener;
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    public interface TextChangeListener {
        void onTextChanged(String string);
    }

    public interface OnKeyboardWillOpenListener {
        void onKeyboardWillOpen();
    }

    public interface OnInputCompleteListener {
        void onInputComplete(String string);
    }

    public static class Parameters {
        /**
         * Default colours. textSize is read as sp in initView, so the default 17 means 17 sp.
         */
        int bottomLineNormalColor = Color.rgb(237, 237, 240);
        int bottomLineInputColor = Color.rgb(51, 119, 255);
        int bottomLineErrorColor = Color.rgb(255, 91, 76);
        int textSize = 17;
        int textNormalColor = Color.rgb(20, 31, 51);
        int textErrorColor = Color.rgb(255, 91, 76);
        int hintTextColor = Color.rgb(143, 149, 158);
        /**
         * 0 leaves the platform cursor in place.
         */
        int cursorDrawable;
        String hintText;

        public Parameters setBottomLineNormalColor(int color) {
            bottomLineNormalColor = color;
            return this;
        }

        public Parameters setBottomLineInputColor(int color) {
            bottomLineInputColor = color;
            return this;
        }

        public Parameters setBottomLineErrorColor(int color) {
            bottomLineErrorColor = color;
            return this;
        }

        public Parameters setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Parameters setTextNormalColor(int color) {
            textNormalColor = color;
            return this;
        }

        public Parameters setTextErrorColor(int color) {
            textErrorColor = color;
            return this;
        }

        public Parameters setHintTextColor(int color) {
            hintTextColor = color;
            return this;
        }

        public Parameters setCursorDrawable(int cursorDrawable) {
            this.cursorDrawable = cursorDrawable;
            return this;
        }

        public Parameters setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }
    }
}
