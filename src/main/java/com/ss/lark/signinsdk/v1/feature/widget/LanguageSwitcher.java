/*
 * Shows the current sign-in language in a clickable row and, when tapped, opens a list menu
 * offering Simplified Chinese, US English and Japanese. The label is chosen once, at construction,
 * from the locale in the SDK sign-in config, with a fallback based on the over-sea flag. Picking a
 * menu entry passes the locale to the config's language change listener, and the view's own
 * OnLocaleSelectListener is told only if that listener returns true. The config fetched during
 * construction is kept and reused by later selections. Each method first lets PatchProxy claim the
 * call and returns early if it does.
 */
package com.ss.lark.signinsdk.v1.feature.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.ISigninConfig;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.R2;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.widget.menu.IMenuAction;
import com.ss.lark.signinsdk.base.widget.menu.MenuItem;
import com.ss.lark.signinsdk.base.widget.menu.UIMenu;
import com.ss.lark.signinsdk.entity.CommonEnv;
import com.ss.lark.signinsdk.util.LocaleUtils;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 统一的切换语言样式组件
 */
public class LanguageSwitcher extends ConstraintLayout {
    /**
     * Passed to every PatchProxy.proxy call in this class; being public and static, it is shared
     * by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback for the host, fired with the chosen locale only after the config's language change
     * listener reports that it handled the change.
     */
    public interface OnLocaleSelectListener {
        void onLocaleSelected(Locale locale);
    }

    /**
     * Bound by ButterKnife in init; initLanguageLabel writes to it, so binding must happen first.
     */
    @BindView(R2.id.language)
    TextView mLanguageLabel;
    @BindView(R2.id.arrow)
    ImageView mArrowView;

    /**
     * Menu entries in display order Chinese, English, Japanese; filled once by initMenuData and
     * handed unchanged to UIMenu on every click.
     */
    private List<IMenuAction> mMenuActions = new ArrayList<>();
    /**
     * Captured from SigninManager in initLanguageLabel; if no config existed then, it stays null
     * and setLanguage does nothing for the life of the view.
     */
    private ISigninConfig mConfig;
    private OnLocaleSelectListener mListener;

    /**
     * All three constructors go through init, so the view is built the same way whether it is
     * created from code or from XML.
     */
    public LanguageSwitcher(Context context) {
        super(context);
        init();
    }

    public LanguageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LanguageSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: the layout is inflated and bound before initLanguageLabel touches
     * mLanguageLabel, and the menu list is filled before a click can show it.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37103).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the layout and returns this view itself, so
        // ButterKnife searches this view's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.signin_sdk_widget_languge_switcher, this);
        ButterKnife.bind(this, view);

        initLanguageLabel();

        initMenuData();

        setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37111).isSupported) {
                    return;
                }
                // Shows the shared list on each click; item colours are computed inside
                // getMenuItem rather than stored, so the highlight follows the context locale at
                // the time items are built.
                UIMenu.showListMenu(getContext(), mMenuActions);
            }
        });
    }

    private void initLanguageLabel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37104).isSupported) {
            return;
        }
        // The config is fetched only here, once per view, so later changes to the config's locale
        // do not refresh the label.
        mConfig = SigninManager.getInstance().getSignInConfig();
        // With no config, the label keeps whatever text the layout gives it.
        if (mConfig == null) return;

        String tag = LocaleUtils.getLanguageTag(mConfig.getCommonEnv().getLanguageEnv().getLocale());
        // Maps the three supported tags to their label strings; for example, ja_JP shows the
        // Japanese name.
        switch (tag) {
            case "zh_CN":
                mLanguageLabel.setText(R.string.Lark_Login_LanguageCN);
                break;
            case "en_US":
                mLanguageLabel.setText(R.string.Lark_Login_LanguageEN);
                break;
            case "ja_JP":
                mLanguageLabel.setText(R.string.Lark_Login_LanguageJapanese);
                break;
            // Any other tag, say fr_FR, falls back by region: English when isOverSea is true,
            // Chinese otherwise.
            default:
                if (mConfig.getCommonEnv().isOverSea()) {
                    mLanguageLabel.setText(R.string.Lark_Login_LanguageEN);
                } else {
                    mLanguageLabel.setText(R.string.Lark_Login_LanguageCN);
                }
                break;
        }
    }

    /**
     * Can be set at any time after construction; passing null stops notifications, because
     * updateActivityLocale checks for null.
     */
    public void setLocaleSelectedListener(OnLocaleSelectListener listener) {
        mListener = listener;
    }

    /**
     * Builds one IMenuAction per supported locale; the three entries differ only in label string,
     * locale and patch id, and each calls setLanguage with its own locale when clicked.
     */
    private void initMenuData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37105).isSupported) {
            return;
        }
        mMenuActions.add(new IMenuAction() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public OnMenuActionClickListener getClickListener() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37112);
                if (result.isSupported) {
                    return (OnMenuActionClickListener) result.result;
                }
                // A new listener is returned on each call; it routes the click to setLanguage with
                // Simplified Chinese.
                return new OnMenuActionClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onActionClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37114).isSupported) {
                            return;
                        }
                        setLanguage(Locale.SIMPLIFIED_CHINESE);
                    }
                };
            }

            @Override
            public MenuItem getMenuItem() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37113);
                if (result.isSupported) {
                    return (MenuItem) result.result;
                }
                // The colour is evaluated here via getTextColorByLocale, so this entry is
                // highlighted only if Simplified Chinese is the context's current locale.
                return new MenuItem.Builder(
                        UIUtils.getString(getContext(), R.string.Lark_Login_LanguageCN))
                        .textColor(getTextColorByLocale(Locale.SIMPLIFIED_CHINESE))
                        .isSeparated(false)
                        .build();
            }
        });

        mMenuActions.add(new IMenuAction() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public OnMenuActionClickListener getClickListener() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37115);
                if (result.isSupported) {
                    return (OnMenuActionClickListener) result.result;
                }
                return new OnMenuActionClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onActionClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37117).isSupported) {
                            return;
                        }
                        setLanguage(Locale.US);
                    }
                };
            }

            @Override
            public MenuItem getMenuItem() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37116);
                if (result.isSupported) {
                    return (MenuItem) result.result;
                }
                return new MenuItem.Builder(
                        UIUtils.getString(getContext(), R.string.Lark_Login_LanguageEN))
                        .textColor(getTextColorByLocale(Locale.US))
                        .isSeparated(false)
                        .build();
            }
        });

        mMenuActions.add(new IMenuAction() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public OnMenuActionClickListener getClickListener() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37118);
                if (result.isSupported) {
                    return (OnMenuActionClickListener) result.result;
                }
                return new OnMenuActionClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onActionClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37120).isSupported) {
                            return;
                        }
                        setLanguage(Locale.JAPAN);
                    }
                };
            }

            @Override
            public MenuItem getMenuItem() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37119);
                if (result.isSupported) {
                    return (MenuItem) result.result;
                }
                return new MenuItem.Builder(
                        UIUtils.getString(getContext(), R.string.Lark_Login_LanguageJapanese))
                        .textColor(getTextColorByLocale(Locale.JAPAN))
                        .isSeparated(false)
                        .build();
            }
        });
    }

    /**
     * Compares against the locale in the context's resource configuration, not the config's
     * language env, so the highlight reflects the locale the UI is currently rendered in; a match
     * yields lkui_B500, anything else lkui_N900.
     */
    private int getTextColorByLocale(Locale locale) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{locale}, this, changeQuickRedirect, false, 37106);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (LocaleUtils.isLocaleSame(getContext().getResources().getConfiguration().locale, locale)) {
            return UIUtils.getColor(getContext(), R.color.lkui_B500);
        } else {
            return UIUtils.getColor(getContext(), R.color.lkui_N900);
        }
    }

    /**
     * Logs the change, offers it to the config's language change listener, and notifies mListener
     * only when that listener returns true.
     */
    private void setLanguage(Locale locale) {
        if (PatchProxy.proxy(new Object[]{locale}, this, changeQuickRedirect, false, 37107).isSupported) {
            return;
        }
        // Without a config there is no listener to ask, so the selection is dropped silently.
        if (mConfig == null) return;

        LogUpload.i("LanguageSwitcher",
                "change language from " + LocaleUtils.getLanguageTag(mConfig.getCommonEnv().getLanguageEnv().getLocale())
                        + " to " + LocaleUtils.getLanguageTag(locale),
                null);

        //change language
        boolean handleBySdk = false;
        // If no listener is registered, handleBySdk stays false and mListener is never called.
        CommonEnv.ILanguageChangeListener listener = mConfig.getCommonEnv().getLanguageEnv().getLanguageChangeListener();
        if (listener != null) {
            // The listener's return value decides whether the change is reported onward; false
            // means the host hears nothing.
            handleBySdk = listener.onLanguageChange(locale);
        }

        //update UI
        if (handleBySdk) {
            updateActivityLocale(locale);
        }
    }

    /**
     * Relays the locale to mListener; a null listener makes this a no-op.
     */
    private void updateActivityLocale(Locale locale) {
        if (PatchProxy.proxy(new Object[]{locale}, this, changeQuickRedirect, false, 37108).isSupported) {
            return;
        }
        if (mListener != null) {
            mListener.onLocaleSelected(locale);
        }
    }
}
