/*
 * Orders signals, waypoints, update packages and other records, with kind choosing both the record
 * type and the sort key. Each case casts both arguments to its type, so a comparator may only sort
 * lists of that type. Every case passes the two keys to BssidFilter.compareValues. Cases that pass
 * obj2's key first sort in the opposite direction to case 0 for the same kind of key.
 */
package app.map;

import app.filter.BssidFilter;
import app.fonts.FontCache;
import app.ranking.RankedItem;
import app.update.RemoteApk;
import app.update.UpdateFeed;

import com.talsato.location.SignalSpecies;
import com.talsato.location.Waypoint;
import com.talsato.model.AdsbSignal;
import com.talsato.model.AprsSignal;
import com.talsato.model.BluetoothSignal;
import com.talsato.model.CellTowerSignal;
import com.talsato.model.MeshCoreSignal;
import com.talsato.model.GaldevelSignal;
import com.talsato.model.WiFiSignal;

import java.util.Comparator;

public final class SignalComparator implements Comparator {

    public final int kind;

    public SignalComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Orders by slot order, with obj's key first.
                return BssidFilter.compareValues(((CellTowerSignal) obj).getSlotOrder(), ((CellTowerSignal) obj2).getSlotOrder());
            case 1:
                // Cases 1 and 2 are identical, both comparing bestSignalDbm with the arguments
                // swapped.
                return BssidFilter.compareValues(DiagnosticsScreens.bestSignalDbm((CellTowerSignal) obj2), DiagnosticsScreens.bestSignalDbm((CellTowerSignal) obj));
            case 2:
                return BssidFilter.compareValues(DiagnosticsScreens.bestSignalDbm((CellTowerSignal) obj2), DiagnosticsScreens.bestSignalDbm((CellTowerSignal) obj));
            case 3:
                // Cases 3 and 7 are the same timestamp order, as are 8 and 9, 13 and 14, and the
                // SNR cases 4, 6 and 16.
                return BssidFilter.compareValues(((AprsSignal) obj2).getTimestamp(), ((AprsSignal) obj).getTimestamp());
            case 4:
                return BssidFilter.compareValues(((GaldevelSignal) obj2).getSnr(), ((GaldevelSignal) obj).getSnr());
            case 5:
                CellTowerSignal cellTowerSignal = (CellTowerSignal) obj2;
                // Falls back to RSSI when RSRP holds Integer.MIN_VALUE; obj2 with RSRP -95 against
                // obj with no RSRP and RSSI -70 compares -95 with -70.
                Integer strength = cellTowerSignal.getRsrp() != Integer.MIN_VALUE ? Integer.valueOf(cellTowerSignal.getRsrp()) : Integer.valueOf(cellTowerSignal.getRssi());
                CellTowerSignal cellTowerSignal2 = (CellTowerSignal) obj;
                return BssidFilter.compareValues(strength, cellTowerSignal2.getRsrp() != Integer.MIN_VALUE ? Integer.valueOf(cellTowerSignal2.getRsrp()) : Integer.valueOf(cellTowerSignal2.getRssi()));
            case 6:
                return BssidFilter.compareValues(((GaldevelSignal) obj2).getSnr(), ((GaldevelSignal) obj).getSnr());
            case 7:
                return BssidFilter.compareValues(((AprsSignal) obj2).getTimestamp(), ((AprsSignal) obj).getTimestamp());
            case 8:
                return BssidFilter.compareValues(((AdsbSignal) obj2).getTimestamp(), ((AdsbSignal) obj).getTimestamp());
            case 9:
                return BssidFilter.compareValues(((AdsbSignal) obj2).getTimestamp(), ((AdsbSignal) obj).getTimestamp());
            case 10:
                return BssidFilter.compareValues(((BluetoothSignal) obj2).getRssi(), ((BluetoothSignal) obj).getRssi());
            case 11:
                return BssidFilter.compareValues(((WiFiSignal) obj2).getRssi(), ((WiFiSignal) obj).getRssi());
            case 12:
                RemoteApk remoteApk = (RemoteApk) obj2;
                b2.f_2 linkPattern = UpdateFeed.LINK_PATTERN;
                // Versions are compared by FontCache.sortKey rather than as raw text.
                return BssidFilter.compareValues(FontCache.sortKey(remoteApk.version), FontCache.sortKey(((RemoteApk) obj).version));
            case 13:
                return BssidFilter.compareValues(((Waypoint) obj2).getCreatedMs(), ((Waypoint) obj).getCreatedMs());
            case 14:
                return BssidFilter.compareValues(((Waypoint) obj2).getCreatedMs(), ((Waypoint) obj).getCreatedMs());
            case 15:
                // Orders by enum declaration order through ordinal, with obj first.
                return BssidFilter.compareValues(((SignalSpecies) obj).ordinal(), ((SignalSpecies) obj2).ordinal());
            case 16:
                return BssidFilter.compareValues(((GaldevelSignal) obj2).getSnr(), ((GaldevelSignal) obj).getSnr());
            case 17:
                Integer hopsAway = ((MeshCoreSignal) obj).getHopsAway();
                // A null hop count becomes Integer.MAX_VALUE, so signals without hop information
                // compare as farther than any known count.
                int hops = hopsAway != null ? hopsAway.intValue() : Integer.MAX_VALUE;
                Integer hopsAway2 = ((MeshCoreSignal) obj2).getHopsAway();
                return BssidFilter.compareValues(Integer.valueOf(hops), Integer.valueOf(hopsAway2 != null ? hopsAway2.intValue() : Integer.MAX_VALUE));
            case 18:
                return BssidFilter.compareValues(((app.bands.SpectrumCarrier) obj2).snrDb, ((app.bands.SpectrumCarrier) obj).snrDb);
            default:
                // Any kind outside 0 to 18 orders RankedItem by rank, obj first.
                return BssidFilter.compareValues(((RankedItem) obj).rank, ((RankedItem) obj2).rank);
        }
    }
}
