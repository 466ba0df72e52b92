package com.ss.lark.signinsdk.base.widget.verifycode;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A verification-code input: a row of CodeView cells over a hidden EditText that takes the typing.
 * Each typed character fills the next cell; when the last cell fills, OnTextFinishListener gets the
 * code. The keyboard's done action hands the current text (any length) to OnInputCompleteListener.
 */
public class VerifyCodeEditText extends FrameLayout {
    private final EditText mEditText;
    private final LinearLayout mCellContainer;
    private final List<CodeView> mCells = new ArrayList<>();
    private VerifyCodeEditTextParams mParams = new VerifyCodeEditTextParams();
    private OnTextFinishListener mTextFinishListener;
    private OnInputCompleteListener mInputCompleteListener;
    private OnKeyboardWillShowListener mKeyboardWillShowListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCellContainer = new LinearLayout(context);
        mCellContainer.setOrientation(LinearLayout.HORIZONTAL);
        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addView(mCellContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
                refreshCells(s.toString());
                if (s.length() == mParams.codeLength && mTextFinishListener != null) {
                    mTextFinishListener.onFinish(s.toString());
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && mInputCompleteListener != null) {
                    mInputCompleteListener.onInputComplete(getVerifyCodeText());
                    return true;
                }
                return false;
            }
        });
        mEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && mKeyboardWillShowListener != null) {
                    mKeyboardWillShowListener.onKeyboardWillShow();
                }
                return false;
            }
        });
        initStyle(mParams);
    }

    public void initStyle(VerifyCodeEditTextParams params) {
        if (params == null) {
            return;
        }
        mParams = params;
        setBackgroundColor(params.bgColor);
        mEditText.setInputType(params.inputType);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(params.codeLength)});
        mCellContainer.removeAllViews();
        mCells.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < params.codeLength; i++) {
            CodeView cell = new CodeView(getContext());
            cell.initCodeView(new CodeView.Parameters()
                    .setShowCursor(params.showCursor)
                    .setFlickerCursor(params.flickerCursor)
                    .setCursorColor(params.cursorColor)
                    .setTextSize(params.textSize)
                    .setTextColor(params.textColor)
                    .setUnSelectedLineColor(params.unSelectedLineColor)
                    .setSelectedLineColor(params.selectedLineColor)
                    .setInputType(params.inputType)
                    .setErrorColor(params.errorColor));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            if (i > 0) {
                lp.leftMargin = (int) (params.splitWidth * density);
            }
            mCellContainer.addView(cell, lp);
            mCells.add(cell);
        }
        refreshCells(mEditText.getText().toString());
    }

    private void refreshCells(String text) {
        for (int i = 0; i < mCells.size(); i++) {
            CodeView cell = mCells.get(i);
            if (i < text.length()) {
                cell.setText(String.valueOf(text.charAt(i)));
            } else if (i == text.length() && mEditText.hasFocus()) {
                cell.setSelected();
            } else {
                cell.reset();
            }
        }
    }

    public String getVerifyCodeText() {
        return mEditText.getText().toString();
    }

    public void clearText() {
        mEditText.setText("");
    }

    /**
     * Marks every cell as wrong (cursors hidden) until the next edit.
     */
    public void setError() {
        for (CodeView cell : mCells) {
            cell.setError();
        }
    }

    public void requestInputFocus() {
        mEditText.requestFocus();
        refreshCells(mEditText.getText().toString());
        if (mKeyboardWillShowListener != null) {
            mKeyboardWillShowListener.onKeyboardWillShow();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        mTextFinishListener = listener;
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    public void removeOnInputCompleteListener() {
        mInputCompleteListener = null;
    }

    public void setOnKeyboardWillShowListener(OnKeyboardWillShowListener listener) {
        mKeyboardWillShowListener = listener;
    }

    public interface OnTextFinishListener {
        void onFinish(String verifyCodeText);
    }

    public interface OnInputCompleteListener {
        void onInputComplete(String verifyCodeText);
    }

    public interface OnKeyboardWillShowListener {
        void onKeyboardWillShow();
    }

    /**
     * Chained settings; sizes in sp (text) and dp (split width).
     */
    public static class VerifyCodeEditTextParams {
        boolean showCursor = true;
        boolean flickerCursor;
        int cursorColor = Color.rgb(51, 119, 255);
        int textSize = 17;
        int textColor = Color.rgb(20, 31, 51);
        int unSelectedLineColor = Color.rgb(237, 237, 240);
        int selectedLineColor = Color.rgb(51, 119, 255);
        int splitWidth = 12;
        int codeLength = 6;
        int bgColor = Color.TRANSPARENT;
        int inputType = InputType.TYPE_CLASS_NUMBER;
        int errorColor = Color.rgb(255, 91, 76);

        public VerifyCodeEditTextParams setShowCursor(boolean showCursor) {
            this.showCursor = showCursor;
            return this;
        }

        public VerifyCodeEditTextParams setFlickerCursor(boolean flickerCursor) {
            this.flickerCursor = flickerCursor;
            return this;
        }

        public VerifyCodeEditTextParams setCursorColor(int cursorColor) {
            this.cursorColor = cursorColor;
            return this;
        }

        public VerifyCodeEditTextParams setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public VerifyCodeEditTextParams setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public VerifyCodeEditTextParams setUnSelectedLineColor(int unSelectedLineColor) {
            this.unSelectedLineColor = unSelectedLineColor;
            return this;
        }

        public VerifyCodeEditTextParams setSelectedLineColor(int selectedLineColor) {
            this.selectedLineColor = selectedLineColor;
            return this;
        }

        public VerifyCodeEditTextParams setSplitWidth(int splitWidth) {
            this.splitWidth = splitWidth;
            return this;
        }

        public VerifyCodeEditTextParams setCodeLength(int codeLength) {
            this.codeLength = codeLength;
            return this;
        }

        public VerifyCodeEditTextParams setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public VerifyCodeEditTextParams setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public VerifyCodeEditTextParams setErrorColor(int errorColor) {
            this.errorColor = errorColor;
            return this;
        }
    }
}
