/*
 * Coroutine body that recomputes magnetic declination for a SensorViewModel when the estimated
 * location's coordinates change. It builds a latitude/longitude Pair and compares it with the view
 * model's pendingPair. On a change it stores the new pair, then writes the declination from
 * Android's GeomagneticField, taken at sea level and the current time, into headingOffset.
 */
package app.map;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import android.hardware.GeomagneticField;

import com.talsato.location.EstimatedLocation;

import app.location.tasks.SensorViewModel;
import kotlin.Pair;

public final class DeclinationUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EstimatedLocation $location;
    public final SensorViewModel $compass;

    /**
     * Arity 2 matches the (scope, continuation) call made through invoke.
     */
    public DeclinationUpdater(SensorViewModel sensorViewModel, Continuation continuation, EstimatedLocation estimatedLocation) {
        super(2, continuation);
        this.$location = estimatedLocation;
        this.$compass = sensorViewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeclinationUpdater) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance carrying the same view model and location; the value
        // argument is ignored.
        return new DeclinationUpdater(this.$compass, continuation, this.$location);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        EstimatedLocation location = $location;
        // A null location leaves pendingPair and headingOffset untouched.
        if (location != null) {
            SensorViewModel sensorViewModel = $compass;
            Pair<Double, Double> pair = new Pair<>(Double.valueOf(location.getLat()), Double.valueOf(location.getLon()));
            // Pair equality compares both boxed doubles, so a repeated fix skips the work.
            // pendingPair is stored before the computation, so a computation that throws is not
            // retried for the same coordinates.
            if (!pair.equals(sensorViewModel.pendingPair)) {
                sensorViewModel.pendingPair = pair;
                long currentTimeMillis = System.currentTimeMillis();
                Float f = null;
                try {
                    // GeomagneticField takes float degrees, altitude in metres (fixed at 0 here)
                    // and a time in epoch milliseconds.
                    f = new GeomagneticField(
                            (float) location.getLat(),
                            (float) location.getLon(),
                            0.0f,
                            currentTimeMillis
                    ).getDeclination();
                } catch (Exception unused) {
                }
                // When the computation throws, headingOffset becomes null instead of keeping the
                // earlier value.
                sensorViewModel.headingOffset = f;
            }
        }
        return Unit.INSTANCE;
    }
}
