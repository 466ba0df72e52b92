/*
 * A title bar that inflates a fixed layout into itself, reads styled XML attributes into fields,
 * then has init copy them onto a centred title and one of three left slots: an icon, a text, or a
 * container holding a caller-supplied view. The constructor must read attributes before inflating
 * and calling init, because init only reads those fields. Taps on the left icon, left text and
 * title reach a single OnTitleBarClickListener that is looked up at tap time, so it can be set
 * after construction. The public setters update both the stored field and the matching child view.
 */
package com.ss.lark.signinsdk.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.util.UIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义TitleBar
 *
 */
public class CommonTitleBar extends ConstraintLayout {
    private static final int DEFAULT_LEFT_PADDING_IN_DP = 16;
    private static final float DEFAULT_TITLE_TEXT_SIZE = 17; // sp
    private FrameLayout mLeftContainer;
    private ImageView mLeftIV;
    private TextView mLeftTV;


    private String mTitleText = "";
    private TextView mTitleTV;


    //提供给外部修改口
    @ColorInt
    private int mBackGroundColor = UIUtils.getColor(getContext(), R.color.lkui_transparent);
    /**
     * Field initializers like this run after super() returns, so getContext() is already usable
     * here; the constructor body then overwrites each of these fields from attributes, using the
     * same defaults.
     */
    @ColorInt
    private int mTitleColor = UIUtils.getColor(getContext(), R.color.lkui_N900);
    @Dimension
    private float mTitleTextSize = UIUtils.sp2px(getContext(), DEFAULT_TITLE_TEXT_SIZE);
    @Dimension
    private float mLeftTextSize = UIUtils.sp2px(getContext(), DEFAULT_TITLE_TEXT_SIZE);
    @ColorInt
    private int mLeftTextColor = UIUtils.getColor(getContext(), R.color.lkui_N900);
    /**
     * Holds a LeftType value and picks which left slot init shows; setLeftText and
     * setLeftClickAction change it later.
     */
    private int mLeftType = 0;
    @DrawableRes
    private int mLeftIconRes = R.drawable.signin_sdk_titlebar_back_black_bg_selector;
    private String mLeftText = "";
    @Dimension
    private int mLeftPadding = DEFAULT_LEFT_PADDING_IN_DP;

    /**
     * Stays null until setTitleClickListener is called; every click handler checks it for null
     * first.
     */
    private OnTitleBarClickListener mTitleClickListener;


    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the one-argument constructor attrs is null, and every read below then falls back to
        // its default.
        TypedArray array = getContext().obtainStyledAttributes(
                attrs, R.styleable.CommonTitleBar);
        // getString returns null when the attribute is absent; init treats null like empty and
        // hides the title.
        mTitleText = array.getString(R.styleable.CommonTitleBar_tb_title_text);
        mBackGroundColor = array.getColor(R.styleable.CommonTitleBar_tb_background,
                context.getResources().getColor(R.color.lkui_transparent));
        mTitleColor = array.getColor(R.styleable.CommonTitleBar_tb_title_color,
                context.getResources().getColor(R.color.lkui_N900));
        mLeftIconRes = array.getResourceId(R.styleable.CommonTitleBar_tb_left_icon, R.drawable.signin_sdk_titlebar_back_black_bg_selector);
        // Gives whole pixels, truncating any fraction, so mLeftPadding can go straight into a
        // layout margin.
        mLeftPadding = array.getDimensionPixelOffset(R.styleable.CommonTitleBar_tb_left_padding, UIUtils.dp2px(getContext(), DEFAULT_LEFT_PADDING_IN_DP));
        mLeftText = array.getString(R.styleable.CommonTitleBar_tb_left_text);
        mTitleTextSize = array.getDimension(R.styleable.CommonTitleBar_tb_title_text_size, UIUtils.sp2px(getContext(), DEFAULT_TITLE_TEXT_SIZE));
        mLeftTextSize = array.getDimension(R.styleable.CommonTitleBar_tb_left_text_size, UIUtils.sp2px(getContext(), DEFAULT_TITLE_TEXT_SIZE));
        mLeftTextColor = array.getColor(R.styleable.CommonTitleBar_tb_left_text_color, context.getResources().getColor(R.color.lkui_N900));
        // Defaults to ICON; a number outside 0 to 2 matches no case in init, so the three left
        // views keep whatever visibility the layout gives them.
        mLeftType = array.getInteger(R.styleable.CommonTitleBar_tb_left_type, LeftType.ICON);
        // The TypedArray is returned to the pool here and must not be read after this line.
        array.recycle();

        // Attaching to this view adds the layout's children to the bar; it has to happen before
        // init, which finds them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.signin_sdk_common_title_bar, this, true);

        init();
    }

    public void setTitleClickListener(OnTitleBarClickListener titleClickListener) {
        this.mTitleClickListener = titleClickListener;
    }

    /**
     * Source-only IntDef for lint; its 0, 1 and 2 are the integers read from tb_left_type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {LeftType.ICON, LeftType.TEXT, LeftType.CUSTOM})
    public @interface LeftType {

        int ICON = 0;
        int TEXT = 1;
        int CUSTOM = 2;
    }

    private void init() {
        setBackgroundColor(mBackGroundColor);
        mLeftIV = findViewById(R.id.left_icon);
        mLeftTV = findViewById(R.id.left_text);
        mTitleTV = findViewById(R.id.center);
        mTitleTV.setClickable(false);
        mLeftContainer = findViewById(R.id.left_container);
        // TextUtils.isEmpty is true for both null and "", so a missing attribute hides the title
        // with GONE.
        if (TextUtils.isEmpty(mTitleText)) {
            mTitleTV.setVisibility(GONE);
        } else {
            mTitleTV.setVisibility(VISIBLE);
            mTitleTV.setText(mTitleText);
            mTitleTV.setTextColor(mTitleColor);
            // mTitleTextSize holds pixels, but TextView.setTextSize(float) takes sp, so the value
            // is converted back; the int cast drops fractional pixels first.
            mTitleTV.setTextSize(UIUtils.px2sp(getContext(), (int) mTitleTextSize));
            // Keeps the current typeface family and only adds the bold style.
            mTitleTV.setTypeface(mTitleTV.getTypeface(), Typeface.BOLD);
        }

        // Each case leaves exactly one left view visible and sets GONE on the other two.
        switch (mLeftType) {
            case LeftType.ICON:
                mLeftTV.setVisibility(GONE);
                mLeftIV.setVisibility(VISIBLE);
                mLeftContainer.setVisibility(GONE);
                mLeftIV.setImageResource(mLeftIconRes);
                break;
            case LeftType.TEXT:
                mLeftTV.setVisibility(VISIBLE);
                mLeftIV.setVisibility(GONE);
                mLeftContainer.setVisibility(GONE);
                mLeftTV.setText(mLeftText);
                mLeftTV.setTextSize(UIUtils.px2sp(getContext(), (int) mLeftTextSize));
                mLeftTV.setTextColor(mLeftTextColor);
                break;
            case LeftType.CUSTOM:
                mLeftTV.setVisibility(GONE);
                mLeftIV.setVisibility(GONE);
                mLeftContainer.setVisibility(VISIBLE);
                break;
        }

        // The margin goes on all three left views, whatever the mode, so a later switch between
        // icon, text and custom keeps the same spacing.
        setTitleLeftMargin(mLeftIV, mLeftPadding);
        setTitleLeftMargin(mLeftTV, mLeftPadding);
        setTitleLeftMargin(mLeftContainer, mLeftPadding);



        mLeftIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTitleClickListener != null) {
                    mTitleClickListener.onClickLeftIcon();
                }
            }
        });

        mLeftTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTitleClickListener != null) {
                    mTitleClickListener.onClickLeftText();
                }
            }
        });

        mTitleTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTitleClickListener != null) {
                    mTitleClickListener.onClickTitle();
                }
            }
        });

    }

    /**
     * 是否显示左箭头, 关闭按钮
     *
     * @param show  是否显示箭头
     * @param close 是否为关闭按钮
     */
    public void showLeftArrowBtn(boolean show, boolean close) {
        // INVISIBLE keeps the icon's layout space, unlike GONE; neither mLeftType nor the other
        // left views change.
        mLeftIV.setVisibility(show ? VISIBLE : INVISIBLE);
        mLeftIV.setImageResource(close ? R.drawable.signin_sdk_titlebar_close_black_bg_selector : R.drawable.signin_sdk_titlebar_back_black_bg_selector);
    }

    /**
     * 设置view距标题左边的距离
     *
     * @param view
     * @param margin
     */
    private void setTitleLeftMargin(View view, int margin) {
        ((LayoutParams) view.getLayoutParams()).leftMargin = margin;
    }

    /**
     * 设置标题文字
     *
     * @param titleText 标题文字
     */
    public void setTitleText(String titleText) {
        // Always shows the title, even for empty or null text, whereas init hides it in that case.
        mTitleText = titleText;
        mTitleTV.setText(mTitleText);
        mTitleTV.setVisibility(VISIBLE);
    }

    /**
     * 设置标题颜色
     *
     * @param titleColor
     */
    public void setTitleColor(@ColorInt int titleColor) {
        mTitleColor = titleColor;
        mTitleTV.setTextColor(mTitleColor);
    }

    /**
     * 设置标题字体大小
     *
     * @param titleTextSize
     */
    public void setTitleTextSize(int titleTextSize) {
        // The field keeps pixels like the constructor's value, while the view gets the sp number
        // as passed.
        mTitleTextSize = UIUtils.sp2px(getContext(), titleTextSize);
        mTitleTV.setTextSize(titleTextSize);
    }

    /**
     * 设置文字
     */
    public void setLeftText(String leftText) {
        // Switches to text mode, hiding the icon and the custom container.
        mLeftType = LeftType.TEXT;
        mLeftTV.setVisibility(VISIBLE);
        mLeftIV.setVisibility(GONE);
        mLeftContainer.setVisibility(GONE);
        mLeftText = leftText;
        mLeftTV.setText(mLeftText);
    }

    /**
     * 设置左边文字颜色
     *
     * @param leftTextColor
     */
    public void setLeftTextColor(@ColorInt int leftTextColor) {
        mLeftTextColor = leftTextColor;
        mLeftTV.setTextColor(mLeftTextColor);

    }

    public void setLeftTextSize(float leftTextSize) {
        mLeftTextSize = UIUtils.sp2px(getContext(), leftTextSize);
        mLeftTV.setTextSize(leftTextSize);
    }

    /**
     * Shows the icon slot and hides the other two.
     */
    public void setLeftIconRes(@DrawableRes int leftIconRes) {
        mLeftIconRes = leftIconRes;
        mLeftTV.setVisibility(GONE);
        mLeftIV.setVisibility(VISIBLE);
        mLeftContainer.setVisibility(GONE);
        mLeftIV.setImageResource(mLeftIconRes);
    }

    /**
     * 自定义左边按钮动作
     *
     * @param action
     */
    public void setLeftClickAction(final ITitleAction action) {
        // Each call appends the action's view to the container and does not remove views added
        // before.
        mLeftType = LeftType.CUSTOM;
        mLeftTV.setVisibility(GONE);
        mLeftIV.setVisibility(GONE);
        mLeftContainer.setVisibility(VISIBLE);
        mLeftContainer.addView(action.getActionView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mLeftContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is fetched on every tap, so the action can swap or clear it after
                // this call.
                ITitleAction.OnActionClickListener listener = action.getListener();
                if (listener != null) {
                    listener.onActionClick();
                }
            }
        });
    }

    /**
     * Lets a caller put any view into the left container; getActionView is read once here,
     * getListener on each tap.
     */
    public interface ITitleAction {
        interface OnActionClickListener {
            void onActionClick();
        }

        OnActionClickListener getListener();

        View getActionView();
    }

    public interface OnTitleBarClickListener {
        void onClickLeftIcon();

        void onClickLeftText();

        void onClickTitle();
    }

    /**
     * Empty title and left-text callbacks let a subclass implement only onClickLeftIcon.
     */
    public static abstract class onTitleLeftIconClickListener implements OnTitleBarClickListener {
        @Override
        public void onClickTitle() {

        }

        @Override
        public void onClickLeftText() {

        }
    }
}
