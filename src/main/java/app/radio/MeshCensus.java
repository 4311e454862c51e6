/*
 * Immutable three-count tally of seen, viaMqtt and usable that can be summed with plus. Equality,
 * hash and text all use the three counts.
 */
package app.radio;

import app.ui.util.HashCombiner;

public final class MeshCensus {
    public final int seen;
    public final int viaMqtt;
    public final int usable;

    public MeshCensus(int seen, int viaMqtt, int usable) {
        this.seen = seen;
        this.viaMqtt = viaMqtt;
        this.usable = usable;
    }

    /**
     * Adds field by field into a new census and leaves both operands unchanged: (3, 1, 2) plus (4,
     * 0, 4) gives (7, 1, 6). The sums are plain int additions, so a total above Integer.MAX_VALUE
     * wraps to a negative value.
     */
    public final MeshCensus plus(MeshCensus other) {
        int totalSeen = seen + other.seen;
        int totalViaMqtt = viaMqtt + other.viaMqtt;
        int totalUsable = usable + other.usable;
        return new MeshCensus(totalSeen, totalViaMqtt, totalUsable);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MeshCensus)) {
            return false;
        }
        MeshCensus that = (MeshCensus) other;
        int otherSeen = that.seen;
        if (this.seen != otherSeen) {
            return false;
        }
        if (this.viaMqtt != that.viaMqtt) {
            return false;
        }
        return this.usable == that.usable;
    }

    public final int hashCode() {
        // Starts at 31 * seen, passes viaMqtt through HashCombiner with factor 31 and then adds
        // usable.
        int r = Integer.hashCode(this.seen) * 31;
        int s = HashCombiner.combineInt(this.viaMqtt, r, 31) + Integer.hashCode(this.usable);
        return s;
    }

    public final String toString() {
        StringBuilder seenStr = new StringBuilder("MeshCensus(seen=").append(seen).append(", viaMqtt=").append(viaMqtt).append(", usable=");
        return seenStr.append(usable).append(")").toString();
    }
}
