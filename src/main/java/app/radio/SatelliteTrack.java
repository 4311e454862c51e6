/*
 * Mutable per-pass state for one satellite: its pass, orbital model and info, a list of
 * DopplerSample points and a deque of doubles, plus counters and times for the caller to update.
 */
package app.radio;

import com.github.amsacode.predict4java.Satellite;
import app.spectrum.DopplerSample;
import com.talsato.model.CubeSatPass;

import java.util.ArrayList;

public final class SatelliteTrack {
    public final CubeSatPass pass;
    public final Satellite satellite;
    public final CubeSatInfo cubeSat;
    public final ArrayList<DopplerSample> points;
    public final kotlin.collections.ArrayDeque<Double> smoother;
    /**
     * NaN marks that no value has been stored yet.
     */
    public double lastValue = Double.NaN;
    public int passIndex;
    public final long createdMs;
    public int sampleCount;
    public long lastSeenMs;

    public SatelliteTrack(CubeSatPass pass, Satellite satellite, CubeSatInfo cubeSat) {
        this.pass = pass;
        this.satellite = satellite;
        this.cubeSat = cubeSat;
        this.points = new ArrayList<>();
        this.smoother = new kotlin.collections.ArrayDeque<>();
        // Creation time comes from the wall clock in milliseconds, not from a monotonic clock.
        this.createdMs = System.currentTimeMillis();
    }
}
