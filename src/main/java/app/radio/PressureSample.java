/*
 * Immutable pressure reading in hPa paired with a millisecond timestamp.
 */
package app.radio;

public final class PressureSample {
    public final float hpa;
    public final long timestampMs;

    public PressureSample(float hpa, long timestampMs) {
        this.hpa = hpa;
        this.timestampMs = timestampMs;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PressureSample)) {
            return false;
        }
        PressureSample that = (PressureSample) other;
        float otherHpa = that.hpa;
        // Float.compare treats NaN as equal to NaN and keeps 0.0 apart from -0.0, in line with
        // Float.hashCode, so samples that are equal hash alike.
        if (Float.compare(this.hpa, otherHpa) != 0) {
            return false;
        }
        return this.timestampMs == that.timestampMs;
    }

    public final int hashCode() {
        int result = Float.hashCode(this.hpa);
        // Standard combine of the two field hashes with multiplier 31.
        return 31 * result + Long.hashCode(this.timestampMs);
    }

    public final String toString() {
        return "PressureSample(hpa=" + this.hpa + ", timestampMs=" + this.timestampMs + ")";
    }
}
