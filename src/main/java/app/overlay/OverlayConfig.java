/*
 * Bundles the layout direction, text style, density and font resolver. In the constructor it
 * derives, once, a copy of the style with its defaults resolved for that direction.
 */
package app.overlay;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class OverlayConfig {
    public static OverlayConfig cached;
    public final LayoutDirection layoutCoordinates;
    public final TextStyle fontSlot;
    public final Density renderOptions;
    public final FontFamily.Resolver options;
    public final TextStyle fontSlotClone;
    public float cachedFirst;
    public float cachedSecond;

    public OverlayConfig(LayoutDirection layoutCoordinates, TextStyle fontSlot, Density renderOptions, FontFamily.Resolver options) {
        this.layoutCoordinates = layoutCoordinates;
        this.fontSlot = fontSlot;
        this.renderOptions = renderOptions;
        this.options = options;
        this.fontSlotClone = TextStyleKt.resolveDefaults(fontSlot, layoutCoordinates);
        // Both cached floats start as NaN, which compares unequal to every float including itself,
        // so no equality check can match them until they are assigned.
        this.cachedFirst = Float.NaN;
        this.cachedSecond = Float.NaN;
    }
}
