/*
 * Holds up to three captured values and a kind number, and on invoke dispatches on kind to one of
 * many bodies. Most kinds forward the captured values, cast to the callee's types, into a
 * composable together with fixed changed flags. Kinds 2, 9 and 10 emit a row, column or box layout
 * node directly through the composer. Kind 15 is not a composable at all but computes a
 * replacement CacheEntry. The constructors differ only in which argument lands in which field and
 * whether kind is fixed, so each value must sit in the field its kind's branch casts.
 */
package app.map

import android.view.View
import cache.CacheEntry
import cache.CachedValue
import cache.EntryCache
import com.talsato.model.RdsStation
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Density
import androidx.compose.material3.SoftKeyboardListener
import androidx.compose.foundation.text.CoreTextFieldRootBox
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.UriHandler
import app.compose.compose
import app.compose.end
import app.compose.read
import app.compose.uncheckedCast
import app.location.tasks.SignalUiState
import kotlinx.coroutines.CoroutineScope
import viewmodel.AppViewModel
import viewmodel.ControlsUiState
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel

/** Shared composable and callback bodies, chosen by [kind]. */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda2 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the invoke branch. Values 0 to 15 have their own branches; any other value, negative
     * included, takes the text field root box path.
     */
    @JvmField val kind: Int
    /**
     * first, second and third are untyped, and their meaning is set by kind and read back through
     * casts in invoke, where a mismatch throws ClassCastException.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(appViewModel: AppViewModel, mapViewModel: MapViewModel, action: () -> Unit, changed: Int) : super(2) {
        // Always kind 5, for RootContent: the app view model goes to first, the map view model to
        // second, and the action to third. The action must be a Lambda instance because it is cast
        // to one here and again in invoke.
        kind = 5
        first = appViewModel
        second = mapViewModel
        third = action as Lambda<*>
    }

    /**
     * The order is swapped here: the second parameter is stored in third and the function
     * parameter in second. This matches branches that read a callback from second and content from
     * third, as kind 0 does.
     */
    constructor(first: Any?, third: Any?, second: () -> Unit, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Stores the values in parameter order under the given kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Same storage as the constructor above.
     */
    constructor(first: Any?, second: Any?, third: Any?, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Always kind 1, for OptionList: the selected string goes to first and the options to second,
     * the reverse of the parameter order.
     */
    constructor(options: List<*>, selected: String, handler: OptionHandler, changed: Int) : super(2) {
        kind = 1
        second = options
        first = selected
        third = handler
    }

    /**
     * For every kind but 15, p1 is the Composer and p2, where read, holds the changed bits. Kind
     * 15 does not read p1, takes the current CacheEntry in p2 and returns an entry instead of
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Each forwarding branch builds its flags from a fixed value through
                // updateChangedFlags rather than from the incoming p2. Here first is the form's
                // string, second its callback and third the composable content.
                val flags = updateChangedFlags(391)
                val content = third as ComposableLambda
                Forms.FormFields(first as String, second as () -> Unit, content, composer, flags)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val handler = third as OptionHandler
                // first holds the selected string and second the option list, as stored by the
                // kind 1 constructor.
                Forms.OptionList(second as List<String>, first as String, handler, composer, flags)
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                // Skips when the changed bits say nothing changed and the composer can skip.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillModifier = Modifier.fillMaxWidth()
                    val arrangement = Arrangement.spacedBy(8.dp)
                    // Emits a row node by hand. The measure policy uses an 8 dp spaced arrangement
                    // aligned to the top. A new node is created while inserting and the existing
                    // one is reused otherwise. Its policy and composition locals are then set.
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = composer.read { rowMeasurePolicy(arrangement, Alignment.Top) }
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val skippableContent = materializerOf(fillModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies a value only on insertion or when it differs from the
                    // last one, so these calls are cheap on recomposition.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written to the node only on insertion or when it
                    // differs from the remembered one.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    // Runs the materialized fillMaxWidth modifier against the node before its
                    // children are emitted.
                    skippableContent.uncheckedCast<(SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit>()(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val rowScope = RowScopeInstance
                    val state = first as SignalUiState
                    val scope = second as CoroutineScope
                    val pagerState = third as PagerState
                    // Six tabs each take weight 1, so they split the row width equally. Each tab's
                    // click launches the pager move to its own index, from Cell at 0 to SDR at 5.
                    composer.compose { SourceTabs.SourceTab("Cell", state.cellTowerItems.size, SourceIcons.cell, SourceTabClick(scope, pagerState, 0),
                        with(rowScope) { modifier.weight(1.0f, true) }, false) }
                    composer.compose { SourceTabs.SourceTab("WiFi", state.wifiItems.size, SourceIcons.wifi, SourceTabClick(scope, pagerState, 1),
                        with(rowScope) { modifier.weight(1.0f, true) }, false) }
                    composer.compose { SourceTabs.SourceTab("BLE", state.bluetoothItems.size, SourceIcons.ble, SourceTabClick(scope, pagerState, 2),
                        with(rowScope) { modifier.weight(1.0f, true) }, false) }
                    composer.compose { SourceTabs.SourceTab("Mesh", state.meshCount, SourceIcons.mesh, SourceTabClick(scope, pagerState, 3),
                        with(rowScope) { modifier.weight(1.0f, true) }, false) }
                    composer.compose { SourceTabs.SourceTab("APRS", state.aprsStations.size, SourceIcons.aprs, SourceTabClick(scope, pagerState, 4),
                        with(rowScope) { modifier.weight(1.0f, true) }, false) }
                    // the SDR tab counts whatever the current SDR mode collects
                    val sdrCount: Int = when (state.sdrMode.ordinal) {
                        // An ordinal outside 0 to 5 throws NoWhenBranchMatchedException, so every
                        // SDR mode needs a branch here.
                        0 -> state.adsbItems.size
                        1 -> state.cubesatItems.size
                        2 -> state.orbcommItems.size
                        3 -> {
                            // FM RDS counts as one item only when a station is present and its
                            // piCode is not -1. For example, ordinal 3 with piCode -1 gives a
                            // count of 0.
                            val station: RdsStation? = state.fmRdsStation
                            if (station != null && station.piCode != -1) 1 else 0
                        }
                        4 -> state.aprsSdrStations.size
                        5 -> state.waterfall.carrierCount
                        else -> throw NoWhenBranchMatchedException()
                    }
                    composer.compose { SourceTabs.SourceTab("SDR", sdrCount, SourceIcons.sdr, SourceTabClick(scope, pagerState, 5),
                        with(rowScope) { modifier.weight(1.0f, true) }, false) }
                    // The four ends close, in reverse order, the content group, the node
                    // (end(true)) and the two groups opened before it. They must stay balanced
                    // with the starts above.
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                }
                return Unit
            }
            // Kind 3: recap panel for the location state in first, with the close callback in
            // second and the map view model in third.
            3 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(73)
                val onClose = second as () -> Unit
                RecapPanels.RecapPanel(first as LocationUiState, third as MapViewModel, onClose, composer, flags)
                return Unit
            }
            // Kind 4: controls panel; first is the controls state, second the panel state and
            // third its actions.
            4 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val panelState = second as ControlsPanelState
                val actions = third as ControlsPanelActions
                MapControls.ControlsPanel(first as ControlsUiState, panelState, actions, composer, flags)
                return Unit
            }
            // Kind 5: root content from the values stored by the first constructor.
            5 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(73)
                val action = third as Lambda<*>
                MapConstants.RootContent(first as AppViewModel, second as MapViewModel, action as () -> Unit, composer, flags)
                return Unit
            }
            // Kind 6: screen content, with the app view model in third.
            6 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(585)
                AppScreens.ScreenContent(first as v1.b_2, second as q1.a1_2, third as AppViewModel, composer, flags)
                return Unit
            }
            // Kind 7: one control row labelled by first, with its state in third and its click
            // callback in second.
            7 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(24967)
                val rowState = third as ControlRowState
                val onClick = second as () -> Unit
                MapControls.ControlRow(first as String, rowState, onClick, composer, flags)
                return Unit
            }
            // Kind 8: listens for the soft keyboard on the view in first, using the density from
            // third and calling second on dismiss.
            8 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(1)
                val density = third as Density
                val onDismiss = second as () -> Unit
                composer.compose { SoftKeyboardListener(first as View, density, onDismiss) }
                return Unit
            }
            // Kind 9: a column node with top arrangement and start alignment, built the same way
            // as the kind 2 row. first is the base modifier and third the content. The content is
            // invoked with the column scope so it can use column modifiers.
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val padding = F.j1.c
                    val columnModifier = e2.j_2.L(
                        androidx.compose.foundation.layout.b_2.l(
                            androidx.compose.foundation.layout.b_2.i(first as Modifier, 0.0f, padding, 1)
                        ),
                        second as n.t0_2
                    )
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = composer.read { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val skippableContent = materializerOf(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    skippableContent.uncheckedCast<(SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit>()(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val columnScope = ColumnScopeInstance
                    (third as ComposableLambda).invoke(columnScope, composer, 6)
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                }
                return Unit
            }
            // Kind 10: a box node tagged with layout id "Container". Reading the State in first
            // during composition subscribes this body to it, so a new value recomposes the box
            // with the updated color.
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val taggedModifier = Modifier.layoutId("Container")
                    val color = ((first as State<*>).value as Z.f_2).a
                    F.d2_2.a
                    val containerModifier = androidx.compose.ui.draw.a_2.c(taggedModifier, F.G1_2(1, color, second as r.S_2))
                    composer.startReplaceableGroup(733328855)
                    // The box policy aligns children top-start and passes the incoming minimum
                    // constraints through to them.
                    val measurePolicy = composer.read { rememberBoxMeasurePolicy(Alignment.TopStart, true) }
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val skippableContent = materializerOf(containerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    skippableContent.uncheckedCast<(SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit>()(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    (third as ComposableLambda).invoke(composer, 0)
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                }
                return Unit
            }
            // Kind 11: forwards first as the position provider and second as the modifier.
            11 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(49)
                L0.k_2.b(first as PositionProvider, second as Modifier, third as L0.a_2, composer, flags)
                return Unit
            }
            // Kind 12: provides the owner's common composition locals, plus the URI handler from
            // second, around the content in third, and skips when nothing changed.
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val node = first as Owner
                    val content = third as ComposableLambda
                    // ui's internal ProvideCommonCompositionLocals, reached as elsewhere.
                    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                    composer.compose { androidx.compose.ui.platform.ProvideCommonCompositionLocals(node, second as UriHandler, content.uncheckedCast()) }
                }
                return Unit
            }
            // Kind 13 does the same as kind 12 but has no skip check.
            13 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(73)
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                composer.compose { androidx.compose.ui.platform.ProvideCommonCompositionLocals(first as Owner, second as UriHandler, (third as ComposableLambda).uncheckedCast()) }
                return Unit
            }
            // Kind 14: forwards all three values, with third passed as the measure policy.
            14 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(577)
                val measurePolicy = third as m0.X_2
                e.c_2.c(first as m2.h_2, second as t.A_2, measurePolicy, composer, flags)
                return Unit
            }
            15 -> {
                // refreshes the cached entry only if it is still the one this update was made for
                var existing = p2 as CacheEntry
                // The update applies only if p2 is the very same instance as first. If another
                // entry has taken its place, p2 is returned unchanged.
                val entry = first as CacheEntry
                if (existing === entry) {
                    // With a new value in second, the cache's lastUpdated is stamped with the
                    // current time and the entry is copied with that value and 0L. With no value,
                    // the copy gets null and the current time instead.
                    if ((second as CachedValue?) != null) {
                        (third as EntryCache).lastUpdated = System.currentTimeMillis()
                        val current = first as CacheEntry
                        existing = CacheEntry.copyOf(current, second as CachedValue, 0L, 3)
                    } else {
                        existing = CacheEntry.copyOf(entry, null, System.currentTimeMillis(), 7)
                    }
                }
                return existing
            }
            else -> {
                // Default kind: wraps the content in third in a core text field root box, with the
                // modifier in first and the selection manager in second.
                val composer = p1 as Composer
                val flags = updateChangedFlags(449)
                val fieldState = second as TextFieldSelectionManager
                val content = third as ComposableLambda
                composer.compose { CoreTextFieldRootBox(first as Modifier, fieldState, content) }
                return Unit
            }
        }
    }
}
