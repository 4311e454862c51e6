/*
 * Lookup table giving case numbers 1, 2 and 3 to FixQuality Fine, Usable and Coarse, indexed by
 * ordinal so switches over that enum can use it.
 */
package app.audio;

import com.talsato.location.FixQuality;

public abstract class FixQualitySwitch {
   public static final int[] $SwitchMap$com$talsato$location$FixQuality;

   static {
      int[] values = new int[FixQuality.values().length];
      // A constant missing from the loaded enum raises NoSuchFieldError, which is skipped so its
      // slot stays 0.
      try {
         values[FixQuality.Fine.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         values[FixQuality.Usable.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         values[FixQuality.Coarse.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$talsato$location$FixQuality = values;
   }
}
