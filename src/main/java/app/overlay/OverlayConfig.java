package app.overlay;

import B0.e_2;
import I0.b_2;
import I0.l_2;
import w0.y_2;

/**
 * Bundles layout, font and render options; the static field holds one shared instance.
 */
public final class OverlayConfig {
    public static OverlayConfig cached;
    public final l_2 layoutCoordinates;
    public final y_2 fontSlot;
    public final b_2 renderOptions;
    public final e_2 options;
    public final y_2 fontSlotClone;
    public float cachedFirst;
    public float cachedSecond;

    public OverlayConfig(l_2 layoutCoordinates, y_2 fontSlot, b_2 renderOptions, e_2 options) {
        this.layoutCoordinates = layoutCoordinates;
        this.fontSlot = fontSlot;
        this.renderOptions = renderOptions;
        this.options = options;
        // Derived once from the font slot and the layout coordinates, so later changes to either
        // are not reflected.
        this.fontSlotClone = f.a_2.u(fontSlot, layoutCoordinates);
        // NaN marks both cached values as not yet computed.
        this.cachedFirst = Float.NaN;
        this.cachedSecond = Float.NaN;
    }
}
