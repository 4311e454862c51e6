/*
 * Immutable tally of five counts: seen, noPosition, direct, relayed and pathUnknown. It has no add
 * method. The no-argument constructor gives the all-zero census that MeshCoreCensusCounter
 * publishes at first and again after reset.
 */
package app.radio;

import app.ui.util.HashCombiner;

public final class MeshCoreCensus {
    public final int seen;
    public final int noPosition;
    public final int direct;
    public final int relayed;
    public final int pathUnknown;

    public MeshCoreCensus() {
        this(0, 0, 0, 0, 0);
    }

    public MeshCoreCensus(int seen, int noPosition, int direct, int relayed, int pathUnknown) {
        this.seen = seen;
        this.noPosition = noPosition;
        this.direct = direct;
        this.relayed = relayed;
        this.pathUnknown = pathUnknown;
    }

    /**
     * Equal only when all five counts match; seen is checked first, and the first mismatch returns
     * false at once.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MeshCoreCensus)) {
            return false;
        }
        MeshCoreCensus that = (MeshCoreCensus) other;
        int otherSeen = that.seen;
        if (this.seen != otherSeen) {
            return false;
        }
        if (this.noPosition != that.noPosition) {
            return false;
        }
        if (this.direct != that.direct) {
            return false;
        }
        if (this.relayed != that.relayed) {
            return false;
        }
        return this.pathUnknown == that.pathUnknown;
    }

    public final int hashCode() {
        // The hash starts at 31 * seen and chains noPosition, direct and relayed through
        // HashCombiner with factor 31 before adding pathUnknown, so censuses that are equal hash
        // alike.
        int s = Integer.hashCode(this.seen) * 31;
        int nh = HashCombiner.combineInt(this.noPosition, s, 31);
        int dh = HashCombiner.combineInt(this.direct, nh, 31);
        int rh = HashCombiner.combineInt(this.relayed, dh, 31);
        int result = rh + Integer.hashCode(this.pathUnknown);
        return result;
    }

    public final String toString() {
        // The text lists fields in constructor order, e.g. MeshCoreCensus(seen=6, noPosition=1,
        // direct=2, relayed=1, pathUnknown=0).
        StringBuilder seenStr = new StringBuilder("MeshCoreCensus(seen=").append(seen).append(", noPosition=").append(noPosition).append(", direct=").append(direct).append(", relayed=").append(relayed).append(", pathUnknown=");
        return seenStr.append(pathUnknown).append(")").toString();
    }
}
