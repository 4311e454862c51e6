/*
 * Two sets of one-letter codes: primaryCodes holds W, B, E, and allCodes holds those followed by
 * G, L, C.
 */
package app.audio;

import kotlin.collections.SetsKt;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SatelliteCodes {
   public static final LinkedHashSet allCodes;
   public static final Set primaryCodes = SetsKt.setOf(new String[]{"W", "B", "E"});

   static {
      allCodes = (LinkedHashSet) SetsKt.plus(primaryCodes, (Iterable)SetsKt.setOf(new String[]{"G", "L", "C"}));
   }
}
