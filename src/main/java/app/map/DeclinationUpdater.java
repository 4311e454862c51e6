package app.map;

import android.hardware.GeomagneticField;

import com.talsato.location.EstimatedLocation;

import app.location.tasks.SensorViewModel;
import kotlin.Pair;

/**
 * Recomputes magnetic declination only when the location's lat/lon pair changes.
 */
public final class DeclinationUpdater extends M1.j_2 implements T1.e_2 {
    public final EstimatedLocation $location;
    public final SensorViewModel $compass;

    public DeclinationUpdater(SensorViewModel sensorViewModel, K1.d_2 continuation, EstimatedLocation estimatedLocation) {
        super(2, continuation);
        this.$location = estimatedLocation;
        this.$compass = sensorViewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeclinationUpdater) create(coroutineScope, (K1.d_2) continuation)).invokeSuspend(G1.k_2.a);
    }

    @Override
    public final K1.d_2 create(Object value, K1.d_2 continuation) {
        return new DeclinationUpdater(this.$compass, continuation, this.$location);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        L1.a_2 coroutineSingletons = L1.a_2.COROUTINE_SUSPENDED;
        Q0.e_2.L($result);
        EstimatedLocation location = $location;
        if (location != null) {
            SensorViewModel sensorViewModel = $compass;
            Pair<Double, Double> pair = new Pair<>(Double.valueOf(location.getLat()), Double.valueOf(location.getLon()));
            // Comparing against the stored pair skips the geomagnetic calculation when the
            // position hasn't moved.
            if (!pair.equals(sensorViewModel.pendingPair)) {
                sensorViewModel.pendingPair = pair;
                long currentTimeMillis = System.currentTimeMillis();
                Float f = null;
                // Altitude is taken as 0 and time as now; any failure stores a null offset rather
                // than leaving a stale one.
                try {
                    f = new GeomagneticField(
                            (float) location.getLat(),
                            (float) location.getLon(),
                            0.0f,
                            currentTimeMillis
                    ).getDeclination();
                } catch (Exception unused) {
                }
                sensorViewModel.headingOffset = f;
            }
        }
        return G1.k_2.a;
    }
}
