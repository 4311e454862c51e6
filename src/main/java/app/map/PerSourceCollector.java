/*
 * Flow that collects an upstream flow through a StateCollector wrapped around the downstream
 * collector, tagged with a mode number derived from kind. Nothing runs until collect is called,
 * and each call builds a new wrapper.
 */
package app.map;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PerSourceCollector implements Flow {

    public final int kind;

    public final Flow collector;

    public PerSourceCollector(Flow flowProducer, int i) {
        this.kind = i;
        this.collector = flowProducer;
    }

    @Override
    public final Object collect(FlowCollector flowValue, Continuation continuation) {
        Object result;
        // Kinds 0, 1 and 2 pass their own value as the tag; any other kind, such as 3, passes 4.
        switch (this.kind) {
            case 0:
                StateCollector stateCollector = new StateCollector(flowValue, 0);
                result = this.collector.collect(stateCollector, continuation);
                break;
            case 1:
                StateCollector stateCollector2 = new StateCollector(flowValue, 1);
                result = this.collector.collect(stateCollector2, continuation);
                break;
            case 2:
                StateCollector stateCollector3 = new StateCollector(flowValue, 2);
                result = this.collector.collect(stateCollector3, continuation);
                break;
            default:
                StateCollector stateCollector4 = new StateCollector(flowValue, 4);
                result = this.collector.collect(stateCollector4, continuation);
                break;
        }
        // Reports whatever the producer call returned, suspended or not.
        return result;
    }
}
