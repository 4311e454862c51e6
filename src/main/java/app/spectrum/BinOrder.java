package app.spectrum;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

// Orderings picked by mode: 0 by key ascending, 1 and 2 by a pair's second value
// descending, otherwise clusters by member count, largest first.
public final class BinOrder implements Comparator<Object> {
    public final int mode;

    public BinOrder(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0:
                return ComparisonsKt.compareValues(((RankedItem) first).key, ((RankedItem) second).key);
            case 1:
                // Arguments are swapped so that larger second values sort first.
                return ComparisonsKt.compareValues((Long) ((Pair) second).getSecond(), (Long) ((Pair) first).getSecond());
            case 2:
                return ComparisonsKt.compareValues((Long) ((Pair) second).getSecond(), (Long) ((Pair) first).getSecond());
            default:
                // Arguments are swapped so that clusters with more members sort first; any mode
                // other than 0, 1 or 2 lands here.
                return ComparisonsKt.compareValues(((Cluster) second).members.size(), ((Cluster) first).members.size());
        }
    }
}
