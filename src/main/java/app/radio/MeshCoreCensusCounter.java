/*
 * Plain mutable running counts plus a volatile published MeshCoreCensus; reset zeroes the counts
 * and swaps in an all-zero census.
 */
package app.radio;

public final class MeshCoreCensusCounter {
    public int seen;
    public int noPosition;
    public int direct;
    public int relayed;
    public int pathUnknown;

    public volatile MeshCoreCensus census = new MeshCoreCensus();

    public final void reset() {
        seen = 0;
        noPosition = 0;
        direct = 0;
        relayed = 0;
        pathUnknown = 0;
        census = new MeshCoreCensus();
    }
}
