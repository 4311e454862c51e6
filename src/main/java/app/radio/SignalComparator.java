/*
 * A single Comparator over untyped Objects. The kind fixed at construction picks the element type
 * and the sort key. Each case casts both arguments, so sorting elements of another type throws
 * ClassCastException. When t2 is passed to compareValues before t, the order is descending; when t
 * comes first, it is ascending. Kotlin's compareValues places a null key before any non-null key.
 */
package app.radio;

import app.bands.SpectrumCarrier;
import app.spectrum.PredictedPass;
import app.fonts.FontCache;
import app.update.RemoteApk;

import com.talsato.model.AdsbSignal;
import com.talsato.model.AprsSignal;
import com.talsato.model.CellTowerSignal;
import com.talsato.model.CubeSatFix;
import com.talsato.model.MeshCoreSignal;
import com.talsato.model.GaldevelSignal;
import com.talsato.model.OrbcommFix;
import com.talsato.model.RdsStation;
import com.talsato.model.RemoteIdSignal;
import com.talsato.model.WiFiSignal;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class SignalComparator implements Comparator {
    public final int kind;

    public SignalComparator(int i) {
        kind = i;
    }

    @Override
    public final int compare(Object t, Object t2) {
        // Kinds 0 to 23 each have a case below; any other value falls through to the Wi-Fi
        // default.
        switch (kind) {
            case 0:
                // Newest ADS-B signal first, by timestamp descending.
                return ComparisonsKt.compareValues(((AdsbSignal) t2).getTimestamp(), ((AdsbSignal) t).getTimestamp());
            case 1:
                // Newest APRS signal first; kind 20 repeats this order.
                return ComparisonsKt.compareValues(((AprsSignal) t2).getTimestamp(), ((AprsSignal) t).getTimestamp());
            case 2:
                // Ascending by the Double in each Pair's first slot, so the smallest comes first.
                return ComparisonsKt.compareValues((Double) ((Pair) t).getFirst(), (Double) ((Pair) t2).getFirst());
            case 3:
                // Newest CubeSat fix first.
                return ComparisonsKt.compareValues(((CubeSatFix) t2).getTimestamp(), ((CubeSatFix) t).getTimestamp());
            case 4:
                // Earliest rise time first, read from the PredictedPass in each Pair's second
                // slot.
                return ComparisonsKt.compareValues(((PredictedPass) ((Pair) t).getSecond()).getRiseTime(), ((PredictedPass) ((Pair) t2).getSecond()).getRiseTime());
            case 5:
                // Lowest RDS frequency first.
                return ComparisonsKt.compareValues(((RdsStation) t).getFreqHz(), ((RdsStation) t2).getFreqHz());
            case 6:
                // Highest MeshCore channel first.
                return ComparisonsKt.compareValues(((MeshCoreRadio) t2).getChannel(), ((MeshCoreRadio) t).getChannel());
            case 7:
                // Kinds 7 to 10 all sort by hop count ascending. A missing count becomes
                // Integer.MAX_VALUE so unknown nodes go last, e.g. hops 2, null, 0 sort as 0, 2,
                // null.
                Integer hopsAway = ((MeshCoreSignal) t).getHopsAway();
                int intValue = hopsAway != null ? hopsAway.intValue() : Integer.MAX_VALUE;
                Integer hopsAway2 = ((MeshCoreSignal) t2).getHopsAway();
                return ComparisonsKt.compareValues(intValue, hopsAway2 != null ? hopsAway2.intValue() : Integer.MAX_VALUE);
            case 8:
                Integer hopsAway3 = ((MeshCoreSignal) t).getHopsAway();
                int intValue2 = hopsAway3 != null ? hopsAway3.intValue() : Integer.MAX_VALUE;
                Integer hopsAway4 = ((MeshCoreSignal) t2).getHopsAway();
                return ComparisonsKt.compareValues(intValue2, hopsAway4 != null ? hopsAway4.intValue() : Integer.MAX_VALUE);
            case 9:
                Integer hopsAway5 = ((MeshCoreSignal) t).getHopsAway();
                int intValue3 = hopsAway5 != null ? hopsAway5.intValue() : Integer.MAX_VALUE;
                Integer hopsAway6 = ((MeshCoreSignal) t2).getHopsAway();
                return ComparisonsKt.compareValues(intValue3, hopsAway6 != null ? hopsAway6.intValue() : Integer.MAX_VALUE);
            case 10:
                Integer hopsAway7 = ((MeshCoreSignal) t).getHopsAway();
                int intValue4 = hopsAway7 != null ? hopsAway7.intValue() : Integer.MAX_VALUE;
                Integer hopsAway8 = ((MeshCoreSignal) t2).getHopsAway();
                return ComparisonsKt.compareValues(intValue4, hopsAway8 != null ? hopsAway8.intValue() : Integer.MAX_VALUE);
            case 11:
                // Kinds 11 to 16 all put the highest SNR first.
                return ComparisonsKt.compareValues(((GaldevelSignal) t2).getSnr(), ((GaldevelSignal) t).getSnr());
            case 12:
                return ComparisonsKt.compareValues(((GaldevelSignal) t2).getSnr(), ((GaldevelSignal) t).getSnr());
            case 13:
                return ComparisonsKt.compareValues(((GaldevelSignal) t2).getSnr(), ((GaldevelSignal) t).getSnr());
            case 14:
                return ComparisonsKt.compareValues(((GaldevelSignal) t2).getSnr(), ((GaldevelSignal) t).getSnr());
            case 15:
                return ComparisonsKt.compareValues(((GaldevelSignal) t2).getSnr(), ((GaldevelSignal) t).getSnr());
            case 16:
                return ComparisonsKt.compareValues(((GaldevelSignal) t2).getSnr(), ((GaldevelSignal) t).getSnr());
            case 17:
                // Newest Orbcomm fix first.
                return ComparisonsKt.compareValues(((OrbcommFix) t2).getTimestamp(), ((OrbcommFix) t).getTimestamp());
            case 18:
                // Newest Remote ID signal first.
                return ComparisonsKt.compareValues(((RemoteIdSignal) t2).getTimestamp(), ((RemoteIdSignal) t).getTimestamp());
            case 19:
                // Highest rank first.
                return ComparisonsKt.compareValues(((DeviceEntry) t2).getRank(), ((DeviceEntry) t).getRank());
            case 20:
                return ComparisonsKt.compareValues(((AprsSignal) t2).getTimestamp(), ((AprsSignal) t).getTimestamp());
            case 21:
                // Lowest carrier frequency first.
                return ComparisonsKt.compareValues(((SpectrumCarrier) t).freqHz, ((SpectrumCarrier) t2).freqHz);
            case 22:
                // Descending by RSRP (RSSI when no RSRP), so the strongest cell comes first.
                return ComparisonsKt.compareValues(((CellTowerSignal) t2).getBestSignalDbm(), ((CellTowerSignal) t).getBestSignalDbm());
            case 23:
                // Update builds by version through their sort keys, newest first.
                return ComparisonsKt.compareValues(FontCache.sortKey(((RemoteApk) t2).getVersion()), FontCache.sortKey(((RemoteApk) t).getVersion()));
            default:
                // Strongest Wi-Fi signal first by RSSI descending, e.g. -40 before -70.
                return ComparisonsKt.compareValues(((WiFiSignal) t2).getRssi(), ((WiFiSignal) t).getRssi());
        }
    }
}
