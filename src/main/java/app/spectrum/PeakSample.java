/*
 * Immutable, timestamped copy of a PeakResult that PeakDetector.emitSample hands to the sample
 * callback. freqOffsetHz is findPeaks' freqHz, which is negative for bins above N/2. timeMs is the
 * estimated time of the last sample consumed when the result was emitted.
 */
package app.spectrum;


public final class PeakSample {
    public final long timeMs;
    public final double freqOffsetHz;
    public final float magSq;
    public final float meanMagSq;
    /**
     * Pairs of (frequency in Hz, power) for the candidates after the first, in falling power
     * order.
     */
    public final java.util.ArrayList runnerUps;
    /**
     * Frequencies in Hz of the strongest bins taken before range masking, smoothing and the
     * recurring-bin filter.
     */
    public final java.util.ArrayList rawTopFreqs;

    public PeakSample(long timeMs, double freqOffsetHz, float magSq, float meanMagSq, java.util.ArrayList runnerUps, java.util.ArrayList rawTopFreqs) {
        this.timeMs = timeMs;
        this.freqOffsetHz = freqOffsetHz;
        this.magSq = magSq;
        this.meanMagSq = meanMagSq;
        this.runnerUps = runnerUps;
        this.rawTopFreqs = rawTopFreqs;
    }

    /**
     * Compares every field, doubles and floats through their compare methods so NaN equals NaN;
     * list equality is element-wise and depends on order.
     */
    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PeakSample)) return false;
        PeakSample o = (PeakSample) other;
        if (this.timeMs != o.timeMs) return false;
        if (java.lang.Double.compare(this.freqOffsetHz, o.freqOffsetHz) != 0) return false;
        if (java.lang.Float.compare(this.magSq, o.magSq) != 0) return false;
        if (java.lang.Float.compare(this.meanMagSq, o.meanMagSq) != 0) return false;
        if (!this.runnerUps.equals(o.runnerUps)) return false;
        if (!this.rawTopFreqs.equals(o.rawTopFreqs)) return false;
        return true;
    }

    @Override public final int hashCode() {
        int h = java.lang.Long.hashCode(this.timeMs) * 31;
        h = (java.lang.Double.hashCode(this.freqOffsetHz) + h) * 31;
        h = (java.lang.Float.hashCode(this.magSq) + h) * 31;
        h = (java.lang.Float.hashCode(this.meanMagSq) + h) * 31;
        h = (this.runnerUps.hashCode() + h) * 31;
        return this.rawTopFreqs.hashCode() + h;
    }

    @Override public final java.lang.String toString() {
        return "PeakSample(timeMs=" + this.timeMs + ", freqOffsetHz=" + this.freqOffsetHz + ", magSq=" + this.magSq + ", meanMagSq=" + this.meanMagSq + ", runnerUps=" + this.runnerUps + ", rawTopFreqs=" + this.rawTopFreqs + ")";
    }
}
