/*
 * Static process-wide slots: a string value, a state that starts as an empty Kotlin set, and a
 * concurrent observer set.
 */
package app.radio;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ObservableState {
    public static volatile String value;
    public static volatile Object state = kotlin.collections.SetsKt.emptySet();
    public static final ConcurrentHashMap.KeySetView observers = ConcurrentHashMap.newKeySet();
}
