package app.radio;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide state shared by every user of these static collections.
 */
public abstract class SharedRegistry {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();
    public static final ConcurrentHashMap.KeySetView keys = ConcurrentHashMap.newKeySet();
}
