package app.radio;

import com.github.amsacode.predict4java.Satellite;
import com.talsato.model.CubeSatPass;

import java.util.ArrayList;

public final class SatelliteTrack {
    public final CubeSatPass pass;
    public final Satellite satellite;
    public final CubeSatInfo observer;
    public final ArrayList points;
    public final H1.l_2 smoother;
    /**
     * NaN marks that no value has been recorded yet.
     */
    public double lastValue = Double.NaN;
    public int passIndex;
    public final long createdMs;
    public int sampleCount;
    public long lastSeenMs;

    public SatelliteTrack(CubeSatPass pass, Satellite satellite, CubeSatInfo observer) {
        this.pass = pass;
        this.satellite = satellite;
        this.observer = observer;
        this.points = new ArrayList();
        this.smoother = new H1.l_2();
        // Wall-clock time of construction, in milliseconds.
        this.createdMs = System.currentTimeMillis();
    }
}
