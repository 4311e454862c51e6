/*
 * Bundles a large set of unrelated zero-argument actions behind one function type, chosen by
 * caseId. Each case casts owner, receiver and argument to its own types, so the constructor call
 * that picks a caseId must also supply matching objects, or invoke throws ClassCastException.
 * Several cases persist a setting and then update a view model's state through a compare-and-set
 * retry loop. The return value depends on the case: most return Unit, while some return a Boolean,
 * a certificate list, a provider, item content or a rectangle.
 */
package app.map

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.viewModelScope
import collection.ItemList
import com.talsato.location.DriveSummary
import com.talsato.service.HudTileService
import coords.Coordinates
import coroutines.Launcher
import coroutines.Schedulers
import geo.Coordinate
import geometry.OffsetMath
import http.CertificatePolicy
import http.Endpoint
import http.TlsSession
import items.ItemContent
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import layout.LayoutDelegate
import layout.MeasuredLayer
import layout.PassDelegate
import lists.ListItemProvider
import lists.ListItemScope
import lists.ListContent
import lists.ListState
import app.nmea.NmeaConfig
import app.nmea.TalkerId
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import org.osmdroid.util.GeoPoint
import packing.OffsetPacking
import platform.ComposeHostView
import platform.DetachListener
import platform.PlatformClipboard
import popup.PopupController
import app.radio.MeshCoreRadio
import radio.SdrDevice
import radio.SdrRegion
import app.radio.ServiceEntry
import ranges.IndexRange
import runtime.MutableBooleanState
import runtime.ObservedState
import scope.TaskScope
import scroll.BringIntoViewNode
import sheet.ExpandSheetTask
import sheet.SheetState
import sheet.SheetValue
import text.RichText
import tracking.DerivedValue
import tuning.FrequencyPlanner
import unit.PackedSize
import unit.PopupBounds
import viewmodel.AprsAction
import viewmodel.AprsUiState
import viewmodel.AprsViewModel
import viewmodel.DeleteDriveTask
import viewmodel.MapLayer
import viewmodel.MapUiState
import app.location.tasks.MapViewModel
import viewmodel.OpenDriveTask
import views.ListenerRegistry
import widget.KeyIndexMap
import widget.ViewReleaseListener

class ViewActionFunction private constructor(
    val caseId: Int,
    val owner: Any?,
    val receiver: Any?,
    val argument: Any?
) : () -> Any? {
    /**
     * Fixes caseId 21, in which both states are read and the lambda supplies the item count.
     */
    constructor(owner: MutableBooleanState, receiver: MutableBooleanState, argument: () -> Any?) : this(21, owner, receiver, argument)
    /**
     * General form: any caseId without a dedicated case reaches the else branch, which expects a
     * HudTileService.
     */
    constructor(receiver: Any?, argument: Any?, owner: Any?, caseId: Int) : this(caseId, owner, receiver, argument)
    /**
     * Fixes caseId 22; owner is the lambda that BringIntoViewNode.localRect uses.
     */
    constructor(receiver: BringIntoViewNode, argument: Coordinates, owner: () -> Any?) : this(22, owner, receiver, argument)

    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val b = owner as MutableBooleanState
                // The dialog flag is cleared before the callback runs, so a callback that opens
                // another dialog is not closed by this step.
                b.setValue(false)
                val a1 = (argument as MeshCoreRadio).address
                (receiver as (String) -> Unit)(a1)
                Unit
            }
            1 -> {
                val b = owner as MutableBooleanState
                b.setValue(false)
                val a1 = (argument as ServiceEntry).address
                (receiver as (String) -> Unit)(a1)
                Unit
            }
            2 -> {
                // Only talkerId changes; every other NmeaConfig field is copied as it is.
                val config = (argument as NmeaConfig).copy(talkerId = owner as TalkerId)
                (receiver as MapViewModel).updateNmeaConfig(config)
                Unit
            }
            3 -> {
                // Only unprivileged ports are taken; rejected text shows the stored port again
                // (moved to commitNmeaPort in SettingsScreen.kt).
                commitNmeaPort(owner as MutableState<String>, receiver as NmeaConfig, argument as MapViewModel)
                Unit
            }
            4 -> {
                val b = owner as MutableBooleanState
                b.setValue(false)
                val c1 = receiver as AprsViewModel
                val d1 = argument as SdrRegion
                // The region code is saved under "aprs_sdr_region" before the in-memory state
                // changes.
                c1.preferences.edit().putString("aprs_sdr_region", d1.code).apply()
                var updated: AprsUiState
                val x = c1.uiState
                var value: Any?
                do {
                    value = x.getValue()
                    val state = value as AprsUiState
                    updated = state.copy(sdrRegion = d1)
                } while (!x.compareAndSet(value, updated))
                val p2 = c1.decoder
                p2.region = d1
                // The state is read again after the loop, so isReceiving reflects the value at
                // that moment.
                val state = c1.uiState.getValue() as AprsUiState
                // Restart the receiver so the new region takes effect
                if (state.isReceiving) {
                    c1.stopReceiver()
                    c1.startReceiver()
                }
                Unit
            }
            5 -> {
                val b = owner as MutableBooleanState
                val b0 = argument as AprsAction
                val b1 = receiver as (AprsAction) -> Unit
                // Unlike cases 0 and 1, the action runs before the flag is cleared.
                b1.invoke(b0)
                b.setValue(false)
                Unit
            }
            6 -> {
                val b = owner as MutableBooleanState
                b.setValue(false)
                // The selection is let go first when it is this drive (moved to MapViewModel.deleteDrive).
                (receiver as MapViewModel).deleteDrive((argument as DriveSummary).id)
                Unit
            }
            7 -> {
                (receiver as MapViewModel).openDrive((argument as DriveSummary).id)
                val function0 = (owner as () -> Unit)
                // The owner callback runs after the drive has been opened.
                function0.invoke()
                Unit
            }
            8 -> {
                val b = owner as MutableBooleanState
                b.setValue(false)
                val c1 = receiver as MapViewModel
                val d1 = argument as MapLayer
                // The layer is saved under its enum name as "map_layer".
                c1.preferences.edit().putString("map_layer", d1.name).apply()
                var updated: MapUiState
                val z = c1.uiState
                var o2: Any?
                do {
                    val value1 = z.getValue()
                    o2 = value1
                    val state = value1 as MapUiState
                    // Overlays that the new layer cannot show are cleared. For example, a layer
                    // with base overlays but no extra overlays keeps baseOverlays and empties both
                    // extraOverlays and extraMarkers, because the markers follow hasExtraOverlays.
                    val baseList = if (d1.hasBaseOverlays()) state.baseOverlays else emptyList()
                    val extraList = if (d1.hasExtraOverlays()) state.extraOverlays else emptyList()
                    val markerList = if (d1.hasExtraOverlays()) state.extraMarkers else emptyList()
                    updated = state.copy(
                        mapLayer = d1,
                        baseOverlays = baseList,
                        extraOverlays = extraList,
                        extraMarkers = markerList
                    )
                } while (!z.compareAndSet(o2, updated))
                Unit
            }
            9 -> {
                // Moved to copyToClipboard in SettingsScreen.kt.
                copyToClipboard(receiver as ClipboardManager, argument as String, owner as MutableState<Boolean>)
                Unit
            }
            10 -> {
                val d1 = (argument as SdrDevice).sampleRate
                // Fall back to 2.048 MHz when the device reports no rate
                val i = if (d1 > 0) d1 else 2048000
                val longs = (receiver as FrequencyPlanner).centerFrequencies(i)
                // Only the first center frequency is used; an empty result leaves the tuner
                // unchanged.
                val number = longs.firstOrNull() as Long?
                if (number != null) {
                    (owner as AprsViewModel).tuneTo(number.toLong())
                }
                Unit
            }
            11 -> {
                // Nothing is saved when no coordinate is available.
                val c1 = receiver as Coordinate?
                if (c1 != null) {
                    val d1 = c1.latitude
                    val d2 = c1.longitude
                    val b = owner as MutableBooleanState
                    val value = b.getValue() as String
                    (argument as WaypointSaver).save(d1, d2, value)
                }
                Unit
            }
            12 -> {
                val c1 = (receiver as GeoPoint?)
                if (c1 != null) {
                    val latitude = c1.latitude
                    val longitude = c1.longitude
                    val c = argument as MapViewModel
                    // The location is described with an empty fallback string, and the result is
                    // stored in the owner state.
                    val pair = LocationLabels.describe(c, latitude, longitude, "")
                    val b = owner as MutableBooleanState
                    b.setValue(pair)
                }
                Unit
            }
            13 -> {
                val a1 = (receiver as MapUiState).estimatedLocation
                // When no estimated location exists, the owner state is left as it is.
                if (a1 != null) {
                    val lat = a1.getLat()
                    val lon = a1.getLon()
                    val c = argument as MapViewModel
                    val pair = LocationLabels.describe(c, lat, lon, "")
                    val b = owner as MutableBooleanState
                    b.setValue(pair)
                }
                Unit
            }
            14 -> {
                val sheet = receiver as SheetState
                val target = owner as SheetState
                // The sheet's own confirmValueChange decides whether expansion is allowed; the
                // expand task runs asynchronously in the given scope.
                val b = sheet.swipeState.confirmValueChange.invoke(SheetValue.Expanded) as Boolean
                if (b) {
                    val task = ExpandSheetTask(target, null)
                    val taskScope = argument as TaskScope
                    Launcher.launch(taskScope, null, task, 3)
                }
                // Returns true whether or not expansion was allowed.
                true
            }
            15 -> {
                val b = owner as PopupBounds
                val function0 = argument as () -> Unit
                val controller = receiver as PopupController
                controller.show(function0, b)
                Unit
            }
            16 -> {
                val b = (receiver as CertificatePolicy).chainCleaner
                var list = argument as List<Certificate>
                // Without a chainCleaner the incoming chain is returned unchanged; owner is the
                // hostname passed to clean.
                if (b != null) {
                    val a1 = owner as String
                    list = b.clean(a1, list)
                }
                // Each certificate is cast to X509Certificate, so any other certificate type
                // throws ClassCastException.
                list.map { it as X509Certificate }
            }
            17 -> {
                val c1 = receiver as PassDelegate
                val z = c1.layoutDelegate
                // This is a lookahead placement pass. Every child is first reset to placeOrder
                // Integer.MAX_VALUE, which means not placed in this pass, then the children are
                // placed, and afterwards any child still at MAX_VALUE is detected.
                z.nextPlaceOrder = 0
                // Remember the previous place order and mark every child as not yet placed
                val children = z.node.childVector()
                val c2 = children.size
                if (c2 > 0) {
                    val a1 = children.content
                    var i0 = 0
                    do {
                        val p2 = (a1[i0] as LayoutNode).delegates.lookaheadPass!!
                        p2.previousPlaceOrder = p2.placeOrder
                        p2.placeOrder = Integer.MAX_VALUE
                        // A child in placeState 2 is moved to placeState 3 before placement.
                        if (p2.placeState == 2) {
                            p2.placeState = 3
                        }
                    } while (++i0 < c2)
                }
                val z2 = c1.layoutDelegate
                val childVector = z2.node.childVector()
                val c3 = childVector.size
                if (c3 > 0) {
                    val a2 = childVector.content
                    var i1 = 0
                    do {
                        val p2 = (a2[i1] as LayoutNode).delegates.lookaheadPass!!
                        // usedByParent is cleared here and set again only by alignment reads made
                        // during placement.
                        p2.alignment.usedByParent = false
                    } while (++i1 < c3)
                }
                val lookahead = c1.innerLayer().lookahead
                val b = owner as LayoutDelegate
                if (lookahead != null) {
                    // The inner layer's placingForAlignment flag is copied to every child
                    // lookahead layer for the duration of placeChildren, then reset to false
                    // afterwards.
                    val placing = lookahead.placingForAlignment
                    val childList = b.node.childList() as ItemList
                    val count = childList.vector.size
                    for (index1 in 0 until count) {
                        val p2 = (childList[index1] as LayoutNode).nodeChain.outerLayer.lookaheadLayer()
                        if (p2 != null) {
                            p2.placingForAlignment = placing
                        }
                    }
                }
                (argument as MeasuredLayer).measureResult().placeChildren()
                val lookahead1 = c1.innerLayer().lookahead
                if (lookahead1 != null) {
                    val childList = b.node.childList() as ItemList
                    val count = childList.vector.size
                    for (index2 in 0 until count) {
                        val p3 = (childList[index2] as LayoutNode).nodeChain.outerLayer.lookaheadLayer()
                        if (p3 != null) {
                            p3.placingForAlignment = false
                        }
                    }
                }
                val a3 = z2.node
                val placedChildren = a3.childVector()
                val i4 = placedChildren.size
                if (i4 > 0) {
                    val a = placedChildren.content
                    var index = 0
                    do {
                        val p2 = (a[index] as LayoutNode).delegates.lookaheadPass!!
                        val previous = p2.previousPlaceOrder
                        val current = p2.placeOrder
                        // A child that was placed before but not in this pass is now unplaced
                        if (previous != current && current == Integer.MAX_VALUE) {
                            p2.markNotPlaced()
                        }
                    } while (++index < i4)
                }
                val remaining = a3.childVector()
                val remainingSize = remaining.size
                if (remainingSize > 0) {
                    val remainingItems = remaining.content
                    var index = 0
                    do {
                        val p2 = (remainingItems[index] as LayoutNode).delegates.lookaheadPass!!
                        val s1 = p2.alignment
                        // The usedByParent values from this pass are saved for comparison in the
                        // next pass.
                        s1.previouslyUsedByParent = s1.usedByParent
                    } while (++index < remainingSize)
                }
                Unit
            }
            18 -> {
                val c1: View = receiver as ComposeHostView
                // The attach-state listener is removed first, and then the release listener is
                // dropped from this view's registry.
                c1.removeOnAttachStateChangeListener(argument as DetachListener)
                val b = owner as ViewReleaseListener
                val registry = ListenerRegistry.forView(c1)
                registry.listeners.remove(b)
                Unit
            }
            19 -> {
                val b = (receiver as CertificatePolicy).chainCleaner!!
                val list = (argument as TlsSession).peerCertificates()
                // Returns the peer chain cleaned for the endpoint's host; this case needs a
                // non-null chainCleaner.
                b.clean((owner as Endpoint).url.host, list)
            }
            20 -> {
                val value = (receiver as ObservedState).getValue() as ListContent
                val d1 = argument as ListState
                // The key index map covers only the list state's current nearest range of indices.
                val range = (d1.position.nearestRange as DerivedValue).getValue() as IndexRange
                val keyIndexMap = KeyIndexMap(range, value)
                // Builds the provider from the current list content, the list state, the item
                // scope and that key map.
                ListItemProvider(d1, value, owner as ListItemScope, keyIndexMap)
            }
            21 -> {
                val b = owner as MutableBooleanState
                val a1 = b.getValue() as Function3<Any?, Any?, Any?, Any?>
                val b1 = (receiver as MutableBooleanState).getValue() as (Any?) -> Any?
                val function0 = argument as () -> Any?
                val number = (function0.invoke() as Number).toInt()
                // The item count is read from the lambda at the moment of invocation, as are the
                // values of both states.
                ItemContent(a1, b1, number)
            }
            22 -> {
                val d1 = argument as Coordinates
                val b = owner as () -> Any?
                val c1 = receiver as BringIntoViewNode
                var o1: Any? = null
                // A null local rect makes the result null.
                val d_ = BringIntoViewNode.localRect(c1, d1, b)
                if (d_ != null) {
                    val s1 = c1.container
                    // A container size of zero means the parent has not been placed yet, so the
                    // request fails rather than using a meaningless offset.
                    if (!PackedSize.isEqual(s1.size, 0L)) {
                        val l = s1.destinationOffset(d_, s1.size)
                        val dx = -OffsetMath.x(l)
                        val dy = -OffsetMath.y(l)
                        // The rect moves by the negated destination offset; for example, an offset
                        // of (10, -5) translates it by (-10, 5).
                        o1 = d_.translate(OffsetPacking.pack(dx, dy))
                    } else {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                }
                o1
            }
            else -> {
                val version = Build.VERSION.SDK_INT
                val c1 = receiver as HudTileService
                // From API 34 the PendingIntent overload of startActivityAndCollapse is used;
                // earlier versions need the Intent held in owner.
                if (version >= 34) {
                    c1.startActivityAndCollapse(argument as PendingIntent)
                } else {
                    c1.startActivityAndCollapse(owner as Intent)
                }
                Unit
            }
        }
    }
}
