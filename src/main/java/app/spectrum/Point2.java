/*
 * Immutable value pairing a measured and a predicted frequency in hertz with a time in
 * milliseconds; equals, hashCode and toString each use all three fields.
 */
package app.spectrum;

// A frequency measured at a time, together with the predicted frequency.
public final class Point2 {
    public final long timeMs;
    public final double freqHz;
    public final double predictedHz;

    /**
     * Argument order differs from field order: frequency, predicted frequency, then time.
     */
    public Point2(double freqHz, double predictedHz, long timeMs) {
        this.timeMs = timeMs;
        this.freqHz = freqHz;
        this.predictedHz = predictedHz;
    }

    @Override
    public boolean equals(final Object It) {
        if (this == It) {
            return true;
        }
        if (!(It instanceof Point2)) {
            return false;
        }
        final Point2 point = (Point2)It;
        // Times compare exactly; the doubles go through Double.compare, so NaN equals NaN.
        return this.timeMs == point.timeMs && Double.compare(this.freqHz, point.freqHz) == 0 && Double.compare(this.predictedHz, point.predictedHz) == 0;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.timeMs) * 31;
        int combined = (Double.hashCode(this.freqHz) + result) * 31;
        return Double.hashCode(this.predictedHz) + combined;
    }

    @Override
    public String toString() {
        // Prints under the name Point, not Point2.
        return "Point(timeMs=" + this.timeMs + ", freqHz=" + this.freqHz + ", predictedHz=" + this.predictedHz + ")";
    }
}
