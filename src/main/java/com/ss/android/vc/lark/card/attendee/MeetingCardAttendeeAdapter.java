/*
 * Binds a list of attendee infos to rows that show an avatar, a name and a creator label,
 * recycling rows through a ViewHolder kept as each row's tag. User rows show a chatter's display
 * name and avatar, and all other rows show those of a room. The creator label appears on the first
 * position bound whose id matches creatorId, and the remembered position keeps it there. Row taps
 * reach the listener only for users.
 */
package com.ss.android.vc.lark.card.attendee;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norriren.component.ui.imageview.LKUIRoundedImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.dependency.IChatterNameDependency;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.ParticipantType;

import java.util.List;

public class MeetingCardAttendeeAdapter extends ArrayAdapter<MeetingCardAttendeeModel.AttendeeInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnAttendeeItemClickListener itemClickListener;
    private IChatterNameDependency nameService;
    /**
     * Position of the row that shows the creator label, or -1 until a matching row has been bound.
     * Nothing here resets it once set, so only that row shows the label even if several rows carry
     * the creator id.
     */
    private int creatorPosition;
    private String creatorId;
    /**
     * Avatar edge in pixels, converted from 36 dp once when the class loads and passed as both
     * width and height.
     */
    private static final int IMAGE_SIZE = VCCommonUtils.dp2px(36);


    public interface OnAttendeeItemClickListener {
        void onAttendeeItemClick(OpenChatter chatter);
    }

    public class ViewHolder {
        View itemLayoutView;
        LKUIRoundedImageView avatarImageView;
        View itemDividerView;
        TextView nameTextView;
        TextView creatorTextView;

        protected ViewHolder() {
        }
    }

    public MeetingCardAttendeeAdapter(Context context, List<MeetingCardAttendeeModel.AttendeeInfo> attendees, String creatorId) {
        super(context, R.layout.item_card_attendee, attendees);
        nameService = VideoChatModuleDependency.getChatterNameDependency();
        // -1 marks that no row has claimed the creator label yet.
        this.creatorPosition = -1;
        this.creatorId = creatorId;
    }

    public void setAttendeeItemClickListener(OnAttendeeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 27271);
        if (result.isSupported) {
            return (View) result.result;
        }

        final ViewHolder holder;
        // A fresh row is inflated into parent without being attached, and its child views are
        // looked up once and cached in the holder tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_card_attendee,
                   parent,false);
            holder.itemLayoutView = convertView.findViewById(R.id.item_card_attendee_layout);
            holder.avatarImageView = (LKUIRoundedImageView) convertView.findViewById(R.id.card_attendee_avatar);
            holder.nameTextView = (TextView)convertView.findViewById(R.id.card_attendee_name);
            holder.creatorTextView = (TextView)convertView.findViewById(R.id.card_attendee_creator);
            holder.itemDividerView = convertView.findViewById(R.id.card_attendee_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final MeetingCardAttendeeModel.AttendeeInfo info = getItem(position);
        // Entries for participants not yet resolved are null, and the row is returned cleared of
        // any earlier binding.
        if (info == null) {
            holder.nameTextView.setText("");
            holder.avatarImageView.setImageDrawable(null);
            holder.creatorTextView.setVisibility(View.GONE);
            holder.itemLayoutView.setOnClickListener(null);
            return convertView;
        }

        // Any type other than a user is bound as a room, so such an info must carry a non-null
        // room.
        if (info.getType() == ParticipantType.LARK_USER) {
            holder.nameTextView.setText(nameService.getDisplayNameByName(info.getChatter()));
            VCImageUtils.loadAvatar(info.getChatter().getAvatarKey(), ParticipantType.LARK_USER, holder.avatarImageView, IMAGE_SIZE, IMAGE_SIZE);
            // Example: if rows 2 and 5 both match creatorId and row 2 binds first, it sets
            // creatorPosition to 2 and shows the label. Row 5 then finds 2 already set and hides
            // its label, while rebinding row 2 shows the label again.
            if (info.getChatter().getId().equals(this.creatorId)) {
                if (this.creatorPosition != -1 && this.creatorPosition != position) {
                    holder.creatorTextView.setVisibility(View.GONE);
                } else {
                    holder.creatorTextView.setVisibility(View.VISIBLE);
                    creatorPosition = position;
                }
            } else {
                holder.creatorTextView.setVisibility(View.GONE);
            }
        } else {
            holder.nameTextView.setText(info.getRoom().name);
            VCImageUtils.loadAvatar(info.getRoom().avatarKey, ParticipantType.ROOM, holder.avatarImageView, IMAGE_SIZE, IMAGE_SIZE);
            // Rooms follow the same creator-label rule, matched on roomId instead of the chatter
            // id.
            if (info.getRoom().roomId.equals(this.creatorId)) {
                if (this.creatorPosition != -1 && this.creatorPosition != position) {
                    holder.creatorTextView.setVisibility(View.GONE);
                } else {
                    holder.creatorTextView.setVisibility(View.VISIBLE);
                    creatorPosition = position;
                }
            } else {
                holder.creatorTextView.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // item's info, which the lambda captures.
        holder.itemLayoutView.setOnClickListener( v -> {
            if (PatchProxy.proxy(new Object[]{info, v}, this, changeQuickRedirect, false, 27272).isSupported) {
                return;
            }

            // Taps on room rows are ignored, and so are taps made before a listener has been set.
            if (info.getType() == ParticipantType.LARK_USER && itemClickListener != null) {
                itemClickListener.onAttendeeItemClick(info.getChatter());
            }
        });


        return convertView;
    }
}
