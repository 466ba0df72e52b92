/*
 * Provides a contact search screen: on creation the activity inflates its layout, attaches
 * listeners to the title bar, input field, clear icon and result view, then focuses the input and
 * opens the soft keyboard. Typed text is debounced for 300 ms, and each settled non-empty query is
 * passed to the result view's search. The clear icon and the result view are shown or hidden
 * according to the text and focus state. One helper drops focus and hides the keyboard, and it
 * runs both when the back button is pressed and when the result view calls its listener. Other
 * screens open this screen through the static launch method.
 */
package com.norriren.meeting.contact.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.base.ContactBaseActivity;
import com.norriren.meeting.contact.search.widget.ContactSearchView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.util.KeyboardUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends ContactBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommonTitleBar mCommonTitleBar;
    /**
     * Query input; its text stream triggers searches and its focus changes update the clear icon.
     */
    private EditText mSearchEt;
    private ContactSearchView mContactSearchView;
    /**
     * Clear icon whose visibility follows whether the input holds text.
     */
    private ImageView mClearSearchTextIv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.norriren.meeting.contact.search.SearchActivity", "onCreate", true);
        // When the proxy reports the call as handled, the base onCreate and all view setup are
        // skipped, but the trace is still closed before returning.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8953).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.contact.search.SearchActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initView must run before showKeyBoard, because showKeyBoard uses mSearchEt, which is
        // assigned in initView.
        initView();
        showKeyBoard();
        ActivityAgent.onTrace("com.norriren.meeting.contact.search.SearchActivity", "onCreate", false);
    }

    private void showKeyBoard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8954).isSupported) {
            return;
        }
        // Focus is requested first so the soft keyboard has a focused view to attach to;
        // SHOW_IMPLICIT marks the request as one the user did not make directly.
        mSearchEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(SearchActivity.this.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchEt, InputMethodManager.SHOW_IMPLICIT);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8955).isSupported) {
            return;
        }
        // These lookups must come first, since every listener below is attached to one of these
        // views.
        mCommonTitleBar = findViewById(R.id.view_search_title_bar);
        mSearchEt = findViewById(R.id.et_contact_search);
        mContactSearchView = findViewById(R.id.rv_search_contact_view);
        mClearSearchTextIv = findViewById(R.id.iv_search_text_clear);
        /**
         * 点击返回键，先清空焦点再关闭页面
         */
        mCommonTitleBar.setLeftClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8963).isSupported) {
                return;
            }
            // Focus is cleared and the keyboard hidden before finish is called.
            clearInputFocus();
            finish();
        });
        // When the result view invokes this callback, input focus is dropped, the clear icon is
        // hidden and the keyboard is closed; the result view decides when that happens.
        mContactSearchView.setListener(() -> clearInputFocus());
        // 监听输入内容变化并触发搜索
        RxTextView.textChanges(mSearchEt)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<CharSequence>) charSequence -> {
                    if (PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 8962).isSupported) {
                        return;
                    }
                    // RxBinding also emits the current text when the subscription starts, so the
                    // initial empty text passes through the debounce and hides the clear icon.
                    // observeOn is needed because debounce emits on a background scheduler, and
                    // these views must be changed on the main thread. For example, typing "al" and
                    // then "ali" within 300 ms causes only one search, for "ali".
                    if (charSequence.length() > 0) {
                        mClearSearchTextIv.setVisibility(View.VISIBLE);
                        mContactSearchView.setVisibility(View.VISIBLE);
                        mContactSearchView.search(charSequence.toString(), Collections.emptyList(), true, false);
                    } else {
                        // Empty text only hides the clear icon; the result view keeps its
                        // visibility and no new search is run. The clear-icon click is what hides
                        // the result view.
                        mClearSearchTextIv.setVisibility(View.GONE);
                    }
                }).doOnError((Consumer<Throwable>) throwable -> {
                    if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 8961).isSupported) {
                        return;
                    }
                    Log.e(throwable.getMessage());
                }).subscribe();

        mSearchEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8960).isSupported) {
                return;
            }
            // Only gaining focus updates the icon, which brings it back if text remains after
            // clearInputFocus hid it; losing focus leaves the icon unchanged.
            if (hasFocus) {
                mClearSearchTextIv.setVisibility(mSearchEt.getText().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        mClearSearchTextIv.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8959).isSupported) {
                return;
            }
            // Emptying the text hides the result view at once, while the clear icon is hidden by
            // the debounced text handler about 300 ms later.
            mSearchEt.setText("");
            mContactSearchView.setVisibility(View.GONE);
        });
    }

    private void clearInputFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8956).isSupported) {
            return;
        }
        // If either view is not yet bound, the method does nothing.
        if (mSearchEt != null && mClearSearchTextIv != null) {
            mSearchEt.clearFocus();
            mClearSearchTextIv.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboardForView(SearchActivity.this, mSearchEt);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8957).isSupported) {
            return;
        }
        // The base class handles the data change first, and then the result view is refreshed.
        super.notifyDataSetChanged();
        mContactSearchView.refreshResults(Collections.emptyList());
    }

    public static void launch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8958).isSupported) {
            return;
        }
        // The intent carries no extras, and this screen reads nothing from it.
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.contact.search.SearchActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.norriren.meeting.contact.search.SearchActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.norriren.meeting.contact.search.SearchActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
