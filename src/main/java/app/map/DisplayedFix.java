/*
 * Immutable value holding a latitude, a longitude and an accuracy value, with equality, hashing
 * and text built from all three fields.
 */
package app.map;

import app.compose.Helpers;

public final class DisplayedFix {

    public final double lat;

    public final double lon;

    public final double accuracyM;

    public DisplayedFix(double d, double d2, double d3) {
        this.lat = d;
        this.lon = d2;
        this.accuracyM = d3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayedFix)) {
            return false;
        }
        DisplayedFix displayedFix = (DisplayedFix) obj;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==.
        return Double.compare(this.lat, displayedFix.lat) == 0 && Double.compare(this.lon, displayedFix.lon) == 0 && Double.compare(this.accuracyM, displayedFix.accuracyM) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeds with lat's hash times 31, folds lon in through hashCombineDouble, and adds
        // accuracyM's hash last.
        return Double.hashCode(this.accuracyM) + Helpers.hashCombineDouble(this.lon, Double.hashCode(this.lat) * 31, 31);
    }

    @Override
    public final String toString() {
        double d = this.lat;
        double d2 = this.lon;
        return "DisplayedFix(lat=" + d + ", lon=" + d2 + ", accuracyM=" + this.accuracyM + ")";
    }
}
