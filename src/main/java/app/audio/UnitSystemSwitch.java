/*
 * Case table for switches over UnitSystem, holding 1, 2 and 3 at indexes 0, 1 and 2.
 */
package app.audio;

public abstract class UnitSystemSwitch {
   public static final int[] $SwitchMap$app$audio$UnitSystem;

   static {
      int[] values = new int[UnitSystem.values().length];
      try {
         UnitSystem metric = UnitSystem.Metric;
         // Reading UnitSystem.Metric only lets a missing constant raise NoSuchFieldError here; the
         // slot written is a fixed index, not a looked-up ordinal.
         values[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         UnitSystem metric = UnitSystem.Metric;
         values[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         UnitSystem metric = UnitSystem.Metric;
         values[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$audio$UnitSystem = values;
   }
}
