/*
 * Shows the meetings tab as a RecyclerView. Rows come from the presenter's loadTabList, and each
 * row's ItemType ordinal is the view type from which ViewHolderFactory builds a holder. Binding
 * gives upcoming and history rows a whole-row click that reports onItemClick, and hands the same
 * listener to the holder for its own buttons. Once the last row is bound and it is a history row,
 * the adapter asks the presenter for more history. refreshData only swaps the list contents, so
 * whoever calls it must also notify the adapter before the rows redraw.
 */
package com.ss.android.vc.meeting.module.tab.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.common.utils.VCDebugUtils;
import com.ss.android.vc.meeting.module.tab.interfaces.IVcTabMainRvClickListener;
import com.ss.android.vc.meeting.module.tab.main.viewholder.AbstractVcViewHolder;
import com.ss.android.vc.meeting.module.tab.main.viewholder.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

public class VcMainTabAdapter extends RecyclerView.Adapter<AbstractVcViewHolder> {

    /**
     * Set by the Robust patch library. While a patch covers a method, PatchProxy returns the
     * patched result and the body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once and afterwards only cleared and refilled, so it is never null and holding a
     * reference to it stays valid.
     */
    private List<VcMainTabItemModel> mTabItemModels = new ArrayList<>();                    // 数据源
    private IVcTabMainRvClickListener mRvClickListener;                                     // 点击事件监听器
    private VideoChatMainTabPresenter mPresenter;

    public VcMainTabAdapter(VideoChatMainTabPresenter presenter, IVcTabMainRvClickListener rvClickListener) {
        this.mPresenter = presenter;
        this.mRvClickListener = rvClickListener;
        // Loads the first rows at construction, so mPresenter must already be assigned here and
        // the presenter must be able to build the list.
        refreshData();
    }

    /**
     * 通知 Adapter 刷新数据
     */
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31912).isSupported) {
            return;
        }
        // Clearing first means a refresh replaces the rows rather than appending to them; an empty
        // result leaves the adapter with no rows.
        mTabItemModels.clear();
        mTabItemModels.addAll(mPresenter.loadTabList());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31913);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return !CollectionUtils.isEmpty(mTabItemModels) ? mTabItemModels.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 31914);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // The enum ordinal is the view type, for example ITEM_HISTORY gives 5, so reordering
        // ItemType changes the ints that ViewHolderFactory receives.
        return mTabItemModels.get(position).getItemType().ordinal();
    }

    @NonNull
    @Override
    public AbstractVcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 31915);
        if (proxyResult.isSupported) {
            return (AbstractVcViewHolder) proxyResult.result;
        }
        return ViewHolderFactory.buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractVcViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 31916).isSupported) {
            return;
        }
        VcMainTabItemModel tabItemModel = mTabItemModels.get(position);
        // ==================
        // 点击事件分发
        switch (tabItemModel.getItemType()) {
            case ITEM_UPCOMING:
            case ITEM_HISTORY:
                holder.itemView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31918).isSupported) {
                            return;
                        }
                        if (mRvClickListener != null) {
                            mRvClickListener.onItemClick(tabItemModel);
                        }
                    }
                });
                break;
            // Header and placeholder rows get no row click; clearing the listener stops a recycled
            // holder from keeping one left over from an earlier item.
            default:
                holder.itemView.setOnClickListener(null);
                break;
        }
        // ==================
        // 绑定一下数据
        try {
            // A failing bind is reported through the debug assertion and swallowed, so the row
            // stays on screen and the load-more check below still runs.
            holder.bindData(tabItemModel, mRvClickListener);
        } catch (Exception e) {
            VCDebugUtils.assertDebugError(e.getMessage());
        }
        // ==================
        // 尝试加载更多历史数据
        if (position == getItemCount() - 1 && tabItemModel.getItemType() == VcMainTabItemModel.ItemType.ITEM_HISTORY) {
            mPresenter.loadMoreHistoryMeetings(false);
        }
    }

    @Override
    public void onViewRecycled(@NonNull AbstractVcViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 31917).isSupported) {
            return;
        }
        super.onViewRecycled(holder);
        holder.recycle();
    }
}
