/*
 * Builds a RecyclerView list of account choices from ChooseCreateWrapper rows, where each
 * wrapper's type picks the row kind: 0 user, 1 tenant, 2 a "more" expander, 3 subtitle. setData
 * replaces the rows and the two ButtonInfo values. Each user or tenant holder keeps the ButtonInfo
 * current when it was created, so setData should come before rows are first inflated. Clicks go to
 * a ChooseAdapterListener, which is told whether a usable or unusable user or tenant was tapped. A
 * "more" row reports its index, so the caller can load extra rows and pass them to addMoreInfo,
 * which puts them in the "more" row's place.
 */
package com.ss.lark.signinsdk.v2.featurec.choose_create;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norriren.component.ui.imageview.LKUIRoundedImageView;
import com.ss.lark.signinsdk.ISigninDependency;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.util.RichTextUtil;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.ButtonInfo;
import com.ss.lark.signinsdk.v2.featurec.model.Tenant;
import com.ss.lark.signinsdk.v2.featurec.model.User;

import java.util.ArrayList;
import java.util.List;

public class ChooseCreateAdapter extends RecyclerView.Adapter<ChooseCreateAdapter.VH> {
    private static final String TAG = "ChooseCreateAdapter";
    /**
     * Backs every adapter position. setData replaces it as a whole and addMoreInfo edits it in
     * place; getItemCount and onBindViewHolder both read it.
     */
    private List<ChooseCreateWrapper> allData = new ArrayList<>();

    private Activity mActivity;
    private ChooseAdapterListener mListener;

    /**
     * Passed into each UserHolder or TenantHolder when it is created. A holder already built keeps
     * the value it got, even after a later setData.
     */
    private ButtonInfo mUserInfo;
    private ButtonInfo mTenantInfo;

    /**
     * Avatar size in pixels for the image loader. It is computed once, when the class loads, from
     * the SigninManager context, so that context must exist before this adapter is first used.
     */
    private static final int AVATAR_SIZE = UIUtils.dp2px(SigninManager.getInstance().getContext(), 48f);
    private static final float ALPHA_100 = 1f;
    private static final float ALPHA_60 = 0.6f;

    public ChooseCreateAdapter(Activity activity, ChooseAdapterListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Both button infos are stored before notifyDataSetChanged, so holders created during the
     * following layout get the new values. wrappers must be non-null, because ArrayList.addAll
     * rejects null.
     */
    public void setData(List<ChooseCreateWrapper> wrappers, ButtonInfo user, ButtonInfo tenant) {
        mUserInfo = user;
        mTenantInfo = tenant;

        allData.clear();
        allData.addAll(wrappers);
        notifyDataSetChanged();
    }

    /**
     * Replaces the "more" row at position with the given rows. An out-of-range position, a null
     * list or a row that is not type 2 changes nothing.
     */
    public void addMoreInfo(List<ChooseCreateWrapper> more, int position) {
        if (position < 0 || position >= allData.size() || more == null) {
            return;
        }

        // only a "more" item (type 2) can be expanded
        if (allData.get(position).type != 2) {
            return;
        }

        // Inserting after the row and then removing the row puts the new items in its place. With
        // rows [A, more, B], position 1 and more = [C, D], the list becomes [A, more, C, D, B] and
        // then [A, C, D, B]. An empty list only removes the "more" row.
        allData.addAll(position + 1, more);
        allData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list or a position past the end falls back to the subtitle type 3, so a view
        // type is still returned.
        if (allData.isEmpty() || position >= allData.size()) {
            return 3;
        }

        return allData.get(position).type;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH baseHolder;
        // These view type numbers are the same values as ChooseCreateWrapper.type.
        switch (viewType) {
            case 0:
                baseHolder = new UserHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.signin_sdk_choose_create_user, parent, false), mUserInfo, mListener);
                break;
            case 1:
                baseHolder = new TenantHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.signin_sdk_choose_create_tenant, parent, false), mTenantInfo, mListener);
                break;
            // Type 3 inflates a subtitle row; only this holder needs the Activity, for rendering
            // rich text.
            case 3:
                baseHolder = new SubtitleHolder(mActivity,
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.signin_sdk_choose_create_subtitle, parent, false));
                break;
            case 2:
                baseHolder = new MoreHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.signin_sdk_choose_create_more, parent, false), mListener);
                break;
            // An unknown type still gets a subtitle row, so binding can go on, and the mismatch is
            // logged.
            default:
                baseHolder = new SubtitleHolder(mActivity,
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.signin_sdk_choose_create_subtitle, parent, false));
                LogUpload.e(TAG, "error type", null);

        }
        return baseHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The position is checked against the current list before indexing. An out-of-range bind
        // is logged and leaves the holder unchanged.
        if (position < 0 || position >= allData.size()) {
            LogUpload.e(TAG, "onBindViewHolder position", null);
            return;
        }
        holder.render(allData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return allData.size();
    }

    /**
     * Receives row clicks. The two user callbacks have empty default bodies, so a subclass only
     * has to implement the tenant and "more" callbacks.
     */
    public static abstract class ChooseAdapterListener {
        public void chooseDisableUser(User user) {

        }

        /**
         * 选择用户
         */
        public void userClick(User user) {

        }

        /**
         * 选择可用租户
         */
        public abstract void tenantClick(Tenant tenant);

        /**
         * 选择不可用租户
         */
        public abstract void chooseDisableTenant(Tenant tenant);

        /**
         * 选择更多
         */
        public abstract void moreClick(int position, int type, int innerType);
    }

    public static abstract class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }

        /**
         * dataIndex is the adapter position at bind time. Click listeners capture it, so it stays
         * fixed until the row is bound again.
         */
        abstract void render(ChooseCreateWrapper info, int dataIndex);

    }

    public static class UserHolder extends VH {

        private LKUIRoundedImageView ivAvatar;
        private TextView tvUserName;
        private TextView tvTenantName;
        private TextView tvJoin;
        private TextView tvUnusable;

        private ChooseAdapterListener mListener;
        private ButtonInfo mButtonInfo;

        public UserHolder(View itemView, ButtonInfo buttonInfo, ChooseAdapterListener listener) {
            super(itemView);

            mListener = listener;
            mButtonInfo = buttonInfo;

            tvTenantName = itemView.findViewById(R.id.tvTenantName);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvJoin = itemView.findViewById(R.id.tvJoin);
            tvUnusable = itemView.findViewById(R.id.tvUnusable);
        }

        @Override
        void render(ChooseCreateWrapper info, int dataIndex) {
            Resources res = itemView.getResources();
            User user = info.user;
            if (user == null) {
                LogUpload.e(TAG, "empty user", null);
                return;
            }

            tvUserName.setText(user.name);

            // The join label appears only when the button text is non-empty. INVISIBLE rather than
            // GONE keeps its space, so the row layout does not shift.
            if (mButtonInfo != null && !TextUtils.isEmpty(mButtonInfo.text)) {
                tvJoin.setText(mButtonInfo.text);
                tvJoin.setVisibility(View.VISIBLE);
            } else {
                tvJoin.setVisibility(View.INVISIBLE);
            }

            // Status 0 is a usable user. Statuses 1 and 2 share the dimmed look and the
            // disabled-click callback. Any other status skips this switch, so the tip, alphas,
            // colours and click listener are not set by this bind.
            switch (user.userStatus) {
                case 0:
                    tvUnusable.setVisibility(View.GONE);
                    tvJoin.setAlpha(ALPHA_100);
                    tvTenantName.setTextColor(res.getColor(R.color.signin_sdk_dispatch_item_title));
                    tvUserName.setTextColor(res.getColor(R.color.lkui_N600));
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.userClick(info.user);
                            }
                        }
                    });
                    ivAvatar.setAlpha(ALPHA_100);
                    break;
                case 1:
                case 2:
                    tvUnusable.setText(user.tip);
                    tvJoin.setAlpha(ALPHA_60);
                    // The tip line takes no space when the tip is empty.
                    tvUnusable.setVisibility(!TextUtils.isEmpty(user.tip) ? View.VISIBLE : View.GONE);
                    tvTenantName.setTextColor(res.getColor(R.color.lkui_N500));
                    tvUserName.setTextColor(res.getColor(R.color.lkui_N500));
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.chooseDisableUser(info.user);
                            }
                        }
                    });
                    ivAvatar.setAlpha(ALPHA_60);
                    break;
            }

            // isC rows show a round avatar. Other rows show a rounded square with a 5 dp corner
            // radius.
            if (user.isC) {
                //c端
                ivAvatar.setOval(true);
            } else {
                ivAvatar.setOval(false);
                ivAvatar.setCornerRadiusDP(5f);
            }

            final Tenant tenant = user.tenant;
            String iconUrl;
            // isC rows show the user's own avatar. Other rows show the tenant icon, or an empty
            // URL when there is no tenant.
            if (user.isC) {
                iconUrl = user.avatarUrl;
            } else {
                if (tenant != null) {
                    iconUrl = tenant.iconUrl;
                } else {
                    iconUrl = "";
                }
            }

            if (tenant != null) {
                tvTenantName.setText(tenant.name);
            } else {
                tvTenantName.setText("");
            }

            // The default drawable is only the loader's placeholder. An empty URL skips the loader
            // and shows a plain colour resource instead.
            int defaultDrawableId = user.isC ? R.drawable.signin_sdk_default_c_avatar : R.drawable.signin_sdk_default_tenant_avatar;
            if (!TextUtils.isEmpty(iconUrl)) {
                ISigninDependency.IImageDependency imageLoader = SigninDependency.getImageDependency();
                // With no image dependency registered, nothing is loaded and the avatar keeps its
                // current image.
                if (imageLoader != null) {
                    imageLoader.loadImage(itemView.getContext(), iconUrl, ivAvatar, AVATAR_SIZE, AVATAR_SIZE, res.getDrawable(defaultDrawableId));
                }

            } else {
                ivAvatar.setImageResource(R.color.lkui_N50);
            }

        }
    }

    public static class TenantHolder extends VH {
        private LKUIRoundedImageView ivAvatar;
        private TextView tvTenantName;
        private TextView tvJoin;
        private TextView tvUnusable;

        private ChooseAdapterListener mListener;
        private ButtonInfo mButtonInfo;

        public TenantHolder(View itemView, ButtonInfo buttonInfo, ChooseAdapterListener listener) {
            super(itemView);

            mButtonInfo = buttonInfo;
            mListener = listener;

            tvTenantName = itemView.findViewById(R.id.tvTenantName);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvJoin = itemView.findViewById(R.id.tvJoin);
            tvUnusable = itemView.findViewById(R.id.tvUnusable);
        }

        @Override
        void render(ChooseCreateWrapper info, int dataIndex) {
            Resources res = itemView.getResources();
            final Tenant tenant = info.tenant;
            if (tenant == null) {
                LogUpload.e(TAG, "empty tenant", null);
                return;
            }
            // Same join-label rule as the user row: hidden but still taking space when there is no
            // text.
            if (mButtonInfo != null && !TextUtils.isEmpty(mButtonInfo.text)) {
                tvJoin.setText(mButtonInfo.text);
                tvJoin.setVisibility(View.VISIBLE);
            } else {
                tvJoin.setVisibility(View.INVISIBLE);
            }
            tvTenantName.setText(tenant.name);
            // Status 0 is a usable tenant with the normal join style. Status 1 is unusable, with a
            // grey join style and the disabled-click callback. Other values skip these settings.
            switch (tenant.status) {
                case 0:
                    tvTenantName.setTextColor(res.getColor(R.color.signin_sdk_dispatch_item_title));
                    tvUnusable.setVisibility(View.GONE);
                    tvJoin.setBackgroundResource(R.drawable.signin_sdk_choose_join_bg);
                    tvJoin.setTextColor(res.getColor(R.color.lkui_B500));
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.tenantClick(tenant);
                            }
                        }
                    });
                    ivAvatar.setAlpha(ALPHA_100);
                    break;
                case 1:
                    tvTenantName.setTextColor(res.getColor(R.color.lkui_N500));
                    tvJoin.setBackgroundResource(R.drawable.signin_sdk_choose_join_disable_bg);
                    tvJoin.setTextColor(res.getColor(R.color.lkui_N300));
                    // INVISIBLE keeps the tip line's space even when there is no tip, unlike the
                    // user row, which removes it.
                    if (TextUtils.isEmpty(tenant.tenantTip)) {
                        tvUnusable.setVisibility(View.INVISIBLE);
                    } else {
                        tvUnusable.setVisibility(View.VISIBLE);
                        tvUnusable.setText(tenant.tenantTip);
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.chooseDisableTenant(tenant);
                            }
                        }
                    });
                    ivAvatar.setAlpha(ALPHA_60);
                    break;
            }

            // Tenant rows always use the tenant placeholder. As with users, an empty icon URL
            // shows a plain colour resource.
            int defaultDrawableId = R.drawable.signin_sdk_default_tenant_avatar;
            if (!TextUtils.isEmpty(tenant.iconUrl)) {
                ISigninDependency.IImageDependency imageLoader = SigninDependency.getImageDependency();
                if (imageLoader != null) {
                    imageLoader.loadImage(itemView.getContext(), tenant.iconUrl, ivAvatar, AVATAR_SIZE, AVATAR_SIZE, res.getDrawable(defaultDrawableId));
                }

            } else {
                ivAvatar.setImageResource(R.color.lkui_N50);
            }
        }
    }

    public static class SubtitleHolder extends VH {
        private TextView tvSubtitle;
        private Activity mActivity;

        public SubtitleHolder(Activity activity, View itemView) {
            super(itemView);
            mActivity = activity;
            tvSubtitle = itemView.findViewById(R.id.tvSubTitle);
        }

        @Override
        void render(ChooseCreateWrapper info, int dataIndex) {
            // The subtitle is rendered through RichTextUtil with the holder's Activity rather than
            // set as plain text.
            RichTextUtil.richTextForTextView(mActivity, tvSubtitle, info.subTitle, null);
        }
    }

    public static class MoreHolder extends VH {
        private TextView tvMore;
        private ChooseAdapterListener mListener;

        public MoreHolder(View itemView, ChooseAdapterListener listener) {
            super(itemView);
            mListener = listener;
            tvMore = itemView.findViewById(R.id.tvMore);
        }

        @Override
        void render(ChooseCreateWrapper info, int dataIndex) {
            // A type 2 row with no More payload is logged and left unbound, with no click listener
            // set.
            if (info.more == null) {
                LogUpload.e(TAG, "error more", null);
                return;
            }

            tvMore.setText(info.more.content);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reports the bound index, the More's belongTo value and the wrapper type,
                        // so the caller can pass that index back to addMoreInfo.
                        mListener.moreClick(dataIndex, info.more.belongTo, info.type);
                    }
                }
            });
        }
    }
}
