/*
 * Collector that keeps a list of open items for one kind of request and writes to state whether
 * any are still open. Kind 0 pairs Subscribe with Unsubscribe, kind 1 pairs Attach with Detach,
 * and any other kind pairs Snapshot with either Success or Failure. The opening result is added,
 * and a closing result removes the item it carries.
 */
package app.subscribe;

import I.a0_2;

import java.util.ArrayList;

public final class SubscriberCounter implements f2.e_2 {
    public final int kind;
    public final ArrayList items;
    public final a0_2 state;

    public SubscriberCounter(ArrayList items, a0_2 state, int kind) {
        this.kind = kind;
        this.items = items;
        this.state = state;
    }

    /**
     * Every Result reaching here rewrites state, even one of an untracked type, which leaves the
     * list unchanged.
     */
    @Override public final Object b(Object value, K1.d_2 continuation) {
        switch (kind) {
            case 0 -> {
                Result result = (Result) value;
                boolean isSubscribe = result instanceof Subscribe;
                ArrayList items = this.items;
                if (isSubscribe) {
                    items.add(result);
                } else if (result instanceof Unsubscribe) {
                    // ArrayList.remove drops only the first equal entry and does nothing when it
                    // is absent. So a Subscribe added twice needs two Unsubscribes: Subscribe A,
                    // Subscribe A, Unsubscribe A still leaves state true.
                    items.remove(((Unsubscribe) result).subscribe);
                }
                Boolean hasItems = !items.isEmpty();
                state.setValue(hasItems);
                return G1.k_2.a;
            }
            case 1 -> {
                Result result = (Result) value;
                boolean isAttach = result instanceof Attach;
                ArrayList items = this.items;
                if (isAttach) {
                    items.add(result);
                } else if (result instanceof Detach) {
                    items.remove(((Detach) result).attach);
                }
                Boolean hasItems = !items.isEmpty();
                state.setValue(hasItems);
                return G1.k_2.a;
            }
            default -> {
                Result result = (Result) value;
                boolean isSnapshot = result instanceof Snapshot;
                ArrayList items = this.items;
                if (isSnapshot) {
                    items.add(result);
                } else if (result instanceof Success) {
                    items.remove(((Success) result).snapshot);
                } else if (result instanceof Failure) {
                    items.remove(((Failure) result).snapshot);
                }
                Boolean hasItems = !items.isEmpty();
                state.setValue(hasItems);
                return G1.k_2.a;
            }
        }
    }
}
