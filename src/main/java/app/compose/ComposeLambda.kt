/*
 * Bundles many small Compose and callback bodies into one three-argument function object: the
 * constructor's index picks a branch of invoke, and the captured value is the single object that
 * branch reads. Most branches take a receiver, a Composer and sometimes an int of changed flags,
 * then either emit UI (a signal count, a tab indicator, an attribution link, cards, a save button)
 * or build and return a Modifier. Two branches take plain strings and a port and pass discovered
 * service data on. Some branches construct further instances of this class: index 2 builds an
 * index 8 instance for the tab indicator, and the default branch builds an index 13 instance for
 * text-field measuring, so the outer body always runs first. The file-level suppression lets the
 * code reach internal Compose members such as the magnifier, the inset modifiers and text-field
 * sizing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.ConsumedInsetsModifier
import androidx.compose.foundation.layout.InsetsPaddingModifier
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.TextFieldSize
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.textFieldMagnifier
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.location.tasks.SignalUiState
import app.location.tasks.MeshWifiDevice
import app.radio.PacketSource
import app.location.tasks.ScannerViewModel
import app.peer.discovery.SnlsController

import app.theme.AccentColor
import app.theme.OverlayColor
import app.theme.OverlayTextColor
import app.ui.icons.savePointIcon
import app.ui.components.CaptionText
import app.map.OpenWebsiteAction
import app.map.QualityShareCard
import app.map.signalColorFor
import com.talsato.location.QualityShare
import com.talsato.location.SignalCategory
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update
import org.osmdroid.util.GeoPoint

/**
 * Several small three-argument lambda bodies behind one class; [index] selects
 * the body and [captured] is the value that body closes over.
 */
class ComposeLambda(
    private val captured: Any?,
    private val index: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts p1, p2 and p3 to the types its body expects, so calling an instance with
     * arguments of the wrong shape for its index throws ClassCastException. Any index outside 0 to
     * 13 falls through to the default branch.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (index) {
            // Returns the Modifier with the magnifier applied; the composer argument is cast but
            // not used.
            0 -> {
                val p1 = p1 as Modifier
                val p2 = p2 as Composer
                run {
                    // The text field's magnifier, placed and animated by the library.
                    p1.textFieldMagnifier(captured as TextFieldSelectionManager)
                }
            }
            // Row content showing the running total, so a totalItemCount of 12 renders "12
            // signals" on a single clipped line.
            1 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                run {
                    // When the changed flags pass this test and the composer is skipping, the
                    // whole group is skipped so the text is not emitted again; otherwise it is
                    // composed from the current state value.
                    if ((p3 and 0x51) == 16 && p2.skipping) {
                        p2.skipToGroupEnd()
                    } else {
                        val uiState = captured as State<SignalUiState>
                        p2.compose { Text(
                            text = "${uiState.value.totalItemCount} signals",
                            modifier =
                                Modifier
                                    .padding(end = 16.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Clip,
                            softWrap = false,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelLarge,
                        ) }
                    }
                    Unit
                }
            }
            // Tab-row indicator driven by the pager: the current page number selects which
            // measured tab position the indicator follows.
            2 -> {
                val p1 = p1 as List<TabPosition>
                val p2 = p2 as Composer
                run {
                    val pagerState = captured as PagerState
                    // Guards the list lookup. With an empty position list, or a current page
                    // beyond the last tab, no indicator is drawn instead of throwing
                    // IndexOutOfBoundsException.
                    if (pagerState.currentPage < p1.size) {
                        val currentTab = p1[pagerState.currentPage]
                        p2.compose { TabRowDefaults.Indicator(
                            Modifier.composed(
                                factory = composableLambdaOf<@Composable Modifier.() -> Modifier>(-1541271084, ComposeLambda(currentTab, 8)),
                            ),
                            3.dp,
                            AccentColor,
                        ) }
                    }
                    Unit
                }
            }
            // List item that shows a caption with the category's label, coloured by signalColorFor
            // for that category.
            3 -> {
                val p1 = p1 as LazyItemScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                run {
                    if ((p3 and 0x51) == 16 && p2.skipping) {
                        p2.skipToGroupEnd()
                    } else {
                        val category = captured as SignalCategory
                        p2.compose { CaptionText(category.label, signalColorFor(category)) }
                    }
                    Unit
                }
            }
            // Map attribution overlay: a translucent rounded label that opens a website when
            // clicked. The captured handler must actually be an AndroidUriHandler or the cast
            // inside the click setup throws.
            4 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as Composer
                run {
                    val uriHandler = captured as UriHandler
                    p2.compose { Text(
                        "\u00a9 OpenStreetMap contributors",
                        modifier =
                            Modifier
                                .padding(8.dp)
                                .background(OverlayColor.copy(alpha = 0.85f), RoundedCornerShape(4.dp))
                                .clickable(
                                    onClick =
                                        OpenWebsiteAction(
                                            uriHandler as androidx.compose.ui.platform.AndroidUriHandler,
                                            1,
                                        ),
                                ).padding(horizontal = 8.dp, vertical = 4.dp),
                        color = OverlayTextColor,
                        style = MaterialTheme.typography.labelSmall,
                    ) }
                    Unit
                }
            }
            // List item that composes one QualityShareCard for the captured share, skipping under
            // the same flag test as the other item bodies.
            5 -> {
                val p1 = p1 as LazyItemScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                run {
                    if ((p3 and 0x51) == 16 && p2.skipping) {
                        p2.skipToGroupEnd()
                    } else {
                        val qualityShare = captured as QualityShare
                        p2.compose { QualityShareCard(qualityShare) }
                    }
                    Unit
                }
            }
            // Button content made of an 18 dp icon, an 8 dp gap and a label. The label depends
            // only on whether a point is marked: null gives "No point marked", otherwise "Save
            // marked point".
            6 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                run {
                    if ((p3 and 0x51) == 16 && p2.skipping) {
                        p2.skipToGroupEnd()
                    } else {
                        val selectedLocation = captured as GeoPoint?
                        p2.compose { Icon(
                            imageVector = savePointIcon(),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .size(18.dp),
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            if (selectedLocation != null) "Save marked point" else "No point marked",
                            maxLines = 1,
                        ) }
                    }
                    Unit
                }
            }
            // Handles one discovered mesh Wi-Fi service given as name, host and port. The port
            // must arrive as a boxed Int, because the cast here is to Int rather than Number.
            7 -> {
                val p1 = p1 as String
                val p2 = p2 as String
                val p3 = p3 as Int
                run {
                    val scannerViewModel = captured as ScannerViewModel
                    val serviceName = p1
                    val serviceEntry = MeshWifiDevice(serviceName, p2, p3)
                    // Upserts by name. filterNot drops any older entry with the same name before
                    // the new one is appended, so discovering A again with a new host turns [A, B]
                    // into [B, A'], with no duplicates and the newest entry last.
                    scannerViewModel.state.update { state ->
                        state.copy(
                            meshWifiDiscovered =
                                (state.meshWifiDiscovered.filterNot { it.name == serviceName } + serviceEntry),
                        )
                    }
                    // The check-and-connect runs under meshLock and reads state afresh inside it.
                    // Two discoveries arriving together therefore run one after the other, and the
                    // second already sees the name the first adopted.
                    synchronized(scannerViewModel.meshLock) {
                        val currentState = scannerViewModel.state.value
                        if (currentState.meshWifiAutoDetect) {
                            val selectedService = currentState.meshWifiSelectedName
                            // A service qualifies if it is the one the user selected, or if
                            // nothing is selected and the link is not connected. With an empty
                            // selection while already connected, nothing new is adopted.
                            val matchesSelection =
                                selectedService.isNotBlank() && selectedService == serviceName ||
                                    selectedService.isBlank() && currentState.meshWifiLink.state != PacketSource.CONNECTED
                            // Skip when already connected to this same endpoint
                            if (matchesSelection &&
                                (
                                    currentState.meshWifiLink.state != PacketSource.CONNECTED ||
                                        currentState.meshWifiHost != p2 ||
                                        currentState.meshWifiPort != p3
                                )
                            ) {
                                // With no selection yet, the first qualifying service becomes the
                                // selection in state and is saved under the settings key, so later
                                // discoveries of other names no longer qualify.
                                if (selectedService.isBlank()) {
                                    scannerViewModel.state.update {
                                        it.copy(meshWifiSelectedName = serviceName)
                                    }
                                    scannerViewModel.settings
                                        .edit()
                                        .putString(
                                            "mesh_wifi_service_name",
                                            serviceName,
                                        ).apply()
                                }
                                // Only reached for a qualifying service that differs from the live
                                // connection. Rediscovering the connected service at the same host
                                // and port does nothing, while a changed port triggers a new
                                // connect.
                                scannerViewModel.connectGaldevelTcp(p2, p3, true)
                            }
                        }
                    }
                    Unit
                }
            }
            // Composed modifier for the tab indicator. It animates both the width and the left
            // edge toward the captured tab over 250 ms with FastOutSlowInEasing.
            8 -> {
                val p1 = p1 as Modifier
                val p2 = p2 as Composer
                run {
                    p2.startReplaceableGroup(-1541271084)
                    val currentTab = captured as TabPosition
                    // Each animateDpAsState keeps its own animation between recompositions. When
                    // the target tab changes, say from left 0 and width 90 to left 90 and width
                    // 120, the values glide toward the new target instead of jumping.
                    val tabWidth = p2.read {
                        animateDpAsState(
                            currentTab.width,
                            tween(durationMillis = 250, easing = FastOutSlowInEasing),
                        ) }
                    val tabOffset = p2.read {
                        animateDpAsState(
                            currentTab.left,
                            tween(durationMillis = 250, easing = FastOutSlowInEasing),
                        ) }
                    // Filling the width and then wrapping content at BottomStart pins the
                    // indicator to the bottom-left of the row. The animated offset and width then
                    // move and size it under the current tab. The order matters, since width
                    // applied before wrapContentSize would not leave room for the offset.
                    val indicatorModifier =
                        p1
                            .fillMaxWidth()
                            .wrapContentSize(Alignment.BottomStart)
                            .offset(x = tabOffset.value)
                            .width(tabWidth.value)
                    p2.endReplaceableGroup()
                    indicatorModifier
                }
            }
            // Node-update body. p1 is the updater's composer, which receives node changes, and p2
            // is the outer composer, which materializes the captured modifier and supplies the key
            // hash.
            9 -> {
                val p1 = (p1 as SkippableUpdater<*>).composer
                val p2 = p2 as Composer
                run {
                    val modifier = captured as Modifier
                    // The compound key hash is read from the outer composer before any node
                    // updates, so the node receives the hash of its position in the composition.
                    val compositeKeyHash = p2.compoundKeyHash
                    val materialized = p2.materialize(modifier)
                    p1.startReplaceableGroup(509942095)
                    Updater<ComposeUiNode>(p1).set(materialized, ComposeUiNode.SetModifier)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is pushed to the node only on first insertion or when it differs
                    // from the remembered value, so a recomposition with an unchanged hash makes
                    // no apply call.
                    if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                        p1.updateRememberedValue(compositeKeyHash)
                        p1.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    p1.endReplaceableGroup()
                    Unit
                }
            }
            // Returns a consumed-insets modifier that is remembered per callback. The same
            // instance is reused across recompositions until the captured callback changes.
            10 -> {
                val p1 = p1 as Modifier
                val p2 = p2 as Composer
                run {
                    p2.startReplaceableGroup(-1608161351)
                    p2.startReplaceableGroup(1157296644)
                    val callback = captured as Function1<*, *>
                    val changed = p2.changed(callback)
                    var remembered = p2.rememberedValue()
                    // A new instance is built only when the callback changed or nothing has been
                    // remembered yet; on any other pass the stored one is returned unchanged.
                    if (changed || remembered === Composer.Empty) {
                        remembered = ConsumedInsetsModifier(callback as (WindowInsets) -> Unit)
                        p2.updateRememberedValue(remembered)
                    }
                    p2.endReplaceableGroup()
                    val result = remembered as ConsumedInsetsModifier
                    p2.endReplaceableGroup()
                    result
                }
            }
            // Same remember pattern as index 10, keyed on the captured WindowInsets, so a padding
            // modifier is rebuilt only when those insets change.
            11 -> {
                val p1 = p1 as Modifier
                val p2 = p2 as Composer
                run {
                    p2.startReplaceableGroup(-1415685722)
                    p2.startReplaceableGroup(1157296644)
                    val source = captured as WindowInsets
                    val changed = p2.changed(source)
                    var remembered = p2.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = InsetsPaddingModifier(source)
                        p2.updateRememberedValue(remembered)
                    }
                    p2.endReplaceableGroup()
                    val result = remembered as InsetsPaddingModifier
                    p2.endReplaceableGroup()
                    result
                }
            }
            // Forwards a discovered peer's two strings and its port to the captured controller.
            // Any Number is accepted for the port and narrowed with toInt.
            12 -> {
                (captured as SnlsController).onPeerFound(p1 as String, p2 as String, (p3 as Number).toInt())
                Unit
            }
            // Measure policy for text-field minimum size. It raises the child's minimum width and
            // height to the remembered minimum without ever exceeding the incoming maximums.
            13 -> {
                val p1 = p1 as MeasureScope
                val p2 = p2 as Measurable
                val p3 = p3 as Constraints
                run {
                    Modifier.defaultMinSize()
                    // The minimum is read at measure time from the shared size object, so updates
                    // the default branch makes during composition take effect on the next measure.
                    val minSize = (captured as TextFieldSize).minSize
                    // coerceIn keeps every new minimum inside the original range so the
                    // constraints stay valid. For example, a minimum width of 200 with constraints
                    // of 0 to 150 becomes 150, and a minimum of 40 with constraints of 60 to 150
                    // becomes 60.
                    val placeable =
                        p2.measure(
                            p3.copy(
                                minWidth = minSize.width.coerceIn(p3.minWidth, p3.maxWidth),
                                minHeight = minSize.height.coerceIn(p3.minHeight, p3.maxHeight),
                            ),
                        )
                    // The layout takes exactly the child's measured size and places the child at
                    // its origin. placeRelative also mirrors that position for right-to-left
                    // layouts.
                    p1.layout(
                        width = placeable.width,
                        height = placeable.height,
                        alignmentLines = emptyMap(),
                    ) {
                        placeable.placeRelative(0, 0)
                    }
                }
            }
            else -> {
                // Default branch: builds the text-field minimum-size modifier for the captured
                // TextStyle, reading density, font resolver and layout direction from the
                // composition.
                val p1 = p1 as Modifier
                val p2 = p2 as Composer
                run {
                    p2.startReplaceableGroup(1582736677)
                    val density = p2.consume(LocalDensity)
                    val fontFamilyResolver = p2.consume(LocalFontFamilyResolver)
                    val layoutDirection = p2.consume(LocalLayoutDirection)
                    p2.startReplaceableGroup(511388516)
                    val style = captured as TextStyle
                    // The resolved style is cached and rebuilt only when the style or the layout
                    // direction changes. Both changed calls run every time because or does not
                    // short-circuit, which keeps the composer's slot reads in step.
                    val styleChanged = p2.changed(style) or p2.changed(layoutDirection)
                    var rememberedStyle = p2.rememberedValue()
                    if (styleChanged || rememberedStyle === Composer.Empty) {
                        rememberedStyle = resolveDefaults(style, layoutDirection)
                        p2.updateRememberedValue(rememberedStyle)
                    }
                    p2.endReplaceableGroup()
                    val resolvedStyle = rememberedStyle as TextStyle
                    p2.startReplaceableGroup(511388516)
                    // The typeface State is cached and rebuilt only when the font resolver or the
                    // resolved style changes. Missing weight, style and synthesis fall back to
                    // Normal, Normal and All.
                    val fontChanged = p2.changed(fontFamilyResolver) or p2.changed(resolvedStyle)
                    var rememberedTypeface = p2.rememberedValue()
                    if (fontChanged || rememberedTypeface === Composer.Empty) {
                        val spanStyle = resolvedStyle.spanStyle
                        rememberedTypeface =
                            fontFamilyResolver.resolve(
                                spanStyle.fontFamily,
                                spanStyle.fontWeight ?: FontWeight.Normal,
                                spanStyle.fontStyle ?: FontStyle.Normal,
                                spanStyle.fontSynthesis ?: FontSynthesis.All,
                            )
                        p2.updateRememberedValue(rememberedTypeface)
                    }
                    p2.endReplaceableGroup()
                    val typeface = rememberedTypeface as State<Any>
                    p2.startReplaceableGroup(-492369756)
                    var rememberedSize = p2.rememberedValue()
                    // The size object is remembered with no keys, so it is created once and then
                    // kept. Later changes to the inputs reach it through update below rather than
                    // by building a new object.
                    if (rememberedSize === Composer.Empty) {
                        rememberedSize =
                            TextFieldSize(layoutDirection, density, fontFamilyResolver, style, typeface.value)
                        p2.updateRememberedValue(rememberedSize)
                    }
                    p2.endReplaceableGroup()
                    val minSizeState = rememberedSize as TextFieldSize
                    // Runs on every composition, so the shared size object always holds the
                    // current direction, density, resolver, resolved style and typeface before the
                    // measure policy reads it.
                    minSizeState.update(layoutDirection, density, fontFamilyResolver, resolvedStyle, typeface.value)
                    // The layout modifier wraps an index 13 instance that captures this same size
                    // object, which links the composition-side updates to the measure-side reads.
                    val result =
                        Modifier.layout(
                            ComposeLambda(minSizeState, 13) as MeasureScope.(Measurable, Constraints) -> MeasureResult,
                        )
                    p2.endReplaceableGroup()
                    result
                }
            }
        }
    }
}
