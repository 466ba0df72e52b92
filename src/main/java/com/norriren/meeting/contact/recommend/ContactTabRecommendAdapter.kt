/*
 * Adapter for the recommendation list in ContactRecommendLayout that only changes how rows are
 * created, inflating item_contact_tab_recommend into a RecommendContactViewHolder, while the
 * listener is handed to ContactRecommendAdapter.
 */
package com.norriren.meeting.contact.recommend

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norriren.meeting.contact.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ContactTabRecommendAdapter(mListener: ContactRecommendAdapter.IRecommendAdapterListener)
    : ContactRecommendAdapter(mListener) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, ContactTabRecommendAdapter.changeQuickRedirect, false, 8940)
        return if (proxy.isSupported) { // isSupported
            proxy.result as RecyclerView.ViewHolder
        } else {
            // viewType is ignored, so every row uses this one layout; parent is passed for layout
            // params, but attachToRoot is false because RecyclerView adds the view itself.
            return RecommendContactViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_contact_tab_recommend, parent, false))
        }
    }

}
