/*
 * Implements many small one-argument callbacks in one class: the constructor stores up to three
 * captured values plus a case number, and invoke picks a branch by that number and casts the
 * captured values to the types that branch expects. The branches fill scrolling lists, start and
 * stop sensor and display observation, rename waypoints, set layer transforms, launch animations
 * and scrolls, attach popups, draw embedded views and text, register saved-state and back-press
 * entries, route drag-and-drop and focus searches, and place measured children. Some branches
 * return Unit, some return a Boolean or traversal action, and some return a disposal object built
 * from the captured values. The captured values must match the casts of the chosen case, or invoke
 * fails with ClassCastException.
 */
package app.map

import activity.BackDispatcher
import android.content.Context
import android.graphics.Canvas
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.DragEvent
import android.view.View
import android.view.WindowManager
import back.BackCallbackEntry
import com.talsato.location.Waypoint
import common.DropEvent
import common.IndexedListLambda
import common.TransactionGuard
import composition.TrackedLambda
import coroutines.CancellableTask
import coroutines.Launcher
import dragdrop.DragTargetNode
import drawing.DrawingScope
import drawing.FillStyle
import editing.CommandProcessor
import focus.FocusOwnerState
import focus.FocusTarget
import functions.NoArgFunction
import functions.SingleArgFunction
import geometry.PackedPoint
import graphics.ColorValues
import graphics.DrawCanvas
import graphics.DrawPath
import graphics.LayerScope
import graphics.NativeCanvasAccess
import graphics.PackedOrigin
import graphics.Paths
import graphics.ShadowSpec
import helpers.RectFactory
import hittest.DropHitTest
import interop.FactoryViewHolder
import layout.MeasuringScope
import layout.Placement
import layout.PlaceableItem
import lazyitems.ItemListState
import lazyitems.ItemsProvider
import lazyitems.ScrollToIndexTask
import lazylist.ItemListScope
import lookup.ParagraphLookup
import material.AnimateToTargetTask
import material.SegmentPathLambda
import material.SwipeState
import material.TargetReachedHandler
import modifier.ModifierNode
import modifiers.InsetNode
import modifiers.InsetValuesNode
import modifiers.LinearLayoutHelper
import modifiers.LinearMeasureResult
import modifiers.OffsetLambdaNode
import modifiers.OffsetModifierNode
import motion.AnimatedTransition
import motion.AnimatedValue
import motion.OrdinalMapping
import nodes.DelegatingModifierNode
import nodes.NodeLookup
import nodes.TraversalAction
import ops.FocusRequests
import ops.SizeMath
import platform.ComposeHostView
import platform.DropManager
import popup.PopupWindowView
import ranges.RangePacking
import runtime.StateCell
import saveable.RegistryEntry
import saveable.StateHolderRegistry
import scale.LinearRange
import screen.ItemListController
import screen.MapTabState
import screen.MapTabViewModel
import screen.ScannerController
import screen.ScannerUiState
import scroll.ScrollConsumer
import scroll.ScrollDriver
import sizing.MeasuredBox
import support.BoundPropertyRef
import support.TaskScope
import text.PackedRange
import text.StyledText
import textfield.TextFieldSession
import textfield.ValueChangeHandler
import textinput.EditValue
import textinput.InputSession
import textinput.OffsetTranslator
import textstyle.Decoration
import textstyle.UnspecifiedForeground
import unit.DensityScale
import unit.Direction
import unit.PackedOffset
import vector.NodeStack
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToLong

/**
 * The meaning of first, second and third depends entirely on caseId. Any caseId from 0 to 24
 * selects its own branch, and every other value, negative ones included, falls through to the
 * final value-mapping branch.
 */
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int
) : Lambda<Any>(1), SingleArgFunction<Any?, Any> {
    /**
     * marker is ignored. The arguments are reordered so that case 11 finds the focus target in
     * first, the owner state in second and the cancellation holder in third.
     */
    constructor(target: FocusTarget, owner: FocusOwnerState, marker: Int, cancelled: kotlin.jvm.internal.p_2) : this(target, owner, cancelled, 11)

    /**
     * p1 is the one runtime argument. Some branches, such as 2, 6, 8 and 12, ignore it and work
     * only with the captured values.
     */
    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            0 -> {
                val scope = p1 as ItemListScope
                val itemsForIndexRenderer = second as ItemListController
                // A single header item is added before any indexed rows, so it always sits above
                // the list content.
                ItemListScope.addItem(scope, null, TrackedLambda(HeaderContent(itemsForIndexRenderer, 3), true, 1504179027), 3)
                val lazyIndexedListData = first as ItemSections
                // Leading items come before the regular items, so row 0 is the first leading item.
                // For example, 2 leading items and 5 items give 7 rows, and rows 2 to 6 are the
                // items.
                val list = lazyIndexedListData.leadingItems + lazyIndexedListData.items
                val size = list.size
                // The key, content-type and row lambdas all index the same concatenated list, so a
                // row's key and its content always describe the same element.
                scope.addItems(
                    size,
                    IndexedListLambda(list, 1),
                    IndexedListLambda(list, 2),
                    TrackedLambda(ItemRowContent(list, third as Map<*, *>, itemsForIndexRenderer, 0), true, -632812321)
                )
                Unit
            }
            1 -> {
                val scope = p1 as ItemListScope
                val linearScaleTab = first as MapTabState
                val setTab = second as MapTabViewModel

                // The first section header is always added. The second is added only when
                // showSecondaryMaps is true.
                ItemListScope.addItem(scope, null, TrackedLambda(SectionHeaderContent(linearScaleTab, setTab, 0), true, -593474197), 3)
                if (linearScaleTab.showSecondaryMaps) {
                    ItemListScope.addItem(scope, null, TrackedLambda(SectionHeaderContent(linearScaleTab, setTab, 1), true, -719224570), 3)
                }
                val entries = linearScaleTab.entries
                // An empty entry list adds an empty-state item. The addItems call below still runs
                // with size 0 and adds no rows.
                if (entries.isEmpty()) {
                    ItemListScope.addItem(scope, null, TrackedLambda(EmptyStateContent(linearScaleTab, 3), true, -356369219), 3)
                }
                val size = entries.size
                // Both lambdas wrap the same entries with different case numbers, so key and
                // content type are computed per index from one list.
                val keyLambda = ListKeyLambda(12, entries)
                val contentTypeLambda = ListKeyLambda(13, entries)
                val pickerColors = third as NoArgFunction<*>
                scope.addItems(
                    size,
                    keyLambda,
                    contentTypeLambda,
                    TrackedLambda(ItemRowContent(entries, setTab, pickerColors, 3), true, -632812321)
                )
                Unit
            }
            2 -> {
                val state = first as ScannerController
                val view = third as View
                // display is null while the view is not attached to a window. In that case the
                // rotation falls back to 0.
                val display: Display? = view.display
                val rotation = display?.rotation ?: 0

                // Both fields are set before the state is published and before the sensor feed
                // starts, so both see the current rotation.
                state.isObserving = true
                state.displayRotation = rotation
                // Retry until the new UI state is stored without a concurrent change
                val stateFlow = state.uiState
                while (true) {
                    val value = stateFlow.value
                    // Readings are recomputed on each retry. Disabled sensors always publish an
                    // empty list, which clears any earlier readings.
                    val readings = if (state.sensorsDisabled) emptyList() else state.recentSamples()
                    // compareAndSet fails when another writer replaced the value after it was
                    // read. The loop then starts over from the newer value, so a concurrent change
                    // is not overwritten.
                    if (stateFlow.compareAndSet(value, (value as ScannerUiState).copy(readings = readings))) {
                        break
                    }
                }
                if (!state.sensorsDisabled) {
                    // The feed starts only when sensors are enabled, and samples and steps go back
                    // to the controller through bound method references.
                    state.sensorFeed.start(rotation, state::onSample, state::onStep)
                }

                val context = second as Context
                val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                val displayListener = RotationDisplayListener(first as ScannerController, view)
                // With a null handler, DisplayManager delivers listener callbacks on the looper of
                // the registering thread.
                displayManager.registerDisplayListener(displayListener, null)

                // Instead of Unit, this branch returns a DisposeCallback built from the display
                // manager, the registered listener and the controller.
                DisposeCallback(displayManager, displayListener, first as ScannerController, 1)
            }
            3 -> {
                val name = p1 as String
                val waypointId = (second as Waypoint).id
                val viewModel = first as MapTabViewModel

                // Surrounding whitespace is dropped, so "  Camp  " becomes "Camp". A name made
                // only of spaces becomes empty and causes no rename.
                val nameToUpdate = name.trim()

                if (nameToUpdate.isNotEmpty()) {
                    val currentWaypoints = (viewModel.uiState.value as MapTabState).focusedWaypoints

                    // map keeps order and length, and only the waypoint whose id matches gets the
                    // new alias. If no id matches, the list is passed on with the same contents.
                    val updatedWaypoints = currentWaypoints.map { waypoint ->
                        if (waypoint.id == waypointId) {
                            waypoint.copy(alias = nameToUpdate)
                        } else {
                            waypoint
                        }
                    }

                    // setWaypoints is called for any non-empty name, even when no waypoint
                    // matched.
                    viewModel.setWaypoints(updatedWaypoints)
                }
                (third as StateCell).value = null
                // The state cell above is reset to null on every call, whether or not a rename
                // happened.
                Unit
            }
            4 -> {
                val layer = p1 as LayerScope
                val scale = second as AnimatedTransition
                // X and Y scale read the same animated value, so the layer always scales
                // uniformly.
                layer.setScaleX((scale.animatedValue.value as Number).toFloat())
                layer.setScaleY((scale.animatedValue.value as Number).toFloat())
                layer.setAlpha(((third as AnimatedTransition).animatedValue.value as Number).toFloat())
                // The origin is stored as one packed value and passed to the layer unchanged.
                layer.setTransformOrigin(((first as StateCell).value as PackedOrigin).packedValue)
                Unit
            }
            5 -> {
                val floatValue = (p1 as Number).toFloat()
                val state = second as SwipeState
                // The swipe animates toward the float passed in. After the launched task
                // completes, the handler receives the state and the captured callback.
                val task = AnimateToTargetTask(state, floatValue, null)
                Launcher.launch(first as TaskScope, null, task, 3)
                    .invokeOnCompletion(TargetReachedHandler(state, third as NoArgFunction<*>, 1))
                Unit
            }
            6 -> {
                val popup = first as PopupWindowView
                val layoutParams: WindowManager.LayoutParams = popup.layoutParams
                // The popup is added to the window manager with its current layout parameters
                // before update runs, so update works on a view that is already attached.
                popup.windowManager.addView(popup, layoutParams)
                popup.update(second as NoArgFunction<*>, third as Direction)
                // The result is a DisposeAction that keeps the popup, instead of Unit.
                DisposeAction(popup, 4)
            }
            7 -> {
                val drawCanvas = (p1 as DrawingScope).drawContext().canvas()
                val child = first as FactoryViewHolder

                // 8 is View.GONE. A gone child is skipped entirely, and isDrawing is left
                // untouched.
                if (child.view.visibility != 8) {
                    // isDrawing is true only while this draw call runs and is cleared right after
                    // it.
                    child.isDrawing = true
                    val owner = (second as androidx.compose.ui.node.a_2).j as? ComposeHostView
                    if (owner != null) {
                        val nativeCanvas: Canvas = NativeCanvasAccess.nativeCanvas(drawCanvas)
                        owner.androidViewsHandler
                        (third as FactoryViewHolder).draw(nativeCanvas)
                    }
                    child.isDrawing = false
                }
                Unit
            }
            8 -> {
                val holder = first as StateHolderRegistry
                val key = second
                // A repeated key throws IllegalArgumentException before anything changes, so the
                // saved states and registries stay as they were.
                require(!holder.registries.containsKey(key)) { "Key $key was used multiple times " }
                // Saved state for the key is dropped once a live registry entry takes its place.
                holder.savedStates.remove(key)
                val entry = third as RegistryEntry
                holder.registries[key] = entry
                // The result is a DisposeCallback built from the entry, the holder and the key.
                DisposeCallback(entry, holder, key, 2)
            }
            9 -> {
                val node = p1 as DragTargetNode
                val anyAccepted = first as kotlin.jvm.internal.p_2
                // The flag is read before acceptDrop and combined with OR afterwards. It stays
                // true once any node has accepted: previous true with accepted false gives true.
                val previous = anyAccepted.a
                val accepted = node.acceptDrop(second as DropEvent)
                if (accepted) {
                    // Only nodes that accept the drop are added to the drop manager's interested
                    // targets.
                    val owner = NodeLookup.requireOwner(third as DragTargetNode) as ComposeHostView
                    (owner.dragAndDropManager as DropManager).interestedTargets.add(node)
                }

                anyAccepted.a = previous or accepted
                // Returning true lets the traversal go on, so every node is offered the drop.
                true
            }
            10 -> {
                // Nodes that are not drag targets are passed over and the traversal continues.
                if (p1 is DragTargetNode) {
                    val owner = NodeLookup.requireOwner(second as DragTargetNode) as ComposeHostView
                    if ((owner.dragAndDropManager as DropManager).interestedTargets.contains(p1)) {
                        val dragEvent = (third as DropEvent).dragEvent as DragEvent
                        // The hit test uses the drag event's x and y, converted to an offset.
                        val offsetFromEvent = DropHitTest.offset(dragEvent.x, dragEvent.y)
                        if (DropHitTest.contains(p1, offsetFromEvent)) {
                            (first as kotlin.jvm.internal.u_2).a = p1
                            return TraversalAction.CancelTraversal
                        }
                    }
                }
                TraversalAction.ContinueTraversal
            }
            11 -> {
                val node = p1 as FocusTarget
                // When the visited node is the captured target itself, nothing is searched and
                // false is returned.
                if (node != first) {
                    val self = node.node
                    // An unattached node throws IllegalStateException before the ancestor walk
                    // starts.
                    check(self.isAttached) { "visitAncestors called on an unattached node" }
                    var ancestor = self.parent
                    var layoutNode: androidx.compose.ui.node.a_2? = NodeLookup.requireLayoutNode(node)
                    var result = true
                    var found: ModifierNode? = null
                    // Find the nearest focus target among the ancestors
                    search@ while (true) {
                        // result and found are reset on each pass over a layout node.
                        result = true
                        found = null
                        if (layoutNode == null) {
                            break
                        }
                        // The layout node's aggregate kind set is tested first, so a whole chain
                        // with no matching kind is skipped without visiting its nodes.
                        if ((layoutNode.z.head.aggregateChildKindSet and 0x400) != 0) {
                            while (ancestor != null) {
                                if ((ancestor.kindSet and 0x400) != 0) {
                                    found = ancestor
                                    // The stack is created only when a delegating node has two or
                                    // more matching delegates.
                                    var stack: NodeStack? = null
                                    while (found != null) {
                                        if (found is FocusTarget) {
                                            break@search
                                        }
                                        if ((found.kindSet and 0x400) != 0 && found is DelegatingModifierNode) {
                                            var delegate = found.firstDelegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    // A single matching delegate is followed directly.
                                                    // With two matches, A and B, found becomes A, then
                                                    // on B both A and B are pushed and found is cleared,
                                                    // so B is popped first.
                                                    if (++count == 1) {
                                                        found = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = NodeStack(arrayOfNulls<ModifierNode>(16))
                                                        }
                                                        if (found != null) {
                                                            stack.add(found)
                                                            found = null
                                                        }
                                                        stack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (count == 1) {
                                                // With exactly one matching delegate, the loop goes
                                                // on with that delegate as the new candidate.
                                                continue
                                            }
                                        }
                                        // The next candidate comes from the stack of pending
                                        // delegates, if one was created.
                                        found = NodeLookup.popOrNull(stack)
                                    }
                                }
                                ancestor = ancestor.parent
                            }
                        }
                        // The walk moves to the parent layout node and resumes at the tail of its
                        // node chain.
                        layoutNode = layoutNode.q()
                        ancestor = layoutNode?.z?.tail
                    }
                    if (found == null) {
                        // Reaching the top with no focus target among the ancestors throws
                        // IllegalStateException.
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    val guard = (second as FocusOwnerState).transactionGuard
                    val cancelled = third as kotlin.jvm.internal.p_2
                    try {
                        // An unfinished transaction is cancelled before a new one is marked as
                        // ongoing.
                        if (guard.ongoingTransaction) {
                            TransactionGuard.cancelTransaction(guard)
                        }
                        guard.ongoingTransaction = true
                        // Ordinal 0 requests focus and uses its result. Ordinals 1 and 3 set the
                        // cancellation flag. Ordinal 2 leaves result true.
                        when (OrdinalMapping.ordinalOf(FocusRequests.customRequestResult(node))) {
                            0 -> result = FocusRequests.requestFocus(node)
                            1 -> cancelled.a = true
                            2 -> {}
                            3 -> cancelled.a = true
                            else -> throw NoWhenBranchMatchedException()
                        }
                        return result
                    } finally {
                        // The transaction is committed in finally, so it is also committed when
                        // requestFocus throws.
                        TransactionGuard.commitTransaction(guard)
                    }
                }
                false
            }
            12 -> {
                val dispatcher = first as BackDispatcher
                val owner = second as androidx.lifecycle.u_2
                val callback = third as BackCallbackEntry
                dispatcher.addCallback(owner, callback)
                // dispatcher.addCallback ties the callback to the lifecycle owner. The branch
                // returns a DisposeAction that keeps the callback.
                DisposeAction(callback, 8)
            }
            13 -> {
                val layer = p1 as LayerScope
                val alphaValue = first as AnimatedValue?
                layer.setAlpha(if (alphaValue != null) (alphaValue.value as Number).toFloat() else 1.0f)
                val scaleValue = second as AnimatedValue?
                layer.setScaleX(if (scaleValue != null) (scaleValue.value as Number).toFloat() else 1.0f)
                layer.setScaleY(if (scaleValue != null) (scaleValue.value as Number).toFloat() else 1.0f)
                val originValue = third as AnimatedValue?
                layer.setTransformOrigin(if (originValue != null) (originValue.value as PackedOrigin).packedValue else PackedOrigin.defaultValue)
                Unit
            }
            14 -> {
                val floatValue = (p1 as Number).toFloat()
                // The sign maps the request into the driver's direction and maps the result back.
                // For example, with isForward false and p1 = 10, requested is -10. If the consumer
                // returns -6, consumed is 6, and because 6 < 10 the task is cancelled.
                val sign = if ((first as ScrollDriver).isForward) 1.0f else -1.0f
                val requested = sign * floatValue
                val consumed = (second as ScrollConsumer).scrollBy(requested) * sign
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $floatValue)"
                    val task = third as CancellableTask
                    val cancellation = CancellationException(message)
                    // The cancellation is given an explicit null cause before the task is
                    // cancelled with it.
                    cancellation.initCause(null)
                    task.cancel(cancellation)
                }
                Unit
            }
            15 -> {
                val cells = p1 as List<*>
                // compareAndSet lets only the first caller through, even across threads. Later
                // lists are dropped without calling the callback.
                if ((first as AtomicBoolean).compareAndSet(false, true)) {
                    val timeout: Future<*>? = second as ScheduledFuture<*>?
                    timeout?.cancel(false)
                    (third as CellListCallback).invoke(cells)
                }
                Unit
            }
            16 -> {
                val placement = p1 as Placement
                val node = first as OffsetModifierNode
                val rtlAware = node.rtlAware
                val density: DensityScale = third as MeasuringScope
                val placeable = second as PlaceableItem
                // rtlAware chooses placeRelative over place. In both cases the offsets are rounded
                // to whole pixels through the measuring scope's density.
                if (rtlAware) {
                    Placement.placeRelative(placement, placeable, density.roundToPx(node.offsetX), density.roundToPx(node.offsetY))
                } else {
                    Placement.place(placement, placeable, density.roundToPx(node.offsetX), density.roundToPx(node.offsetY))
                }
                Unit
            }
            17 -> {
                val placement = p1 as Placement
                val node = first as OffsetLambdaNode
                // The packed offset holds x in the upper 32 bits and y in the lower 32. For
                // example, 0x0000000A00000014 gives x = 10 and y = 20, and a negative y survives
                // the toInt of its low word.
                val offset = (node.offsetProvider.invoke(second as MeasuringScope) as PackedOffset).packedValue
                val rtlAware = node.rtlAware
                val placeable = third as PlaceableItem
                if (rtlAware) {
                    Placement.placeRelativeAt(placement, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    Placement.placeWithLayer(placement, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                Unit
            }
            18 -> {
                val placement = p1 as Placement
                val node = first as InsetNode
                val rtlAware = node.rtlAware
                val density: DensityScale = third as MeasuringScope
                val placeable = second as PlaceableItem
                // The same rtlAware choice as the fixed offset branch applies, using start and top
                // as the offsets.
                if (rtlAware) {
                    Placement.placeRelative(placement, placeable, density.roundToPx(node.start), density.roundToPx(node.top))
                } else {
                    Placement.place(placement, placeable, density.roundToPx(node.start), density.roundToPx(node.top))
                }
                Unit
            }
            19 -> {
                val placement = p1 as Placement
                val node = third as InsetValuesNode
                val insets = node.insets
                val scope = second as MeasuringScope
                // x comes from the left padding for the scope's current layout direction, and y
                // comes from the top padding.
                val x = scope.roundToPx(insets.leftPadding(scope.layoutDirection))
                val y = scope.roundToPx(node.insets.topPadding())
                Placement.place(placement, first as PlaceableItem, x, y)
                Unit
            }
            20 -> {
                val placement = p1 as Placement
                val layoutDirection: Direction = (third as MeasuringScope).layoutDirection
                val measureResult = second as LinearMeasureResult
                (first as LinearLayoutHelper).placeChildren(placement, measureResult, 0, layoutDirection)
                Unit
            }
            21 -> {
                val index = (p1 as Number).toInt()
                val provider = (first as BoundPropertyRef).get() as ItemsProvider
                // The index must lie in [0, itemCount). With 5 items, index 5 throws
                // IllegalArgumentException before any scroll is launched.
                require(index >= 0 && index < provider.itemCount()) {
                    "Can't scroll to index $index, it is out of bounds [0, ${provider.itemCount()})"
                }
                val task = ScrollToIndexTask(third as ItemListState, index, null)
                Launcher.launch(second as TaskScope, null, task, 3)
                // true is returned as soon as the scroll task is launched, before it finishes.
                true
            }
            22 -> {
                val newValue = p1 as EditValue
                (second as StateCell).value = newValue
                val textState = third as StateCell
                // The old text is compared before the cell is overwritten, so the callback runs
                // only when the text changes. A change to the selection alone does not notify.
                val unchanged = (textState.value as String) == newValue.annotatedText.text
                val styledText = newValue.annotatedText
                textState.value = styledText.text
                if (!unchanged) {
                    (first as SingleArgFunction<Any?, *>).invoke(styledText.text)
                }
                Unit
            }
            23 -> {
                val drawScope = p1 as DrawingScope
                val session = first as TextFieldSession
                val layoutHolder = session.layoutResult()
                if (layoutHolder != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val selection = (second as EditValue).selection
                    // A collapsed selection draws no highlight, but the text itself is still
                    // painted below.
                    val collapsed = PackedRange.isCollapsed(selection)
                    val layoutResult = layoutHolder.result
                    val paragraphs = layoutResult.paragraphs
                    if (!collapsed) {
                        val offsetMapping = third as OffsetTranslator
                        // Selection bounds are mapped through the translator into transformed-text
                        // offsets before they are used for paths.
                        val start = offsetMapping.toTransformed(PackedRange.min(selection))
                        val end = offsetMapping.toTransformed(PackedRange.max(selection))
                        if (start != end) {
                            val source = paragraphs.intrinsics.source as StyledText
                            // Offsets outside the source text, or a reversed range, throw
                            // IllegalArgumentException.
                            require(start >= 0 && start <= end && end <= source.text.length) {
                                "Start($start) or End($end) is out of range [0..${source.text.length}), or start > end!"
                            }
                            val path: DrawPath
                            if (start == end) {
                                path = Paths.create()
                            } else {
                                path = Paths.create()
                                // Each paragraph that overlaps the packed range adds its segment
                                // outline to the same path, which is then filled with the
                                // selection paint.
                                ParagraphLookup.forEachInRange(
                                    paragraphs.paragraphInfos,
                                    RangePacking.pack(start, end),
                                    SegmentPathLambda(path, start, end, 2)
                                )
                            }
                            canvas.drawPath(path, session.selectionPaint)
                        }
                    }
                    val hasOverflow = layoutResult.hasVisualOverflow()
                    val input = layoutResult.input
                    // Text is clipped to the layout size only when it overflows visually and the
                    // input's overflow setting is not 3.
                    val clip = hasOverflow && input.overflow != 3
                    if (clip) {
                        val size = layoutResult.size
                        val bounds = RectFactory.fromOffsetAndSize(
                            PackedPoint.zero,
                            SizeMath.sizeOf((size shr 32).toInt(), (size and 0xffffffffL).toInt())
                        )
                        // save comes before the clip and restore runs in finally only when
                        // clipping happened, so the canvas is restored even if painting throws.
                        canvas.save()
                        DrawCanvas.clipRect(canvas, bounds)
                    }
                    val spanStyle = input.style.spanStyle
                    val foreground = spanStyle.foreground
                    // Missing decoration, shadow and draw style fall back to their none or fill
                    // defaults, so the paint calls always receive non-null values.
                    val decoration = spanStyle.decoration ?: Decoration.NONE
                    val shadow = spanStyle.shadow ?: ShadowSpec.NONE
                    val drawStyle = spanStyle.drawStyle ?: FillStyle.INSTANCE
                    try {
                        val brush = foreground.brush()
                        val unspecified = UnspecifiedForeground.INSTANCE
                        // A brush foreground paints with the brush and its alpha. Otherwise the
                        // foreground's color is used. An unspecified foreground gives alpha 1 or
                        // the unspecified color.
                        if (brush != null) {
                            paragraphs.paintWithBrush(
                                canvas,
                                brush,
                                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                                shadow,
                                decoration,
                                drawStyle
                            )
                        } else {
                            paragraphs.paintWithColor(
                                canvas,
                                if (foreground !== unspecified) foreground.color() else ColorValues.UNSPECIFIED,
                                shadow,
                                decoration,
                                drawStyle
                            )
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                Unit
            }
            24 -> {
                val commands = p1 as List<*>
                // The session can be null. In that case the input service is not updated, but the
                // change handler still receives the new value.
                val session = (third as kotlin.jvm.internal.u_2).a as InputSession?
                val newValue = (first as CommandProcessor).applyCommands(commands)
                session?.updateState(null, newValue)
                (second as ValueChangeHandler).invoke(newValue)
                Unit
            }
            else -> {
                val packed = (p1 as PackedPoint).packed
                val canvas = first as LinearRange
                val datePickerLazyRow = canvas.start()
                val width = ((second as MeasuredBox).packedSize shr 32).toInt()
                // The x position's fraction of the measured width is scaled into the range and
                // rounded. For example, x = 50 with width 200, start 10 and span 100 gives 0.25 ×
                // 100 + 10 = 35.
                val intValue: Long = ((PackedPoint.xOf(packed) / width).toDouble() * canvas.span + datePickerLazyRow).roundToLong()

                (third as SingleArgFunction<Any?, *>).invoke(intValue)

                Unit
            }
        }
    }
}
