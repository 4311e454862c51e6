/*
 * Immutable result of parsing a coordinate: latitude and longitude plus the CoordFormat it was
 * read in. Two results are equal only when both doubles match under Double.compare and the format
 * is the same constant.
 */
package app.audio;

import app.compose.Helpers;

public final class ParsedCoordinate {
   public final CoordFormat format;
   public final double latitude;
   public final double longitude;

   public ParsedCoordinate(CoordFormat format, double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
      this.format = format;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ParsedCoordinate)) {
         return false;
      } else {
         ParsedCoordinate coordinate = (ParsedCoordinate)other;
         if (Double.compare(this.latitude, coordinate.latitude) != 0) {
            return false;
         } else if (Double.compare(this.longitude, coordinate.longitude) != 0) {
            return false;
         } else {
            return this.format == coordinate.format;
         }
      }
   }

   public int hashCode() {
      // Latitude's hash times 31 is combined with longitude by Helpers.hashCombineDouble, then the
      // format's hash is added; the constructor does not check format, so a null format makes this
      // throw NullPointerException.
      return Helpers.hashCombineDouble(this.longitude, Double.hashCode(this.latitude) * 31, 31) + this.format.hashCode();
   }

   public String toString() {
      return "ParsedCoordinate(lat=" + this.latitude + ", lon=" + this.longitude + ", format=" + this.format + ")";
   }
}
