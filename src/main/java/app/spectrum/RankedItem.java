/*
 * Holds one key set once in the constructor; nothing checks it for null.
 */
package app.spectrum;

/** An item ranked by its key; BinOrder's mode 0 orders items by it, smallest first. */
public final class RankedItem {
    public final Comparable<?> key;

    public RankedItem(Comparable<?> key) {
        this.key = key;
    }
}
