/*
 * Immutable latitude/longitude pair with value equality on both doubles, and a hash of
 * Double.hashCode(latitude) * 31 + Double.hashCode(longitude).
 */
package app.audio;

public final class LatLon {
   public final double latitude;
   public final double longitude;

   public LatLon(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LatLon)) {
         return false;
      } else {
         LatLon latLon = (LatLon)other;
         // Double.compare makes NaN equal to NaN and keeps 0.0 apart from -0.0, matching how
         // Double.hashCode treats them.
         if (Double.compare(this.latitude, latLon.latitude) != 0) {
            return false;
         } else {
            return Double.compare(this.longitude, latLon.longitude) == 0;
         }
      }
   }

   public int hashCode() {
      return Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude);
   }

   public String toString() {
      return "LatLon(lat=" + this.latitude + ", lon=" + this.longitude + ")";
   }
}
