/*
 * Feeds a RecyclerView with country rows and sticky section headers from one list of beans, whose
 * order is the display order. The owner fills the list with addAll, may then put top entries in
 * front with setTopList, and empties it with reset. None of these notify the RecyclerView, so
 * changes show only once the caller refreshes it. Rows share a header when getHeaderId gives them
 * the same id.
 */
package com.ss.lark.signinsdk.v1.feature.country;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.android.lark.ui.stickyheader.StickyRecyclerHeadersAdapter;
import com.ss.lark.signinsdk.util.log.LogUpload;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CountryListAdapter extends Adapter implements StickyRecyclerHeadersAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = CountryListAdapter.class.getSimpleName();
    private List<CountryBean> mCountryBeans = new ArrayList();
    private OnItemClickListener mItemClickListener;

    public CountryListAdapter() {
    }

    /**
     * Appends without clearing, so calling it twice lists each country twice; call reset first to
     * replace the contents.
     */
    public void addAll(Collection<CountryBean> beans) {
        // If a hot patch handles the call, isSupported is true and the body is skipped; most
        // methods here open with the same guard.
        if (!PatchProxy.proxy(new Object[]{beans}, this, changeQuickRedirect, false, 36956).isSupported) {
            this.mCountryBeans.addAll(beans);
        }
    }

    /**
     * Builds a new list instead of inserting at the front, so the top beans keep their given order
     * ahead of all current rows: current [A, B] with top [X, Y] becomes [X, Y, A, B]. A second
     * call stacks another block in front.
     */
    public void setTopList(Collection<CountryBean> beans) {
        if (!PatchProxy.proxy(new Object[]{beans}, this, changeQuickRedirect, false, 36957).isSupported) {
            List<CountryBean> currentBeans = this.mCountryBeans;
            this.mCountryBeans = new ArrayList();
            this.mCountryBeans.addAll(beans);
            this.mCountryBeans.addAll(currentBeans);
        }
    }

    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36958).isSupported) {
            this.mCountryBeans.clear();
        }
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 36959);
        if (proxy.isSupported) {
            return (ViewHolder)proxy.result;
        } else {
            // attachToRoot is false because RecyclerView attaches the row itself; passing the
            // parent still lets the row's XML layout params apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.signin_sdk_country_item, parent, false);
            return new CountryListAdapter.CountryViewHolder(view);
        }
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 36960).isSupported) {
            final CountryBean bean = (CountryBean)this.mCountryBeans.get(position);
            ((CountryListAdapter.CountryViewHolder)holder).nameTv.setText(bean.getName() + " " + bean.getCode());
            // A fresh listener on each bind captures the bean at this position, so a recycled view
            // reports its current row. The item listener is looked up at click time, so one set
            // later still works.
            holder.itemView.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36965).isSupported) {
                        if (CountryListAdapter.this.mItemClickListener != null) {
                            CountryListAdapter.this.mItemClickListener.onItemClick(bean);
                        }

                    }
                }
            });
        }
    }

    public long getHeaderId(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 36961);
        if (proxy.isSupported) {
            return (Long)proxy.result;
        } else {
            // Rows with equal ids share one header. A letter index gives the char code of its
            // uppercased first character, for example "b" gives 'B' = 66. A null or empty index is
            // logged and gets 0.
            CountryBean bean = (CountryBean)this.mCountryBeans.get(position);
            if (TextUtils.isEmpty(bean.getHeadIndex())) {
                LogUpload.e(TAG, "country bean head index is empty, country name is " + bean.getName(), null);
                return 0L;
            } else {
                String index = bean.getHeadIndex();
                // "-1" marks top-listed countries; they share the '#' (35) header
                return index.equals("-1") ? 35L : (long)index.toUpperCase().charAt(0);
            }
        }
    }

    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 36962);
        if (proxy.isSupported) {
            return (ViewHolder)proxy.result;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.signin_sdk_activity_country_select_header, parent, false);
            // ViewHolder is abstract, hence the empty anonymous subclass; the header needs no
            // fields because its root is cast to TextView when bound.
            return new ViewHolder(view) {
            };
        }
    }

    public void onBindHeaderViewHolder(ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 36963).isSupported) {
            // The text follows getHeaderId: "-1" or a null index shows '#', and any other index is
            // shown whole and uppercased.
            CountryBean bean = (CountryBean)this.mCountryBeans.get(position);
            String index = bean.getHeadIndex();
            // The header layout's root view must be a TextView for this cast to succeed.
            TextView tv = (TextView)holder.itemView;
            if (index != null && !index.equals("-1")) {
                tv.setText(index.toUpperCase());
            } else {
                tv.setText("#");
            }

        }
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36964);
        if (proxy.isSupported) {
            return (Integer)proxy.result;
        } else {
            return this.mCountryBeans.size();
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class CountryViewHolder extends ViewHolder {
        public TextView nameTv;

        public CountryViewHolder(View itemView) {
            super(itemView);
            this.nameTv = (TextView)itemView.findViewById(R.id.country_text);
        }
    }

    /**
     * Receives the bean of the tapped row, which for a top entry is the marked copy rather than
     * the bean in the full list.
     */
    public interface OnItemClickListener {
        void onItemClick(CountryBean bean);
    }
}
