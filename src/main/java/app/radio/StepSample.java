/*
 * Immutable step record holding a time, an acceleration amplitude and the SurfaceType it came
 * from, compared on all three.
 */
package app.radio;

import app.motion.SurfaceType;

import app.ui.util.HashCombiner;

public final class StepSample {
    public final long timestampMs;
    public final float accelAmplitude;
    public final SurfaceType source;

    public StepSample(long timestampMs, float accelAmplitude, SurfaceType source) {
        this.timestampMs = timestampMs;
        this.accelAmplitude = accelAmplitude;
        this.source = source;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StepSample)) {
            return false;
        }
        StepSample that = (StepSample) other;
        long otherTimestamp = that.timestampMs;
        if (this.timestampMs != otherTimestamp) {
            return false;
        }
        float otherAmp = that.accelAmplitude;
        // Float.compare treats two NaN amplitudes as equal and 0.0 and -0.0 as different, which
        // matches the float hash used below.
        if (Float.compare(this.accelAmplitude, otherAmp) != 0) {
            return false;
        }
        // Source is compared by reference with ==, not with equals().
        return this.source == that.source;
    }

    public final int hashCode() {
        int t = Long.hashCode(this.timestampMs) * 31;
        // The hash is 31 times the timestamp hash, combined with the amplitude through
        // HashCombiner, plus source.hashCode(); that last call needs a non-null source.
        int combined = HashCombiner.combineFloat(this.accelAmplitude, t, 31) + this.source.hashCode();
        return combined;
    }

    public final String toString() {
        return "StepSample(timestampMs=" + this.timestampMs + ", accelAmplitude=" + this.accelAmplitude + ", source=" + this.source + ")";
    }
}
