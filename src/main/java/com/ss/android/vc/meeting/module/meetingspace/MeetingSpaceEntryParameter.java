/*
 * Carries the arguments for opening the meeting-space page: ids, title, calendar times, entry
 * source, external flag and meeting type. It also moves them across Android Parcels. Callers fill
 * a Builder, whose build copies all thirteen fields into a new instance and logs it. writeToParcel
 * and the Parcel constructor must use the same field order. The three nested enums map to ints,
 * writing -1 for null and reading any unknown number back as null.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.EnumInterface;

/**
 * Apart from the Builder and the Parcel constructor (used by CREATOR), the only constructor is
 * private. Setters stay public, so an instance can still be changed after build.
 */
public class MeetingSpaceEntryParameter implements Parcelable {
    /**
     * Shared PatchProxy hook for this class's own methods; the nested Builder, enums and CREATOR
     * use their own or this one as shown at each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String associatedId;//关联id
    private String title;//标题
    private String groupId; //会议群
    private String sharingToken; //分享token
    /**
     * Null when never set. It is written to a parcel as -1 and read back as null.
     */
    private MSPageSource pageFrom; //入口来源
    private MSExternalType externalType; //是否是对外日程
    /**
     * Defaults to 0 when the Builder setter is not called; it is parceled as a long.
     */
    private long calendarStartTime; //日程开始时间
    private String calendarId;
    private String calendarKey;
    private long calendarOriginTime;
    private String calendarCreatorId; //日程创建者id
    /**
     * Parceled as an int, 1 or 0. On read, any value other than 1 becomes false.
     */
    private boolean hasMeeting;
    /**
     * Null when unset; it survives a parcel round trip as null through the -1 code.
     */
    private MSMeetingType msMeetingType; //会议类型

    /**
     * Private, so outside code must use the Builder or the Parcel constructor.
     */
    private MeetingSpaceEntryParameter() {
    }

    /**
     * Lists every field except sharingToken. build logs this string, so the token does not appear
     * in that log line.
     */
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29617);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("associatedId=" + associatedId)
        .append(", title=" + title)
        .append(", groupId=" + groupId)
        .append(", pageFrom=" + pageFrom)
        .append(", externalType=" + externalType)
        .append(", calendarStartTime=" + calendarStartTime)
        .append(", calendarId=" + calendarId)
        .append(", calendarKey=" + calendarKey)
        .append(", calendarOriginTime=" + calendarOriginTime)
        .append(", hasMeeting=" + hasMeeting)
        .append(", msMeetingType=" + msMeetingType)
        .append(", calendarCreatorId=" + calendarCreatorId);
        return sb.toString();
    }

    public String getAssociatedId() {
        return associatedId;
    }

    public String getTitle() {
        return title;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSharingToken() {
        return sharingToken;
    }

    public void setSharingToken(String sharingToken) {
        this.sharingToken = sharingToken;
    }

    public MSPageSource getPageFrom() {
        return pageFrom;
    }

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPageFrom(MSPageSource pageFrom) {
        this.pageFrom = pageFrom;
    }

    /**
     * Setter for externalType, named setExternal both here and in Builder.
     */
    public void setExternal(MSExternalType externalType) {
        this.externalType = externalType;
    }

    public MSExternalType getExternalType() {
        return externalType;
    }

    public long getCalendarStartTime() {
        return calendarStartTime;
    }

    public void setCalendarStartTime(long calendarStartTime) {
        this.calendarStartTime = calendarStartTime;
    }

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public String getCalendarKey() {
        return calendarKey;
    }

    public void setCalendarKey(String calendarKey) {
        this.calendarKey = calendarKey;
    }

    public long getCalendarOriginTime() {
        return calendarOriginTime;
    }

    public void setCalendarCreatorId(String calendarCreatorId) {
        this.calendarCreatorId = calendarCreatorId;
    }

    public String getCalendarCreatorId() {
        return calendarCreatorId;
    }

    public void setCalendarOriginTime(long originTime) {
        this.calendarOriginTime = originTime;
    }

    public boolean isHasMeeting() {
        return hasMeeting;
    }

    public void setHasMeeting(boolean hasMeeting) {
        this.hasMeeting = hasMeeting;
    }

    public MSMeetingType getMsMeetingType() {
        return msMeetingType;
    }

    public void setMsMeetingType(MSMeetingType msMeetingType) {
        this.msMeetingType = msMeetingType;
    }


    /**
     * Unset fields keep Java defaults: null references, 0 for both times, and false for
     * hasMeeting. Setters return this for chaining. Each build call creates a new, separate
     * instance, so one Builder can produce several.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String associatedId;
        private String title;
        private String groupId;
        private String sharingToken;
        private MSPageSource pageFrom;
        private MSExternalType externalType;
        private long calendarStartTime;
        private String calendarId;
        private String calendarKey;
        private long calendarOriginTime;
        private String calendarCreatorId;
        private boolean hasMeeting;
        private MSMeetingType msMeetingType;

        public Builder setAssociatedId(String associatedId) {
            this.associatedId = associatedId;
            return this;
        }

        public Builder setSharingToken(String token) {
            this.sharingToken = token;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setPageFrom(MSPageSource pageFrom) {
            this.pageFrom = pageFrom;
            return this;
        }

        public Builder setExternal(MSExternalType externalType) {
            this.externalType = externalType;
            return this;
        }

        public Builder setCalendarStartTime(long calendarStartTime) {
            this.calendarStartTime = calendarStartTime;
            return this;
        }

        public Builder setCalendarId(String calendarId) {
            this.calendarId = calendarId;
            return this;
        }

        public Builder setCalendarKey(String calendarKey) {
            this.calendarKey = calendarKey;
            return this;
        }

        public Builder setCalendarOriginTime(long originTime) {
            this.calendarOriginTime = originTime;
            return this;
        }

        public Builder setCalendarCreatorId(String calendarCreatorId) {
            this.calendarCreatorId = calendarCreatorId;
            return this;
        }

        public Builder setHasMeeting(boolean hasMeeting) {
            this.hasMeeting = hasMeeting;
            return this;
        }

        public Builder setMsMeetingType(MSMeetingType msMeetingType) {
            this.msMeetingType = msMeetingType;
            return this;
        }

        /**
         * Goes through the outer class's setters because its constructor takes no arguments. A
         * field added to the class needs a line here, or built instances will lack it.
         */
        public MeetingSpaceEntryParameter build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29620);
            if (proxy.isSupported) {
                return (MeetingSpaceEntryParameter) proxy.result;
            }
            MeetingSpaceEntryParameter entryParameter = new MeetingSpaceEntryParameter();
            entryParameter.setAssociatedId(associatedId);
            entryParameter.setTitle(title);
            entryParameter.setGroupId(groupId);
            entryParameter.setPageFrom(pageFrom);
            entryParameter.setExternal(this.externalType);
            entryParameter.setCalendarStartTime(this.calendarStartTime);
            entryParameter.setSharingToken(this.sharingToken);
            entryParameter.setCalendarId(this.calendarId);
            entryParameter.setCalendarKey(this.calendarKey);
            entryParameter.setCalendarOriginTime(this.calendarOriginTime);
            entryParameter.setCalendarCreatorId(this.calendarCreatorId);
            entryParameter.setHasMeeting(this.hasMeeting);
            entryParameter.setMsMeetingType(msMeetingType);
            // Logged through toString, so sharingToken is left out of this line.
            Logger.i("MeetingSpaceEntryParameter", "[build] " + entryParameter.toString());
            return entryParameter;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, two enum ints, a
     * long, three strings starting with sharingToken, a long, a string, then two ints. If the two
     * orders differ, values shift into the wrong fields.
     */
    public MeetingSpaceEntryParameter(Parcel in) {
        this.associatedId = in.readString();
        this.title = in.readString();
        this.groupId = in.readString();
        // An unset pageFrom was written as -1; forNumber(-1) hits the default case and restores
        // null.
        this.pageFrom = MSPageSource.forNumber(in.readInt());
        this.externalType = MSExternalType.forNumber(in.readInt());
        this.calendarStartTime = in.readLong();
        this.sharingToken = in.readString();
        this.calendarId = in.readString();
        this.calendarKey = in.readString();
        this.calendarOriginTime = in.readLong();
        this.calendarCreatorId = in.readString();
        this.hasMeeting = in.readInt() == 1;
        this.msMeetingType = MSMeetingType.forNumber(in.readInt());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A loaded patch can take over serialization; the Parcel constructor then has to match
        // whatever it writes.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 29618).isSupported) {
            return;
        }
        dest.writeString(associatedId);
        dest.writeString(title);
        dest.writeString(groupId);
        // The static getNumber overload is used rather than pageFrom.getNumber(), so a null
        // pageFrom writes -1 instead of throwing.
        dest.writeInt(MSPageSource.getNumber(pageFrom));
        dest.writeInt(MSExternalType.getNumber(externalType));
        dest.writeLong(calendarStartTime);
        dest.writeString(sharingToken);
        dest.writeString(calendarId);
        dest.writeString(calendarKey);
        dest.writeLong(calendarOriginTime);
        dest.writeString(calendarCreatorId);
        dest.writeInt(hasMeeting ? 1 : 0);
        dest.writeInt(MSMeetingType.getNumber(msMeetingType));
    }

    /**
     * Android unparcels this type by looking up a static field named CREATOR, so the field must
     * keep that name and stay public static.
     */
    public static final Parcelable.Creator<MeetingSpaceEntryParameter> CREATOR = new Parcelable.Creator<MeetingSpaceEntryParameter>() {
        @Override
        public MeetingSpaceEntryParameter createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 29619);
            if (proxy.isSupported) {
                return (MeetingSpaceEntryParameter) proxy.result;
            }
            // Delegates to the Parcel constructor, which holds the read order.
            return new MeetingSpaceEntryParameter(source);
        }

        @Override
        public MeetingSpaceEntryParameter[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable requires.
            return new MeetingSpaceEntryParameter[size];
        }
    };

    /**
     * Where the page was opened from, coded as 1 for InMeeting and 2 for MeetingTab for parceling.
     */
    public enum MSPageSource implements EnumInterface {
        InMeeting(1),
        MeetingTab(2);

        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;

        MSPageSource(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }

        /**
         * Any number other than 1 or 2, including the -1 written for null, returns null.
         */
        public static MSPageSource forNumber(int number) {
            switch (number) {
                case 1:
                    return InMeeting;
                case 2:
                    return MeetingTab;
                default:
                    return null;
            }
        }

        public static int getNumber(MSPageSource msPageSource) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msPageSource}, null, changeQuickRedirect, true, 29629);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // Null maps to -1, which is outside the valid codes 1 and 2. A null source therefore
            // round-trips as null → -1 → null.
            return msPageSource == null ? -1 : msPageSource.getNumber();
        }
    }

    /**
     * Coded as 1 for External and 2 for Internal. Unset values are carried through parcels as -1
     * and come back as null.
     */
    public enum MSExternalType implements EnumInterface {
        External(1),
        Internal(2);

        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;

        MSExternalType(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * Numbers other than 1 or 2 return null rather than throwing.
         */
        public static MSExternalType forNumber(int number) {
            switch (number) {
                case 1:
                    return External;
                case 2:
                    return Internal;
                default:
                    return null;
            }
        }

        public static int getNumber(MSExternalType externalType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{externalType}, null, changeQuickRedirect, true, 29623);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // -1 marks null so that forNumber can restore it.
            return externalType == null ? -1 : externalType.getNumber();
        }
    }

    /**
     * Coded as 1 for Normal and 2 for Calendar, with the same null and -1 handling as the other
     * two enums.
     */
    public enum MSMeetingType implements EnumInterface {
        Normal(1),
        Calendar(2);

        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;

        MSMeetingType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }

        /**
         * Unknown values, including -1, map back to null.
         */
        public static MSMeetingType forNumber(int value) {
            switch (value) {
                case 1:
                    return Normal;
                case 2:
                    return Calendar;
                default:
                    return null;
            }
        }

        public static int getNumber(MSMeetingType msMeetingType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msMeetingType}, null, changeQuickRedirect, true, 29626);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // For example, Calendar writes 2 and forNumber(2) returns Calendar; null writes -1.
            return msMeetingType == null ? -1 : msMeetingType.getNumber();
        }
    }

}
