/*
 * Immutable value holding integer lat and lon with a long time, compared, hashed and printed field
 * by field.
 */
package app.radio;

import app.ui.util.HashCombiner;

public final class CprFrame {
    public final int lat;
    public final int lon;
    public final long time;

    public CprFrame(int lat, int lon, long time) {
        this.lat = lat;
        this.lon = lon;
        this.time = time;
    }

    /**
     * Equal only when lat, lon and time all match, so the same lat and lon with a different time
     * count as a different frame.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CprFrame)) {
            return false;
        }
        CprFrame that = (CprFrame) other;
        int otherLat = that.lat;
        if (this.lat != otherLat) {
            return false;
        }
        if (this.lon != that.lon) {
            return false;
        }
        return this.time == that.time;
    }

    public final int hashCode() {
        // The hash starts at 31 * lat and feeds lon and time in through HashCombiner; because it
        // uses only the fields equals compares, equal frames hash alike.
        int i = Integer.hashCode(this.lat) * 31;
        int s = HashCombiner.combineInt(this.lon, i, 31);
        return s + Long.hashCode(this.time);
    }

    public final String toString() {
        return "CprFrame(lat=" + this.lat + ", lon=" + this.lon + ", time=" + this.time + ")";
    }
}
