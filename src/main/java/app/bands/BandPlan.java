/*
 * Builds, once at class load, a fixed list of eight surveyed bands, each a CarrierEntry with an
 * id, a label, lower and upper bounds in hertz, a note and a list of named anchor frequencies. The
 * seven weather-radio channels, 162.400 to 162.550 MHz in 25 kHz steps, are turned into anchors in
 * a loop before the list is built. They are then joined with the two AIS anchors inside the marine
 * band. The list is a public static field, so it is filled before any reader can reach it.
 */
package app.bands;

import java.util.ArrayList;
import java.util.List;

// Surveyed bands with their known anchor frequencies.
public abstract class BandPlan {
    public static final List<CarrierEntry> bands;

    static {
        Iterable<Long> wx = kotlin.collections.CollectionsKt.listOf(new Long[]{162_400_000L, 162_425_000L, 162_450_000L, 162_475_000L, 162_500_000L, 162_525_000L, 162_550_000L});
        // Sized from the seven-entry list; collectionSizeOrDefault falls back to 10 only for an
        // iterable that is not a collection.
        final ArrayList<BandAnchor> wxAnchors = new ArrayList<BandAnchor>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(wx, 10));
        for (Long numLong : wx) {
            final long l = numLong.longValue();
            // Label in MHz with three decimals, e.g. 162_425_000 / 1e6 = 162.425 gives "WX
            // 162.425"; String.format uses the default locale, so the decimal mark can differ.
            wxAnchors.add(new BandAnchor(l, String.format("WX %.3f", l / 1e6)));
        }
        // In the marine band the WX channels come first, then AIS 1 and AIS 2.
        bands = kotlin.collections.CollectionsKt.listOf(new CarrierEntry[]{
                new CarrierEntry("fm", "FM broadcast", 88_000_000L, 108_000_000L, "RDS → tower fix. The positive control: if this band is empty the receive chain is broken, not the location.", kotlin.collections.CollectionsKt.<BandAnchor>emptyList()),
                new CarrierEntry("airvor", "Airband / VOR", 108_000_000L, 118_000_000L, "VOR beacons + AM voice. CYKF ATIS is the most stable carrier surveyed here (1.2 cm/s).", kotlin.collections.CollectionsKt.<BandAnchor>emptyList()),
                new CarrierEntry("orbcomm", "Orbcomm / VHF sat", 137_000_000L, 138_100_000L, "Orbcomm LEO downlinks + NOAA/Meteor weather satellites — the Doppler tier.", kotlin.collections.CollectionsKt.listOf(new BandAnchor(137_500_000L, "Orbcomm tune"))),
                new CarrierEntry("aprs", "2 m / APRS", 144_000_000L, 148_000_000L, "APRS position beacons — self-reporting ground anchors.", kotlin.collections.CollectionsKt.listOf(new BandAnchor[]{new BandAnchor(144_390_000L, "APRS NA"), new BandAnchor(144_640_000L, "APRS JP"), new BandAnchor(144_800_000L, "APRS EU"), new BandAnchor(145_175_000L, "APRS AU"), new BandAnchor(145_570_000L, "APRS BR")})),
                new CarrierEntry("marinevhf", "Marine AIS / WX", 161_600_000L, 162_600_000L, "AIS ship self-reports + weather radio. Surveyed null at Kitchener — WX doubles as the receive-chain control.", kotlin.collections.CollectionsKt.plus(wxAnchors, kotlin.collections.CollectionsKt.listOf(new BandAnchor[]{new BandAnchor(161_975_000L, "AIS 1"), new BandAnchor(162_025_000L, "AIS 2")}))),
                new CarrierEntry("uhfsat", "UHF CubeSat", 435_000_000L, 438_000_000L, "Amateur CubeSat downlinks — the mode's own tune sits at 437.000 MHz.", kotlin.collections.CollectionsKt.listOf(new BandAnchor(437_000_000L, "CubeSat tune"))),
                new CarrierEntry("cell700", "700 MHz LTE", 751_000_000L, 768_000_000L, "LTE downlink sample — what the cell tier is fitting against, seen as RF.", kotlin.collections.CollectionsKt.<BandAnchor>emptyList()),
                new CarrierEntry("adsb", "ADS-B 1090", 1_089_500_000L, 1_090_500_000L, "Aircraft self-reports. Bursty: expect an intermittent line at center, not a steady carrier.", kotlin.collections.CollectionsKt.listOf(new BandAnchor(1_090_000_000L, "ADS-B"))),
        });
    }
}
