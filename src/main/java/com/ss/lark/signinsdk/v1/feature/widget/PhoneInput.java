/*
 * Compound view that pairs an editable region (dialling) code and a region name label with a
 * formatted phone-number field, and forwards their changes to optional listeners. Each constructor
 * inflates the layout and binds the child views, then wires text watchers, focus handlers and
 * click handlers. An edit in either field reports the region code and phone text through the
 * phone-change listener and updates the enabled state through the enabled-changed listener.
 * updateRegionInfo swaps the selected CountryBean while the region watcher is detached. The
 * isEditTextFocused and isFirstGotFocus flags decide when the bottom divider animates and when the
 * keyboard-will-open callback fires.
 */
package com.ss.lark.signinsdk.v1.feature.widget;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.R2;
import com.ss.lark.signinsdk.base.widget.dividetext.PhoneDivideEditText;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.interpolator.InterpolatorUtil;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PhoneInput extends ConstraintLayout {

    /**
     * Length in milliseconds of each divider colour transition.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Static, so all instances share it; init overwrites it from resources on every construction.
     */
    @ColorInt
    private static int sUnfocusedColor;
    @ColorInt
    private static int sFocusedColor;
    private static final int EXPAND_TOUCH_WIDTH_IN_DP = 10;
    /**
     * Caps the region code field at 4 characters through a LengthFilter; the '+' is not typed
     * here, so a code such as 1234 fits.
     */
    private static final int MAX_LANGUAGE_CODE_LENGTH = 4;

    @BindView(R2.id.region)
    TextView mRegionName;

    @BindView(R2.id.country_code)
    EditText mRegionCode;

    @BindView(R2.id.phone_number_edit)
    PhoneDivideEditText mPhoneInput;

    @BindView(R2.id.input_clear)
    ImageView mClearBT;

    @BindView(R2.id.divider1)
    View mTopDivider;

    @BindView(R2.id.divider2)
    View mBottomDivider;

    /**
     * All listener fields below are optional; every call site checks for null before invoking
     * them.
     */
    private OnRegionSelectedListener mListener;

    private OnRegionInputListener mRegionCodeListener;

    private IInputInterface.OnInputCompleteListener mOnInputCompleteListener;

    private IInputInterface.OnInputEnabledChangedListener mInputEnabledChangeListener;

    private IInputInterface.OnInputPhoneChangeListener mOnInputPhoneChangeListener;

    private IInputInterface.OnKeyboardWillOpenListener mKeyboardWillOpenListener;

    /**
     * Selected region, null until updateRegionInfo supplies one; while it is null, the phone
     * watcher reports the input as not enabled even when the digits are valid.
     */
    private CountryBean mCountryInfo;
    /**
     * Set when either edit field first gains focus and the divider animates; only clearInputFocus
     * clears it, so moving focus between the two fields does not animate again.
     */
    private boolean isEditTextFocused;

    /**
     * Set by reset so that the next focus gain skips the keyboard-will-open callback; any focus
     * gain clears it again.
     */
    private boolean isFirstGotFocus = false;

    /**
     * Holds every divider animator started, so destroy can cancel those still running; entries are
     * not removed.
     */
    private List<ObjectAnimator> animatorList = new ArrayList<>();

    /**
     * Each constructor defers to init, so every inflation path gets the same layout and listeners.
     */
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

    /**
     * Fired when the region name label is tapped.
     */
    public interface OnRegionSelectedListener {
        void onRegionSelect();
    }

    /**
     * Receives the raw text of the region code field after every edit, including the empty string.
     */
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

    /**
     * Must run before any other member is used: it resolves the divider colours, inflates the
     * layout and binds the child views, which stay null until ButterKnife.bind returns.
     */
    private void init(Context context) {
        sUnfocusedColor = UIUtils.getColor(context, R.color.lkui_N300);
        sFocusedColor = UIUtils.getColor(context, R.color.lkui_B500);

        // Inflating with this as the root attaches the layout's views directly to this
        // ConstraintLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.signin_sdk_widget_phone_number_input, this);
        ButterKnife.bind(this, rootView);

        // Starts with a normal-weight typeface; afterTextChanged switches to bold once the text
        // passes isNumbers.
        mPhoneInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: '138 0013' passes isNumbers, so the clear button shows, the text turns
                // bold and the enabled state follows whether a region is selected; '' or '12a'
                // hides the button and reports disabled.
                String phoneNumber = s.toString();
                if (!isNumbers(phoneNumber)) {
                    mClearBT.setVisibility(GONE);
                    mPhoneInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (mInputEnabledChangeListener != null) {
                        mInputEnabledChangeListener.onInputEnabledChanged(false);
                    }
                } else {
                    mClearBT.setVisibility(VISIBLE);
                    mPhoneInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (mInputEnabledChangeListener != null) {
                        mInputEnabledChangeListener.onInputEnabledChanged(mCountryInfo != null);
                    }
                }

                if (mOnInputPhoneChangeListener != null) {
                    // Reports on every edit, valid or not, pairing the current region code with
                    // the raw field text rather than getPhoneText.
                    mOnInputPhoneChangeListener.onInputPhoneChanged(getRegionCode(), phoneNumber);
                }
            }
        });
        mPhoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Completion fires only for the IME Done action with non-empty text; returning
                // true consumes the action, otherwise the default editor handling runs.
                if (mOnInputCompleteListener != null && actionId == EditorInfo.IME_ACTION_DONE
                        && v.getText() != null && !v.getText().toString().isEmpty()) {
                    mOnInputCompleteListener.onInputComplete();
                    return true;
                }
                return false;
            }
        });

        mRegionCode.addTextChangedListener(mRegionTextWatcher);
        // setFilters replaces any filters from the layout, so only this length limit applies to
        // the region code.
        mRegionCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LANGUAGE_CODE_LENGTH)});

        mClearBT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text triggers the phone watcher, which hides this button and
                // reports disabled.
                mPhoneInput.setText("");
            }
        });

        // Both fields share one focus listener and one click listener, so focusing either one
        // counts as focusing the whole widget.
        mPhoneInput.setOnFocusChangeListener(mEditFocusChangeListener);
        mRegionCode.setOnFocusChangeListener(mEditFocusChangeListener);
        mPhoneInput.setOnClickListener(mOnEditTextClickListener);
        mRegionCode.setOnClickListener(mOnEditTextClickListener);

        //扩大删除按钮的可触摸区域
        UIUtils.setTouchDelegate(mClearBT, UIUtils.dp2px(getContext(), EXPAND_TOUCH_WIDTH_IN_DP));

        mRegionName.setOnClickListener(mRegionClickListener);
    }

    /**
     * Returns false for null or empty input; otherwise it returns true only when every character
     * is a digit, underscore or whitespace, so '138 0013' passes and '+86' fails.
     */
    private boolean isNumbers(String noSpaceNoDash) {
        if (TextUtils.isEmpty(noSpaceNoDash)) {
            return false;
        }
        return noSpaceNoDash.matches("^[0-9_\\s]+$");
    }


    /**
     * Reacts to edits of the region code field; it is detached during updateRegionInfo, so the
     * code set there does not reach these listeners.
     */
    private TextWatcher mRegionTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String regionCode = s.toString();
            // An emptied code also clears the region name and reports disabled; a non-empty code
            // changes neither.
            if (TextUtils.isEmpty(regionCode)) {
                mRegionName.setText("");
                if (mInputEnabledChangeListener != null) {
                    mInputEnabledChangeListener.onInputEnabledChanged(false);
                }
            }
            if (mRegionCodeListener != null) {
                mRegionCodeListener.onRegionCodeInput(regionCode);
            }
            if (mOnInputPhoneChangeListener != null) {
                // Pairs the new code with the phone text from getPhoneText.
                mOnInputPhoneChangeListener.onInputPhoneChanged(regionCode, getSimplePhoneNum());
            }
        }
    };


    /**
     * Does nothing when the new region equals the current one by Objects.equals, which also covers
     * two nulls.
     */
    public void updateRegionInfo(CountryBean countryInfo) {
        if (Objects.equals(mCountryInfo, countryInfo)) {
            return;
        }

        mCountryInfo = countryInfo;

        // Removed before setText and added back at the end, so filling in the code here fires
        // neither the region listener nor the phone-change listener.
        mRegionCode.removeTextChangedListener(mRegionTextWatcher);

        // A null region clears the name and divide style but leaves the typed code in place.
        if (countryInfo == null) {
            mRegionName.setText("");
            mPhoneInput.setDivideStyle(null);

            if (mInputEnabledChangeListener != null) {
                mInputEnabledChangeListener.onInputEnabledChanged(false);
            }
        } else {
            // Drops the first character of the code, so '+86' becomes '86', and getPhoneNum adds
            // '+' back; an empty code would throw, and the length filter also applies to this
            // setText.
            mRegionCode.setText(countryInfo.getCode().substring(1));
            // Moves the cursor to the end of the inserted code.
            mRegionCode.setSelection(mRegionCode.getText().length());
            mRegionName.setText(countryInfo.getName());
            mPhoneInput.setDivideStyle(countryInfo.getPattern());

            if (mInputEnabledChangeListener != null) {
                // With a region chosen, input counts as enabled as soon as the phone text is
                // non-empty; unlike the phone watcher, this check does not test for digits only.
                mInputEnabledChangeListener.onInputEnabledChanged(!TextUtils.isEmpty(mPhoneInput.getPhoneText()));
            }
        }

        mRegionCode.addTextChangedListener(mRegionTextWatcher);
    }

    public String getPhoneNum() {
        // Joins '+', the region code text and the phone text, so '86' and '13800138000' give
        // '+8613800138000'.
        return "+" + mRegionCode.getText().toString() + mPhoneInput.getPhoneText();
    }

    public String getRegionCode() {
        return mRegionCode.getText().toString();
    }

    public void setRegionCode(String regionCode) {
        mRegionCode.setText(regionCode);
    }

    public String getSimplePhoneNum() {
        return mPhoneInput.getPhoneText();
    }

    public void setSimplePhoneNum(String simplePhoneNum) {
        mPhoneInput.setText(simplePhoneNum);
    }

    /**
     * @return 获取地区信息
     */
    @Nullable
    public CountryBean getCountryInfo() {
        return mCountryInfo;
    }

    /**
     * Animates the view's background over 300 ms: enlarge true goes from unfocused to focused,
     * false goes the other way.
     */
    private void doDividerBgTransAnimator(View view, boolean enlarge) {
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "backgroundColor",
                enlarge ? sUnfocusedColor : sFocusedColor,
                enlarge ? sFocusedColor : sUnfocusedColor)
                .setDuration(ANIMATION_DURATION);
        animator.setInterpolator(InterpolatorUtil.getBezierInterpolator());//动画加速减速插值器
        animator.setEvaluator(new ArgbEvaluator());//颜色渐变估值器
        animator.start();
        animatorList.add(animator);
    }

    private OnClickListener mRegionClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onRegionSelect();
            }
        }
    };

    /**
     * Acts only on focus gain: the keyboard callback is skipped once after reset, and the divider
     * animates only on the first gain since the last clearInputFocus.
     */
    private OnFocusChangeListener mEditFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                return;
            }
            if (mKeyboardWillOpenListener != null && view.hasFocus() && !isFirstGotFocus) {
                mKeyboardWillOpenListener.onKeyboardWillOpen();
            }
            isFirstGotFocus = false;
            if (view == mRegionCode && isEditTextFocused) {
                return;
            }
            if (view == mPhoneInput && isEditTextFocused) {
                return;
            }
            isEditTextFocused = true;
            // hasFocus is always true here, so the divider only ever animates towards the focused
            // colour.
            doDividerBgTransAnimator(mBottomDivider, hasFocus);
        }


    };

    /**
     * Empties only the phone field; the region code and the selected region stay.
     */
    public void clearContent() {
        mPhoneInput.setText("");
    }


    /**
     * Only cancels running animators; it neither clears animatorList nor unbinds views.
     */
    public void destroy() {
        for (Animator animator : animatorList) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    public void clearInputFocus() {
        // Sets the divider colour directly instead of animating, and resets isEditTextFocused so
        // the next focus gain animates again.
        mBottomDivider.setBackgroundColor(UIUtils.getColor(getContext(), R.color.lkui_N300));

        mRegionCode.clearFocus();
        mPhoneInput.clearFocus();

        isEditTextFocused = false;
    }

    /**
     * Makes the phone field focusable before requesting focus; the cast below throws unless the
     * context is an Activity.
     */
    public void requestInputFocus() {
        mPhoneInput.setFocusable(true);
        mPhoneInput.setFocusableInTouchMode(true);
        mPhoneInput.requestFocus();
        // When the soft keyboard is not already showing, showSoftInput is posted on this view to
        // run 500 ms later.
        if (!KeyboardUtils.isSoftShowing((Activity)getContext())) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) mPhoneInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mPhoneInput, 0);
                }
            }, 500);
        }
    }


    /**
     * A click on either field reports that the keyboard will open, whatever the value of
     * isFirstGotFocus.
     */
    private OnClickListener mOnEditTextClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mKeyboardWillOpenListener != null) {
                mKeyboardWillOpenListener.onKeyboardWillOpen();
            }
        }
    };

    /**
     * Puts the cursor after the last character of the phone field.
     */
    public void setLastSelection() {
        mPhoneInput.setSelection(mPhoneInput.getText().length());
    }

    public void setCursorVisibility(boolean visible) {
        mPhoneInput.setCursorVisible(visible);
        mRegionCode.setCursorVisible(visible);
    }

    /**
     * Arms isFirstGotFocus so the next focus gain on either field does not fire the
     * keyboard-will-open callback; clicks still fire it.
     */
    public void reset() {

        isFirstGotFocus = true;
    }
}
