/*
 * Pairs a double value with an int count; there is no equals or hashCode.
 */
package app.audio;

public final class Measurement {
   public final double value;

   public final int count;

   public Measurement(double value, int count) {
      this.value = value;
      this.count = count;
   }
}
