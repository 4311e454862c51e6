/*
 * Immutable value that pairs a bin index with a frequency in hertz and a hit ratio; equality,
 * hashing and text form all use those three fields.
 */
package app.spectrum;


public final class BlockedFreq {
    public final int bin;
    public final double freqHz;
    public final float hitRatio;

    public BlockedFreq(int bin, double freqHz, float hitRatio) {
        this.bin = bin;
        this.freqHz = freqHz;
        this.hitRatio = hitRatio;
    }

    /**
     * The floating fields go through Double.compare and Float.compare. NaN therefore equals NaN
     * and 0.0 differs from -0.0, which keeps equals consistent with the boxed hash codes in
     * hashCode.
     */
    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BlockedFreq)) return false;
        BlockedFreq o = (BlockedFreq) other;
        if (this.bin != o.bin) return false;
        if (java.lang.Double.compare(this.freqHz, o.freqHz) != 0) return false;
        if (java.lang.Float.compare(this.hitRatio, o.hitRatio) != 0) return false;
        return true;
    }

    @Override public final int hashCode() {
        int h = java.lang.Integer.hashCode(this.bin) * 31;
        h = (java.lang.Double.hashCode(this.freqHz) + h) * 31;
        return java.lang.Float.hashCode(this.hitRatio) + h;
    }

    @Override public final java.lang.String toString() {
        return "BlockedFreq(bin=" + this.bin + ", freqHz=" + this.freqHz + ", hitRatio=" + this.hitRatio + ")";
    }
}
