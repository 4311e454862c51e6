/*
 * Builds four lookup tables when the class loads, each mapping an index to a case number starting
 * at 1. Entries that are never written stay 0. Three tables fill fixed indices, and only the gate
 * table is keyed by ordinal.
 */
package app.map;

import app.overlay.SinkHolder;
import app.radio.ConnectionState;
import com.talsato.location.GnssBlackoutGate;
import org.galdevel.proto.ChannelProtos$Channel;

/**
 * Ordinal lookup tables for switches over enum values.
 */
public abstract class GnssBlackoutSwitchMap {
    /**
     * Holds the GnssBlackoutGate table: NoHardware 1, NoPermission 2, LocationOff 3, Available 4.
     */
    public static final int[] $SwitchMap$app$map$MapPanel;

    static {
        // This panel table, like the mode and scan-state tables below, is filled but never
        // published; only gateMap is stored in the field.
        // The panels are the settings pages and their menu (SinkHolder.Sink).
        int[] panelMap = new int[ViewMode.values().length + 1];
        // Indices 0 to 7 receive 1 to 8 in order, in an array one slot longer than the ViewMode
        // count.
        try {
            panelMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The SinkHolder.Sink read is what each try guards; a missing field raises
            // NoSuchFieldError, which is swallowed so later entries are still written.
            SinkHolder menu = SinkHolder.Sink;
            panelMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SinkHolder menu = SinkHolder.Sink;
            panelMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SinkHolder menu = SinkHolder.Sink;
            panelMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SinkHolder menu = SinkHolder.Sink;
            panelMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SinkHolder menu = SinkHolder.Sink;
            panelMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SinkHolder menu = SinkHolder.Sink;
            panelMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            SinkHolder menu = SinkHolder.Sink;
            panelMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        // Indices 0, 1 and 2 map to 1, 2 and 3, in an array with one slot per Channel.Role
        // constant.
        int[] modeMap = new int[ChannelProtos$Channel.Role.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChannelProtos$Channel.Role option = ChannelProtos$Channel.Role.PRIMARY;
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ChannelProtos$Channel.Role option = ChannelProtos$Channel.Role.PRIMARY;
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized by the gate count, so any constant not listed below keeps 0.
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
        $SwitchMap$app$map$MapPanel = gateMap;
        // Written out of index order: index 2 gets 1, 4 gets 2, 1 gets 3, 3 gets 4 and 0 gets 5,
        // so the case numbers follow that order rather than the indices.
        int[] scanStateMap = new int[ConnectionState.values().length];
        try {
            scanStateMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionState idle = ConnectionState.IDLE;
            scanStateMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionState idle = ConnectionState.IDLE;
            scanStateMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionState idle = ConnectionState.IDLE;
            scanStateMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionState idle = ConnectionState.IDLE;
            scanStateMap[0] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
