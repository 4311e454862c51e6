/*
 * Implements MessageSource over one events object; emit hands a Result over from a coroutine and
 * tryEmit does so without suspending.
 */
package app.subscribe;

import f2.C;
import f2.D;

public final class MessageBus implements MessageSource {
    public final C events =
            D.a(16, 2);

    @Override
    public final f2.d_2 getEvents() {
        return events;
    }

    public final Object emit(Result event, M1.c_2 continuation) {
        Object result = events.b(event, continuation);
        // Passes the suspension marker back so the caller suspends; any other result becomes
        // G1.k_2.a.
        return result == L1.a_2.COROUTINE_SUSPENDED ? result : G1.k_2.a;
    }

    public final void tryEmit(Result event) {
        events.q(event);
    }
}
