package com.ss.lark.signinsdk.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.v1.policy.PolicyOpenHelper;
import com.ss.lark.signinsdk.v2.featurec.login.PolicyClickTextSpan;

import java.util.List;

/**
 * Builds "prefix + link" texts such as "No account? Register now".
 */
public class ChoosePolicyUtil {

    /**
     * Shows prefix followed by clickText in textView; only clickText is clickable and calls
     * listener.
     */
    public static void generateClickTextWithPrefix(TextView textView, String prefix, String clickText, final View.OnClickListener listener) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (prefix != null) {
            builder.append(prefix);
        }
        int start = builder.length();
        if (clickText != null) {
            builder.append(clickText);
        }
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the tip (app name filled in) followed by the service-terms and privacy links; each link
     * opens the policy dialog on its tab. isRegister is kept for the register page's caller.
     */
    public void generateLoginPolicyView(TextView textView, final Context context, boolean isRegister, int tipRes) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(UIUtils.mustacheFormatAppName(context, tipRes));
        builder.append(" ");
        appendPolicyLink(builder, context, R.string.Lark_Login_V3_TermService, PolicyOpenHelper.PolicyOpenType.SERVICE, null);
        builder.append(" ");
        appendPolicyLink(builder, context, R.string.Lark_Login_V3_PrivacyPolicy, PolicyOpenHelper.PolicyOpenType.PRIVACY, null);
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Text of the register page's "agree to the policies" dialog: the register tip (app name filled
     * in) and the two policy links; a tapped link first calls linkListener, then opens the policy.
     */
    public CharSequence generateDialogContentPolicy(Context context, View.OnClickListener linkListener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(
                UIUtils.mustacheFormatAppName(context, R.string.Lark_Login_V3_registerNextStepPolicyTip));
        builder.append(" ");
        appendPolicyLink(builder, context, R.string.Lark_Login_V3_TermService, PolicyOpenHelper.PolicyOpenType.SERVICE, linkListener);
        builder.append(" ");
        appendPolicyLink(builder, context, R.string.Lark_Login_V3_PrivacyPolicy, PolicyOpenHelper.PolicyOpenType.PRIVACY, linkListener);
        return builder;
    }

    private void appendPolicyLink(SpannableStringBuilder builder, final Context context, int textRes,
                                  final PolicyOpenHelper.PolicyOpenType type, final View.OnClickListener linkListener) {
        int start = builder.length();
        builder.append(context.getString(textRes));
        builder.setSpan(new PolicyClickTextSpan(context, new PolicyClickTextSpan.Callback() {
            @Override
            public void onClick(View v) {
                if (linkListener != null) {
                    linkListener.onClick(v);
                }
                PolicyOpenHelper.openDialog(context, type);
            }
        }), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Moves the views up by the given height while the keyboard is open.
     */
    public void runKeyboardAnimator(List<View> views, int height) {
        for (View view : views) {
            ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), -height).setDuration(200).start();
        }
    }

    /**
     * Moves the views back to where they stood before the keyboard opened.
     */
    public void resetKeyboardAnimator(List<View> views) {
        for (View view : views) {
            ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0f).setDuration(200).start();
        }
    }
}
