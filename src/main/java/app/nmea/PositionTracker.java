/*
 * Holds the NMEA settings and status as a state flow, owns the running NmeaServer and the
 * coroutine that emits to it, and stores the most recent fix. applyNmeaConfig and stop are
 * synchronized, so the server and subscription fields change together under one lock. publishFix
 * takes no lock and can be called from any thread.
 */
package app.nmea;

import app.net.LocalIp;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.talsato.location.EstimatedLocation;
import com.talsato.location.FusedAltitude;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public final class PositionTracker {

    public final MutableStateFlow<NmeaState> settings = StateFlowKt.MutableStateFlow(new NmeaState());
    public final StateFlow<NmeaState> settingsStore = FlowKt.asStateFlow(settings);

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so a later emitter can still
     * be launched; work runs on the IO dispatcher.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    public volatile Job subscription;
    public volatile NmeaServer server;

    public volatile long lastUpdate;

    /**
     * Starts as null; each publishFix replaces it, so only the newest fix is kept.
     */
    public final AtomicReference<LocationAltitude> latestFix = new AtomicReference<>(null);

    /**
     * Applies the NMEA settings: output on starts the server on the configured port (again when
     * the port changed) and the once-a-second emitter; output off stops both and closes the port.
     */
    public final synchronized void applyNmeaConfig(NmeaConfig config) {
        NmeaState old = settings.getValue();
        NmeaServer running = server;
        // Still enabled on the same port: the running server and its clients stay, only the config
        // changes, the error clears, and URL and counts carry over.
        if (config.getEnabled() && running != null && running.port == config.getPort()) {
            settings.setValue(new NmeaState(config, old.getListenUrl(), null, old.getClientCount(), old.getSentencesSent()));
            return;
        }
        // The old server has to release its port before a new one binds, even when only the port
        // number changed.
        stop();
        if (!config.getEnabled()) {
            settings.setValue(new NmeaState(config, null, null, 0, old.getSentencesSent()));
            return;
        }
        NmeaServer next = new NmeaServer(config.getPort());
        try {
            next.start();
        } catch (IOException e) {
            // String.valueOf turns a null exception message into the text "null", so the error
            // field is always set on a failed bind.
            settings.setValue(new NmeaState(config, null, String.valueOf(e.getMessage()), 0, old.getSentencesSent()));
            return;
        }
        server = next;
        String host = LocalIp.hostAddress();
        String url = "tcp://" + (host != null ? host : "0.0.0.0") + ":" + config.getPort();
        settings.setValue(new NmeaState(config, url, null, 0, old.getSentencesSent()));
        NmeaEmitter emitter = new NmeaEmitter(this);
        // The job is kept so stop can cancel the emitter before it stops the server.
        subscription = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> emitter.run(s, continuation));
    }

    public final synchronized void stop() {
        Job sub = subscription;
        if (sub != null) {
            sub.cancel(null);
        }
        subscription = null;
        NmeaServer s = server;
        if (s != null) {
            s.stop();
        }
        server = null;
    }

    public final void publishFix(EstimatedLocation location, FusedAltitude altitude) {
        latestFix.set(new LocationAltitude(location, altitude));
    }
}
