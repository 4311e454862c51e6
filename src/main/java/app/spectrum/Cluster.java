/*
 * Mutable group of Point2 members plus a last-update time in milliseconds.
 */
package app.spectrum;

import java.util.ArrayList;

public final class Cluster {
    public long lastUpdateMs;
    public final ArrayList<Point2> members = new ArrayList<>();
}
