/*
 * Defines a Wire protobuf message for a checkboard entry and a nested Location message that holds
 * floor and building names. The entry has three required fields (name, room_id, capacity) and
 * seven other fields. Each message type pairs an immutable value class with a mutable Builder and
 * a ProtoAdapter. Decode fills a Builder tag by tag and finishes with buildCheckboard or
 * buildLocation, while encode and encodedSize walk the same tags with the same null checks.
 * newBuilder copies an instance back into a Builder for edits. Tags unknown to this code are kept
 * as unknown fields through decode, newBuilder and encode, and are dropped only by redact.
 */
package com.ss.android.lark.pb.videoconference.v1;

import android.support.annotation.Nullable;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Fields are final once constructed; the inherited hashCode cache is the only state written
 * afterwards, and only by hashCode().
 */
public final class Checkboard extends Message<Checkboard, Checkboard.Builder> {
    /**
     * Shared adapter that every constructor passes to Message and that other messages use to read
     * and write a nested Checkboard; it is declared first so it is initialized before anything
     * else in the class.
     */
    public static final ProtoAdapter<Checkboard> ADAPTER = new ProtoAdapter_Checkboard();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults mirror the proto defaults, but decode seeds its Builder with the same literal
     * values rather than reading these constants.
     */
    public static final Integer DEFAULT_CAPACITY = 0;

    public static final Boolean DEFAULT_IS_DISPLAY_SCHEDULE = false;

    public static final String DEFAULT_BACKGROUND_URL = "";
    public static final String DEFAULT_AVATAR_KEY = "";
    public static final String DEFAULT_FULL_NAME = "";
    public static final String DEFAULT_MEETING_NUMBER = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_ROOM_ID = "";
    public static final String DEFAULT_TENANT_ID = "";

    /**
     * Tags 1 to 3 are REQUIRED: buildCheckboard throws if any of them is null, and equals,
     * hashCode and toString use them without null checks.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String name;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final String room_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Integer capacity;

    /**
     * Tags 4 and 6 to 10 are optional and may be null on a hand-built instance. Decode seeds each
     * of them with an empty string or false, so on a decoded message they are never null.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String background_url;

    /**
     * Nested message at tag 5 and the only field that decode leaves null when the tag is absent;
     * in that case encode skips it and toString omits it.
     */
    @WireField(
            adapter = "com.ss.android.lark.pb.videoconference.v1.Checkboard$Location#ADAPTER",
            tag = 5
    )
    @Nullable
    public final Location location;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String meeting_number;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String avatar_key;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 8
    )
    public final Boolean is_display_schedule;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String full_name;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final String tenant_id;

    /**
     * Convenience constructor for a message with no unknown fields; unlike buildCheckboard, it
     * performs no required-field check.
     */
    public Checkboard(String name, String room_id, Integer capacity, String background_url, @Nullable Location location, String meeting_number, String avatar_key, Boolean is_display_schedule, String full_name, String tenant_id) {
        this(name, room_id, capacity, background_url, location, meeting_number, avatar_key, is_display_schedule, full_name, tenant_id, ByteString.EMPTY);
    }

    /**
     * Stores the references as given; unknownFields holds the raw bytes of unrecognised tags,
     * which encode writes back after the known fields.
     */
    public Checkboard(String name, String room_id, Integer capacity, String background_url, @Nullable Location location, String meeting_number, String avatar_key, Boolean is_display_schedule, String full_name, String tenant_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.room_id = room_id;
        this.capacity = capacity;
        this.background_url = background_url;
        this.location = location;
        this.meeting_number = meeting_number;
        this.avatar_key = avatar_key;
        this.is_display_schedule = is_display_schedule;
        this.full_name = full_name;
        this.tenant_id = tenant_id;
    }

    /**
     * Copies every field and the unknown fields into a fresh Builder, so editing and rebuilding
     * keeps unrecognised tags; the Builder shares the same Location instance, which is itself
     * immutable.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = this.name;
        builder.roomId = this.room_id;
        builder.capacity = this.capacity;
        builder.backgroundUrl = this.background_url;
        builder.location = this.location;
        builder.meetingNumber = this.meeting_number;
        builder.avatarKey = this.avatar_key;
        builder.isDisplaySchedule = this.is_display_schedule;
        builder.fullName = this.full_name;
        builder.tenantId = this.tenant_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Compares unknown fields first, then each field in tag order. Required fields use equals
     * directly and rely on being non-null. Optional fields go through the null-safe
     * Internal.equals, so two nulls count as equal, but null and an empty string do not.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Checkboard)) {
            return false;
        } else {
            Checkboard o = (Checkboard)other;
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!this.name.equals(o.name) ? false : (!this.room_id.equals(o.room_id) ? false : (!this.capacity.equals(o.capacity) ? false : (!Internal.equals(this.background_url, o.background_url) ? false : (!Internal.equals(this.location, o.location) ? false : (!Internal.equals(this.meeting_number, o.meeting_number) ? false : (!Internal.equals(this.avatar_key, o.avatar_key) ? false : (!Internal.equals(this.is_display_schedule, o.is_display_schedule) ? false : (!Internal.equals(this.full_name, o.full_name) ? false : Internal.equals(this.tenant_id, o.tenant_id))))))))));
        }
    }

    @Override
    public int hashCode() {
        // Message stores the computed hash in a field where 0 means not yet computed; a message
        // whose hash really comes out as 0 is therefore recomputed, with the same result, on every
        // call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash in tag order, using 0 for
            // a null optional field; for example, a running result r followed by a null
            // background_url gives r * 37 + 0.
            result = result * 37 + this.name.hashCode();
            result = result * 37 + this.room_id.hashCode();
            result = result * 37 + this.capacity.hashCode();
            result = result * 37 + (this.background_url != null ? this.background_url.hashCode() : 0);
            result = result * 37 + (this.location != null ? this.location.hashCode() : 0);
            result = result * 37 + (this.meeting_number != null ? this.meeting_number.hashCode() : 0);
            result = result * 37 + (this.avatar_key != null ? this.avatar_key.hashCode() : 0);
            result = result * 37 + (this.is_display_schedule != null ? this.is_display_schedule.hashCode() : 0);
            result = result * 37 + (this.full_name != null ? this.full_name.hashCode() : 0);
            result = result * 37 + (this.tenant_id != null ? this.tenant_id.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Every part is appended with a leading comma and space, and the final replace swaps the
        // first two characters for the class name. For example, name=A, room_id=r and capacity=4
        // with all optional fields null yields Checkboard{name=A, room_id=r, capacity=4}.
        StringBuilder builder = new StringBuilder();
        builder.append(", name=").append(this.name);
        builder.append(", room_id=").append(this.room_id);
        builder.append(", capacity=").append(this.capacity);
        // Optional fields appear only when non-null; a decoded message has its strings seeded with
        // empty values, so it prints them as empty, e.g. background_url=.
        if (this.background_url != null) {
            builder.append(", background_url=").append(this.background_url);
        }

        if (this.location != null) {
            builder.append(", location=").append(this.location);
        }

        if (this.meeting_number != null) {
            builder.append(", meeting_number=").append(this.meeting_number);
        }

        if (this.avatar_key != null) {
            builder.append(", avatar_key=").append(this.avatar_key);
        }

        if (this.is_display_schedule != null) {
            builder.append(", is_display_schedule=").append(this.is_display_schedule);
        }

        if (this.full_name != null) {
            builder.append(", full_name=").append(this.full_name);
        }

        if (this.tenant_id != null) {
            builder.append(", tenant_id=").append(this.tenant_id);
        }

        return builder.replace(0, 2, "Checkboard{").append('}').toString();
    }

    public static final class ProtoAdapter_Checkboard extends ProtoAdapter<Checkboard> {
        ProtoAdapter_Checkboard() {
            // LENGTH_DELIMITED tells the Wire runtime to write a Checkboard nested inside another
            // message as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, Checkboard.class);
        }

        @Override
        public Checkboard decode(ProtoReader reader) throws IOException {
            // beginMessage returns a token that endMessage checks later, which bounds the read to
            // this message's bytes when it is nested.
            long token = reader.beginMessage();

            // Every field except location is seeded, so absent tags decode to the proto defaults.
            // As a result, the required-field check in buildCheckboard cannot fail for a decoded
            // message, even when tags 1 to 3 are missing from the input.
            Builder builder = new Builder();
            builder.setName("");
            builder.setRoomId("");
            builder.setCapacity(0);
            builder.setBackgroundUrl("");
            builder.setMeetingNumber("");
            builder.setAvatarKey("");
            builder.setIsDisplaySchedule(false);
            builder.setFullName("");
            builder.setTenantId("");

            while(true) {
                while(true) {
                    // nextTag returns -1 once this message's bytes are used up; only then is the
                    // message built and returned.
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.buildCheckboard();
                    }

                    switch(tag) {
                        // A tag that repeats in the input is set again, so the last occurrence
                        // wins; for tag 5, the later Location replaces the earlier one instead of
                        // being merged with it.
                        case 1:
                            builder.setName(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.setRoomId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.setCapacity(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 4:
                            builder.setBackgroundUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.setLocation(Checkboard.Location.ADAPTER.decode(reader));
                            break;
                        case 6:
                            builder.setMeetingNumber(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.setAvatarKey(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.setIsDisplaySchedule(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 9:
                            builder.setFullName(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            builder.setTenantId(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire type
                            // and kept in the Builder, so it survives a decode and encode round
                            // trip.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, Checkboard value) throws IOException {
            // Required fields are written unconditionally in tag order, and the optional ones
            // below only when non-null; any change to these checks must be mirrored in
            // encodedSize.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.capacity);
            if (value.background_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.background_url);
            }

            if (value.location != null) {
                Checkboard.Location.ADAPTER.encodeWithTag(writer, 5, value.location);
            }

            if (value.meeting_number != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.meeting_number);
            }

            if (value.avatar_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.avatar_key);
            }

            if (value.is_display_schedule != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_display_schedule);
            }

            if (value.full_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.full_name);
            }

            if (value.tenant_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.tenant_id);
            }

            // Unknown fields go last, as the raw bytes they were read as, so their position
            // relative to known fields may differ from the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(Checkboard value) {
            // Must equal the byte count that encode produces, because the runtime uses it for the
            // length prefix when this message is nested; each term mirrors one encode step and its
            // null check. A negative capacity costs ten bytes as an int32 varint, plus its tag.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) +
                    ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id) +
                    ProtoAdapter.INT32.encodedSizeWithTag(3, value.capacity) +
                    (value.background_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.background_url) : 0) +
                    (value.location != null ? Checkboard.Location.ADAPTER.encodedSizeWithTag(5, value.location) : 0) +
                    (value.meeting_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.meeting_number) : 0) +
                    (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.avatar_key) : 0) +
                    (value.is_display_schedule != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_display_schedule) : 0) +
                    (value.full_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.full_name) : 0) +
                    (value.tenant_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.tenant_id) : 0) +
                    value.unknownFields().size();
        }

        @Override
        public Checkboard redact(Checkboard value) {
            // No field here is marked redacted, so redaction only recurses into location and drops
            // unknown fields; every other field keeps its value.
            Builder builder = value.newBuilder();
            if (builder.location != null) {
                builder.location = Checkboard.Location.ADAPTER.redact(builder.location);
            }

            builder.clearUnknownFields();
            return builder.buildCheckboard();
        }
    }

    /**
     * Nested message with two optional strings; decode seeds both with empty strings, so only
     * hand-built instances have nulls.
     */
    public static final class Location extends Message<Location, Location.Builder> {
        public static final ProtoAdapter<Location> ADAPTER = new ProtoAdapter_Location();
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_FLOOR_NAME = "";
        public static final String DEFAULT_BUILDING_NAME = "";
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 1
        )
        public final String floor_name;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 2
        )
        public final String building_name;

        public Location(String floorName, String buildingName) {
            this(floorName, buildingName, ByteString.EMPTY);
        }

        public Location(String floorName, String buildingName, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.floor_name = floorName;
            this.building_name = buildingName;
        }

        /**
         * Copies both names and the unknown fields, so a Location rebuilt from this Builder keeps
         * unrecognised tags.
         */
        @Override
        public com.ss.android.lark.pb.videoconference.v1.Checkboard.Location.Builder newBuilder() {
            com.ss.android.lark.pb.videoconference.v1.Checkboard.Location.Builder builder = new com.ss.android.lark.pb.videoconference.v1.Checkboard.Location.Builder();
            builder.floorName = this.floor_name;
            builder.buildingName = this.building_name;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof Location)) {
                return false;
            } else {
                Location o = (Location)other;
                // Unknown fields are compared first, then both names through the null-safe
                // Internal.equals.
                return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.floor_name, o.floor_name) ? false : Internal.equals(this.building_name, o.building_name));
            }
        }

        @Override
        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.floor_name != null ? this.floor_name.hashCode() : 0);

                result = result * 37 + (this.building_name != null ? this.building_name.hashCode() : 0);

                this.hashCode = result;
            }

            return result;
        }

        @Override
        public String toString() {
            // With both names null, nothing is appended; replace on the empty builder clamps its
            // end to the length, giving Location{}.
            StringBuilder builder = new StringBuilder();
            if (this.floor_name != null) {
                builder.append(", floor_name=").append(this.floor_name);
            }

            if (this.building_name != null) {
                builder.append(", building_name=").append(this.building_name);
            }

            return builder.replace(0, 2, "Location{").append('}').toString();
        }

        public static final class ProtoAdapter_Location extends ProtoAdapter<Location> {
            ProtoAdapter_Location() {
                super(FieldEncoding.LENGTH_DELIMITED, Location.class);
            }

            /**
             * Follows the same steps as Checkboard's decode: both names are seeded with empty
             * strings, the last occurrence of a tag wins, and unknown tags are kept.
             */
            public Location decode(ProtoReader reader) throws IOException {
                long token = reader.beginMessage();

                Builder builder = new Builder();
                builder.setFloorName("");
                builder.setBuildingName("");
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.buildLocation();
                    }

                    switch (tag) {
                        case 1:
                            builder.setFloorName(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.setBuildingName(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }

            /**
             * Writes only non-null names, then the unknown fields; encodedSize below must keep the
             * same conditions.
             */
            public void encode(ProtoWriter writer, Location value) throws IOException {
                if (value.floor_name != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.floor_name);
                }

                if (value.building_name != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.building_name);
                }

                writer.writeBytes(value.unknownFields());
            }

            public int encodedSize(Location value) {
                return (value.floor_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.floor_name) : 0) +
                        (value.building_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.building_name) : 0) +
                        value.unknownFields().size();
            }

            /**
             * Only unknown fields are dropped; both names are kept as they are.
             */
            public Location redact(Location value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.buildLocation();
            }
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<Location, Builder> {
            public String floorName;

            public String buildingName;

            public Builder() {
            }

            public Location.Builder setFloorName(String floorName) {
                this.floorName = floorName;
                return this;
            }

            public Location.Builder setBuildingName(String buildingName) {
                this.buildingName = buildingName;
                return this;
            }

            /**
             * No Location field is required, so this never throws for missing values; it takes the
             * unknown fields gathered so far.
             */
            public Location buildLocation() {
                return new Location(this.floorName, this.buildingName, super.buildUnknownFields());
            }

            @Override
            public Location build() {
                return this.buildLocation();
            }
        }
    }

    /**
     * Its public fields are set directly by newBuilder and redact, as well as through the chained
     * setters; nothing is checked until buildCheckboard.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<Checkboard, Checkboard.Builder> {
        public String name;

        public String roomId;

        public Integer capacity;

        public String backgroundUrl;

        public Location location;

        public String meetingNumber;

        public String avatarKey;

        public Boolean isDisplaySchedule;

        public String fullName;

        public String tenantId;

        public Builder() {
        }

        public Checkboard.Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Checkboard.Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Checkboard.Builder setCapacity(Integer capacity) {
            this.capacity = capacity;
            return this;
        }

        public Checkboard.Builder setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
            return this;
        }

        public Checkboard.Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Checkboard.Builder setMeetingNumber(String meetingNumber) {
            this.meetingNumber = meetingNumber;
            return this;
        }

        public Checkboard.Builder setAvatarKey(String avatarKey) {
            this.avatarKey = avatarKey;
            return this;
        }

        public Checkboard.Builder setIsDisplaySchedule(Boolean isDisplaySchedule) {
            this.isDisplaySchedule = isDisplaySchedule;
            return this;
        }

        public Checkboard.Builder setFullName(String fullName) {
            this.fullName = fullName;
            return this;
        }

        public Checkboard.Builder setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        /**
         * Only name, roomId and capacity are checked. When any of them is null,
         * Internal.missingRequiredFields receives value-name pairs and builds an exception naming
         * the missing ones; for example, a null capacity alone reports capacity.
         */
        public Checkboard buildCheckboard() {
            if (this.name != null && this.roomId != null && this.capacity != null) {
                return new Checkboard(this.name, this.roomId, this.capacity, this.backgroundUrl, this.location, this.meetingNumber, this.avatarKey, this.isDisplaySchedule, this.fullName, this.tenantId, super.buildUnknownFields());
            } else {
                throw com.squareup.wire.internal.Internal.missingRequiredFields(new Object[]{this.name, "name", this.roomId, "room_id", this.capacity, "capacity"});
            }
        }

        @Override
        public Checkboard build() {
            return this.buildCheckboard();
        }
    }
}
