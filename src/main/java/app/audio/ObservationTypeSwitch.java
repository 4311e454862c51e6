/*
 * Lookup table giving ObservationType constants case numbers 1 to 8, in the order Wifi, BtClassic,
 * Ble, Gsm, Wcdma, Lte, Nr, Cdma, for switches over that enum. Entries are placed by the ordinal
 * read at run time, so each case number stays tied to its constant whatever the enum's declaration
 * order.
 */
package app.audio;

import com.talsato.location.ObservationType;

public abstract class ObservationTypeSwitch {
   public static final int[] $SwitchMap$com$talsato$location$ObservationType;

   static {
      // The array is sized from the enum at run time, so any unlisted constant reads case 0; a
      // listed constant absent at run time raises NoSuchFieldError, which its try skips.
      int[] values = new int[ObservationType.values().length];
      try {
         values[ObservationType.Wifi.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         values[ObservationType.BtClassic.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         values[ObservationType.Ble.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         values[ObservationType.Gsm.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         values[ObservationType.Wcdma.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         values[ObservationType.Lte.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         values[ObservationType.Nr.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         values[ObservationType.Cdma.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$talsato$location$ObservationType = values;
   }
}
