/*
 * Drives a language picker from a label view: the label shows the current language, and a tap
 * hides the keyboard and opens a menu of Chinese, English and Japanese. The constructor runs init,
 * which fills the label and builds the menu once. Choosing an item asks the host's language change
 * listener to apply the locale, and only when it returns true is the listener set through
 * setLocaleSelectedListener told to update the screen. mConfig, read from SigninManager while the
 * label is filled, is shared with setLanguage; when it is null the label keeps its text and
 * selections do nothing.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.ISigninConfig;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.widget.menu.IMenuAction;
import com.ss.lark.signinsdk.base.widget.menu.MenuItem;
import com.ss.lark.signinsdk.base.widget.menu.UIMenu;
import com.ss.lark.signinsdk.entity.CommonEnv;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.LocaleUtils;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.ViewUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageSwitcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mLanguageLabel;
    private ISigninConfig mConfig;
    /**
     * Built once by initMenuData and passed unchanged to the menu each time the label is tapped.
     */
    private List<IMenuAction> mMenuActions = new ArrayList<>();

    /**
     * Set after construction; while it is null a language change is still sent to the host but the
     * screen is not told.
     */
    private OnLocaleSelectListener mListener;

    public interface OnLocaleSelectListener {
        /**
         * 语言选择的时候需要更新UI中的Locale（activity）
         *
         * @param locale
         */
        void onLocaleSelected(Locale locale);
    }

    /**
     * @param label 用于设置语言文本的控件
     */
    public LanguageSwitcher(TextView label) {
        this.mLanguageLabel = label;

        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38421).isSupported) {
            return;
        }
        // The label must be filled first, because that step stores mConfig, which setLanguage
        // needs later.
        initLanguageLabel();
        initMenuData();
        ViewUtil.setOnClickListener(mLanguageLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38431).isSupported) {
                    return;
                }
                KeyboardUtils.hideKeyboard(mLanguageLabel.getContext());
                // The same three actions are shown on every tap; each item's text color is worked
                // out when getMenuItem is called on it.
                UIMenu.showListMenu(mLanguageLabel.getContext(), mMenuActions);
            }
        });
    }

    private Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38422);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // All menu colors and strings resolve against the label's context.
        return mLanguageLabel.getContext();
    }

    /**
     * 初始化 label 显示内容
     */
    private void initLanguageLabel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38423).isSupported) {
            return;
        }
        // Stored for later use by setLanguage, so a null config here turns every later selection
        // into a no-op.
        mConfig = SigninManager.getInstance().getSignInConfig();
        if (mConfig == null) {
            return;
        }
        // Tags are matched in underscore form such as zh_CN, so a locale with another region, like
        // zh_TW, falls to the default branch.
        String currentLocaleTag = LocaleUtils.getLanguageTag(mConfig.getCommonEnv().getLanguageEnv().getLocale());
        switch (currentLocaleTag) {
            case "zh_CN":
                mLanguageLabel.setText(R.string.Lark_Login_LanguageCN);
                break;
            case "en_US":
                mLanguageLabel.setText(R.string.Lark_Login_LanguageEN);
                break;
            case "ja_JP":
                mLanguageLabel.setText(R.string.Lark_Login_LanguageJapanese);
                break;
            default:
                // Unmatched locales get English when the environment is marked overseas and
                // Chinese otherwise.
                if (mConfig.getCommonEnv().isOverSea()) {//海外默认是英语
                    mLanguageLabel.setText(R.string.Lark_Login_LanguageEN);
                } else {
                    mLanguageLabel.setText(R.string.Lark_Login_LanguageCN);
                }
                break;
        }
    }

    public void setLocaleSelectedListener(OnLocaleSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * 初始化语言选择对话框中呈现的数据
     */
    private void initMenuData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38424).isSupported) {
            return;
        }
        // The menu order is Chinese, English, Japanese; each action returns a fresh click listener
        // and menu item on each call.
        mMenuActions.add(new IMenuAction() {
            @Override
            public OnMenuActionClickListener getClickListener() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38432);
                if (result.isSupported) {
                    return (OnMenuActionClickListener) result.result;
                }
                return new OnMenuActionClickListener() {
                    @Override
                    public void onActionClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38434).isSupported) {
                            return;
                        }
                        setLanguage(Locale.SIMPLIFIED_CHINESE);
                    }
                };
            }

            @Override
            public MenuItem getMenuItem() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38433);
                if (result.isSupported) {
                    return (MenuItem) result.result;
                }
                // Unlike the other two items, this one reads the context straight from the label;
                // getContext returns the same context.
                return new MenuItem.Builder(UIUtils.getString(mLanguageLabel.getContext(), R.string.Lark_Login_LanguageCN))
                        .textColor(getTextColorByLocale(Locale.SIMPLIFIED_CHINESE))
                        .isSeparated(false)
                        .build();
            }
        });

        mMenuActions.add(new IMenuAction() {
            @Override
            public OnMenuActionClickListener getClickListener() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38435);
                if (result.isSupported) {
                    return (OnMenuActionClickListener) result.result;
                }
                return new OnMenuActionClickListener() {
                    @Override
                    public void onActionClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38437).isSupported) {
                            return;
                        }
                        setLanguage(Locale.US);
                    }
                };
            }

            @Override
            public MenuItem getMenuItem() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38436);
                if (result.isSupported) {
                    return (MenuItem) result.result;
                }
                return new MenuItem.Builder(UIUtils.getString(getContext(), R.string.Lark_Login_LanguageEN))
                        .textColor(getTextColorByLocale(Locale.US))
                        .isSeparated(false)
                        .build();
            }
        });
        mMenuActions.add(new IMenuAction() {
            @Override
            public OnMenuActionClickListener getClickListener() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38438);
                if (result.isSupported) {
                    return (OnMenuActionClickListener) result.result;
                }
                return new OnMenuActionClickListener() {
                    @Override
                    public void onActionClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38440).isSupported) {
                            return;
                        }
                        setLanguage(Locale.JAPAN);
                    }
                };
            }

            @Override
            public MenuItem getMenuItem() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38439);
                if (result.isSupported) {
                    return (MenuItem) result.result;
                }
                return new MenuItem.Builder(UIUtils.getString(getContext(), R.string.Lark_Login_LanguageJapanese))
                        .textColor(getTextColorByLocale(Locale.JAPAN))
                        .isSeparated(false)
                        .build();
            }
        });
    }

    /**
     * The item matching the locale in the app resources' configuration gets the B500 color and the
     * rest get N900. That is the resource locale, not the SDK config locale, so the two can
     * differ.
     */
    private int getTextColorByLocale(Locale locale) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{locale}, this, changeQuickRedirect, false, 38425);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: if the resources are in en_US, the English item is drawn in B500 and Chinese
        // and Japanese in N900.
        if (LocaleUtils.isLocaleSame(getContext().getResources().getConfiguration().locale, locale)) {
            return UIUtils.getColor(getContext(), R.color.lkui_B500);
        }
        return UIUtils.getColor(getContext(), R.color.lkui_N900);
    }

    private void setLanguage(Locale locale) {
        if (PatchProxy.proxy(new Object[]{locale}, this, changeQuickRedirect, false, 38426).isSupported) {
            return;
        }
        if (mConfig == null) {
            return;
        }
        // The log records the config's current language tag and the requested one before anything
        // changes.
        LogUpload.i("LanguageSwitcher", "change language from "
                + LocaleUtils.getLanguageTag(mConfig.getCommonEnv().getLanguageEnv().getLocale())
                + " to " + LocaleUtils.getLanguageTag(locale), null);

        CommonEnv.ILanguageChangeListener listener = mConfig.getCommonEnv().getLanguageEnv().getLanguageChangeListener();
        if (listener != null) {
            // The host decides whether the change takes effect; only a true result goes on to the
            // on-screen update, and with no host listener nothing changes.
            boolean result = listener.onLanguageChange(locale);
            if (result) {
                updateActivityLocale(locale);
            }
        }
    }

    private void updateActivityLocale(Locale locale) {

        if (PatchProxy.proxy(new Object[]{locale}, this, changeQuickRedirect, false, 38427).isSupported) {
            return;
        }
        // The activity-level locale update is left to the registered listener; this class only
        // forwards the chosen locale.
        if (mListener != null) {
            mListener.onLocaleSelected(locale);
        }
    }

}
