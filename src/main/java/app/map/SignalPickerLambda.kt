/*
 * Supplies composable content for three-argument calls, with caseIndex choosing one of six bodies
 * and the four untyped slots cast to what that body needs. Cases 0 and 1 fill a dropdown menu with
 * radios or services and add a placeholder item when the list is empty; case 2 draws one summary
 * row; case 3 draws two editor menu items; case 4 sets up a subcomposed lazy layout; any other
 * index builds a cursor-drawing Modifier. Every body takes the Composer from the second argument,
 * and cases 0 to 3 read change bits from the third. Most bodies cache handlers and state in the
 * Composer's remembered slots, so group starts, ends and changed calls must run in the same order
 * on every pass.
 */
package app.map

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetcher
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.entry.EntryEditor
import app.audio.CoordFormat
import app.radio.MeshCoreRadio
import app.radio.ServiceEntry
import app.shared.ServiceSectionLambda
import app.shared.ToggleStatesAction
import com.talsato.location.LifeListEntry
import com.talsato.location.SignalCategory
import com.talsato.location.SignalSpecies
import com.talsato.location.coarsePlaceText
import com.talsato.location.dateText

/**
 * What the four slots hold depends on caseIndex; each case casts them itself, so a slot of the
 * wrong type fails only when that case runs.
 */
class SignalPickerLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds case 3, storing menuState in first and textState in second, the reverse of the
     * parameter order, so case 3 reads them back crosswise.
     */
    constructor(
        textState: MutableState<*>,
        menuState: MutableState<*>,
        pairedState: MutableState<*>,
        editor: EntryEditor,
    ) : this(menuState, textState, pairedState, editor, 3)

    /**
     * Builds case 4 with the prefetch state first, the item provider state second, the modifier
     * third and the measure policy fourth.
     */
    constructor(
        prefetchState: LazyLayoutPrefetchState?,
        modifier: Modifier,
        measurePolicy: Function2<*, *, *>,
        itemProviderState: MutableState<*>,
    ) : this(prefetchState, itemProviderState, modifier, measurePolicy, 4)

    /**
     * Cases 0 to 4 return Unit; the last case returns the Modifier it builds.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips when the Composer is skipping and the change bits masked with 0x51 equal
                // 16: 16 and 48 both mask to 16 and may skip, while 17 masks to 17 and recomposes.
                // Cases 1 to 3 repeat this test.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each startReplaceableGroup must be matched by endReplaceableGroup in the
                    // same order on every pass, or the remembered slots below are read from the
                    // wrong places.
                    composer.startReplaceableGroup(925009803)
                    val radios = first as List<MeshCoreRadio>
                    val empty = Composer.Empty
                    val menuState = second as MutableState<*>
                    // An empty list still yields one item built from a fixed text, so the menu is
                    // never blank.
                    if (radios.isEmpty()) {
                        val text = PickerSingletons.emptyRadiosText
                        composer.startReplaceableGroup(925010219)
                        var onClick = composer.rememberedValue()
                        // No key guards this handler, so it is built once on first composition and
                        // reused afterwards.
                        if (onClick === empty) {
                            onClick = MenuStateAction(menuState, 7)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceableGroup()
                        DropdownMenuItem(text, onClick as Function0<Unit>, null, null, null, false, null, null, null, composer, 54, 508)
                    }
                    // Closes the group before the loop, so the per-item groups below are not
                    // nested in it.
                    composer.endReplaceableGroup()
                    for (radio in radios) {
                        val text = composableLambda(composer, -1550343581, true, ItemTextLambda(radio, 4))
                        composer.startReplaceableGroup(-748089846)
                        val model = third as PickerModel
                        // Uses or instead of || so both changed calls always run; each records its
                        // argument in a slot, and skipping the second would shift later slots.
                        val keysChanged = composer.changed(model) or composer.changed(radio)
                        var onClick = composer.rememberedValue()
                        // A new handler is made on first composition or when the model or this
                        // radio differs from the previous pass; otherwise the stored one is
                        // reused.
                        if (keysChanged || onClick === empty) {
                            onClick = ViewActionFunction(model, radio, menuState, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceableGroup()
                        // The trailing slot shows ServiceSectionLambda content for this radio and
                        // the string held in fourth, wrapped with composableLambda under a fixed
                        // key.
                        DropdownMenuItem(
                            text, onClick as Function0<Unit>, null, null,
                            composableLambda(composer, 1595059047, true, ServiceSectionLambda(3, radio, fourth as String)),
                            false, null, null, null, composer, 24582, 492
                        )
                    }
                }
                return Unit
            }
            // Same layout as case 0 but for ServiceEntry items, with its own group keys,
            // placeholder text and action codes.
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1914301392)
                    val services = first as List<ServiceEntry>
                    val empty = Composer.Empty
                    val menuState = second as MutableState<*>
                    if (services.isEmpty()) {
                        val text = PickerSingletons.emptyServicesText
                        composer.startReplaceableGroup(-1914300971)
                        var onClick = composer.rememberedValue()
                        if (onClick === empty) {
                            onClick = MenuStateAction(menuState, 9)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceableGroup()
                        DropdownMenuItem(text, onClick as Function0<Unit>, null, null, null, false, null, null, null, composer, 54, 508)
                    }
                    composer.endReplaceableGroup()
                    for (service in services) {
                        val text = composableLambda(composer, -2083280001, true, ItemTextLambda(service, 5))
                        composer.startReplaceableGroup(1983109516)
                        val model = third as PickerModel
                        val keysChanged = composer.changed(model) or composer.changed(service)
                        var onClick = composer.rememberedValue()
                        if (keysChanged || onClick === empty) {
                            onClick = ViewActionFunction(model, service, menuState, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceableGroup()
                        DropdownMenuItem(
                            text, onClick as Function0<Unit>, null, null,
                            composableLambda(composer, -1093011325, true, ServiceSectionLambda(4, service, fourth as String)),
                            false, null, null, null, composer, 24582, 492
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows one summary row: the species label, a colour chosen from the category,
                    // the entry's date and its coordinates rendered by the CoordFormat held in
                    // fourth.
                    val label = (first as SignalSpecies).label
                    val color = ComponentsKt.signalColorFor(second as SignalCategory)
                    val entry = third as LifeListEntry
                    val date = entry.dateText()
                    val lat = entry.lat
                    val lon = entry.lon
                    ComponentsKt.SummaryRow(label, color, date, coarsePlaceText(fourth as CoordFormat, lat, lon), composer, 0)
                }
                return Unit
            }
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Through the case 3 constructor, second holds the text state and first the
                    // menu state.
                    val textState = second as MutableState<*>
                    val text = composableLambda(composer, -35107378, true, ResetStateAction(textState, 7))
                    composer.startReplaceableGroup(-2056138496)
                    var onClick = composer.rememberedValue()
                    val empty = Composer.Empty
                    val menuState = first as MutableState<*>
                    // Remembered with no keys, so the toggle keeps the two states it captured on
                    // first composition.
                    if (onClick === empty) {
                        onClick = ToggleStatesAction(menuState, third as MutableState<*>)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    // The first item pairs a fixed leading icon with the remembered toggle.
                    DropdownMenuItem(
                        text, onClick as Function0<Unit>, null, ComposableLambdas.leadingIcon, null,
                        false, null, null, null, composer, 3126, 500
                    )
                    // The second item's click action is built anew on every pass, taking the
                    // editor from fourth along with the menu and text states.
                    DropdownMenuItem(
                        composableLambda(composer, 1340737413, true, ResetStateAction(textState, 8)),
                        MenuClickAction(fourth as EntryEditor, menuState, textState, 1), null,
                        composableLambda(composer, 107456968, true, ResetStateAction(textState, 9)),
                        composableLambda(composer, -1735292279, true, ResetStateAction(textState, 10)),
                        false, null, null, null, composer, 27654, 484
                    )
                }
                return Unit
            }
            4 -> {
                // Lazy layout content: item factory, subcompose state, optional prefetcher, measure policy.
                val stateHolder = p1 as SaveableStateHolder
                val composer = p2 as Composer
                composer.startReplaceableGroup(-492369756)
                var rememberedFactory = composer.rememberedValue()
                val empty = Composer.Empty
                // The factory is remembered once, so it keeps the SaveableStateHolder and item
                // provider state from first composition.
                if (rememberedFactory === empty) {
                    rememberedFactory = LazyLayoutItemContentFactory(stateHolder, StateValueFunction(second as MutableState<*>, 4))
                    composer.updateRememberedValue(rememberedFactory)
                }
                composer.endReplaceableGroup()
                val itemContentFactory = rememberedFactory as LazyLayoutItemContentFactory
                composer.startReplaceableGroup(-492369756)
                var rememberedLayoutState = composer.rememberedValue()
                if (rememberedLayoutState === empty) {
                    // The layout state is also remembered once and built from the factory through
                    // B0.r_2.
                    rememberedLayoutState = SubcomposeLayoutState(B0.r_2(itemContentFactory))
                    composer.updateRememberedValue(rememberedLayoutState)
                }
                composer.endReplaceableGroup()
                val layoutState = rememberedLayoutState as SubcomposeLayoutState
                composer.startReplaceableGroup(-1523807258)
                val prefetchState = first as LazyLayoutPrefetchState?
                if (prefetchState != null) {
                    LazyLayoutPrefetcher(prefetchState, itemContentFactory, layoutState, composer, 576)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(511388516)
                val factoryChanged = composer.changed(itemContentFactory)
                val measurePolicy = fourth as Function2<*, *, *>
                // Both changed calls run via or so slot positions stay fixed; the policy from
                // t.y_2 is rebuilt only when the factory or measurePolicy differs.
                val keysChanged = factoryChanged or composer.changed(measurePolicy)
                var rememberedPolicy = composer.rememberedValue()
                if (keysChanged || rememberedPolicy === empty) {
                    rememberedPolicy = t.y_2(1, itemContentFactory, measurePolicy)
                    composer.updateRememberedValue(rememberedPolicy)
                }
                composer.endReplaceableGroup()
                // Measures and places through the remembered layout state, the modifier in third
                // and the remembered policy.
                SubcomposeLayout(layoutState, third as Modifier, rememberedPolicy as Function2<*, *, *>, composer, 8)
                return Unit
            }
            else -> {
                // Blinking text cursor drawn over the field content while it has focus.
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                // This outer group spans the whole case and closes just before returning; the
                // inner one wraps only the remembered alpha.
                composer.startReplaceableGroup(1634330012)
                composer.startReplaceableGroup(-492369756)
                var rememberedAlpha = composer.rememberedValue()
                if (rememberedAlpha === Composer.Empty) {
                    // The alpha starts at 1 and is created once, so its animated value survives
                    // recomposition.
                    rememberedAlpha = Animatable(1.0f)
                    composer.updateRememberedValue(rememberedAlpha)
                }
                composer.endReplaceableGroup()
                val cursorAlpha = rememberedAlpha as Animatable<*, *>
                val cursorBrush = first as SolidColor
                // A brush whose colour is Unspecified counts as no cursor.
                val brushSpecified = cursorBrush.value != Color.Unspecified
                val state = second as TextFieldState
                val result: Modifier
                // The cursor is drawn only when the field has focus, the selection is collapsed to
                // a single position and the brush is specified; a range selection, an unspecified
                // brush or lost focus returns the bare Modifier.
                if (state.hasFocus) {
                    val value = third as TextFieldValue
                    val selection = value.selection
                    if (selection.collapsed && brushSpecified) {
                        // Keyed on the text and the selection, so the effect restarts whenever
                        // either changes, running the block from app.map2.W_2 built with the
                        // alpha.
                        LaunchedEffect(value.annotatedString, selection, app.map2.W_2(cursorAlpha, null), composer)
                        // Draws after the field content using the block from M0.f_2, given the
                        // alpha, the offset mapping in fourth, the value, the state and the brush.
                        result = modifier.drawWithContent(
                            M0.f_2(cursorAlpha, fourth as OffsetMapping, value, state, cursorBrush, 2)
                        )
                    } else {
                        result = Modifier
                    }
                } else {
                    result = Modifier
                }
                composer.endReplaceableGroup()
                return result
            }
        }
    }
}
