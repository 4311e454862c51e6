/*
 * Immutable result of a solve. It holds a latitude and longitude fix, lists of biases in Hz and of
 * their sigmas, overall, latitude and longitude accuracies in metres, an overall residual RMS and
 * a per-pass RMS list, and the sample, pass and iteration counts. Equality, hashing and the text
 * form cover all twelve fields, and the text form adds a constant converged flag.
 */
package app.spectrum;

import app.ui.util.HashCombiner;

public final class SolverResult {
    public final double lat;
    public final double lon;
    /**
     * A raw list; equals and hashCode defer to the list's own methods, so both order and element
     * equality matter.
     */
    public final java.util.List biasesHz;
    public final double accuracyMeters;
    public final double accuracyLatMeters;
    public final double accuracyLonMeters;
    public final java.util.List biasSigmaHz;
    public final double residualRmsHz;
    /**
     * The three lists are stored as given, not copied, so later changes to a caller's list show
     * through this result.
     */
    public final java.util.List perPassRmsHz;
    public final int numSamples;
    public final int numPasses;
    public final int iterations;

    public SolverResult(double lat, double lon, java.util.List biasesHz, double accuracyMeters, double accuracyLatMeters, double accuracyLonMeters, java.util.List biasSigmaHz, double residualRmsHz, java.util.List perPassRmsHz, int numSamples, int numPasses, int iterations) {
        this.lat = lat;
        this.lon = lon;
        this.biasesHz = biasesHz;
        this.accuracyMeters = accuracyMeters;
        this.accuracyLatMeters = accuracyLatMeters;
        this.accuracyLonMeters = accuracyLonMeters;
        this.biasSigmaHz = biasSigmaHz;
        this.residualRmsHz = residualRmsHz;
        this.perPassRmsHz = perPassRmsHz;
        this.numSamples = numSamples;
        this.numPasses = numPasses;
        this.iterations = iterations;
    }

    /**
     * Doubles use Double.compare, so NaN equals NaN and 0.0 differs from -0.0; the ints compare
     * directly.
     */
    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SolverResult)) return false;
        SolverResult o = (SolverResult) other;
        if (java.lang.Double.compare(this.lat, o.lat) != 0) return false;
        if (java.lang.Double.compare(this.lon, o.lon) != 0) return false;
        if (!this.biasesHz.equals(o.biasesHz)) return false;
        if (java.lang.Double.compare(this.accuracyMeters, o.accuracyMeters) != 0) return false;
        if (java.lang.Double.compare(this.accuracyLatMeters, o.accuracyLatMeters) != 0) return false;
        if (java.lang.Double.compare(this.accuracyLonMeters, o.accuracyLonMeters) != 0) return false;
        if (!this.biasSigmaHz.equals(o.biasSigmaHz)) return false;
        if (java.lang.Double.compare(this.residualRmsHz, o.residualRmsHz) != 0) return false;
        if (!this.perPassRmsHz.equals(o.perPassRmsHz)) return false;
        if (this.numSamples != o.numSamples) return false;
        if (this.numPasses != o.numPasses) return false;
        if (this.iterations != o.iterations) return false;
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and routes the three counts through
     * HashCombiner.combineInt. The final Boolean.hashCode(true) term is the same for every
     * instance, so it never tells two results apart.
     */
    @Override public final int hashCode() {
        int h = java.lang.Double.hashCode(this.lat) * 31;
        h = (java.lang.Double.hashCode(this.lon) + h) * 31;
        h = (this.biasesHz.hashCode() + h) * 31;
        h = (java.lang.Double.hashCode(this.accuracyMeters) + h) * 31;
        h = (java.lang.Double.hashCode(this.accuracyLatMeters) + h) * 31;
        h = (java.lang.Double.hashCode(this.accuracyLonMeters) + h) * 31;
        h = (this.biasSigmaHz.hashCode() + h) * 31;
        h = (java.lang.Double.hashCode(this.residualRmsHz) + h) * 31;
        h = (this.perPassRmsHz.hashCode() + h) * 31;
        h = HashCombiner.combineInt(this.numSamples, h, 31);
        h = HashCombiner.combineInt(this.numPasses, h, 31);
        h = HashCombiner.combineInt(this.iterations, h, 31);
        return java.lang.Boolean.hashCode(true) + h;
    }

    /**
     * converged is not stored; it is always printed as true.
     */
    @Override public final java.lang.String toString() {
        return "SolverResult(lat=" + this.lat + ", lon=" + this.lon + ", biasesHz=" + this.biasesHz + ", accuracyMeters=" + this.accuracyMeters + ", accuracyLatMeters=" + this.accuracyLatMeters + ", accuracyLonMeters=" + this.accuracyLonMeters + ", biasSigmaHz=" + this.biasSigmaHz + ", residualRmsHz=" + this.residualRmsHz + ", perPassRmsHz=" + this.perPassRmsHz + ", numSamples=" + this.numSamples + ", numPasses=" + this.numPasses + ", iterations=" + this.iterations + ", converged=" + true + ")";
    }
}
