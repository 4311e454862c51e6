/*
 * Coroutine body that clears a SignalGraphBitmap each time it runs; create copies the captured
 * model into a fresh job, and invoke runs that copy at once and returns Unit.
 */
package app.map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewportRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final app.ui.signal.SignalGraphBitmap model;

    public ViewportRefreshJob(app.ui.signal.SignalGraphBitmap signalGraphBitmap, Continuation continuation) {
        super(2, continuation);
        this.model = signalGraphBitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewportRefreshJob(this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewportRefreshJob job = (ViewportRefreshJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, so clear is skipped in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        this.model.clear();
        return Unit.INSTANCE;
    }
}
