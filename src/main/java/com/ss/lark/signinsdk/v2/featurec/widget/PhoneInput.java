/*
 * Wraps an inflated v2 layout into a phone entry whose state lives in its child views: the region
 * code sits in a TextView as "+code" and the number in a PhoneDivideEditText. Every edit of the
 * number runs through one TextWatcher, which toggles the clear button, recomputes enablement
 * through judgeEnable and reports the region code and bare number. Clearing, setSimplePhoneNum and
 * the clear button all take this same path. updateRegionInfo stores the CountryBean, shows its
 * code and hands its pattern to the field, whose isContentValid decides both enablement and
 * whether IME Done completes the input. The child views are usable only after init binds them,
 * which each constructor runs.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v1.feature.widget.IInputInterface;

/**
 * Phone number input of the v2 screens: a region row (code and a chooser arrow) and the number,
 * bound by PhoneInput_ViewBinding. The region code is shown, not typed; it changes through
 * updateRegionInfo or setRegionCode.
 */
public class PhoneInput extends LinearLayout {

    /**
     * Injected by ButterKnife.bind in init and null until then.
     */
    LinearLayout mRegionContainer;
    TextView mRegionCode;
    PhoneDivideEditText mPhoneInput;
    ImageView mClearBT;
    View mDivideAround;
    ImageView mIvChoose;

    /**
     * Each listener is a single slot: a setter replaces the previous one, and passing null turns
     * that callback off, since every call site checks for null first.
     */
    private OnRegionSelectedListener mListener;
    private OnRegionInputListener mRegionCodeListener;
    private IInputInterface.OnInputCompleteListener mOnInputCompleteListener;
    private IInputInterface.OnInputEnabledChangedListener mInputEnabledChangeListener;
    private IInputInterface.OnInputPhoneChangeListener mOnInputPhoneChangeListener;
    private IInputInterface.OnKeyboardWillOpenListener mKeyboardWillOpenListener;

    /**
     * Last value passed to updateRegionInfo. It is null until then and again after
     * updateRegionInfo(null); the region code TextView is not cleared along with it.
     */
    private CountryBean mCountryInfo;
    /**
     * When false, taps on the region row do nothing and the chooser arrow is hidden;
     * setChangeCountryCodeEnable keeps the two in step.
     */
    private boolean mChangeCountryCodeEnable = true;

    public PhoneInput(Context context) {
        super(context);
        init(context);
    }

    public PhoneInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhoneInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface OnRegionSelectedListener {
        void onRegionSelect();
    }

    public interface OnRegionInputListener {
        void onRegionCodeInput(String regionCode);
    }

    public void setOnRegionSelectedListener(OnRegionSelectedListener listener) {
        mListener = listener;
    }

    public void setRegionCodeListener(OnRegionInputListener listener) {
        this.mRegionCodeListener = listener;
    }

    public void setOnInputCompleteListener(IInputInterface.OnInputCompleteListener listener) {
        this.mOnInputCompleteListener = listener;
    }

    public void setOnInputPhoneChangeListener(IInputInterface.OnInputPhoneChangeListener listener) {
        this.mOnInputPhoneChangeListener = listener;
    }

    public void setInputEnabledChangeListener(IInputInterface.OnInputEnabledChangedListener listener) {
        this.mInputEnabledChangeListener = listener;
    }

    public void setOnKeyBoardWillOpenListener(IInputInterface.OnKeyboardWillOpenListener listener) {
        this.mKeyboardWillOpenListener = listener;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        View rootView = LayoutInflater.from(context).inflate(R.layout.signin_sdk_widget_phone_input_v2, this);
        // Binding must follow the inflate so that the fields point at the inflated children; the
        // listener setup below dereferences them.
        ButterKnife.bind(this, rootView);

        mPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while some number is typed.
                mClearBT.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                judgeEnable();
                if (mOnInputPhoneChangeListener != null) {
                    // The listener gets the region code without its '+' and the number text from
                    // the field, not the joined getPhoneNum form.
                    mOnInputPhoneChangeListener.onInputPhoneChanged(getRegionCode(), getSimplePhoneNum());
                }
            }
        });
        mPhoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done is consumed only when a listener is set and the number is valid; otherwise
                // returning false leaves the action to the framework's usual handling.
                if (mOnInputCompleteListener != null && actionId == EditorInfo.IME_ACTION_DONE
                        && isContentValid()) {
                    mOnInputCompleteListener.onInputComplete();
                    return true;
                }
                return false;
            }
        });
        mPhoneInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKeyboardWillOpenListener != null) {
                    mKeyboardWillOpenListener.onKeyboardWillOpen();
                }
            }
        });
        mClearBT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text goes through the TextWatcher, so the clear button hides and
                // both enablement and the phone-change listener are updated.
                mPhoneInput.setText("");
            }
        });
        mRegionContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChangeCountryCodeEnable && mListener != null) {
                    mListener.onRegionSelect();
                }
            }
        });
    }

    /**
     * Tells the listener whether the input can go on: a region is set and the number fits its pattern.
     */
    public void judgeEnable() {
        if (mInputEnabledChangeListener != null) {
            // Both conditions must hold: for example, a number that fits the pattern but has an
            // empty region code reports false. setRegionCode alone does not call this, so the
            // state is refreshed only at the next edit or updateRegionInfo.
            mInputEnabledChangeListener.onInputEnabledChanged(!TextUtils.isEmpty(getRegionCode()) && isContentValid());
        }
    }

    public boolean isContentValid() {
        return mPhoneInput.isContentValid();
    }

    public void setChangeCountryCodeEnable(boolean enable) {
        mChangeCountryCodeEnable = enable;
        mIvChoose.setVisibility(enable ? VISIBLE : GONE);
    }

    public void updateRegionInfo(CountryBean countryInfo) {
        mCountryInfo = countryInfo;
        if (countryInfo == null) {
            // A null country only removes the number's divide style; the region code already shown
            // is left as it is.
            mPhoneInput.setDivideStyle(null);
        } else {
            // The code is kept without its leading '+', e.g. "+86" is shown as "86" after the '+' sign.
            setRegionCode(countryInfo.getCode().substring(1));
            mPhoneInput.setDivideStyle(countryInfo.getPattern());
        }
        // Runs after the pattern changes, because the same typed number can become valid or
        // invalid under the new pattern.
        judgeEnable();
    }

    public String getPhoneNum() {
        // Joins '+', the bare region code and the field's phone text. For example, region "86" and
        // text "1234" give "+861234".
        return "+" + getRegionCode() + mPhoneInput.getPhoneText();
    }

    public String getRegionCode() {
        String text = mRegionCode.getText().toString();
        // Strips the one leading '+' that setRegionCode adds; empty text gives "".
        return text.startsWith("+") ? text.substring(1) : text;
    }

    public void setRegionCode(String regionCode) {
        // An empty or null code shows nothing rather than a lone '+'. The listener still gets the
        // argument as passed, including null.
        mRegionCode.setText(TextUtils.isEmpty(regionCode) ? "" : "+" + regionCode);
        if (mRegionCodeListener != null) {
            mRegionCodeListener.onRegionCodeInput(regionCode);
        }
    }

    public String getSimplePhoneNum() {
        return mPhoneInput.getPhoneText();
    }

    public void setSimplePhoneNum(String simplePhoneNum) {
        mPhoneInput.setText(simplePhoneNum);
    }

    @Nullable
    public CountryBean getCountryInfo() {
        return mCountryInfo;
    }

    public void clearContent() {
        // Takes the same TextWatcher path as the clear button.
        mPhoneInput.setText("");
    }

    public void clearInputFocus() {
        mPhoneInput.clearFocus();
    }

    public void requestInputFocus() {
        // Focusability is switched on first so that requestFocus can succeed even if it had been
        // turned off.
        mPhoneInput.setFocusable(true);
        mPhoneInput.setFocusableInTouchMode(true);
        mPhoneInput.requestFocus();
        // Focus is taken at once in every case. The keyboard, however, is requested only from an
        // Activity context when it is not already showing, and then only 500 ms later through this
        // view's message queue.
        if (getContext() instanceof Activity && !KeyboardUtils.isSoftShowing((Activity) getContext())) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) mPhoneInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mPhoneInput, 0);
                }
            }, 500);
        }
    }

    public void setLastSelection() {
        // Places the cursor after the last character of the current text.
        mPhoneInput.setSelection(mPhoneInput.getText().length());
    }

    public void setCursorVisibility(boolean visible) {
        mPhoneInput.setCursorVisible(visible);
    }
}
