/*
 * Packs the arguments of one of three screen composables into generic slots so they can be
 * replayed when Compose restarts the group. Each public constructor fixes the kind and the slot
 * order, and invoke casts the slots back to their types.
 */
package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.model.MapEntry
import app.model.MapLayerState
import app.model.ScreenState
import app.model.SortMode
import app.session.SessionManager
import app.settings.SettingsStore
import org.osmdroid.util.GeoPoint

// Recomposition entry that re-runs one of three screen composables; kind selects which one.
internal class ScreenForwardLambda private constructor(
    private val kind: Int,
    private val onAction: () -> Unit,
    private val flags: Int,
    private val firstArg: Any,
    private val secondArg: Any,
    private val thirdArg: Any,
    private val fourthArg: Any?
) : (Composer, Int) -> Unit {
    /**
     * Kind 2 is for showMap: the second callback goes into the fourth slot and is passed after
     * onAction.
     */
    constructor(
        entry: MapEntry,
        layerState: MapLayerState,
        point: GeoPoint,
        onAction: () -> Unit,
        onSecondAction: () -> Unit,
        flags: Int
    ) : this(2, onAction, flags, entry, layerState, point, onSecondAction)

    constructor(
        title: String,
        subtitle: String,
        label: String,
        onFirstAction: () -> Unit,
        onAction: () -> Unit,
        flags: Int
    ) : this(0, onAction, flags, title, subtitle, label, onFirstAction)

    constructor(
        store: SettingsStore,
        session: SessionManager,
        state: ScreenState,
        sortMode: SortMode,
        onAction: () -> Unit,
        flags: Int
    ) : this(1, onAction, flags, store, session, state, sortMode)

    /**
     * The incoming flag is not used; the stored flags with the lowest bit set go through
     * updateChangedFlags. The casts only succeed because each kind's constructor put matching
     * types in those slots.
     */
    override fun invoke(composer: Composer, flag: Int) {
        when (kind) {
            0 -> ScreenContent2(firstArg as String, secondArg as String, thirdArg as String, fourthArg as () -> Unit, onAction, composer, updateChangedFlags(flags or 1))
            1 -> SatelliteBanner(firstArg as SettingsStore, secondArg as SessionManager, thirdArg as ScreenState, fourthArg as SortMode, onAction, composer, updateChangedFlags(flags or 1))
            else -> showMap(firstArg as MapEntry, secondArg as MapLayerState, thirdArg as GeoPoint, onAction, fourthArg as () -> Unit, composer, updateChangedFlags(flags or 1))
        }
    }
}
