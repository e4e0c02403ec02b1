/*
 * Holds a command read from JSON by Gson and passes it between Android components as a Parcelable,
 * together with the nested Payload, PingPayload and Domain types and the separate Results holder.
 * Each type writes its fields to a Parcel in a fixed order, and its CREATOR reads them back in
 * that same order, so any field that is added or moved must change on both sides together.
 * Nullable objects, boxed numbers, Booleans and arrays are preceded by an int flag: 0 for null, or
 * 1 for present. Strings go straight through writeString and readString. ScheduledCommand nests a
 * Payload, a Payload nests two PingPayload arrays, and each PingPayload may nest one Domain, so
 * the parcel is a depth-first walk of that tree.
 */
package app.appinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The top-level record holds a command string, an optional Payload, a cron string and a ticket id
 * string, each read from the JSON key in its SerializedName annotation.
 */
public class ScheduledCommand implements Parcelable {
    /**
     * When Gson is built to honour Expose, only fields marked this way are read and written; all
     * four fields here are marked.
     */
    @Expose
    @SerializedName("command")
    public String command;
    @Expose
    @SerializedName("payload")
    public Payload payload;
    @Expose
    @SerializedName("cron")
    public String cron;
    @Expose
    @SerializedName("schwansteinTicketId")
    public String schwansteinTicketId;

    // Default-argument constructor: every field starts out null.
    public ScheduledCommand(String command, Payload payload, String cron, String schwansteinTicketId, int mask, DefaultConstructorMarker marker) {
        this.command = null;
        this.payload = null;
        this.cron = null;
        this.schwansteinTicketId = null;
    }

    public ScheduledCommand() {
        // Mask 15 sets the low four bits, one per parameter, so all four take their defaults; the
        // target constructor assigns null to all four fields.
        this(null, null, null, null, 15, null);
    }

    /**
     * Stores each argument as given, nulls included; no field is checked.
     */
    public ScheduledCommand(String command, Payload payload, String cron, String schwansteinTicketId) {
        this.command = command;
        this.payload = payload;
        this.cron = cron;
        this.schwansteinTicketId = schwansteinTicketId;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Throws if out is null, before anything is written.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.command);
        // The payload is the only nested object, so it gets a presence flag: 0 for null, or 1
        // followed by the Payload's own fields written inline.
        Payload payload = this.payload;
        if (payload == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            payload.writeToParcel(out, flags);
        }
        // cron and then the ticket id follow the payload block, matching the order in which
        // createFromParcel reads them.
        out.writeString(this.cron);
        out.writeString(this.schwansteinTicketId);
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so renaming it
     * breaks reading.
     */
    public static final Parcelable.Creator<ScheduledCommand> CREATOR = new ScheduledCommandCreator();

    public static final class ScheduledCommandCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads happen in write order: command,
            // payload flag and body, cron, ticket id. For example, a null payload yields the int
            // 0, and Payload's creator is never called.
            return new ScheduledCommand(parcel.readString(), (Payload)(parcel.readInt() == 0 ? null : Payload.CREATOR.createFromParcel(parcel)), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new ScheduledCommand[size];
        }
    }

    /**
     * The body of a command holds two PingPayload arrays under the JSON keys test and counterTest,
     * two URL strings, and three Booleans, each of which can be null, true or false.
     */
    public static final class Payload implements Parcelable {

        @Expose
        @SerializedName("test")
        public PingPayload[] tests;
        @Expose
        @SerializedName("counterTest")
        public PingPayload[] counterTests;
        @Expose
        @SerializedName("pushUrl")
        public String pushUrl;
        @Expose
        @SerializedName("libEnabled")
        public Boolean libEnabled;
        @Expose
        @SerializedName("schwanstein")
        public Boolean schwanstein;
        @Expose
        @SerializedName("tracking")
        public Boolean tracking;
        @Expose
        @SerializedName("notifScheduleUrl")
        public String notifScheduleUrl;

        /**
         * Leaves all seven fields null.
         */
        public Payload() {
            tests = null;
            counterTests = null;
            pushUrl = null;
            libEnabled = null;
            schwanstein = null;
            tracking = null;
            notifScheduleUrl = null;
        }

        @Override
        public final String toString() {
            // Arrays.toString prints the element contents, or the word null for a null array.
            return "Payload(test=" + Arrays.toString(tests) + ", counterTest=" + Arrays.toString(counterTests) + ", pushUrl=" + pushUrl + ", libEnabled=" + libEnabled + ", schwanstein=" + schwanstein + ", tracking=" + tracking + ", notifScheduleUrl=" + notifScheduleUrl + ')';
        }

        public Payload(PingPayload[] tests, PingPayload[] counterTests, String pushUrl, Boolean libEnabled, Boolean schwanstein, Boolean tracking, String notifScheduleUrl) {
            this.tests = tests;
            this.counterTests = counterTests;
            this.pushUrl = pushUrl;
            this.libEnabled = libEnabled;
            this.schwanstein = schwanstein;
            this.tracking = tracking;
            this.notifScheduleUrl = notifScheduleUrl;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Payload)) {
                return false;
            }
            Payload other = (Payload) o;
            // areEqual treats two nulls as equal and otherwise calls equals on the first value;
            // fields are checked in declaration order, and the first mismatch returns false.
            if (!Intrinsics.areEqual(this.tests, other.tests)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.counterTests, other.counterTests)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pushUrl, other.pushUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.libEnabled, other.libEnabled)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.schwanstein, other.schwanstein)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tracking, other.tracking)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.notifScheduleUrl, other.notifScheduleUrl)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            PingPayload[] tests = this.tests;
            // This is the usual 31-multiplier fold over the seven fields in declaration order,
            // with null counting as 0 and arrays hashed by contents through Arrays.hashCode.
            // Example: with only libEnabled set to true, 1231 enters at the fourth step and is
            // multiplied by 31 three more times, giving 1231 * 29791 = 36,672,721. Larger values
            // wrap silently in int arithmetic.
            int result = (tests == null ? 0 : Arrays.hashCode(tests)) * 31;
            PingPayload[] counterTests = this.counterTests;
            int counterTestsHash = counterTests == null ? 0 : Arrays.hashCode(counterTests);
            int hash2 = (result + counterTestsHash) * 31;
            String pushUrl = this.pushUrl;
            int pushHash = pushUrl == null ? 0 : pushUrl.hashCode();
            int hash3 = (hash2 + pushHash) * 31;
            Boolean libEnabled = this.libEnabled;
            int libHash = libEnabled == null ? 0 : libEnabled.hashCode();
            int hash4 = (hash3 + libHash) * 31;
            Boolean schwanstein = this.schwanstein;
            int schwansteinHash = schwanstein == null ? 0 : schwanstein.hashCode();
            int hash5 = (hash4 + schwansteinHash) * 31;
            Boolean tracking = this.tracking;
            int trackingHash = tracking == null ? 0 : tracking.hashCode();
            int hash6 = (hash5 + trackingHash) * 31;
            String notifScheduleUrl = this.notifScheduleUrl;
            int notifHash = notifScheduleUrl == null ? 0 : notifScheduleUrl.hashCode();
            return   hash6 + notifHash;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            int index;
            int length;
            int index2;
            Intrinsics.checkNotNullParameter(out, "out");
            // Each array is written as a flag, then its length, then each element's fields back to
            // back. Example: a two-element tests array writes 1, 2, then both PingPayloads; an
            // empty array writes 1, 0, so it reads back as empty rather than null.
            PingPayload[] tests = this.tests;
            if (tests == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                length = tests.length;
                out.writeInt(length);
                index = 0;
                do {
                    if (index == length) break;
                    // Each element must be non-null, because writeToParcel is called on it
                    // directly.
                    tests[index].writeToParcel(out, flags);
                    ++index;
                } while (true);
            }
            PingPayload[] counterTests = this.counterTests;
            if (counterTests == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                length = counterTests.length;
                out.writeInt(length);
                index2 = 0;
                do {
                    if (index2 == length) break;
                    counterTests[index2].writeToParcel(out, flags);
                    ++index2;
                } while (true);
            }
            out.writeString(this.pushUrl);
            // A present Boolean takes two ints, flag 1 and then 1 for true or 0 for false, while
            // null takes the single int 0. So true writes 1,1; false writes 1,0; null writes 0.
            if (this.libEnabled == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(this.libEnabled.booleanValue() ? 1 : 0);
            }
            if (this.schwanstein == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(this.schwanstein.booleanValue() ? 1 : 0);
            }
            if (this.tracking == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt((this.tracking.booleanValue()) ? 1 : 0);
            }
            // notifScheduleUrl comes last, and the creator reads it as the final constructor
            // argument.
            out.writeString(this.notifScheduleUrl);
        }

        public static final class PayloadCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                PingPayload[] tests;
                PingPayload[] counterTests;
                Boolean tracking;
                int length;
                String pushUrl;
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads back in exactly the order writeToParcel wrote: tests, counterTests,
                // pushUrl, the three Booleans, notifScheduleUrl.
                if (parcel.readInt() == 0) {
                    tests = null;
                } else {
                    length = parcel.readInt();
                    // The array is sized from the length int, and the PingPayload creator fills
                    // each slot, consuming that element's whole block before the next read.
                    tests = new PingPayload[length];
                    for(int index = 0; index != length; ++index) {
                        tests[index] = PingPayload.CREATOR.createFromParcel(parcel);
                    }
                }

                if(parcel.readInt() == 0) {
                    counterTests = null;
                } else {
                    length = parcel.readInt();
                    counterTests = new PingPayload[length];
                    for(int index = 0; index != length; ++index) {
                        counterTests[index] = PingPayload.CREATOR.createFromParcel(parcel);
                    }
                }

                pushUrl = parcel.readString();
                // The flag is read first, and the value is read only when the flag is nonzero, so
                // a null Boolean consumes one int and a present one consumes two.
                Boolean libEnabled = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean schwanstein = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                if(parcel.readInt() == 0) {
                    tracking = null;
                } else {
                    tracking = Boolean.valueOf(parcel.readInt() != 0);
                }

                // The last readString, evaluated as the final argument, yields notifScheduleUrl.
                return new Payload(tests, counterTests, pushUrl, libEnabled, schwanstein, tracking, parcel.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                return new Payload[size];
            }
        }

        /**
         * One entry holds an optional Domain, two optional Integers (dns and tcpPing) and six
         * strings, each read from its SerializedName key; toString labels tcpPing as ping.
         */
        public static final class PingPayload implements Parcelable {

            @Expose
            @SerializedName("domain")
            public Domain domain;
            @Expose
            @SerializedName("dns")
            public Integer dns;
            @Expose
            @SerializedName("tcpPing")
            public Integer tcpPing;
            @Expose
            @SerializedName("ip")
            public String ip;
            @Expose
            @SerializedName("network")
            public String network;
            @Expose
            @SerializedName("speed")
            public String speed;
            @Expose
            @SerializedName("file_size")
            public String fileSize;
            @Expose
            @SerializedName("time")
            public String time;
            @Expose
            @SerializedName("error")
            public String error;

            @Override
            public final String toString() {
                return "PingPayload(domain=" + this.domain + ", dns=" + this.dns + ", ping=" + this.tcpPing + ", ip=" + this.ip + ", network=" + this.network + ", speed=" + this.speed + ", fileSize=" + this.fileSize + ", time=" + this.time + ", error=" + this.error + ')';
            }

            public PingPayload(Domain domain, Integer dns, Integer ping, String ip, String network, String speed, String fileSize, String time, String error) {
                this.domain = domain;
                this.dns = dns;
                this.tcpPing = ping;
                this.ip = ip;
                this.network = network;
                this.speed = speed;
                this.fileSize = fileSize;
                this.time = time;
                this.error = error;
            }

            public PingPayload() {
                // Delegates with nine nulls, so every field starts null.
                this(null, null, null, null, null, null, null, null, null);
            }

            // Default-argument constructor: every field starts out null.
            public PingPayload(Domain domain, Integer dns, Integer ping, String ip, String network, String speed, String fileSize, String time, String error, int mask, DefaultConstructorMarker marker) {
                this(null, null, null, null, null, null, null, null, null);
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof PingPayload)) {
                    return false;
                }
                PingPayload other = (PingPayload) o;
                // Compares all nine fields in declaration order with the null-safe areEqual;
                // domain is compared through Domain.equals, which checks host and repeat.
                if (!Intrinsics.areEqual(this.domain, other.domain)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.dns, other.dns)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.tcpPing, other.tcpPing)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.ip, other.ip)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.network, other.network)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.speed, other.speed)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.fileSize, other.fileSize)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.time, other.time)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.error, other.error)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                Domain domain = this.domain;
                // Uses the same 31-fold as Payload, over nine fields. An Integer hashes to its own
                // value, so dns = 3 alone contributes 3 * 31^7, which wraps modulo 2^32 as int
                // arithmetic does.
                int result = (domain == null ? 0 : domain.hashCode()) * 31;
                Integer dns = this.dns;
                int dnsHash = dns == null ? 0 : dns.hashCode();
                int hash2 = (result + dnsHash) * 31;
                Integer tcpPing = this.tcpPing;
                int tcpHash = tcpPing == null ? 0 : tcpPing.hashCode();
                int hash3 = (hash2 + tcpHash) * 31;
                String ip = this.ip;
                int ipHash = ip == null ? 0 : ip.hashCode();
                int hash4 = (hash3 + ipHash) * 31;
                String network = this.network;
                int networkHash = network == null ? 0 : network.hashCode();
                int hash5 = (hash4 + networkHash) * 31;
                String speed = this.speed;
                int speedHash = speed == null ? 0 : speed.hashCode();
                int hash6 = (hash5 + speedHash) * 31;
                String fileSize = this.fileSize;
                int fileSizeHash = fileSize == null ? 0 : fileSize.hashCode();
                int hash7 = (hash6 + fileSizeHash) * 31;
                String time = this.time;
                int timeHash = time == null ? 0 : time.hashCode();
                int hash8 = (hash7 + timeHash) * 31;
                String error = this.error;
                int errorHash = error == null ? 0 : error.hashCode();
                return   hash8 + errorHash;
            }

            @Override
            public final void writeToParcel(Parcel out, int flags) {
                Intrinsics.checkNotNullParameter(out, "out");
                // Domain gets a presence flag and then its own fields; dns and tcpPing each write
                // flag 1 and then the value, or a single 0. The six strings that follow carry no
                // flag, because writeString records null itself.
                Domain domain = this.domain;
                if (domain == null) {
                    out.writeInt(0);
                } else {
                    out.writeInt(1);
                    domain.writeToParcel(out, flags);
                }
                if (this.dns == null) {
                    out.writeInt(0);
                } else {
                    out.writeInt(1);
                    out.writeInt(this.dns.intValue());
                }
                if (this.tcpPing == null) {
                    out.writeInt(0);
                } else {
                    out.writeInt(1);
                    out.writeInt(this.tcpPing.intValue());
                }
                out.writeString(this.ip);
                out.writeString(this.network);
                out.writeString(this.speed);
                out.writeString(this.fileSize);
                out.writeString(this.time);
                out.writeString(this.error);
            }

            /**
             * The Payload and Results creators call this once for each array element.
             */
            public static final Parcelable.Creator<PingPayload> CREATOR = new PingPayloadCreator();

            public static final class PingPayloadCreator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // The argument evaluation order reproduces the write order: domain flag and
                    // body, dns flag and value, tcpPing flag and value, then ip, network, speed,
                    // fileSize, time, error. Example: an entry with no Domain and dns = 20 reads
                    // 0, then 1 and 20.
                    return new PingPayload((parcel.readInt() == 0 ? null : Domain.CREATOR.createFromParcel(parcel)), (parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt())), (parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt())), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
                }

                @Override
                public final Object[] newArray(int size) {
                    return new PingPayload[size];
                }
            }

            /**
             * Holds a host string and an Integer repeat, read from the JSON keys host and repeat.
             */
            public static final class Domain implements Parcelable {

                @Expose
                @SerializedName("host")
                public String host;
                @Expose
                @SerializedName("repeat")
                public Integer repeat;

                // Bit 0 of mask selects the default (null) host; repeat always starts out null.
                public Domain(String host, int mask) {
                    // Example: the no-arg constructor passes mask 3, which has bit 0 set, so host
                    // becomes null whatever string is given.
                    String hostValue = (mask & 1) != 0 ? null : host;
                    this.host = hostValue;
                    this.repeat = null;
                }

                @Override
                public final String toString() {
                    return "Domain(host=" + this.host + ", repeat=" + this.repeat + ')';
                }

                public Domain() {
                    // Mask 3 sets bits 0 and 1, one per parameter.
                    this(null, 3);
                }

                public Domain(String host, Integer repeat) {
                    this.host = host;
                    this.repeat = repeat;
                }

                @Override
                public final int describeContents() {
                    return 0;
                }

                @Override
                public final boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (!(o instanceof Domain)) {
                        return false;
                    }
                    Domain other = (Domain) o;
                    if (!Intrinsics.areEqual(this.host, other.host)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.repeat, other.repeat)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public final int hashCode() {
                    String host = this.host;
                    int repeatHash = 0;
                    int hostHash = host == null ? 0 : host.hashCode();
                    Integer repeat = this.repeat;
                    if(repeat != null) {
                        repeatHash = repeat.hashCode();
                    }
                    // Example: a null host and repeat 5 give 0 * 31 + 5 = 5.
                    return hostHash * 31 + repeatHash;
                }

                @Override
                public final void writeToParcel(Parcel out, int flags) {
                    Intrinsics.checkNotNullParameter(out, "out");
                    // host is written as a plain string; repeat writes flag 1 and then its value,
                    // or a single 0.
                    out.writeString(this.host);
                    if (this.repeat == null) {
                        out.writeInt(0);
                    } else {
                        out.writeInt(1);
                        out.writeInt(this.repeat.intValue());
                    }
                }

                public static final class DomainCreator implements Parcelable.Creator {
                    @Override
                    public final Object createFromParcel(Parcel parcel) {
                        Intrinsics.checkNotNullParameter(parcel, "parcel");
                        // readString runs before the flag read, mirroring writeToParcel.
                        return new Domain(parcel.readString(), (parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt())));
                    }

                    @Override
                    public final Object[] newArray(int size) {
                        return new Domain[size];
                    }
                }

                /**
                 * The PingPayload creator reads through this whenever the domain flag is nonzero.
                 */
                public static final Parcelable.Creator<Domain> CREATOR = new DomainCreator();
            }
        }

        /**
         * ScheduledCommand's creator reads the payload block through this field.
         */
        public static final Parcelable.Creator<Payload> CREATOR = new PayloadCreator();

    }

    /**
     * Holds only the two PingPayload arrays, under the same JSON keys test and counterTest as
     * Payload, and parcels them in the same layout as Payload's first two blocks.
     */
    public static final class Results implements Parcelable {

        @Expose
        @SerializedName("test")
        public Payload.PingPayload[] tests;
        @Expose
        @SerializedName("counterTest")
        public Payload.PingPayload[] counterTests;

        public Results() {
            // Both arrays start null.
            this(null, null);
        }

        @Override
        public final String toString() {
            return "Results(test=" + Arrays.toString(this.tests) + ", counterTest=" + Arrays.toString(this.counterTests) + ')';
        }

        public Results(Payload.PingPayload[] tests, Payload.PingPayload[] counterTests) {
            this.tests = tests;
            this.counterTests = counterTests;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Results)) {
                return false;
            }
            Results other = (Results) o;
            if (!Intrinsics.areEqual(this.tests, other.tests)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.counterTests, other.counterTests)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Example: a null tests array and an empty counterTests array give 0 * 31 +
            // Arrays.hashCode of an empty array, which is 1, so the result is 1.
            Payload.PingPayload[] tests = this.tests;
            int result = 0;
            int testsHash = tests == null ? 0 : Arrays.hashCode(tests);
            int result2 = testsHash*31;
            Payload.PingPayload[] counterTests = this.counterTests;
            if (counterTests != null) {
                result = Arrays.hashCode(counterTests);
            }
            return   result2 + result;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            int index;
            int length;
            Intrinsics.checkNotNullParameter(out, "out");
            // Each array is written as a flag, a length, and then each element's fields; a null
            // element throws when writeToParcel is called on it.
            Payload.PingPayload[] tests = this.tests;
            if (tests == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                length = tests.length;
                out.writeInt(length);
                index = 0;
                do {
                    if (index == length) break;
                    tests[index].writeToParcel(out, flags);
                    ++index;
                } while (true);

            }
            Payload.PingPayload[] counterTests = this.counterTests;
            if (counterTests == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                length = counterTests.length;
                out.writeInt(length);
                index = 0;
                do {
                    if (index == length) break;
                    counterTests[index].writeToParcel(out, flags);
                    ++index;
                } while (true);
            }
        }

        public static final class ResultsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                int length;
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Payload.PingPayload[] tests;
                // Reads the two blocks in write order; counterTests stays null unless its flag is
                // nonzero.
                if(parcel.readInt() == 0) {
                    tests = null;
                } else {
                    length = parcel.readInt();
                    tests = new Payload.PingPayload[length];
                    for(int i = 0; i != length; ++i) {
                        tests[i] = Payload.PingPayload.CREATOR.createFromParcel(parcel);
                    }
                }

                Payload.PingPayload[] counterTests = null;
                if(parcel.readInt() != 0) {
                    length = parcel.readInt();
                    counterTests = new Payload.PingPayload[length];
                    for(int i = 0; i != length; ++i) {
                        counterTests[i] = Payload.PingPayload.CREATOR.createFromParcel(parcel);
                    }
                }

                return new Results(tests, counterTests);
            }

            @Override
            public final Object[] newArray(int size) {
                return new Results[size];
            }
        }

        /**
         * Android looks this field up by name when a Results is unparcelled.
         */
        public static final Parcelable.Creator<Results> CREATOR = new ResultsCreator();
    }

}
