package app.map;

import app.ui.util.HashCombiner;
import app.compose.Helpers;

/**
 * Colours for map overlays, kept as packed long colour values, including one per fix quality tier.
 */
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
        // Two palettes are equal only when all six colours match under the colour equality check.
        return a0.s_2.d(this.background, hudPalette.background) && a0.s_2.d(this.primary, hudPalette.primary) && a0.s_2.d(this.secondary, hudPalette.secondary) && a0.s_2.d(this.fine, hudPalette.fine) && a0.s_2.d(this.usable, hudPalette.usable) && a0.s_2.d(this.coarse, hudPalette.coarse);
    }

    @Override
    public final int hashCode() {
        int colorConstant = a0.s_2.j;
        // Standard 31-multiplier chain over all six fields in declaration order; coarse is added
        // last without a multiply.
        return Long.hashCode(this.coarse) + HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(Long.hashCode(this.background) * 31, 31, this.primary), 31, this.secondary), 31, this.fine), 31, this.usable);
    }

    @Override
    public final String toString() {
        String backgroundText = a0.s_2.j(this.background);
        String primaryText = a0.s_2.j(this.primary);
        String secondaryText = a0.s_2.j(this.secondary);
        String fineText = a0.s_2.j(this.fine);
        String usableText = a0.s_2.j(this.usable);
        String coarseText = a0.s_2.j(this.coarse);
        // Colours are rendered through their colour formatter, not as raw long numbers.
        return Helpers.builderOf("HudPalette(background=", backgroundText, ", primary=", primaryText, ", secondary=").append(secondaryText).append(", fine=")
                .append(fineText).append(", usable=").append(usableText).append(", coarse=").append(coarseText).append(")").toString();
    }
}
