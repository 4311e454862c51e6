/*
 * Holds a coordinate split into whole degrees and decimal minutes as an immutable value, with
 * equality and hashing over both fields.
 */
package app.audio;

public final class DdmParts {
   public final int degrees;
   public final double minutes;

   public DdmParts(int degrees, double minutes) {
      this.degrees = degrees;
      this.minutes = minutes;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DdmParts)) {
         return false;
      } else {
         DdmParts parts = (DdmParts)other;
         if (this.degrees != parts.degrees) {
            return false;
         } else {
            // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
            // so equals stays consistent with Double.hashCode.
            return Double.compare(this.minutes, parts.minutes) == 0;
         }
      }
   }

   public int hashCode() {
      return Integer.hashCode(this.degrees) * 31 + Double.hashCode(this.minutes);
   }

   public String toString() {
      return "DdmParts(degrees=" + this.degrees + ", minutes=" + this.minutes + ")";
   }
}
