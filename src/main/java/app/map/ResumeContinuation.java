/*
 * Continuation for StateCollector.emit that stores the resume result and calls emit again.
 */
package app.map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public Object result;

    public int root;

    public final StateCollector collector;

    public ResumeContinuation(StateCollector stateCollector, Continuation continuation) {
        super(continuation);
        this.collector = stateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of root is set; its other bits keep the value emit left there.
        this.root |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
