package app.nmea;

import c2.B;
import c2.J_2;
import c2.l0_2;
import c2.r0_2;

import f2.D;
import f2.N_2;
import f2.y_2;

import com.talsato.location.EstimatedLocation;
import com.talsato.location.FusedAltitude;

import java.util.concurrent.atomic.AtomicReference;

public final class PositionTracker {

    public final N_2 settings = D.b(new NmeaState(null, null, null, 31));
    public final y_2 settingsStore = new y_2(settings);

    public final h2.e_2 scope = B.a(Q0.e_2.G(B.b(), J_2.b));
    public volatile r0_2 subscription;
    public volatile NmeaServer server;

    public volatile long lastUpdate;

    /**
     * Holds the most recent LocationAltitude, or null until the first publishFix.
     */
    public final AtomicReference latestFix = new AtomicReference(null);

    /**
     * Synchronized so two concurrent stops cannot both cancel the same subscription or stop the
     * same server; fields are cleared after each shutdown so a repeated call does nothing.
     */
    public final synchronized void stop() {
        l0_2 sub = subscription;
        if (sub != null) {
            sub.c(null);
        }
        subscription = null;
        NmeaServer s = server;
        if (s != null) {
            s.stop();
        }
        server = null;
    }

    /**
     * Replaces the previous fix atomically; readers get either the old pair or the new one, never
     * a mix.
     */
    public final void publishFix(EstimatedLocation location, FusedAltitude altitude) {
        latestFix.set(new LocationAltitude(location, altitude));
    }
}
