/*
 * Backs the disabled-user list, where each row shows a name chosen by device language plus an
 * avatar. If the user has an avatar URL, Glide loads it, using one drawable as both placeholder
 * and error image. Otherwise, a generated bitmap shows a short form of the name. Rows come from an
 * internal list that addAll only appends to, so the caller must notify the adapter afterwards.
 */
package com.ss.lark.signinsdk.v1.feature.component.account;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.util.FakeAvatarCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserListAdapter extends RecyclerView.Adapter {
    private List<User> userBeanList = new ArrayList<>();

    /**
     * Appends without removing duplicates or earlier entries, and a null list throws.
     */
    public void addAll(List<User> userList) {
        this.userBeanList.addAll(userList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.signin_sdk_account_disable_user_item, parent, false);
        return new UserItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        User userBean = userBeanList.get(position);
        // onCreateViewHolder only ever creates UserItemViewHolder, so this cast holds.
        UserItemViewHolder userItemViewHolder = (UserItemViewHolder) holder;
        Context context = holder.itemView.getContext();
        String userNameText = getDisplayName(context, userBean);
        userItemViewHolder.name.setText(userNameText);

        if (!TextUtils.isEmpty(userBean.getAvatarUrl())) {
            Glide.with(context)
                    .load(userBean.getAvatarUrl())
                    .placeholder(R.drawable.signin_sdk_avatar_placeholder_and_error)
                    .error(R.drawable.signin_sdk_avatar_placeholder_and_error)
                    .into(userItemViewHolder.avatar);
        } else {
            // The avatar text follows the device language, which is not always the language used
            // for the displayed name.
            String simplifiedName = getSimplifiedName(context, userBean.getUserName(), userBean.getUserNameEn());
            Bitmap nameAvatarBitmap = FakeAvatarCreator
                    .createNameAvatarBitmap(context.getResources().getDimensionPixelSize(R.dimen.signin_sdk_disabled_user_avatar_size), 0, simplifiedName);
            userItemViewHolder.avatar.setImageBitmap(nameAvatarBitmap);
        }
    }

    @Override
    public int getItemCount() {
        return userBeanList.size();
    }

    public class UserItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;

        public UserItemViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            name = view.findViewById(R.id.user_name);
        }
    }

    /**
     * An "en" language gets the English name and every other language gets the native name; a "fr"
     * locale, for example, shows getUserName().
     */
    private String getDisplayName(Context context, User userInfo) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        if (locale.getLanguage().equals("en")) {
            return userInfo.getUserNameEn();
        } else {
            return userInfo.getUserName();
        }
    }

    /**
     * Returns a short form of the name for the avatar. For "zh", other languages, or no locale, it
     * takes the last character of name, so "abc" gives "c", and an empty or null name is returned
     * unchanged. For "en", it takes the text after the last space of nameEn, so "foo bar" gives
     * "bar" and "foo" (no space, index -1) gives "foo". An empty nameEn falls back to the last
     * character of name.
     */
    private String getSimplifiedName(Context context, String name, String nameEn) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        if (locale == null) {
            return TextUtils.isEmpty(name) ? name : name.substring(name.length() - 1);
        }
        switch (locale.getLanguage()) {
            case "zh":
                return TextUtils.isEmpty(name) ? name : name.substring(name.length() - 1);
            case "en":
                if (TextUtils.isEmpty(nameEn)) {
                    return TextUtils.isEmpty(name) ? name : name.substring(name.length() - 1);
                } else {
                    int lastWordIndex = nameEn.lastIndexOf(" ");
                    // A trailing space, as in "foo bar ", puts the last space at length - 1, so
                    // the whole name without that space ("foo bar") is returned.
                    if (lastWordIndex == nameEn.length() - 1 || lastWordIndex == nameEn.length()) {
                        return nameEn.substring(0, lastWordIndex);
                    }
                    return nameEn.substring(lastWordIndex + 1);
                }
            default:
                return TextUtils.isEmpty(name) ? name : name.substring(name.length() - 1);
        }
    }
}
