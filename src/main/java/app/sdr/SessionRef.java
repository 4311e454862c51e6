package app.sdr;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds an owner together with an atomically replaceable current reference, initially null.
 */
public final class SessionRef {
    public SessionRef(final TextInputSession owner) {
        this.owner = owner;
        this.ref = new AtomicReference<>(null);
    }

    public final TextInputSession owner;

    /**
     * Starts null; threads can replace the current value atomically without a lock.
     */
    public final AtomicReference ref;

}
