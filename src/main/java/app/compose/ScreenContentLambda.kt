/*
 * Bundles many small bodies into one three-argument lambda, and invoke chooses the body from kind.
 * The composable branches receive a receiver or modifier, the GroupComposer and an int of change
 * flags. They keep objects in the composer's remembered slots so those objects survive later
 * passes. Branches 8 and 11 instead take a measure receiver, a child and packed constraints, and
 * return a layout result. Branch 10 takes a span style and a character range and writes a font
 * span. Each branch casts payload and context to the types it needs, so a kind paired with the
 * wrong captures fails with a ClassCastException.
 */
package app.compose

import android.graphics.Typeface
import android.text.Spannable
import animation.OffsetAnimator
import animation.VisibilityState
import collections.EmptyLines
import com.talsato.location.LifeListEntry
import com.talsato.location.QualityShare
import com.talsato.location.RecapMonth
import com.talsato.location.coarsePlaceText
import com.talsato.location.dateText
import com.talsato.location.label
import com.talsato.model.RdsStation
import fontcache.TypefaceHolder
import fonts.FontResolver
import fonts.ResolvedFont
import fonts.Weight
import app.audio.CoordFormat
import functions.Action0
import functions.Action1
import functions.Action3
import geometry.PackedOffset
import gestures.PressGestureBlock
import helpers.ComposeHelpers
import indication.IndicationDefaults
import indication.IndicationModifier
import indication.InteractionCleanup
import indication.PressIndication
import interaction.InteractionStream
import interaction.MutableInteractionStream
import kotlin.jvm.internal.Lambda
import lambdas.ContentBlock
import lambdas.ContentBlocks
import lang.NoValue
import layout.ColumnPolicies
import layout.ColumnReceiver
import layout.Spacings
import material.MenuItems
import material.PlaceLambda
import material.TextComposable
import material.ThemeColors
import material.ThemeColorsLocal
import material.TwoSlotLayout
import material.TypeScale
import material.TypeScaleLocal
import measure.Materializer
import measure.MeasurableChild
import measure.MeasureReceiver
import node.NodeSetters
import packing.IntPacking
import app.theme.AppColors
import platformtext.SpanContext
import platformtext.TextLayoutState
import pointer.InputModifiers
import ranges.ConstraintMath
import runtime.ComposeRuntime
import runtime.ComposerDefaults
import runtime.ComposerWrapper
import runtime.GroupComposer
import runtime.IntState
import runtime.LocalKey
import runtime.MutableValueState
import runtime.RuntimeMarker
import runtime.ScopeHolder
import runtime.ValueState
import app.map.ConnectionSettingsScreen
import app.map.DiagnosticsScreens
import app.map.MapModeEntries
import app.map.MeshActionHandler
import screens.ModeTextLambda
import screens.PressCallbacks
import app.map.SignalScreensKt
import app.map.ViewActionFunction
import shapes.Shapes
import spans.FontSpan
import app.location.tasks.LocationUiState
import state.MapMode
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.location.tasks.SignalUiState
import text.SpanLook
import ui.Alignments
import ui.EmptyModifier
import ui.ViewModifier
import units.PackedConstraints
import java.util.Locale

// Lambda for screen content; kind selects the body, payload and context are its captures.
class ScreenContentLambda(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val context: Any?,
) : Lambda<Any?>(3), Action3 {
    /**
     * Builds the measuring branch 11: the predicate is stored as payload and the visibility state
     * as context, which are the types that branch casts them to.
     */
    constructor(predicate: Action1, visibility: VisibilityState) : this(11, predicate as Lambda<*>, visibility)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Kinds 0 to 12 each have their own branch; every other value, including negatives, runs
        // the press-handling branch at the end.
        return when (kind) {
            0 -> {
                val modifier = p1 as ViewModifier
                val composer = p2 as GroupComposer
                (p3 as Number).toInt()
                // The nested startGroup calls here must be closed in reverse order by the endGroup
                // calls below, or the composer's groups would be left unbalanced.
                composer.startGroup(759876635)
                composer.startGroup(-1589795249)
                composer.startGroup(-492369756)
                var base = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                // On the first pass the slot holds the empty marker, so a derived state over the
                // payload lambda is built once and stored; later passes reuse the stored state.
                if (base === empty) {
                    base = ComposeRuntime.derivedState(payload as TargetOffsetLambda)
                    composer.updateRememberedValue(base)
                }
                composer.endGroup(false)
                val targetState = base as ValueState
                composer.startGroup(-492369756)
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    // The animator is created at the target's current value, so it starts with no
                    // offset to cover; its threshold and converter come from OffsetAnimationSpecs.
                    val start = PackedOffset((targetState.value as PackedOffset).packed)
                    val threshold = PackedOffset(OffsetAnimationSpecs.threshold)
                    val converter = OffsetAnimationSpecs.converter
                    remembered = OffsetAnimator(start, converter, threshold, 8)
                    composer.updateRememberedValue(remembered)
                }
                composer.endGroup(false)
                val animator = remembered as OffsetAnimator
                // The effect gets the target state and the animator and is keyed on a constant, so
                // its key is the same on every recomposition.
                ComposeRuntime.launchEffect(composer, OffsetAnimationEffect(targetState, animator, null), NoValue.instance)
                val animState = animator.state
                composer.endGroup(false)
                composer.startGroup(1227294510)
                val stateChanged = composer.changed(animState)
                var reader = composer.rememberedValue()
                // The reader over the animator's state is rebuilt only on the first pass or when
                // that state object changes; otherwise the same provider is handed on.
                if (stateChanged || reader === empty) {
                    reader = StateReadLambda(0, animState)
                    composer.updateRememberedValue(reader)
                }
                val position = reader as Action0
                composer.endGroup(false)
                // The context function turns the position provider into the modifier that this
                // branch returns.
                val result = (context as Action1).invoke(position) as ViewModifier
                composer.endGroup(false)
                result
            }
            1 -> {
                val col = p1 as ColumnReceiver
                val composer = p2 as GroupComposer
                var changed = (p3 as Number).toInt()
                // If the low flag bits (mask 14) are empty, no change info was given for col, so 4
                // is added when the composer reports col changed and 2 otherwise.
                if ((changed and 14) == 0) {
                    changed = changed or if (composer.changed(col)) 4 else 2
                }
                // The body is skipped only when the flags masked by 91 equal 18 and the composer
                // is skipping. For example, with p3 = 0 and col unchanged, changed becomes 2, and
                // 2 and 91 is 2, so the settings screen runs.
                if ((changed and 91) != 18 || !composer.skipping) {
                    // The signal UI state is read from the context holder on each run of the body,
                    // not captured once at construction.
                    val connUi = (context as MutableValueState).value as SignalUiState
                    // Only the col bits (mask 14) of the flags are forwarded, with 576 ORed in for
                    // the callee.
                    ConnectionSettingsScreen.settings(
                        col,
                        payload as ScannerViewModel,
                        connUi,
                        composer,
                        changed and 14 or 576,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                NoValue.instance
            }
            2 -> {
                val col = p1 as ColumnReceiver
                val composer = p2 as GroupComposer
                var changed = (p3 as Number).toInt()
                if ((changed and 14) == 0) {
                    changed = changed or if (composer.changed(col)) 4 else 2
                }
                if ((changed and 91) != 18 || !composer.skipping) {
                    // Same flow as branch 1, with the sensor view model and the location state in
                    // place of the scanner and the signal state.
                    val locUi = (context as MutableValueState).value as LocationUiState
                    DiagnosticsScreens.sensorSettings(
                        col,
                        payload as SensorViewModel,
                        locUi,
                        composer,
                        changed and 14 or 576,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                NoValue.instance
            }
            3 -> {
                val lazy = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as GroupComposer
                val changed = (p3 as Number).toInt()
                // The body is skipped when the flags masked by 81 equal 16 while the composer is
                // skipping. For example, changed 17 masks to 17, so the header is drawn.
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val items = payload as List<*>
                    val size = items.size
                    val connUi = context as SignalUiState
                    val scanning = connUi.isBleScanning
                    val addresses = connUi.bluetoothItems
                    // The header gets the payload list's size, a fixed title and the scanning
                    // flag. The subtitle is set only when bluetoothItems has more entries than the
                    // list. For example, 5 addresses against 3 items gives "5 addresses", while 3
                    // against 3 gives null.
                    SignalScreensKt.sectionHeader(
                        size,
                        "BLE devices",
                        scanning,
                        (addresses.size - items.size)
                            .takeIf { it > 0 }
                            ?.let { "${addresses.size} addresses" },
                        composer,
                        48,
                        0,
                    )
                }
                NoValue.instance
            }
            4 -> {
                val col = p1 as ColumnReceiver
                val composer = p2 as GroupComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One menu item is emitted for each entry of MapModeEntries, in that list's
                    // order, each with its text block remembered through ContentBlocks.
                    for (mode in MapModeEntries.all as Iterable<MapMode>) {
                        val modeText = ContentBlocks.rememberBlock(composer, -904092058, ModeTextLambda(mode, 7))
                        composer.startGroup(419752253)
                        val handler = payload as MeshActionHandler
                        // The click callback is rebuilt when the handler or the mode differs from
                        // the stored one, and reused otherwise.
                        val dirty = composer.changed(handler) or composer.changed(mode)
                        var remembered = composer.rememberedValue()
                        if (dirty || remembered === ComposerDefaults.empty) {
                            // The callback captures the selected-mode holder from context along
                            // with the handler and the mode it stands for.
                            val selected = context as MutableValueState
                            remembered = ViewActionFunction(handler, mode, selected, 5)
                            composer.updateRememberedValue(remembered)
                        }
                        val callback = remembered as Action0
                        composer.endGroup(false)
                        MenuItems.menuItem(modeText, callback, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                }
                NoValue.instance
            }
            5 -> {
                val lazy = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as GroupComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The frequency is read from the signal state on each run and passed to the
                    // row together with the payload station.
                    val frequency = (context as SignalUiState).frequency
                    SignalScreensKt.rdsStationRow(payload as RdsStation, frequency, composer, 0)
                }
                NoValue.instance
            }
            6 -> {
                val lazy = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as GroupComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = payload as LifeListEntry
                    val speciesKey = item.speciesKey
                    val muted = AppColors.muted
                    // The row gets the entry's species key, the muted colour, its date text, and a
                    // place string built from lat and lon using the CoordFormat held in context.
                    val date = dateText(item)
                    val lat = item.lat
                    val lon = item.lon
                    DiagnosticsScreens.lifeListRow(
                        speciesKey,
                        muted,
                        date,
                        coarsePlaceText(context as CoordFormat, lat, lon),
                        composer,
                        0,
                    )
                }
                NoValue.instance
            }
            7 -> {
                val lazy = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as GroupComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The card modifier combines the card background colour with
                    // Shapes.rounded(12), then applies 16 through the outer call; children are
                    // spaced by 6.
                    val box =
                        androidx.compose.foundation.layout.b_2.g(
                            androidx.compose.foundation.a_2.a(
                                androidx.compose.foundation.layout.c_2.a,
                                AppColors.cardBackground,
                                Shapes.rounded(12),
                            ),
                            16,
                        )
                    val spacing = Spacings.spacedBy(6)
                    composer.startGroup(-483455358)
                    // The column's measure policy comes from the spacing and start alignment and
                    // is set on the node below.
                    val policy = ColumnPolicies.column(spacing, Alignments.start, composer)
                    composer.startGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val create = NodeSetters.create
                    val content = Materializer.materialize(box)
                    composer.startNode()
                    // A new layout node is created only while the composer is inserting; on later
                    // passes the existing node is reused and its policy and locals are set again.
                    if (composer.inserting) {
                        composer.createNode(create)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeValue(composer, NodeSetters.policySetter, policy)
                    ComposeRuntime.setNodeValue(composer, NodeSetters.localsSetter, locals)
                    val hashSetter = NodeSetters.hashSetter
                    // The compound key hash is written only on insertion or when the stored value
                    // differs, so an unchanged node gets no extra update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateHash(keyHash, composer, keyHash, hashSetter)
                    }
                    ComposeHelpers.invokeContent(0, content, ComposerWrapper(composer), composer, 2058660585)
                    // context must be a non-null Locale here; a null context throws
                    // NullPointerException at this line.
                    val locale = (context as Locale?)!!
                    val month = payload as RecapMonth
                    // The title joins a fixed prefix with the month's label formatted for that
                    // locale.
                    val title = TextConcat.plus("Most starved: ", label(month, locale))
                    val typeLocal: LocalKey = TypeScaleLocal.local
                    // Both texts take their styles from the TypeScale provided through
                    // TypeScaleLocal; the title colour comes from the theme's highlight.
                    val titleStyle = (composer.consume(typeLocal) as TypeScale).titleStyle
                    TextComposable.text(
                        title, null, (composer.consume(ThemeColorsLocal.local) as ThemeColors).highlight, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530,
                    )
                    val quality: QualityShare? = month.quality
                    // A month with no quality data shows an em dash; otherwise it shows the coarse
                    // share with a percent sign, such as "42%", followed by the explanation
                    // sentence.
                    val detail =
                        TextConcat.append(
                            if (quality == null) "\u2014" else "${quality.percentages().coarse}%",
                            " of that month's recorded time ran on a coarse fix \u2014 the months are compared by time, not by drive count, so a long starved drive outweighs a short parked one.",
                        )
                    val detailStyle = (composer.consume(typeLocal) as TypeScale).detailStyle
                    TextComposable.text(
                        detail, null, AppColors.muted, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        detailStyle, composer, 0, 0, 65530,
                    )
                    // This closes the column node and the groups opened for it, and must stay
                    // paired with this branch's startGroup and startNode calls.
                    ComposeHelpers.endColumn(composer, false, true, false, false)
                }
                NoValue.instance
            }
            8 -> {
                val scope = p1 as MeasureReceiver
                val measurable = p2 as MeasurableChild
                val constraints = (p3 as PackedConstraints).value
                // The width is fixed to the payload int as clamped by ConstraintMath against the
                // constraints. The height may range from 0 up to the context int, clamped the same
                // way.
                val width = ConstraintMath.clampWidth((payload as IntState).intValue, constraints)
                val placeable =
                    measurable.measure(
                        PackedConstraints.copy(
                            constraints,
                            width,
                            width,
                            0,
                            ConstraintMath.clampHeight((context as IntState).intValue, constraints),
                            4,
                        ),
                    )
                val placedWidth = placeable.width
                val placedHeight = placeable.height
                val place = PlaceLambda(placeable, 0)
                // The layout takes the placeable's measured size, so its height can be below the
                // allowed maximum.
                scope.layout(placedWidth, placedHeight, EmptyLines.instance, place)
            }
            9 -> {
                val column = p1 as ColumnReceiver
                val composer = p2 as GroupComposer
                if (((p3 as Number).toInt() and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TwoSlotLayout.render(
                        payload as ContentBlock,
                        context as ContentBlock,
                        composer,
                        0,
                    )
                }
                NoValue.instance
            }
            10 -> {
                val spanStyle = p1 as SpanLook
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val family = spanStyle.fontFamily
                val fontWeight = spanStyle.fontWeight
                // Missing style attributes fall back to defaults: normal weight, style value 0 and
                // synthesis value 1.
                val weight = fontWeight ?: Weight.normal
                val fontStyle = spanStyle.fontStyle
                val style = if (fontStyle != null) fontStyle.value else 0
                val fontSynthesis = spanStyle.fontSynthesis
                val synthesis = if (fontSynthesis != null) fontSynthesis.value else 1
                val loaderState = (context as SpanContext).owner as TextLayoutState
                // The font resolver on the text layout state in the span context turns the family,
                // weight, style and synthesis into a result.
                val resolved = (loaderState.resolver as FontResolver).resolve(family, weight, style, synthesis)
                val font: Typeface
                // A result that is not a ResolvedFont is wrapped in a TypefaceHolder linked to the
                // previous cache entry, and that holder becomes the new cache head; its value is
                // read as the Typeface.
                if (resolved !is ResolvedFont) {
                    val previous = loaderState.cache
                    val holder = TypefaceHolder(resolved, previous)
                    loaderState.cache = holder
                    font = holder.value as Typeface
                } else {
                    font = resolved.value as Typeface
                }
                // The payload must be a Spannable, and the span covers the character range from
                // start to end given by p2 and p3.
                val androidSpan = FontSpan(font, 1)
                (payload as Spannable).setSpan(androidSpan, start, end, 33)
                NoValue.instance
            }
            11 -> {
                val scope = p1 as MeasureReceiver
                val placeable = (p2 as MeasurableChild).measure((p3 as PackedConstraints).value)
                val packed =
                    if (scope.isLookingAhead()) {
                        val visible = (context as VisibilityState).current.value
                        if (!(((payload as Lambda<*>) as Action1).invoke(visible) as Boolean)) {
                            0L
                        } else {
                            IntPacking.pack(placeable.width, placeable.height)
                        }
                    } else {
                        IntPacking.pack(placeable.width, placeable.height)
                    }
                val width = (packed shr 32).toInt()
                val height = (packed and 0xFFFFFFFFL).toInt()
                val place = PlaceLambda(placeable, 4)
                scope.layout(width, height, EmptyLines.instance, place)
            }
            12 -> {
                val modifier = p1 as ViewModifier
                val composer = p2 as GroupComposer
                (p3 as Number).toInt()
                composer.startGroup(-353972293)
                // A null payload falls back to IndicationDefaults.fallback; the instance is built
                // for the interaction stream held in context.
                val indication = payload as PressIndication?
                val instance = (indication ?: IndicationDefaults.fallback).rememberInstance(context as InteractionStream, composer)
                composer.startGroup(1157296644)
                // The modifier wrapping the indication instance is recreated only when the
                // instance changes, and is reused otherwise.
                val instanceChanged = composer.changed(instance)
                var remembered = composer.rememberedValue()
                if (instanceChanged || remembered === ComposerDefaults.empty) {
                    remembered = IndicationModifier(instance)
                    composer.updateRememberedValue(remembered)
                }
                composer.endGroup(false)
                val result = remembered as IndicationModifier
                composer.endGroup(false)
                result
            }
            else -> {
                val modifier = p1 as ViewModifier
                val composer = p2 as GroupComposer
                (p3 as Number).toInt()
                composer.startGroup(-102778667)
                composer.startGroup(773894976)
                composer.startGroup(-492369756)
                // The coroutine scope holder is created on the first pass and reused afterwards,
                // so each gesture block built later gets the same scope.
                var remembered = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                if (remembered === empty) {
                    val launchScope = ComposeRuntime.scopeContext(composer)
                    val scopeHolder = ScopeHolder(launchScope)
                    composer.updateRememberedValue(scopeHolder)
                    remembered = scopeHolder
                }
                composer.endGroup(false)
                val scope = (remembered as ScopeHolder).scope
                // The press state starts at null and is created only when its slot is still empty.
                var pressed = ComposeHelpers.nextRemembered(-492369756, composer, false)
                if (pressed === empty) {
                    pressed = ComposeRuntime.mutableState(null, RuntimeMarker.defaultPolicy)
                    composer.updateRememberedValue(pressed)
                }
                composer.endGroup(false)
                val pressState = pressed as MutableValueState
                // The callbacks are wrapped in a state updated on every run, and that state is
                // what the gesture block receives.
                val callbacks = ComposeRuntime.updatedState(payload as PressCallbacks, composer)
                composer.startGroup(922652220)
                val stateChanged = composer.changed(pressState)
                val source = context as MutableInteractionStream
                // The cleanup action is rebuilt when the press state or the interaction source
                // changes, and reused otherwise.
                val dirty = stateChanged or composer.changed(source)
                var cleanup = composer.rememberedValue()
                if (dirty || cleanup === empty) {
                    cleanup = InteractionCleanup(16, pressState, source)
                    composer.updateRememberedValue(cleanup)
                }
                val onDispose = cleanup as Action1
                composer.endGroup(false)
                // The cleanup is registered as a disposable effect keyed on the interaction
                // source.
                ComposeRuntime.disposableEffect(source, onDispose, composer)
                val base = EmptyModifier.instance
                val interactions = context as MutableInteractionStream
                // The returned modifier starts from the empty modifier and adds input handling
                // driven by a PressGestureBlock built from the scope, press state, interactions
                // and callbacks.
                val result =
                    InputModifiers.onInput(
                        base,
                        interactions,
                        PressGestureBlock(scope, pressState, interactions, callbacks, null),
                    )
                composer.endGroup(false)
                result
            }
        }
    }
}
