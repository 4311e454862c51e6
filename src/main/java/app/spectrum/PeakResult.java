/*
 * Immutable record of one detection, built by PeakDetector.findPeaks and copied into a PeakSample
 * by emitSample. It holds the chosen frequency in Hz, its power, the mean power it was judged
 * against, runner-up (Hz, power) pairs and the top frequencies from before filtering.
 */
package app.spectrum;


public final class PeakResult {
    public final double freqHz;
    public final float magSq;
    public final float meanMagSq;
    public final java.util.ArrayList runnerUps;
    public final java.util.ArrayList rawTopFreqs;

    public PeakResult(double freqHz, float magSq, float meanMagSq, java.util.ArrayList runnerUps, java.util.ArrayList rawTopFreqs) {
        this.freqHz = freqHz;
        this.magSq = magSq;
        this.meanMagSq = meanMagSq;
        this.runnerUps = runnerUps;
        this.rawTopFreqs = rawTopFreqs;
    }

    /**
     * Floats and doubles go through Float.compare and Double.compare, so NaN matches itself; the
     * two lists are compared element by element, in order.
     */
    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PeakResult)) return false;
        PeakResult o = (PeakResult) other;
        if (java.lang.Double.compare(this.freqHz, o.freqHz) != 0) return false;
        if (java.lang.Float.compare(this.magSq, o.magSq) != 0) return false;
        if (java.lang.Float.compare(this.meanMagSq, o.meanMagSq) != 0) return false;
        if (!this.runnerUps.equals(o.runnerUps)) return false;
        if (!this.rawTopFreqs.equals(o.rawTopFreqs)) return false;
        return true;
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31, so equal results hash
     * alike.
     */
    @Override public final int hashCode() {
        int h = java.lang.Double.hashCode(this.freqHz) * 31;
        h = (java.lang.Float.hashCode(this.magSq) + h) * 31;
        h = (java.lang.Float.hashCode(this.meanMagSq) + h) * 31;
        h = (this.runnerUps.hashCode() + h) * 31;
        return this.rawTopFreqs.hashCode() + h;
    }

    @Override public final java.lang.String toString() {
        return "PeakResult(freqHz=" + this.freqHz + ", magSq=" + this.magSq + ", meanMagSq=" + this.meanMagSq + ", runnerUps=" + this.runnerUps + ", rawTopFreqs=" + this.rawTopFreqs + ")";
    }
}
