package com.ss.lark.signinsdk.v1.feature.widget;

/**
 * Listeners shared by the contact inputs (PhoneInput, MailInput).
 */
public interface IInputInterface {

    interface OnInputCompleteListener {
        void onInputComplete();
    }

    interface OnInputPhoneChangeListener {
        void onInputPhoneChanged(String regionCode, String phoneNum);
    }

    interface OnInputEmailChangeListener {
        void onInputEmailChanged(String mail);
    }

    /**
     * enabled: whether the input now holds something that may be sent.
     */
    interface OnInputEnabledChangedListener {
        void onInputEnabledChanged(boolean enabled);
    }

    interface OnKeyboardWillOpenListener {
        void onKeyboardWillOpen();
    }
}
