/*
 * Immutable set of six colours packed as long values: background, primary, secondary, and one each
 * for fine, usable and coarse. Palettes are compared field by field, and their text comes from a
 * colour formatter.
 */
package app.map;

import app.ui.util.HashCombiner;
import app.compose.Helpers;

public final class HudPalette {

    public final long background;

    public final long primary;

    public final long secondary;

    public final long fine;

    public final long usable;

    public final long coarse;

    public HudPalette(long j, long j2, long j3, long j4, long j5, long j6) {
        this.background = j;
        this.primary = j2;
        this.secondary = j3;
        this.fine = j4;
        this.usable = j5;
        this.coarse = j6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HudPalette)) {
            return false;
        }
        HudPalette hudPalette = (HudPalette) obj;
        // Compares the raw packed longs, so palettes are equal only when all six values match
        // exactly.
        return this.background == hudPalette.background && this.primary == hudPalette.primary && this.secondary == hudPalette.secondary && this.fine == hudPalette.fine && this.usable == hudPalette.usable && this.coarse == hudPalette.coarse;
    }

    @Override
    public final int hashCode() {
        // Nests combineInt from the inside out: background's hash times 31 seeds it, then primary,
        // secondary, fine and usable are folded in turn, and coarse's hash is added last.
        return Long.hashCode(this.coarse) + HashCombiner.combineInt(Long.hashCode(this.usable), HashCombiner.combineInt(Long.hashCode(this.fine), HashCombiner.combineInt(Long.hashCode(this.secondary), HashCombiner.combineInt(Long.hashCode(this.primary), Long.hashCode(this.background) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Each colour is rendered by colorText rather than printed as its raw long.
        String backgroundText = LocationStatusComposablesKt.colorText(this.background);
        String primaryText = LocationStatusComposablesKt.colorText(this.primary);
        String secondaryText = LocationStatusComposablesKt.colorText(this.secondary);
        String fineText = LocationStatusComposablesKt.colorText(this.fine);
        String usableText = LocationStatusComposablesKt.colorText(this.usable);
        String coarseText = LocationStatusComposablesKt.colorText(this.coarse);
        // buildFiveStrings joins the first five pieces, and the remaining labels and values are
        // appended in field order.
        return Helpers.buildFiveStrings("HudPalette(background=", backgroundText, ", primary=", primaryText, ", secondary=").append(secondaryText).append(", fine=")
                .append(fineText).append(", usable=").append(usableText).append(", coarse=").append(coarseText).append(")").toString();
    }
}
