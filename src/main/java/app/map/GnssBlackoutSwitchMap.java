package app.map;

import app.modes.TrackingMode;
import app.options.ModeOption;
import app.signals.ScanState;
import com.talsato.location.GnssBlackoutGate;

/**
 * Ordinal lookup tables for switches over enum values.
 */
public abstract class GnssBlackoutSwitchMap {
    /**
     * Maps each GnssBlackoutGate ordinal to a 1-based case label; a zero entry means the constant
     * was absent when the table was built.
     */
    public static final int[] $SwitchMap$app$map$MapPanel;

    static {
        // This panel table, like the mode and scan-state tables below, is filled but never
        // published; only gateMap is stored in the field.
        int[] panelMap = new int[MapPanel.values().length];
        try {
            // Each write sits in its own try so a constant missing at run time leaves only that
            // slot at zero instead of failing class initialisation.
            panelMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MapPanel menu = MapPanel.Menu;
            panelMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MapPanel menu = MapPanel.Menu;
            panelMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MapPanel menu = MapPanel.Menu;
            panelMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MapPanel menu = MapPanel.Menu;
            panelMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MapPanel menu = MapPanel.Menu;
            panelMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            MapPanel menu = MapPanel.Menu;
            panelMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            MapPanel menu = MapPanel.Menu;
            panelMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        int[] modeMap = new int[TrackingMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ModeOption option = TrackingMode.PRIMARY;
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ModeOption option = TrackingMode.PRIMARY;
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] gateMap = new int[GnssBlackoutGate.values().length];
        try {
            gateMap[GnssBlackoutGate.NoHardware.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            gateMap[GnssBlackoutGate.NoPermission.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            gateMap[GnssBlackoutGate.LocationOff.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            gateMap[GnssBlackoutGate.Available.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Despite the field's name, the published array is the gate table, indexed by
        // GnssBlackoutGate ordinal.
        $SwitchMap$app$map$MapPanel = gateMap;
        int[] scanStateMap = new int[ScanState.values().length];
        try {
            // Scan-state labels are not in ordinal order: ordinal 2 gets label 1 and ordinal 0
            // gets label 5.
            scanStateMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ScanState idle = ScanState.IDLE;
            scanStateMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ScanState idle = ScanState.IDLE;
            scanStateMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ScanState idle = ScanState.IDLE;
            scanStateMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ScanState idle = ScanState.IDLE;
            scanStateMap[0] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
