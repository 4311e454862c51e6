/*
 * Runs one of many small composable bodies, plus two callbacks that are not composable, through a
 * single two-argument function, choosing the body by the integer call site fixed at construction.
 * Most sites take a Composer and a flags number, may skip when the flags and composer allow it,
 * and otherwise compose content built from the two captured values. Site 26 instead records a
 * pointer change and an offset. Any site outside 0 to 28 runs a subcompose measure pass that
 * builds a site-28 instance to hand constraints to its content. Several sites only throw, and the
 * file-level suppression is what lets references such as BoxWithConstraintsScopeImpl compile.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.bands.CarrierEntry
import app.audio.CoordFormat
import app.location.tasks.MeshWifiDevice
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.map.ScannerControls
import app.map.ScannerPanels
import app.map.SelectionIndicator
import app.map.SourceList
import app.map.StateContentLambda
import app.map.MapSettingsAction
import app.radio.DeviceEntry
import app.radio.MeshCoreRadio
import app.theme.AppColors
import com.talsato.location.LifeListEntry
import com.talsato.model.RemoteIdSignal
import app.audio.UnitSystem

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Shared two-argument lambda body; [callSite] selects which piece of content runs.
 */
class ComposeContentLambda(
    val callSite: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * The content lambda becomes capturedSecond, which is where sites 21, 27 and 28 look for it;
     * the measure branch below uses this form with call site 28.
     */
    constructor(content: ComposableLambda, capturedFirst: Any?, callSite: Int) : this(callSite, capturedFirst, content)

    // The trailing int is not used; this form always selects call site 8.
    constructor(value: Float?, modifier: Modifier, flags: Int) : this(8, modifier, value)

    /**
     * The flags argument is dropped, so only callSite and the two captured values affect
     * behaviour.
     */
    constructor(capturedFirst: Any?, capturedSecond: Any?, flags: Int, callSite: Int) :
        this(callSite, capturedFirst, capturedSecond)


    /**
     * The first argument is a Composer at every site except 26 and the measure branch, and each
     * cast throws ClassCastException if the caller passes the wrong type for the chosen call site;
     * the return value is Unit except in the measure branch, which returns the MeasurePolicy
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // This is the Modifier companion, the empty starting point for the modifier chains in
        // sites 11 and 16.
        val modifier = Modifier
        when (callSite) {
            0 -> {
                // A copy of a library composable's internals (content under a modifier); the
                // library does it itself.
                throw UnsupportedOperationException("library internal")
            }
            1 -> {
                val composer = first as Composer
                // The flags value masked with 0xb equals 2 only when bit 1 is set and bits 0 and 3
                // are clear. For example, flags 2 or 6 give 2 and skip when the composer is
                // skipping, while 3 gives 3 and 10 gives 10, so both of those recompose.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The indicator is selected when the device address equals the captured
                    // selection with ==, so a null selection matches only a null address; sites 2
                    // to 4 repeat this for other device types, site 4 comparing the host instead.
                    composer.compose { SelectionIndicator.Indicator((capturedFirst as BluetoothDevice).address == capturedSecond as String?) }
                }
                return Unit
            }
            2 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { SelectionIndicator.Indicator((capturedFirst as DeviceEntry).address == capturedSecond as String?) }
                }
                return Unit
            }
            3 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { SelectionIndicator.Indicator((capturedFirst as MeshCoreRadio).address == capturedSecond as String?) }
                }
                return Unit
            }
            4 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { SelectionIndicator.Indicator((capturedFirst as MeshWifiDevice).host == capturedSecond as String?) }
                }
                return Unit
            }
            5 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The band label is accented only when its name equals the waterfall's bandKey
                    // in the captured state, and is muted otherwise.
                    val band = capturedFirst as CarrierEntry
                    composer.compose {
                        Text(band.name,
                            color = if (band.name == (capturedSecond as SignalUiState).waterfall.bandKey) AppColors.accent else AppColors.muted)
                    }
                }
                return Unit
            }
            6 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state's value is read inside the composed block, so the button colour
                    // follows the current scan state: accent while any scan is active, primaryText
                    // otherwise.
                    val selection = capturedSecond as State<*>
                    composer.compose {
                        FloatingActionButton(MapSettingsAction(capturedFirst as ScannerViewModel, selection, 0),
                            containerColor = if ((selection.value as SignalUiState).isAnyScanActive) AppColors.accent else AppColors.primaryText,
                            contentColor = AppColors.panel,
                            content = composableLambdaOf(1442184381, StateContentLambda(selection, 5)))
                    }
                }
                return Unit
            }
            7 -> {
                val composer = first as Composer
                (second as Number).toInt()
                // From here through site 14, and at site 27, the flags are converted but never
                // tested, so these sites compose on every call without a skip check.
                composer.compose { SourceList(capturedFirst as ScannerViewModel, capturedSecond as Map<*, *>) }
                return Unit
            }
            8 -> {
                val composer = first as Composer
                (second as Number).toInt()
                // The captured Modifier is passed through unchanged together with the possibly
                // null Float shown by the badge.
                val valueModifier = capturedFirst as Modifier
                composer.compose { ScannerPanels.ValueBadge(capturedSecond as Float?, valueModifier) }
                return Unit
            }
            9 -> {
                val composer = first as Composer
                (second as Number).toInt()
                val options = capturedSecond as CoordFormat
                composer.compose { ScannerPanels.EntryCard(capturedFirst as LifeListEntry, options) }
                return Unit
            }
            10 -> {
                val composer = first as Composer
                (second as Number).toInt()
                // The detection row is given the captured unit system, so the same signal renders
                // differently if a different UnitSystem is captured.
                composer.compose { ScannerPanels.DetectionRow(capturedFirst as RemoteIdSignal, capturedSecond as UnitSystem) }
                return Unit
            }
            11 -> {
                val composer = first as Composer
                // The title and message come from the captured state and string, not from the
                // composition's arguments.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose {
                        Column(modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                            // Because the list size is read from the state's value, the title
                            // changes when the state changes: a list of 3 gives "3 NEW SPECIES",
                            // and an empty list gives "0 NEW SPECIES".
                            val speciesState = capturedSecond as State<*>
                            // A single new species is shown without its count
                            val title = if ((speciesState.value as List<*>).size == 1) "NEW SPECIES"
                            else (speciesState.value as List<*>).size.toString() + " NEW SPECIES"
                            val titleStyle = MaterialTheme.typography.titleMedium
                            Text(title, color = AppColors.primaryText, style = titleStyle)
                            val bodyStyle = MaterialTheme.typography.bodyMedium
                            val bodyColor = MaterialTheme.colorScheme.onSurfaceVariant
                            // A null message shows as empty text, and longer text is cut to two
                            // lines with an ellipsis.
                            Text(capturedFirst as String? ?: "", color = bodyColor, overflow = TextOverflow.Ellipsis, maxLines = 2, style = bodyStyle)
                        }
                    }
                }
                return Unit
            }
            12 -> {
                val composer = first as Composer
                (second as Number).toInt()
                composer.compose { ScannerPanels.SpeciesLists(capturedFirst as List<*>, capturedSecond as List<*>) }
                return Unit
            }
            13 -> {
                val composer = first as Composer
                (second as Number).toInt()
                composer.compose { ScannerControls.ControlBar(capturedFirst as ScannerViewModel, capturedSecond as SignalUiState) }
                return Unit
            }
            14 -> {
                val composer = first as Composer
                (second as Number).toInt()
                // The two captured functions are passed in order as the item's two callbacks.
                composer.compose { ScannerPanels.ActionItem(capturedFirst as () -> Unit, capturedSecond as () -> Unit) }
                return Unit
            }
            15 -> {
                // A copy of a material slider's internals; the library does it itself.
                throw UnsupportedOperationException("library internal")
            }
            16 -> {
                val composer = first as Composer
                // Sites 16, 17 and 21 mask with 3, not 0xb, so bit 3 is ignored: flags 10 give 2
                // and skip here, whereas site 1's mask would recompose.
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A button's content row: at least the button's size, padded, centred.
                    composer.compose {
                        // The captured padding is applied after the minimum size, and the captured
                        // three-argument content is then invoked with the row scope as its first
                        // argument.
                        Row(modifier.defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight).padding(capturedFirst as PaddingValues),
                            Arrangement.Center, Alignment.CenterVertically) {
                            (capturedSecond as Function3<Any?, Any?, Any?, Any?>).invoke(this, currentComposer, 6)
                        }
                    }
                }
                return Unit
            }
            17 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The captured typography's labelLarge becomes the current text style for the
                    // captured content.
                    composer.compose { ProvideTextStyle((capturedFirst as Typography).labelLarge) { (capturedSecond as ComposableLambda).invoke(currentComposer, 0) } }
                }
                return Unit
            }
            18, 19, 20, 22, 23, 24, 25 -> {
                // Copies of material and popup internals (snackbar and navigation-bar rows, tab
                // indicator, tooltip, popup, lifecycle and movable-content plumbing); the library
                // does them itself.
                throw UnsupportedOperationException("library internal")
            }
            21 -> {
                val composer = first as Composer
                // When not skipping, the captured content is invoked directly on this composer
                // with the captured list as its first argument, with no intermediate
                // composer.compose block.
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (capturedSecond as ComposableLambda).invoke(capturedFirst as ArrayList<*>, composer, 0)
                }
                return Unit
            }
            26 -> {
                val change = first as PointerInputChange
                // The position comes from the second argument, not from the change, and is stored
                // as its packed long so it fits in the LongRef.
                val position = (second as Offset).packedValue
                (capturedFirst as VelocityTracker).addPointerInputChange(change)
                // The change is first added to the velocity tracker, then consumed, and the latest
                // position is written to the shared LongRef, which the code that created the ref
                // can read after the gesture.
                change.consume()
                (capturedSecond as Ref.LongRef).element = position
                return Unit
            }
            27 -> {
                val composer = first as Composer
                (second as Number).toInt()
                // The captured view's Android composition locals are provided around the captured
                // content.
                composer.compose { ProvideAndroidCompositionLocals(capturedFirst as AndroidComposeView) { (capturedSecond as ComposableLambda).invoke(currentComposer, 0) } }
                return Unit
            }
            28 -> {
                val composer = first as Composer
                // The captured constraints scope is passed as the content's first argument, which
                // gives the content access to the constraints of the current measure pass.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (capturedSecond as ComposableLambda).invoke(capturedFirst as BoxWithConstraintsScope, composer, 0)
                }
                return Unit
            }
            else -> {
                // Every call site not listed above arrives here, including negative values and
                // values above 28. The arguments are a subcompose measure scope and the incoming
                // constraints, not a Composer.
                val scope = first as SubcomposeMeasureScope
                val constraints = (second as Constraints)
                // The scope wraps the constraints, so the content can read them while it composes.
                val constraintsScope = BoxWithConstraintsScopeImpl(scope, constraints)
                // This builds a site-28 instance, which on invocation passes constraintsScope to
                // the captured content.
                val content = ComposeContentLambda(capturedSecond as ComposableLambda, constraintsScope, 28)
                // The slot id is always Unit, so every measure pass subcomposes into the same slot
                // instead of adding a new one.
                val measurables = scope.subcompose(Unit, composableLambdaOf<@Composable () -> Unit>(-1945019079, content))
                // The captured MeasurePolicy measures the subcomposed measurables against the same
                // constraints, and its result is returned as this call's value.
                return with(capturedFirst as MeasurePolicy) { scope.measure(measurables, constraints) }
            }
        }
    }
}
