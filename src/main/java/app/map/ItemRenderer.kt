/*
 * Renders one target object inside Compose by acting as a (Composer, Int) content lambda: invoke
 * switches on kind, casts the held target to the type that kind expects and calls the matching
 * composable. Kinds 6 and 7 instead treat key as a global item index into lazy-list or pager
 * interval content and call that interval's item lambda directly. The two secondary constructors
 * fix kind 0 and kind 5.
 */
package app.map

import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.pager.PagerIntervalContent
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.runtime.Composer
import app.compose.compose
import app.compose.uncheckedCast
import app.location.tasks.MapViewModel
import app.signal.ui.AprsSignalCard
import app.signal.ui.AprsSourceBadge
import app.radio.MeshCensus
import app.radio.MeshCoreCensus
import com.talsato.location.NetworkTally
import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource
import com.talsato.model.MeshCoreSignal

/**
 * Composable content renderers that hold one target object; [kind] selects
 * which composable receives it.
 */
class ItemRenderer(
    private val key: Int,
    private val kind: Int,
    private val target: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Fixes kind 0 with the view model as target; the flags argument is dropped.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(key: Int, arrowColorRow: MapViewModel, flags: Int) : this(key, 0, arrowColorRow)

    @Suppress("UNUSED_PARAMETER")
    constructor(networkTallyPanel: NetworkTally, key: Int, flags: Int) : this(key, 5, networkTallyPanel)

    override fun invoke(composer: Composer, flags: Int) {
        // Each branch casts target with as, so a target whose type does not match its kind throws
        // ClassCastException when composed.
        when (kind) {
            // Kinds 0 and 5 pass key as its own argument; for the other renderers key held the
            // changed flags, which compose {} now supplies.
            0 -> composer.compose { ConnectionSettingsScreen.arrowColorRow(
                target as MapViewModel, key,
            ) }
            1 -> composer.compose { SourceSection(
                target as List<*>,
            ) }
            2 -> composer.compose { GaldevelStats(
                target as MeshCensus,
            ) }
            3 -> composer.compose { MeshCoreStats(
                target as MeshCoreCensus,
            ) }
            4 -> composer.compose { MeshCoreContactItem(
                target as MeshCoreSignal,
            ) }
            5 -> composer.compose { NetworkTallyScreen.NetworkTallyPanel(
                target as NetworkTally, key,
            ) }
            // The item is skipped only when the flags masked with 0xB equal 2 and the composer
            // reports skipping; otherwise it is rebuilt, with the changed flags passed on as 0.
            6 -> if ((flags and 0xB) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Looks up the interval holding [key] and renders its item at the local index.
                val provider = target as LazyListItemProviderImpl
                val interval = provider.intervalContent.intervals.get(key)
                // Example: key 7 in an interval whose startIndex is 5 gives localIndex 2.
                val localIndex = key - interval.startIndex
                (interval.value as LazyListInterval).item.uncheckedCast<(Any?, Int, Composer, Int) -> Unit>()(provider.itemScope, localIndex, composer, 0)
            }
            7 -> if ((flags and 0xB) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                val provider = target as PagerLazyLayoutItemProvider
                val interval = provider.intervalContent.intervals.get(key)
                val localIndex = key - interval.startIndex
                val content = interval.value as PagerIntervalContent
                // Same lookup as kind 6, but the item runs in PagerScopeImpl rather than a
                // provider scope.
                content.item.uncheckedCast<(Any?, Int, Composer, Int) -> Unit>()(PagerScopeImpl, localIndex, composer, 0)
            }
            8 -> composer.compose { AprsSignalCard(
                target as AprsSignal,
            ) }
            else -> composer.compose { AprsSourceBadge(
                target as AprsSource,
            ) }
        }
    }
}
