/*
 * Backs the RecyclerView of users to choose from. It keeps its own list of User rows, turns each
 * one into a row with an avatar, a name and a loading indicator, and reports taps to a single
 * OnItemClickListener. resetAll replaces the rows and refreshes the list; onCreateViewHolder
 * inflates a row, UserItemViewHolder caches that row's child views, and onBindViewHolder fills
 * them. The name and the avatar text depend on the device language, which is read from the
 * context's configuration at bind time.
 */
package com.ss.lark.signinsdk.v1.feature.component.tenant;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.base.widget.LoadingView;
import com.ss.lark.signinsdk.util.FakeAvatarCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TenantListAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Owned by the adapter: resetAll copies into it rather than keeping the caller's list, so
     * later changes to that list do not reach the rows.
     */
    private List<User> userBeanList = new ArrayList<>();
    /**
     * Null until set; while it is null, tapping a row does nothing.
     */
    private TenantListAdapter.OnItemClickListener mOnItemClickListener;

    public void resetAll(List<User> userList) {
        if (PatchProxy.proxy(new Object[]{userList}, this, changeQuickRedirect, false, 36855).isSupported) {
            return;
        }

        // Clearing first drops the rows from any earlier call, and notifyDataSetChanged makes the
        // RecyclerView rebind every row.
        userBeanList.clear();
        userBeanList.addAll(userList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TenantListAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, type}, this, changeQuickRedirect, false, 36856);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }

        // Inflated against the parent but not attached to it, because RecyclerView attaches rows
        // itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.signin_sdk_tenant_item, parent, false);
        return new UserItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderSrc, int position) {
        if (PatchProxy.proxy(new Object[]{holderSrc, position}, this, changeQuickRedirect, false, 36857).isSupported) {
            return;
        }

        User userBean = userBeanList.get(position);
        final UserItemViewHolder holder = (UserItemViewHolder) holderSrc;

        Context context = holderSrc.itemView.getContext();
        holder.name.setText(getDisplayName(context, userBean));
        // A new listener is set on each bind so that it captures the User for the current
        // position, since a holder is reused for other rows.
        holderSrc.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36861).isSupported) {
                    return;
                }

                if (mOnItemClickListener != null) {
                    // The row switches to its loading state before the callback runs, so the tap
                    // shows progress while the chosen user is handled.
                    holder.mLoadingView.change2LoadingStatus();
                    mOnItemClickListener.onClick(v, userBean);
                }
            }
        });
        // Without an avatar URL, a bitmap is drawn from the short name at the avatar size.
        // Otherwise Glide loads the URL and shows the same drawable both while loading and on
        // failure.
        if (TextUtils.isEmpty(userBean.getAvatarUrl())) {
            String simplifiedName = getSimplifiedName(context, userBean.getUserName(), userBean.getUserNameEn());
            int size = context.getResources().getDimensionPixelSize(R.dimen.signin_sdk_disabled_user_avatar_size);
            Bitmap defaultAvatar = FakeAvatarCreator.createNameAvatarBitmap(size, 0, simplifiedName);
            holder.avatar.setImageBitmap(defaultAvatar);
        } else {
            RequestBuilder requestBuilder = Glide.with(context).load(userBean.getAvatarUrl()).placeholder(R.drawable.signin_sdk_avatar_placeholder_and_error);
            ((RequestBuilder) requestBuilder.error(R.drawable.signin_sdk_avatar_placeholder_and_error)).into(holder.avatar);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36858);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return userBeanList.size();
    }


    private String getDisplayName(Context context, User userBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, userBean}, this, changeQuickRedirect, false, 36859);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language is compared: English in any region shows the English name, and every
        // other language shows the default name.
        if (locale.getLanguage().equals("en")) {
            return userBean.getUserNameEn();
        } else {
            return userBean.getUserName();
        }
    }

    /**
     * 生成头像上显示的简称
     */
    private String getSimplifiedName(Context context, String name, String nameEn) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, name, nameEn}, this, changeQuickRedirect, false, 36860);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The full name is returned unchanged when no branch replaces it, for example when name is
        // empty or null outside English.
        String simplifiedName = name;
        Locale locale = context.getResources().getConfiguration().locale;
        // A null locale and Chinese fall to the last branch, and other non-English languages to
        // the middle one. Both take the last character of name, so a three-character name gives
        // its third character.
        if (locale != null && !locale.getLanguage().equals("zh")) {
            if (locale.getLanguage().equals("en")) {
                // With no English name, this falls back to the last character of name.
                if (TextUtils.isEmpty(nameEn)) {
                    if (!TextUtils.isEmpty(name)) {
                        simplifiedName = name.substring(name.length() - 1);
                    }
                } else {
                    // The last word of the English name is used. In "Mary Ann" the last space is
                    // at 4, which gives "Ann". With no space, index is -1 and the whole name is
                    // kept. With a trailing space, as in "Ann ", the text before it, "Ann", is
                    // used.
                    int index = nameEn.lastIndexOf(" ");
                    if (index != nameEn.length() - 1 && index != nameEn.length()) {
                        simplifiedName = nameEn.substring(index + 1);
                    } else {
                        simplifiedName = nameEn.substring(0, index);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(name)) {
                    simplifiedName = name.substring(name.length() - 1);
                }
            }
        } else {
            if (!TextUtils.isEmpty(name)) {
                simplifiedName = name.substring(name.length() - 1);
            }
        }
        return simplifiedName;
    }

    public interface OnItemClickListener {
        void onClick(View view, User userBean);
    }

    public class UserItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public LoadingView mLoadingView;

        /**
         * Looks up the child views once per inflated row, so each bind reuses them.
         */
        public UserItemViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.user_name);
            mLoadingView = (LoadingView) view.findViewById(R.id.loading_view);
        }
    }
}
