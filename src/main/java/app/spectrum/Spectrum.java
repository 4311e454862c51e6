/*
 * Keeps per-bin hit counts for a spectrum of size bins and turns each bin in activeBins into a
 * BlockedFreq giving its signed frequency and the share of recorded stats frames it was counted
 * in. snapshot locks this object; changes to counts, stats or activeBins made without that lock
 * can interleave with it.
 */
package app.spectrum;

import java.util.ArrayList;
import java.util.LinkedHashSet;

// Histogram of spectrum bins. snapshot() is synchronized on this object.
public final class Spectrum {
    public final int size;
    public final double sampleRateHz;
    public final int frames;
    public final int[] counts;
    public final kotlin.collections.ArrayDeque<int[]> stats = new kotlin.collections.ArrayDeque<>();
    public final LinkedHashSet<Integer> activeBins = new LinkedHashSet<>();

    public Spectrum(double sampleRateHz, int size, int frames) {
        this.size = size;
        this.sampleRateHz = sampleRateHz;
        this.frames = frames;
        this.counts = new int[size];
    }

    public synchronized ArrayList<BlockedFreq> snapshot() {
        int denom = stats.size();
        // With no stats frames yet the divisor is clamped to 1, so fractions become raw counts
        // instead of a division by zero.
        if (denom < 1) {
            denom = 1;
        }
        // Copies the set first, so the loop runs over a fixed list in insertion order.
        Iterable iterable = kotlin.collections.CollectionsKt.toList(activeBins);
        ArrayList<BlockedFreq> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Number number : (Iterable<Number>) iterable) {
            // Example with size 1024 at 2.048 MHz (2000 Hz per bin): bin 10 gives 20 kHz, bin 512
            // stays positive at 1.024 MHz, bin 1000 gives (1000-1024)*2000 = -48 kHz.
            int bin = number.intValue();
            // Bins above the midpoint are negative frequencies.
            double freqHz = (bin <= size / 2 ? bin : bin - size) * sampleRateHz / size;
            float fraction = (float) counts[bin] / denom;
            list.add(new BlockedFreq(bin, freqHz, fraction));
        }
        return list;
    }
}
