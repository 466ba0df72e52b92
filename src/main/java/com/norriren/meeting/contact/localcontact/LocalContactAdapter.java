/*
 * RecyclerView adapter for the local contact list, with sticky section headers keyed by each
 * contact's group key. Items come from the base adapter's getItem and are cast to LocalContact.
 * Each row shows an avatar loaded off the main thread, the name, a phone number or email, and an
 * action chosen by the contact's relation. App users get an Add button that sends an add request
 * and plays an animation on success. Other local contacts get an Invite button that opens SMS or
 * email with the view model's invitation text, so setViewModel must be called before invites work.
 */
package com.norriren.meeting.contact.localcontact;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.norriren.component.ui.toast.LKUIToast;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.component.share.Share;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.base.ContactDataObserver;
import com.norriren.meeting.contact.utils.LocalContactPhotoUtil;
import com.norriren.meeting.utils.NLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.base.adapter.LarkRecyclerViewBaseAdapter;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest;
import com.ss.android.lark.ui.stickyheader.StickyRecyclerHeadersAdapter;
import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.thread.CoreThreadPool;
import com.ss.android.thread.ThreadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedList;
import java.util.List;

public class LocalContactAdapter extends LarkRecyclerViewBaseAdapter
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May stay null, in which case an Invite tap shows an error toast instead of sharing.
     */
    private LocalContactViewModel viewModel;

    /**
     * Every position is treated as an item row, and the cast relies on onCreateViewHolder always
     * returning a LocalContactViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {        bindItemViewHolder((LocalContactViewHolder) holder, position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {        return createItemViewHolder(parent, viewType);
    }

    public void setViewModel(LocalContactViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Inflates with attachToRoot false, so RecyclerView attaches the row itself while layout
     * params still come from the parent.
     */
    @NonNull
    public LocalContactViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 8821);
        if (patchProxyResult.isSupported) {
            return (LocalContactViewHolder) patchProxyResult.result;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contact_list_item, parent, false);
        return new LocalContactViewHolder(view);
    }

    public void bindItemViewHolder(@NonNull LocalContactViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 8822).isSupported) {
            return;
        }
        LocalContact contact = (LocalContact) getItem(position);
        holder.bind(contact);
    }

    /**
     * Headers hold no fields, so an empty anonymous ViewHolder wraps the inflated view. Its root
     * must be a TextView for the cast in onBindHeaderViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 8823);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contact_list_indicator, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (PatchProxy.proxy(new Object[]{viewholder, position}, this, changeQuickRedirect, false, 8824).isSupported) {
            return;
        }
        // The header text is the group key of the item at the given position.
        LocalContact contact = (LocalContact) getItem(position);
        String sideId = contact.getGroupKey();
        ((TextView) viewholder.itemView).setText(sideId);
    }

    /**
     * Positions with the same id share one header, so contacts must be sorted by group key for
     * each section to appear once. The id is the key's hashCode, so "A" gives 65, and two keys
     * with equal hashes would merge into one section. A null group key throws here.
     */
    @Override
    public long getHeaderId(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 8825);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        LocalContact contact = (LocalContact) getItem(position);
        return contact.getGroupKey().hashCode();
    }

    /**
     * Inner class, so its click handlers can read the adapter's viewModel field.
     */
    public class LocalContactViewHolder extends RecyclerView.ViewHolder {

        public ChangeQuickRedirect changeQuickRedirect;

        private ImageView avatarView;
        private TextView nameView;
        private TextView phoneOrEmailView;
        private ViewGroup inviteOrAddLayout;
        private TextView inviteOrAddText;
        private ProgressBar addProgressBar;
        private ViewGroup addedLayout;
        private LottieAnimationView addAnimationView;

        /**
         * Looks up every child view once, so bind does no lookups while scrolling.
         */
        LocalContactViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_contact_avatar);
            nameView = itemView.findViewById(R.id.tv_contact_name);
            phoneOrEmailView = itemView.findViewById(R.id.tv_contact_phone_or_email);
            inviteOrAddLayout = itemView.findViewById(R.id.vg_invite_or_add);
            addProgressBar = itemView.findViewById(R.id.pb_add_progress);
            inviteOrAddText = itemView.findViewById(R.id.tv_invite_or_add_text);
            addedLayout = itemView.findViewById(R.id.vg_contact_added);
            addAnimationView = itemView.findViewById(R.id.lottie_animation_add);
        }

        /**
         * Rows are recycled, so bind must reset every visible state it relies on. The avatar load
         * starts first and completes later on the main thread.
         */
        void bind(final LocalContact contact) {
            if (PatchProxy.proxy(new Object[]{contact}, this, changeQuickRedirect, false, 8826).isSupported) {
                return;
            }
            loadAvatar(avatarView, contact.getContactId());
            nameView.setText(contact.getRawName());
            // Reset to visible because a recycled row may have hidden it. The phone is shown in
            // preference to the email, and the view is hidden when both are empty.
            phoneOrEmailView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(contact.getRawPhoneNumber())) {
                phoneOrEmailView.setText(contact.getRawPhoneNumber());
            } else if (!TextUtils.isEmpty(contact.getRawEmail())) {
                phoneOrEmailView.setText(contact.getRawEmail());
            } else {
                phoneOrEmailView.setVisibility(View.GONE);
            }
            // Resets the action area for both actionable relations, because a recycled row may
            // still show the progress bar or the added state from another contact.
            if (contact.getRelation() == LocalContact.Relation.NEO_USER || contact.getRelation() == LocalContact.Relation.LOCAL) {
                inviteOrAddLayout.setVisibility(View.VISIBLE);
                addProgressBar.setVisibility(View.GONE);
                addedLayout.setVisibility(View.GONE);
            }
            if (contact.getRelation() == LocalContact.Relation.NEO_USER) {
                inviteOrAddText.setText(R.string.View_M_Add);
                inviteOrAddLayout.setOnClickListener(new OnSingleClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSingleClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8830).isSupported) {
                            return;
                        }
                        // The spinner appears at once. It is hidden only on failure, because on
                        // success the whole action layout is hidden instead.
                        addProgressBar.setVisibility(View.VISIBLE);
                        final List<AddNeoContactsRequest.UserInfo> infoList = new LinkedList<>();
                        AddNeoContactsRequest.UserInfo.Builder builder = new AddNeoContactsRequest.UserInfo.Builder();
                        builder.userId = contact.getNeoUserId();
                        // The request prefers email over mobile, the reverse of the display order
                        // above. A contact with both sends only the email.
                        if (!TextUtils.isEmpty(contact.getEmail())) {
                            builder.email = contact.getEmail();
                        } else {
                            builder.mobile = contact.getPhoneNumber();
                        }
                        infoList.add(builder.buildUserInfo());

                        // Results are observed on the main thread because both callbacks touch
                        // views. subscribe starts the request, and its error consumer keeps a
                        // failure from reaching RxJava's global error handler.
                        ContactDataObserver.addContacts(infoList)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess(list -> onAddSuccess(contact, list))
                                .doOnError(throwable -> onAddFailure(contact, throwable))
                                .subscribe(list -> { }, throwable -> { });
                    }

                    // Replaces the action area with the added badge and plays its animation.
                    // userIds is not read beyond being passed to PatchProxy.proxy.
                    private void onAddSuccess(LocalContact contact, List userIds) throws Exception {
                        if (PatchProxy.proxy(new Object[]{contact, userIds}, this, changeQuickRedirect, false, 8832).isSupported) {
                            return;
                        }
                        NLog.i("LocalContactAdapter", "addContacts success: " + contact.getNeoUserId());
                        inviteOrAddLayout.setVisibility(View.GONE);
                        addedLayout.setVisibility(View.VISIBLE);
                        addAnimationView.playAnimation();
                    }

                    // Hides the spinner so Add can be tapped again, then shows a toast using the
                    // application context.
                    private void onAddFailure(LocalContact contact, Throwable t) throws Exception {
                        if (PatchProxy.proxy(new Object[]{contact, t}, this, changeQuickRedirect, false, 8831).isSupported) {
                            return;
                        }
                        NLog.i("LocalContactAdapter", "addContacts failed: " + contact.getNeoUserId() + ", cause " + t.getMessage());
                        addProgressBar.setVisibility(View.GONE);
                        LKUIToast.show(NeoAppContext.getAppContext(), R.string.View_N_CouldntAddContact);
                    }
                });
            } else if (contact.getRelation() == LocalContact.Relation.LOCAL) {
                inviteOrAddText.setText(R.string.View_M_Invite);
                inviteOrAddLayout.setOnClickListener(new OnSingleClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSingleClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8833).isSupported) {
                            return;
                        }
                        // Without invitation text the tap only logs and shows a generic error
                        // toast.
                        if (viewModel == null || TextUtils.isEmpty(viewModel.getInvitationText())) {
                            NLog.i("LocalContactAdapter", "[Click] click invite button but invitation text is empty");
                            LKUIToast.show(itemView.getContext(), R.string.View_M_ErrorMessageTip);
                        } else {
                            // The phone takes priority over the email. A contact with neither does
                            // nothing on tap.
                            if (!TextUtils.isEmpty(contact.getPhoneNumber())) {
                                NLog.i("LocalContactAdapter", "invite by phone number");
                                Share.shareToSms(itemView.getContext(), contact.getPhoneNumber(), viewModel.getInvitationText());
                            } else if (!TextUtils.isEmpty(contact.getEmail())) {
                                NLog.i("LocalContactAdapter", "invite by email");
                                Share.shareToEmail(itemView.getContext(), contact.getEmail(), "", viewModel.getInvitationText(), "",
                                        itemView.getContext().getResources().getString(R.string.View_N_NoMailboxDetected));
                            }
                        }
                    }
                });
            }
        }

        /**
         * Tags the view with the contact id before the background load, so loadBitmap can tell
         * whether the row was rebound to another contact in the meantime.
         */
        private void loadAvatar(final ImageView view, final long contactId) {
            if (PatchProxy.proxy(new Object[]{view, contactId}, this, changeQuickRedirect, false, 8827).isSupported) {
                return;
            }
            view.setTag(contactId);
            CoreThreadPool.getInstance().getBackgroundExecutor().execute(() -> loadBitmap(contactId, view));
        }

        /**
         * Reads the photo through the content resolver on a background thread and applies it on
         * the main thread. A row recycled from contact 7 to contact 9 ignores the bitmap that
         * arrives late for 7.
         */
        private void loadBitmap(long contactId, ImageView view) {
            if (PatchProxy.proxy(new Object[]{contactId, view}, null, changeQuickRedirect, true, 8828).isSupported) {
                return;
            }
            Bitmap avatarBitmap = LocalContactPhotoUtil.openContactPhoto(NeoAppContext.getAppContext().getContentResolver(), contactId, false);
            ThreadUtils.runOnMainThread(() -> {
                // Boxing to Long matches the type stored by setTag, so equals compares the values.
                if (Long.valueOf(contactId).equals(view.getTag())) {
                    showAvatar(avatarBitmap, view);
                }
            });
        }

        /**
         * A null bitmap falls back to the guest avatar, which also replaces any image left from a
         * recycled row.
         */
        private void showAvatar(Bitmap bitmap, ImageView view) {
            if (PatchProxy.proxy(new Object[]{bitmap, view}, null, changeQuickRedirect, true, 8829).isSupported) {
                return;
            }
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageResource(R.drawable.guest_avatar);
            }
        }
    }

}
