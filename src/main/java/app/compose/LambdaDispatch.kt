/*
 * Packs many unrelated single-argument callbacks into one class: each instance picks its behavior
 * by an integer kind and holds up to two captured values, which that behavior casts to the types
 * it expects. The callbacks cover text selection and edit logging, map taps and map view
 * lifecycle, font resolution and caching, drawing an indicator, pointer and touch forwarding,
 * popup and layer placement, frame and continuation waiter removal, shutdown recording, and
 * permission and launcher registration. Some return objects built from the captured values, while
 * most return Unit.
 */
package app.compose

import activity.ActivityLauncher
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.LifecycleOwner
import app.audio.MeasureVertex
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.map.DeferredAction
import app.map.DisposeTask
import app.map.MapViewLifecycleObserver
import app.ui.components.AndroidViewHolder
import app.ui.components.DpConstants
import app.ui.components.OverlayWindow
import app.ui.components.PopupState
import collections.ObservedSet
import dispatch.HandlerHolder
import drawing.DrawScope
import drawing.FillStyle
import drawing.StrokeStyle
import app.sdr.CommitTextCommand
import app.sdr.DeleteAllCommand
import app.sdr.DeleteSurroundingCodePointsCommand
import app.sdr.DeleteSurroundingCommand
import app.sdr.EditCommand
import app.sdr.FinishComposingTextCommand
import app.sdr.SetComposingRegionCommand
import app.sdr.SetComposingTextCommand
import app.sdr.SetSelectionCommand
import events.PointerEvent
import events.PointerEventHandler
import events.PointerEventSource
import font.DefaultFontFamily
import font.FontFamilyResult
import font.FontLoader
import font.FontRequest
import font.FontResolver
import font.GenericFontFamily
import font.PlatformTypefaces
import graphics.ColorValue
import graphics.LayerModifierNode
import graphics.SimpleLayerNode
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import layout.Placeable
import layout.PlacementScope
import modifier.Modifier
import permissions.PermissionEntry
import permissions.PermissionsState
import pointer.PointerInputChange
import pointer.TouchHandlerState
import popup.PositionPopupResult
import popup.PositionProvider
import popup.PositionProviderPopup
import runtime.AnimatedState
import runtime.ChannelCoroutineScope
import runtime.ChannelSender
import runtime.ContinuationHolder
import runtime.FrameAwaiter
import runtime.FrameClock
import runtime.RecomposerState
import app.compose.StateHolder
import sizes.IndicatorSize
import tracking.ActivityResultState
import tracking.LauncherRegistry
import tracking.RegistryEntry
import tracking.RegistryItem
import tracking.RequestEntry
import units.DpValue
import units.PointerPositionInfo
import waiting.SuspendWaiter
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

// Single-argument lambda whose behavior is selected by [kind]; [first] and [second]
// hold the values captured by the selected behavior.
class LambdaDispatch(val kind: Int, val first: Any?, val second: Any?) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds a kind-1 callback: onNumber becomes the first captured value and the text holder the
     * second, the order the kind-1 branch reads them in.
     */
    constructor(onNumber: Function1<*, *>, text: StateHolder) : this(1, onNumber, text)

    /**
     * Casts first, second and the argument to the types the branch for this kind expects, so a
     * mismatched instance throws ClassCastException. Any kind not matched below, 29 included,
     * falls to the final branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Updates the selection at the pointer position and consumes the change when handled.
            val change = p1 as PointerInputChange
            val position = change.position
            val adjustSelection = second as SelectionAdjustment
            val state = (first as MutableStateHolder).value as TextInputSession
            // Handling needs both non-empty text and an available layout result; if either is
            // missing, the change is left unconsumed.
            val consume = if (state.currentValue().annotated.text.isNotEmpty() &&
                state.state?.layoutResult() != null
            ) {
                state.handleGestureStart(state.currentValue(), position, false, false, adjustSelection, false)
                true
            } else {
                false
            }
            // Consuming only after a handled gesture leaves unhandled changes free for other
            // pointer handlers.
            if (consume) change.consume()
            Unit
        }
        1 -> {
            // Stores the text and reports it when it is a number from 1 to 65535.
            val value = p1 as String
            (second as StateHolder).setValue(value)
            // toIntOrNull rejects "abc" and " 80", and the range check rejects "0" and "70000", so
            // only text such as "80" reaches the callback. The text is stored in every case,
            // whatever its value.
            value.toIntOrNull()
                ?.takeIf { it in 1..65535 }
                ?.let { (first as Function1<Int, Unit>).invoke(it) }
            Unit
        }
        2 -> {
            // The observer is registered before the DisposeTask is built, and that task holds both
            // the owner and the observer.
            val key = MapViewLifecycleObserver(second as MapView, 0)
            val lifecycleOwner = first as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(key)
            DisposeTask(0, lifecycleOwner, key)
        }
        3 -> {
            // Builds the task from the captured view model and map view without touching either
            // here.
            DisposeTask(1, first as MapViewModel, second as MapView)
        }
        4 -> {
            // While measuring, a tapped point becomes a new vertex; otherwise it is stored.
            val point = p1 as GeoPoint
            val vm = first as MapViewModel
            if (vm.uiState.value.measuring) {
                val latitude = point.latitude
                val longitude = point.longitude
                // update retries its block if the state changes concurrently, so a vertex appended
                // here is not lost to a parallel change. The new vertex carries null as its third
                // value.
                vm.mutableUiState.update { curr ->
                    curr.copy(
                        measureVertices = curr.measureVertices + MeasureVertex(latitude, longitude, null),
                    )
                }
            } else {
                (second as StateHolder).setValue(point)
            }
            Unit
        }
        5 -> {
            // Resolves a typeface for the requested font family.
            first as FontLoader
            val request = second as FontRequest
            val family = request.fontFamily
            // A null family and a DefaultFontFamily both pass a null name and so get the same
            // default typeface. A GenericFontFamily is looked up by its name. Any other family
            // type ends in the exception below.
            val font = when {
                family == null || family is DefaultFontFamily ->
                    FontFamilyResult(PlatformTypefaces.create(null, request.fontWeight, request.fontStyle), true)
                family is GenericFontFamily ->
                    FontFamilyResult(PlatformTypefaces.create(family.name, request.fontWeight, request.fontStyle), true)
                else -> null
            }
            // A result built above is always marked cacheable, so the kind-6 branch stores it.
            font ?: throw IllegalStateException("Could not load font")
        }
        6 -> {
            // Caches a cacheable result, otherwise drops the cached entry for the request.
            val result = p1 as FontFamilyResult
            val resolver = first as FontResolver
            val request = second as FontRequest
            // Put and remove run under the resolver's lock, so they do not interleave with other
            // code that locks it.
            synchronized(resolver.lock) {
                if (result.cacheable) {
                    resolver.cache.put(request, result)
                } else {
                    // Removing the entry for a result that is not cacheable keeps an older cached
                    // result from being returned for this request.
                    resolver.cache.remove(request)
                }
            }
            Unit
        }
        7 -> {
            // Describes an edit command, marking the current one.
            val command = p1 as EditCommand
            // The check uses identity (===), not equality, so an equal but distinct command gets
            // no marker. The three-space prefix keeps lines aligned with marked ones.
            val prefix = if ((first as EditCommand?) === command) " > " else "   "
            val text = when (command) {
                is CommitTextCommand ->
                    "CommitTextCommand(text.length=${command.annotated.text.length}, newCursorPosition=${command.newCursorPosition})"
                is SetComposingTextCommand ->
                    "SetComposingTextCommand(text.length=${command.annotated.text.length}, newCursorPosition=${command.newCursorPosition})"
                is SetSelectionCommand -> command.toString()
                is DeleteSurroundingCommand -> command.toString()
                is DeleteSurroundingCodePointsCommand -> command.toString()
                is SetComposingRegionCommand -> command.toString()
                is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                is DeleteAllCommand -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
            }
            prefix + text
        }
        8 -> {
            // TNC connection lost.
            val reason = p1 as String?
            (first as AtomicBoolean).set(true)
            val viewModel = second as ScannerViewModel
            viewModel.aprsTnc.stop()
            // With a null reason the default message is shown and the error list stays unchanged.
            // A non-null reason serves as the message and is also appended to the errors.
            viewModel.mutableUiState.update { curr ->
                curr.copy(
                    tncConnected = false,
                    tncConnectionLostMessage = reason ?: "TNC link lost",
                    errors = if (reason != null) curr.errors + reason else curr.errors,
                )
            }
            Unit
        }
        9 -> {
            val key = AndroidViewHolder(first as View, second as () -> Unit)
            // Wraps the new holder, built from the view and the callback, in a DeferredAction.
            DeferredAction(key, 2)
        }
        10 -> {
            // Shows the overlay window.
            val key = first as OverlayWindow
            val params = key.windowParams
            // The window is added to the window manager before its layout is set from the pointer
            // position.
            key.windowManager.addView(key, params)
            key.setLayout(second as PointerPositionInfo)
            DeferredAction(key, 3)
        }
        11 -> {
            // Draws the ring and, when its size is positive, the inner dot.
            val scope = p1 as DrawScope
            val borderWidth = scope.toPx(DpConstants.borderWidth)
            val colorState = first as AnimatedState
            val borderColor = (colorState.value as ColorValue).value
            val availableWidth = IndicatorSize.diameter
            val halfBorder = borderWidth / 2f
            // The ring radius is half the diameter minus half the border width. For example, a 48
            // px diameter with a 2 px border gives a radius of 23 px.
            scope.drawCircle(
                borderColor,
                scope.toPx(availableWidth / 2f) - halfBorder,
                style = StrokeStyle(borderWidth),
            )
            val dotState = second as AnimatedState
            // A zero or negative dot size draws nothing. The dot uses the ring's color, and its
            // radius is the dot size in px minus half the border width.
            if ((dotState.value as DpValue).value.compareTo(0f) > 0) {
                scope.drawCircle(
                    (colorState.value as ColorValue).value,
                    scope.toPx((dotState.value as DpValue).value) - halfBorder,
                    style = FillStyle,
                )
            }
            Unit
        }
        12 -> {
            val event = p1 as PointerEvent
            val value = PointerEventHandler(second as PointerEventSource, event)
            (first as PopupState).current.value = value
            Unit
        }
        13 -> {
            // Removes the awaiter once its wait completes.
            val frameClock = first as FrameClock
            val awaiterRef = second as Ref.ObjectRef<*>
            synchronized(frameClock.lock) {
                // Reading the reference inside the lock keeps the lookup and the removal together.
                // A reference that was never set throws instead of removing anything.
                val awaiter = awaiterRef.element ?: throw UninitializedPropertyAccessException("awaiter")
                frameClock.awaiters.remove(awaiter as FrameAwaiter)
            }
            Unit
        }
        14 -> {
            val cont = first as ContinuationHolder
            val waiter = second as SuspendWaiter
            synchronized(cont.lock) {
                // Removes the waiter under the holder's lock, the same lock the kind-13 branch
                // uses for its own list in the frame clock.
                cont.waiters.remove(waiter)
            }
            Unit
        }
        15 -> {
            // Records the close cause and marks the state as shut down.
            val error = p1 as Throwable?
            val scope = first as ChannelCoroutineScope
            val cause = second as Throwable?
            synchronized(scope.stateLock) {
                // The incoming error is attached only when both throwables exist and the error is
                // not a CancellationException. For example, a cause with a null error is stored as
                // it is.
                if (cause != null && error != null && error !is CancellationException) {
                    cause.addSuppressed(error)
                }
                scope.closeCause = cause
                // The close cause and the ShutDown state are set under the same lock, so a reader
                // holding that lock sees both values or neither.
                scope.state.value = RecomposerState.ShutDown
            }
            Unit
        }
        16 -> {
            (first as ChannelSender).send(p1)
            (second as ObservedSet?)?.add(p1)
            Unit
        }
        17 -> {
            // The incoming modifier comes first and the captured one is chained after it, then the
            // result replaces the node's modifier.
            val combined = (p1 as Modifier).then(second as Modifier)
            (first as LayoutNode).modifier = combined
            Unit
        }
        18 -> {
            val key = first as PositionProviderPopup
            key.setPositionProvider(second as PositionProvider)
            // The position is recomputed right after the provider changes, so the popup does not
            // wait for another trigger.
            key.updatePosition()
            PositionPopupResult()
        }
        19 -> {
            val scope = p1 as PlacementScope
            val layerBlock = (second as LayerModifierNode).layerBlock
            // Places the captured placeable with the layer block taken from the layer modifier
            // node.
            scope.placeWithLayer(first as Placeable, 0, layerBlock = layerBlock)
            Unit
        }
        20 -> {
            val scope = p1 as PlacementScope
            val layerBlock = (second as SimpleLayerNode).layerBlock
            // Same placement as kind 19, except the layer block comes from a SimpleLayerNode.
            scope.placeWithLayer(first as Placeable, 0, layerBlock = layerBlock)
            Unit
        }
        21 -> {
            (first as HandlerHolder).handler.removeCallbacks(second as Runnable)
            Unit
        }
        22 -> {
            // Forwards the touch event; on ACTION_DOWN the result decides the dispatch state.
            val event = p1 as MotionEvent
            val handler = second as TouchHandlerState
            // A masked action of 0 is ACTION_DOWN. Only this event's return value is read, and it
            // sets the holder to 2 when handled or 3 when not.
            if (event.actionMasked == 0) {
                val retVal = handler.onTouchEvent.invoke(event) as Boolean
                val dispatchState = if (retVal) 2 else 3
                (first as IntHolder).value = dispatchState
            } else {
                // Later events are still forwarded, but their return value is ignored.
                handler.onTouchEvent.invoke(event)
            }
            Unit
        }
        23 -> {
            val permissionsState = first as PermissionsState
            // The launcher is stored on the state before the DeferredAction wrapping that state is
            // built.
            permissionsState.launcher = second as ActivityLauncher
            DeferredAction(permissionsState, 9)
        }
        24 -> {
            // Refreshes every permission present in the result, then reports the result.
            val response = p1 as Map<String, Boolean>
            val permissionsState = first as PermissionsState
            // A key without a matching entry is skipped. An empty map refreshes nothing, but the
            // callback is still called with it.
            for (permissionKey in response.keys) {
                val entry = permissionsState.permissions.firstOrNull { it.permission == permissionKey }
                if (entry != null && response[permissionKey] != null) entry.refresh()
            }
            (second as Function1<Map<String, Boolean>, Unit>)(response)
            Unit
        }
        25 -> {
            val granted = p1 as Boolean
            (first as PermissionEntry).refresh()
            (second as Function1<Boolean, Unit>)(granted)
            Unit
        }
        26 -> {
            val resultState = first as ActivityResultState
            val entries = resultState.entries
            val request = second as RequestEntry
            // Adds the request and marks the state active, then returns a task that holds both the
            // state and the request.
            entries.add(request)
            resultState.active.value = true
            DisposeTask(2, resultState, request)
        }
        27 -> {
            val registry = first as LauncherRegistry
            val children = registry.children
            val child = second as LauncherRegistry
            // The child is added to the parent's list before the task holding the parent and child
            // is returned.
            children.add(child)
            DisposeTask(3, registry, child)
        }
        28 -> {
            // Unlike the neighboring branches, this one adds nothing and only builds the task.
            DisposeTask(4, first as LauncherRegistry, second as RegistryItem)
        }
        else -> {
            val registry = first as LauncherRegistry
            val items = registry.items
            val entry = second as RegistryEntry
            // Adds the entry to the registry's items and returns a task that holds the registry
            // and the entry.
            items.add(entry)
            DisposeTask(5, registry, entry)
        }
    }
}
