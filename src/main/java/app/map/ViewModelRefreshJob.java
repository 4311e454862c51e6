/*
 * Coroutine body that refreshes a map view model: it starts an UpdateState job in the view model's
 * own scope and then recomputes the GNSS blackout state. create copies the captured model into a
 * new job, and invoke runs that copy immediately and returns Unit.
 */
package app.map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final app.location.tasks.MapViewModel viewModel;

    public ViewModelRefreshJob(app.location.tasks.MapViewModel mapViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mapViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewModelRefreshJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewModelRefreshJob job = (ViewModelRefreshJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // launch returns at once, so updateGnssBlackout runs without waiting for UpdateState on
        // the IO dispatcher. Because it is tied to viewModelScope, that job is cancelled when the
        // view model is cleared, not when this job's scope ends.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new app.location.tasks.UpdateState(this.viewModel, null));
        this.viewModel.updateGnssBlackout();
        return Unit.INSTANCE;
    }
}
