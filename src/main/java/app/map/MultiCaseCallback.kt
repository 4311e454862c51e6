/*
 * Dispatches a one-argument callback on caseIndex, casting the stored object and arg to whatever
 * that case needs, so each index must be paired with matching types or a ClassCastException
 * follows. Case 0 fills a LazyListScope from a ScanListState, and case 1 adjusts system bar
 * appearance. The other cases adapt Compose runtime and UI work: graphics-layer setup, collection
 * and map string forms, frame-callback removal, recomposer shutdown, snapshot read tracking, hover
 * traversal, Oklab colour conversion, subcomposition slot cleanup, overscroll sizing, border
 * drawing, clicks and focused-bounds forwarding. Results are Unit for side effects, otherwise a
 * value specific to the case.
 */
package app.map

import android.app.Activity
import android.view.Choreographer
import android.view.View
import androidx.collection.MutableObjectIntMap
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.BorderCache
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.ClickablePointerInputNode
import androidx.compose.foundation.FocusedBoundsObserverNode
import androidx.compose.foundation.ModifierLocalFocusedBoundsObserver
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DefaultChoreographerFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.SimpleGraphicsLayerModifier
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.VNode
import androidx.compose.ui.input.pointer.PointerHoverIconModifierNode
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.core.view.WindowInsetsControllerCompat
import app.common.CompletionAction
import app.jobs.ReleaseHandle
import app.location.tasks.ScanListState
import app.sync.ChangeObserver
import com.talsato.location.NetworkRecord
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import org.osmdroid.views.MapView
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

class MultiCaseCallback(
    val radioProbeState: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Cases 1, 3, 9, 23, 24 and 28 ignore arg and act only on the stored object.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = arg as LazyListScope
                val state = radioProbeState as ScanListState
                // Each section header and its item are added only when that section has entries or
                // its scan is running, so an idle, empty section shows nothing.
                if (state.aprsStations.isNotEmpty() || state.isScanningAprs) {
                    scope.item(content = ScanListSingletons.primaryHeader)
                    val items = ScanListItems(state, 0)
                    scope.item(content = composableLambdaInstance(-1973583118, true, items))
                }
                if (state.sdrDevices.isNotEmpty() || state.isScanningSdr) {
                    scope.item(content = ScanListSingletons.secondaryHeader)
                    val items = ScanListItems(state, 1)
                    scope.item(content = composableLambdaInstance(2036983195, true, items))
                }
                // The third ScanListItems block is added whatever the scan state, always before
                // the records.
                val items = ScanListItems(state, 2)
                scope.item(content = composableLambdaInstance(522626436, true, items))
                val comparator = EntryComparator(3)
                // sortedWith returns a new list, and key, content type and item content all index
                // into that same sorted list, so they stay aligned by position.
                val list = state.records.sortedWith(comparator)
                val size = list.size
                val key = IndexedLookup(2, list)
                val contentType = IndexedLookup(3, list)
                val itemContent = IndexedItemContent(1, list)
                scope.items(size, key, contentType, composableLambdaInstance(-632812321, true, itemContent))
                return Unit
            }

            1 -> {
                val view = radioProbeState as View
                val context = view.context
                // A context that is not an Activity yields no window and no controller, so both
                // saved flags are null and no appearance is changed.
                val activity = if (context is Activity) context else null
                val window = activity?.window
                val controller = if (window != null) WindowInsetsControllerCompat(window, view) else null
                // Remembers the bar appearance so it can be restored on dispose
                val lightStatusBars = controller?.isAppearanceLightStatusBars
                val lightNavigationBars = controller?.isAppearanceLightNavigationBars
                // Both bars are forced to a non-light appearance only after the previous values
                // were read above. Reading them afterwards would record false instead.
                controller?.isAppearanceLightStatusBars = false
                controller?.isAppearanceLightNavigationBars = false
                // RestoreSystemBars receives the captured flags and the controller, any of which
                // may be null.
                return RestoreSystemBars(lightStatusBars, lightNavigationBars, controller, 0)
            }

            2 -> {
                val scope = arg as ReusableGraphicsLayerScope
                val rotation = radioProbeState as Float?
                scope.rotationZ = -(rotation ?: 0f)
                return Unit
            }

            3 -> return radioProbeState as MapView

            4 -> {
                val request = arg as TypefaceRequest
                // The request is resolved with fontFamily cleared, so the result depends only on
                // the request's remaining fields.
                return (radioProbeState as FontFamilyResolverImpl).resolve(request.copy(fontFamily = null)).value
            }

            5 -> {
                val key = arg as String
                val record = (radioProbeState as LinkedHashMap<*, *>)[key] as NetworkRecord?
                return if (record != null) record.updatedAt else 0L
            }

            6 -> {
                (arg as ReusableGraphicsLayerScope).alpha = ((radioProbeState as State<*>).value as Number).toFloat()
                return Unit
            }

            // The identity check keeps a collection that contains itself from recursing into its
            // own toString.
            7 -> return if (arg === radioProbeState as AbstractCollection<*>) "(this Collection)" else arg.toString()

            8 -> {
                val entry = arg as Map.Entry<*, *>
                val map = radioProbeState as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Key and value are checked separately by identity, so only the side that is the
                // map itself prints as "(this Map)", e.g. "a=(this Map)".
                builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }

            9 -> {
                // Removes the stored frame callback from the choreographer behind the default
                // frame clock.
                DefaultChoreographerFrameClock.choreographer.removeFrameCallback(radioProbeState as Choreographer.FrameCallback)
                return Unit
            }

            10 -> {
                val cause = arg as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                val recomposer = radioProbeState as Recomposer
                // Both branches update the recomposer under stateLock, so the state value and the
                // job fields change together.
                synchronized(recomposer.stateLock) {
                    val runnerJob = recomposer.runnerJob
                    // If a runner job exists, the state becomes ShuttingDown, the job is cancelled
                    // and workContinuation is dropped. A CompletionAction then runs when the job
                    // completes.
                    if (runnerJob != null) {
                        recomposer._state.value = Recomposer.State.ShuttingDown
                        runnerJob.cancel(cancellation)
                        recomposer.workContinuation = null
                        runnerJob.invokeOnCompletion(CompletionAction(15, recomposer, cause))
                    } else {
                        // Without a runner job there is nothing to wait for, so the close cause is
                        // stored and the state goes straight to ShutDown.
                        recomposer.closeCause = cancellation
                        recomposer._state.value = Recomposer.State.ShutDown
                    }
                }
                return Unit
            }

            11 -> {
                (radioProbeState as CompositionImpl).recordReadOf(arg!!)
                return Unit
            }

            12 -> {
                val density = arg as Density
                (radioProbeState as LayoutNode).density = density
                return Unit
            }

            13 -> {
                val registry = (radioProbeState as SaveableStateHolderImpl).parentSaveableStateRegistry
                // With no parent registry, every value counts as saveable. Otherwise the parent
                // registry decides.
                return if (registry != null) registry.canBeSaved(arg!!) else true
            }

            14 -> {
                val observer = radioProbeState as SnapshotStateObserver
                // Reads are recorded under the observedScopeMaps lock. currentMap and its
                // currentScope must both be set, since !! throws if either is null.
                synchronized(observer.observedScopeMaps) {
                    val map = observer.currentMap!!
                    val scope = map.currentScope!!
                    val token = map.currentToken
                    var reads = map.currentScopeReads
                    // The per-scope read map is created once and stored both as currentScopeReads
                    // and under the scope in scopeToValues, so later reads in the same scope reuse
                    // it.
                    if (reads == null) {
                        reads = MutableObjectIntMap()
                        map.currentScopeReads = reads
                        map.scopeToValues[scope] = reads
                    }
                    map.recordRead(arg!!, token, scope, reads)
                }
                return Unit
            }

            15 -> {
                (arg as DragAndDropNode).onEnded(radioProbeState as DragAndDropEvent)
                // Passes the stored event to the node's onEnded and returns true for every node.
                return true
            }

            16 -> {
                val scope = arg as LayoutNodeDrawScope
                (radioProbeState as DrawContentCallback).invoke(scope)
                scope.drawContent()
                return Unit
            }

            17 -> {
                val scope = arg as ReusableGraphicsLayerScope
                val modifier = radioProbeState as SimpleGraphicsLayerModifier
                // Copies the modifier's scale, alpha, shadow elevation, rotation, camera distance,
                // transform origin, shape, clip and both shadow colours onto the scope on each
                // call.
                scope.scaleX = modifier.scaleX
                scope.scaleY = modifier.scaleY
                scope.alpha = modifier.alpha
                scope.shadowElevation = modifier.shadowElevation
                scope.rotationZ = modifier.rotationZ
                scope.cameraDistance = modifier.cameraDistance
                scope.transformOrigin = modifier.transformOrigin
                scope.shape = modifier.shape
                scope.clip = modifier.clip
                scope.ambientShadowColor = modifier.ambientShadowColor
                scope.spotShadowColor = modifier.spotShadowColor
                return Unit
            }

            18 -> {
                val node = arg as VNode
                val group = radioProbeState as GroupComponent
                // The tree is marked dirty first, and then the invalidate listener, if one is set,
                // is told about the node.
                group.markTreeDirty(node)
                group.invalidateListener?.invoke(node)
                return Unit
            }

            19 -> {
                val node = arg as PointerHoverIconModifierNode
                val found = radioProbeState as Ref.ObjectRef<PointerHoverIconModifierNode?>
                // Keeps only the first node found with the cursor inside its bounds, so later
                // matches leave element unchanged. True is returned for every node.
                if (found.element == null && node.cursorInBoundsOfNode) {
                    found.element = node
                }
                return true
            }

            20 -> {
                // A descendant with the cursor in bounds sets the BooleanRef to false and cancels
                // the traversal. Otherwise the search continues and the flag is left as it was.
                return if ((arg as PointerHoverIconModifierNode).cursorInBoundsOfNode) {
                    (radioProbeState as Ref.BooleanRef).element = false
                    TraversableNode.Companion.TraverseDescendantsAction.CancelTraversal
                } else {
                    TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal
                }
            }

            21 -> {
                val cause = arg as Throwable?
                val coroutine = radioProbeState as SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine<*>
                // Cancels the pending pointer awaiter, if any, with the cause and then clears the
                // field.
                coroutine.pointerAwaiter?.cancel(cause)
                coroutine.pointerAwaiter = null
                return Unit
            }

            22 -> {
                val vector = arg as AnimationVector4D
                // Vector holds alpha, L, a and b in Oklab
                val color = Color(
                    vector.v2.coerceIn(0.0f, 1.0f),
                    vector.v3.coerceIn(-0.5f, 0.5f),
                    vector.v4.coerceIn(-0.5f, 0.5f),
                    vector.v1.coerceIn(0.0f, 1.0f),
                    ColorSpaces.Oklab,
                )
                // Conversion to the stored colour space happens after clamping, e.g. an a value of
                // 0.7 becomes 0.5 and an alpha of -0.1 becomes 0 before conversion.
                return color.convert(radioProbeState as ColorSpace)
            }

            23 -> {
                (radioProbeState as ChangeObserver).onChanged()
                return Unit
            }

            24 -> {
                (radioProbeState as ReleaseHandle).release()
                return Unit
            }

            25 -> {
                val entry = arg as Map.Entry<*, *>
                val slotId = entry.key
                val handle = entry.value as SubcomposeLayoutState.PrecomposedSlotHandle
                val state = radioProbeState as LayoutNodeSubcompositionsState
                // A slot is kept, returning false, only when its id appears among the
                // post-lookahead ids before currentPostLookaheadIndex. For example, with index 2
                // and ids [x, y, z], x and y are kept, while z or an unknown id is disposed and
                // true is returned.
                val index = state.postLookaheadComposedSlotIds.indexOf(slotId)
                if (index >= 0 && index < state.currentPostLookaheadIndex) {
                    return false
                }
                handle.dispose()
                return true
            }

            26 -> {
                val size = arg as IntSize
                val effect = radioProbeState as AndroidEdgeEffectOverscrollEffect
                // The new size is compared before containerSize is overwritten. If the size is
                // unchanged, nothing else happens.
                val sameSize = size.toSize() == effect.containerSize
                effect.containerSize = size.toSize()
                if (!sameSize) {
                    val width = size.width
                    val height = size.height
                    effect.topEffect.setSize(width, height)
                    effect.bottomEffect.setSize(width, height)
                    // Left and right effects get width and height swapped, e.g. a 300x100
                    // container gives top and bottom 300x100 and left and right 100x300.
                    effect.leftEffect.setSize(height, width)
                    effect.rightEffect.setSize(height, width)
                    effect.topEffectNegation.setSize(width, height)
                    effect.bottomEffectNegation.setSize(width, height)
                    effect.leftEffectNegation.setSize(height, width)
                    effect.rightEffectNegation.setSize(height, width)
                }
                if (!sameSize) {
                    // After a size change, the overscroll is invalidated and animated back to
                    // rest.
                    effect.invalidateOverscroll()
                    effect.animateToRelease()
                }
                return Unit
            }

            27 -> {
                val cacheScope = arg as CacheDrawScope
                val border = radioProbeState as BorderModifierNode
                val size = cacheScope.size
                // A border is drawn only for an area with a positive smaller side. Otherwise
                // control falls through to drawing the content alone.
                if (cacheScope.density * border.width.value >= 0.0f && size.minDimension > 0.0f) {
                    var strokeWidth = 1.0f
                    // A hairline border is one pixel wide. Any other width is converted to pixels
                    // and rounded up, e.g. 1.5.dp at density 2 gives 3.
                    if (border.width != Dp.Hairline) {
                        strokeWidth = ceil(cacheScope.density * border.width.value)
                    }
                    // The stroke is capped at half the smaller side, rounded up. For example, 3px
                    // on a 4x20 box becomes min(3, 2) = 2, and fillArea is false because 4 > 4 is
                    // false.
                    val strokeWidthPx = min(strokeWidth, ceil(size.minDimension / 2))
                    // Offsetting by half the stroke and shrinking the size by a full stroke keeps
                    // a centred stroke inside the bounds, e.g. stroke 2 on 10x6 draws from (1,1)
                    // with size 8x4.
                    val halfStroke = strokeWidthPx / 2
                    val topLeft = Offset(halfStroke, halfStroke)
                    val borderSize = Size(size.width - strokeWidthPx, size.height - strokeWidthPx)
                    // A stroke wider than half the shape covers it entirely
                    val fillArea = 2 * strokeWidthPx > size.minDimension
                    val brush = border.brush
                    return when (val outline = border.shape.createOutline(size, cacheScope.layoutDirection, cacheScope)) {
                        is Outline.Rounded -> {
                            val roundRect = outline.roundRect
                            // When all four corner radii are equal, drawRoundRect is used
                            // directly, with the corners shrunk by half the stroke to match the
                            // inset rect.
                            if (roundRect.isSimple) {
                                val stroke = Stroke(strokeWidthPx)
                                val cornerRadius = roundRect.topLeftCornerRadius
                                cacheScope.onDrawWithContent {
                                    drawContent()
                                    if (fillArea) {
                                        drawRoundRect(brush, cornerRadius = cornerRadius)
                                    } else {
                                        drawRoundRect(brush, topLeft, borderSize, cornerRadius.shrink(halfStroke), style = stroke)
                                    }
                                }
                            } else {
                                // Unequal corners build a path kept in the node's BorderCache. The
                                // cache is created on first use, and its path is reset on each
                                // call so the same Path object is reused.
                                if (border.borderCache == null) {
                                    border.borderCache = BorderCache()
                                }
                                val cache = border.borderCache!!
                                var path = cache.borderPath
                                if (path == null) {
                                    path = Path()
                                    cache.borderPath = path
                                }
                                path.reset()
                                path.addRoundRect(roundRect)
                                // Unless the stroke fills the shape, an inner rounded rect inset
                                // by the full stroke width is subtracted, leaving a ring
                                // strokeWidthPx thick.
                                if (!fillArea) {
                                    val insetPath = Path()
                                    insetPath.addRoundRect(
                                        RoundRect(
                                            strokeWidthPx,
                                            strokeWidthPx,
                                            roundRect.width - strokeWidthPx,
                                            roundRect.height - strokeWidthPx,
                                            roundRect.topLeftCornerRadius.shrink(strokeWidthPx),
                                            roundRect.topRightCornerRadius.shrink(strokeWidthPx),
                                            roundRect.bottomRightCornerRadius.shrink(strokeWidthPx),
                                            roundRect.bottomLeftCornerRadius.shrink(strokeWidthPx),
                                        )
                                    )
                                    path.op(path, insetPath, PathOperation.Difference)
                                }
                                val borderPath = path
                                cacheScope.onDrawWithContent {
                                    drawContent()
                                    drawPath(borderPath, brush)
                                }
                            }
                        }

                        is Outline.Rectangle -> {
                            // A filled rectangle covers the whole size from the origin. A stroked
                            // one uses the half-stroke inset and the reduced size.
                            val rectTopLeft = if (fillArea) Offset.Zero else topLeft
                            val rectSize = if (fillArea) size else borderSize
                            val style = if (fillArea) Fill else Stroke(strokeWidthPx)
                            cacheScope.onDrawWithContent {
                                drawContent()
                                drawRect(brush, rectTopLeft, rectSize, style = style)
                            }
                        }

                        is Outline.Generic -> {
                            val genericPath = outline.path
                            // The stroke is doubled and clipped to the outline so only its inner
                            // half shows.
                            val genericStroke = Stroke(strokeWidthPx * 2)
                            cacheScope.onDrawWithContent {
                                drawContent()
                                if (fillArea) {
                                    drawPath(genericPath, brush)
                                } else {
                                    clipPath(genericPath) {
                                        drawPath(genericPath, brush, style = genericStroke)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when the width or size check fails, so the content is drawn with no
                // border.
                return cacheScope.onDrawWithContent { drawContent() }
            }

            28 -> {
                val node = radioProbeState as ClickablePointerInputNode
                // Clicks are dropped while the node is disabled.
                if (node.enabled) {
                    node.onClick()
                }
                return Unit
            }

            else -> {
                val coordinates = arg as LayoutCoordinates?
                val node = radioProbeState as FocusedBoundsObserverNode
                // Positions are forwarded only while the node is attached. Attachment is checked
                // again after onPositioned before the parent observer is read from the modifier
                // local, and if there is no parent, nothing further is forwarded.
                if (node.isAttached) {
                    node.onPositioned(coordinates)
                    val parent = if (node.isAttached) {
                        with(node) { ModifierLocalFocusedBoundsObserver.current } as ((LayoutCoordinates?) -> Unit)?
                    } else {
                        null
                    }
                    parent?.invoke(coordinates)
                }
                return Unit
            }
        }
    }
}
