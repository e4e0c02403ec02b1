/*
 * Holds one location fix as twelve nullable boxed values, each mapped by Gson to the JSON key in
 * its @SerializedName, so a missing key or a field never set reads as null. All fields are final,
 * so values go in only through the twelve-argument constructor. The no-argument and
 * default-arguments constructors produce an all-null instance. equals, hashCode and toString walk
 * the same twelve fields in the same order and treat null the same way, so two instances built
 * from equal values are equal and hash alike.
 */
package app.appinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationData {

    @SerializedName("accuracy")
    @Expose
    public final Float accuracy;

    @SerializedName("altitude")
    @Expose
    public final Double altitude;

    @SerializedName("bearing")
    @Expose
    public final Float bearing;

    @SerializedName("bearingAccuracyDegrees")
    @Expose
    public final Float bearingAccuracyDegrees;

    @SerializedName("isFromMockProvider")
    @Expose
    public final Boolean isFromMockProvider;

    @SerializedName("latitude")
    @Expose
    public final Double latitude;

    @SerializedName("longitude")
    @Expose
    public final Double longitude;

    @SerializedName("provider")
    @Expose
    public final String provider;

    @SerializedName("speed")
    @Expose
    public final Float speed;

    @SerializedName("speedAccuracyMetersPerSecond")
    @Expose
    public final Float speedAccuracyMetersPerSecond;

    @SerializedName("time")
    @Expose
    public final Long time;

    @SerializedName("verticalAccuracyMeters")
    @Expose
    public final Float verticalAccuracyMeters;

    public LocationData() {
        // The mask 4095 has all twelve low bits set, one per parameter, marking every argument as
        // defaulted, so the nulls passed here don't decide the result.
        this(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
    }

    // Default-arguments constructor: every value starts out null.
    public LocationData(Double latitude, Double longitude, Double altitude, Float accuracy, Float bearing, Float bearingAccuracyDegrees, Boolean isFromMockProvider, String provider, Float speed, Float speedAccuracyMetersPerSecond, Long time, Float verticalAccuracyMeters, int mask, DefaultConstructorMarker marker) {
        // Reads none of its arguments, mask or marker and forwards twelve nulls to the full
        // constructor.
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false before any field is
        // compared.
        if (!(other instanceof LocationData)) {
            return false;
        }
        LocationData locationData = (LocationData) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so a null field only matches a null field; Double and Float equals compare bit
        // patterns, so NaN equals NaN and 0.0 differs from -0.0.
        return Intrinsics.areEqual(this.latitude, locationData.latitude) && Intrinsics.areEqual(this.longitude, locationData.longitude) && Intrinsics.areEqual(this.altitude, locationData.altitude) && Intrinsics.areEqual(this.accuracy, locationData.accuracy) && Intrinsics.areEqual(this.bearing, locationData.bearing) && Intrinsics.areEqual(this.bearingAccuracyDegrees, locationData.bearingAccuracyDegrees) && Intrinsics.areEqual(this.isFromMockProvider, locationData.isFromMockProvider) && Intrinsics.areEqual(this.provider, locationData.provider) && Intrinsics.areEqual(this.speed, locationData.speed) && Intrinsics.areEqual(this.speedAccuracyMetersPerSecond, locationData.speedAccuracyMetersPerSecond) && Intrinsics.areEqual(this.time, locationData.time) && Intrinsics.areEqual(this.verticalAccuracyMeters, locationData.verticalAccuracyMeters);
    }

    @Override
    public int hashCode() {
        Double latitude = this.latitude;
        // Each field's hash is added and then multiplied by 31, with null counting as 0, so an
        // all-null instance hashes to 0; with only latitude set, its hash is multiplied by 31
        // eleven times, wrapping on int overflow.
        int result = (latitude == null ? 0 : latitude.hashCode()) * 31;
        Double longitude = this.longitude;
        result = (result + (longitude == null ? 0 : longitude.hashCode())) * 31;
        Double altitude = this.altitude;
        result = (result + (altitude == null ? 0 : altitude.hashCode())) * 31;
        Float accuracy = this.accuracy;
        result = (result + (accuracy == null ? 0 : accuracy.hashCode())) * 31;
        Float bearing = this.bearing;
        result = (result + (bearing == null ? 0 : bearing.hashCode())) * 31;
        Float bearingAccuracyDegrees = this.bearingAccuracyDegrees;
        result = (result + (bearingAccuracyDegrees == null ? 0 : bearingAccuracyDegrees.hashCode())) * 31;
        Boolean isFromMockProvider = this.isFromMockProvider;
        // Boolean hashes to 1231 for true and 1237 for false, so an instance with only
        // isFromMockProvider = true hashes to 1231 * 31^5, from the five multiplications after it.
        result = (result + (isFromMockProvider == null ? 0 : isFromMockProvider.hashCode())) * 31;
        String provider = this.provider;
        result = (result + (provider == null ? 0 : provider.hashCode())) * 31;
        Float speed = this.speed;
        result = (result + (speed == null ? 0 : speed.hashCode())) * 31;
        Float speedAccuracyMetersPerSecond = this.speedAccuracyMetersPerSecond;
        result = (result + (speedAccuracyMetersPerSecond == null ? 0 : speedAccuracyMetersPerSecond.hashCode())) * 31;
        Long time = this.time;
        result = (result + (time == null ? 0 : time.hashCode())) * 31;
        Float verticalAccuracyMeters = this.verticalAccuracyMeters;
        // The last field gets no trailing multiply, so an instance with only
        // verticalAccuracyMeters set hashes to exactly that Float's hash.
        return result + (verticalAccuracyMeters != null ? verticalAccuracyMeters.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // StringBuilder.append writes a null field as the text null, so an empty fix prints null
        // for every field.
        sb.append("LocationData(latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(", altitude=").append(this.altitude).append(", accuracy=").append(this.accuracy).append(", bearing=").append(this.bearing).append(", bearingAccuracyDegrees=").append(this.bearingAccuracyDegrees).append(", isFromMockProvider=").append(this.isFromMockProvider).append(", provider=");
        sb.append((Object) this.provider).append(", speed=").append(this.speed).append(", speedAccuracyMetersPerSecond=").append(this.speedAccuracyMetersPerSecond).append(", time=").append(this.time).append(", verticalAccuracyMeters=").append(this.verticalAccuracyMeters).append(')');
        return sb.toString();
    }

    /**
     * Stores each argument as given, with no null or range checks.
     */
    public LocationData(Double latitude, Double longitude, Double altitude, Float accuracy, Float bearing, Float bearingAccuracyDegrees, Boolean isFromMockProvider, String provider, Float speed, Float speedAccuracyMetersPerSecond, Long time, Float verticalAccuracyMeters) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.bearingAccuracyDegrees = bearingAccuracyDegrees;
        this.isFromMockProvider = isFromMockProvider;
        this.provider = provider;
        this.speed = speed;
        this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
        this.time = time;
        this.verticalAccuracyMeters = verticalAccuracyMeters;
    }
}
