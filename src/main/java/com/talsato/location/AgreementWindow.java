package com.talsato.location;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Rolling window of agreement error samples (degrees). [prune] drops entries older than the
 * 10-minute window or beyond the newest 20; [median] is the robust score (upper-middle sorted
 * element for an even count).
 */
final class AgreementWindow {

    /**
     * One error sample: [tsMs] is the timestamp in milliseconds the window prunes against;
     * [errDeg] is the agreement error in degrees.
     */
    public static final class Sample {
        private final double errDeg;
        private final long tsMs;

        public Sample(long tsMs, double errDeg) {
            this.tsMs = tsMs;
            this.errDeg = errDeg;
        }

        /**
         * [errDeg] getter.
         *
         * @return the agreement error in degrees
         */
        public final double getErrDeg() {
            return errDeg;
        }

        /**
         * [tsMs] getter.
         *
         * @return the timestamp in milliseconds
         */
        public final long getTsMs() {
            return tsMs;
        }
    }

    private final ArrayDeque<Sample> samples = new ArrayDeque<>();

    /**
     * Appends a sample with its timestamp in milliseconds.
     *
     * @param tsMs  timestamp in milliseconds
     * @param errDeg agreement error in degrees
     */
    public final void add(long tsMs, double errDeg) {
        // Appends at the tail, so the head stays the oldest entry only while callers add samples
        // in time order.
        samples.addLast(new Sample(tsMs, errDeg));
    }

    /** Drops every sample, emptying the window. */
    public final void clear() {
        samples.clear();
    }

    /**
     * Number of samples currently held in the window.
     *
     * @return current sample count
     */
    public final int getSize() {
        return samples.getSize();
    }

    /**
     * Robust agreement score: the upper-middle element of the sorted errors
     * (index size / 2), i.e. the upper median for an even count. Null when the window is
     * empty.
     *
     * @return the upper-middle median in degrees, or null when the window is empty
     */
    public final Double median() {
        if (samples.isEmpty()) return null;
        // Presizes the list from the deque so the copy loop does not grow it.
        List<Double> errs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(samples, 10));
        for (Sample s : samples) {
            errs.add(s.getErrDeg());
        }
        List<Double> sorted = CollectionsKt.sorted(errs);
        // Indexes by the deque's size field, which matches the sorted copy's length here. For four
        // sorted errors [1, 2, 5, 9] this picks index 2, so it returns 5, not 3.5.
        return sorted.get(samples.size() / 2);
    }

    /**
     * Drops entries older than 10 minutes behind [nowMs] or beyond the newest 20.
     *
     * @param nowMs current time in milliseconds, used to age out samples
     */
    public final void prune(long nowMs) {
        // Removes from the oldest end until both limits hold, so a single call can drop many
        // samples. With 25 fresh samples it removes the oldest 5 to leave the newest 20.
        while (!samples.isEmpty() && ((nowMs - samples.first().getTsMs() > 600000L) || samples.getSize() > 20)) {
            samples.removeFirst();
        }
    }
}
