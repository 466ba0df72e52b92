/*
 * Wraps MenuAdapter in a dim-backed dialog that lists menu actions and closes after a choice. The
 * constructor builds the dialog and its list at once. A tap runs the item's own action listener
 * first and then dismisses the dialog. Nothing here shows the dialog, so callers call show() on
 * the Dialog from getListDialog().
 */
package com.ss.lark.signinsdk.base.widget.menu;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.widget.dialog.BaseDialog;

import java.util.List;

public class MenuDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<IMenuAction> items;

    private MenuAdapter adapter;
    private Dialog dialog;


    public MenuDialog(Context context, List<IMenuAction> items) {
        this.context = context;
        this.items = items;
        // BaseDialog with the PopDialog style. The content view is built before the window
        // settings below are applied.
        dialog = new BaseDialog(context, R.style.PopDialog);
        dialog.setContentView(getContentView());
        // Tapping outside the list cancels the dialog without running any action.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Dims the screen behind the dialog to 30%. getWindow may return null, hence the
            // check.
            window.setDimAmount(0.3f);
        }
    }

    private View getContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35765);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with no parent, so the root's layout params come from the dialog window when
        // set as its content.
        View view = LayoutInflater.from(context).inflate(R.layout.signin_sdk_menu_list_layout, null);
        RecyclerView listView = view.findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter and its click wiring are created only on the first call, which the
        // constructor makes.
        if (adapter == null) {
            adapter = new MenuAdapter(context, items);
            adapter.setItemClickListener(new MenuAdapter.OnItemClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onItemClick(int position, IMenuAction item) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 35766).isSupported) {
                        return;
                    }
                    // The action runs before dismissal, so it still sees the dialog as showing. An
                    // item without a listener just closes the menu.
                    IMenuAction.OnMenuActionClickListener clickListener = item.getClickListener();
                    if (clickListener != null) {
                        clickListener.onActionClick();
                    }
                    // Checked so a tap arriving after the dialog has closed does not dismiss it
                    // twice.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            listView.setAdapter(adapter);
        }
        return view;
    }

    public Dialog getListDialog() {
        return dialog;
    }

    /**
     * The same list object given to the constructor and shared with the adapter.
     */
    public List<IMenuAction> getItems() {
        return items;
    }
}
