/*
 * Coroutine body that copies the estimated location from a LocationUiState into a Compose
 * MutableState, so readers of that state see the latest fix. It finishes in one pass without
 * suspending, and create gives every run a new instance over the same two captured objects.
 */
package app.map;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;

import com.talsato.location.EstimatedLocation;

import app.location.tasks.LocationUiState;

public final class LastLocationSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationUiState $navigation;
    public final MutableState $locationState;

    public LastLocationSync(LocationUiState locationUiState, MutableState locationState, Continuation continuation) {
        super(2, continuation);
        this.$navigation = locationUiState;
        this.$locationState = locationState;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LastLocationSync) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the captured UI state and MutableState carry over.
        return new LastLocationSync(this.$navigation, this.$locationState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows a failed resume result before any state is touched.
        ResultKt.throwOnFailure($result);
        EstimatedLocation estimatedLocation = $navigation.getEstimatedLocation();
        // A null estimate leaves the state with its previous value rather than clearing it.
        if (estimatedLocation != null) {
            this.$locationState.setValue(estimatedLocation);
        }
        return Unit.INSTANCE;
    }
}
