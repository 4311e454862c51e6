package app.map;

import com.talsato.location.EstimatedLocation;

import app.location.tasks.LocationUiState;

/**
 * Copies the latest estimated location into the state holder each time the effect runs.
 */
public final class LastLocationSync extends M1.j_2 implements T1.e_2 {
    public final LocationUiState $navigation;
    public final I.a0_2 $locationState;

    public LastLocationSync(LocationUiState locationUiState, I.a0_2 locationState, K1.d_2 continuation) {
        super(2, continuation);
        this.$navigation = locationUiState;
        this.$locationState = locationState;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LastLocationSync) create(coroutineScope, (K1.d_2) continuation)).invokeSuspend(G1.k_2.a);
    }

    @Override
    public final K1.d_2 create(Object value, K1.d_2 continuation) {
        return new LastLocationSync(this.$navigation, this.$locationState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        L1.a_2 coroutineSingletons = L1.a_2.COROUTINE_SUSPENDED;
        Q0.e_2.L($result);
        EstimatedLocation estimatedLocation = $navigation.estimatedLocation;
        // A null estimate keeps the last known location instead of clearing it, so the map keeps a
        // position while the fix is lost.
        if (estimatedLocation != null) {
            this.$locationState.setValue(estimatedLocation);
        }
        return G1.k_2.a;
    }
}
