package app.radio;

import com.talsato.model.CellIdentityKey;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide state shared by every user of these static collections: the non-terrestrial cell
 * identities that the modem registered on (value = last report, ms), written by
 * CellInfoListener and matched by CellScanner for [TTL_MS] after the last report.
 */
public abstract class SharedRegistry {
    public static final long TTL_MS = 10 * 60_000L;
    public static final ConcurrentHashMap<CellIdentityKey, Long> entries = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap.KeySetView<CellIdentityKey, Boolean> keys = ConcurrentHashMap.newKeySet();
}
