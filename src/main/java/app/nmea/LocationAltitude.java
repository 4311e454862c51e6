/*
 * Immutable pair binding one estimated location to its fused altitude, built by publishFix and
 * stored as the latest fix.
 */
package app.nmea;

import com.talsato.location.EstimatedLocation;
import com.talsato.location.FusedAltitude;

public final class LocationAltitude {
    public final EstimatedLocation location;
    public final FusedAltitude altitude;

    public LocationAltitude(EstimatedLocation location, FusedAltitude altitude) {
        this.location = location;
        this.altitude = altitude;
    }
}
