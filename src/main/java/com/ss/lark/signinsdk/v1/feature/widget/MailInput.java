/*
 * Wraps an address EditText so the login screens hear about each edit, the done key, focus, and
 * whether the address may be sent. Every text change runs the same watcher: typing,
 * setContactPoint, the clear button and clearContent. The watcher shows or hides the clear button,
 * reports enablement through judgeEnable and then passes the trimmed address on. The done key
 * completes input only when the trimmed address is not empty, and gaining focus announces the
 * keyboard. Listeners may be set at any time, and a null one is skipped.
 */
package com.ss.lark.signinsdk.v1.feature.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.v1.feature.widget.IInputInterface;

/**
 * Mail input of the login screens: the address field and its clear button, bound by
 * MailInput_ViewBinding. The input counts as complete once the address is not empty.
 */
public class MailInput extends LinearLayout {

    /**
     * Public and filled by ButterKnife.bind in init; null until that call, so getLayoutId must not
     * touch them.
     */
    public EditText mMailInput;
    public ImageView mClearBT;
    public View mDivider;

    /**
     * Each listener is optional and is checked for null before every call.
     */
    private IInputInterface.OnInputCompleteListener mOnInputCompleteListener;
    private IInputInterface.OnInputEnabledChangedListener mInputEnabledChangeListener;
    private IInputInterface.OnInputEmailChangeListener mOnInputEmailChangeListener;
    private IInputInterface.OnKeyboardWillOpenListener mKeyboardWillOpenListener;

    public MailInput(Context context) {
        super(context);
        init(context);
    }

    public MailInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MailInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnInputCompleteListener(IInputInterface.OnInputCompleteListener listener) {
        this.mOnInputCompleteListener = listener;
    }

    public void setInputEnabledChangeListener(IInputInterface.OnInputEnabledChangedListener listener) {
        this.mInputEnabledChangeListener = listener;
    }

    public void setOnInputEmailChangeListener(IInputInterface.OnInputEmailChangeListener listener) {
        this.mOnInputEmailChangeListener = listener;
    }

    public void setOnKeyBoardWillOpenListener(IInputInterface.OnKeyboardWillOpenListener listener) {
        this.mKeyboardWillOpenListener = listener;
    }

    /** The layout inflated into this view; the v2 screens' MailInput gives its own. */
    protected int getLayoutId() {
        // Called from the constructor through init, before a subclass's own fields are
        // initialized, so an override must return a constant and must not read instance fields.
        return R.layout.signin_sdk_widget_mail_input;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        View rootView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        // Binding must come before the listener setup below, which uses mMailInput and mClearBT.
        ButterKnife.bind(this, rootView);

        mMailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw text, so spaces alone still show the clear button, although
                // judgeEnable reports the input as not sendable.
                mClearBT.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                judgeEnable();
                if (mOnInputEmailChangeListener != null) {
                    mOnInputEmailChangeListener.onInputEmailChanged(getMail());
                }
            }
        });
        mMailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action with a non-blank address is consumed; returning false
                // leaves any other action, or done on a blank field, to the default editor
                // handling.
                if (mOnInputCompleteListener != null && actionId == EditorInfo.IME_ACTION_DONE
                        && !TextUtils.isEmpty(getMail())) {
                    mOnInputCompleteListener.onInputComplete();
                    return true;
                }
                return false;
            }
        });
        mMailInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires on each focus gain and stays silent when focus is lost.
                if (hasFocus && mKeyboardWillOpenListener != null) {
                    mKeyboardWillOpenListener.onKeyboardWillOpen();
                }
            }
        });
        mClearBT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the text watcher like any edit, so the button hides, enablement
                // turns false and the change listener gets an empty address.
                mMailInput.setText("");
            }
        });
    }

    public void judgeEnable() {
        if (mInputEnabledChangeListener != null) {
            // Uses the trimmed address, so "   " counts as empty and "a@b" as sendable.
            mInputEnabledChangeListener.onInputEnabledChanged(!TextUtils.isEmpty(getMail()));
        }
    }

    public String getMail() {
        // Leading and trailing spaces are dropped from the result only; the field itself keeps
        // them.
        return mMailInput.getText().toString().trim();
    }

    public void setContactPoint(String mail) {
        // Triggers the watcher, so listeners set before this call hear the new address at once.
        mMailInput.setText(mail);
    }

    public void clearContent() {
        // Same effect as the clear button, including all watcher callbacks.
        mMailInput.setText("");
    }

    public void clearInputFocus() {
        mMailInput.clearFocus();
    }

    public void requestInputFocus() {
        // Focusability is turned back on first so that requestFocus can take effect even if it had
        // been turned off.
        mMailInput.setFocusable(true);
        mMailInput.setFocusableInTouchMode(true);
        mMailInput.requestFocus();
        // Opens the keyboard only when the host is an Activity and no keyboard is showing, by
        // posting a request that runs 500 ms later on this view.
        if (getContext() instanceof Activity && !KeyboardUtils.isSoftShowing((Activity) getContext())) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) mMailInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mMailInput, 0);
                }
            }, 500);
        }
    }

    public void setLastSelection() {
        // Puts the cursor after the last character, for example at index 7 for a seven-character
        // address.
        mMailInput.setSelection(mMailInput.getText().length());
    }

    public void destroy() {
        // Only the focus listener is detached; the text watcher, the editor action and the clear
        // button keep their handlers.
        mMailInput.setOnFocusChangeListener(null);
    }
}
