/*
 * Implements one multi-role holder: the integer kind, fixed by the constructor, decides what first
 * and second hold and which methods may be called. The roles include depth-sorted node sets (kind
 * 11) and a pair of them (12), a pointer hit-path tree with dispatch (9), a framed byte-stream
 * parser (19), a cell cache (21), per-content-type slot reuse (22), a view-to-window matrix
 * builder (17), a scroll drag runner (3), draw-scope accessors (6) and an emoji span collector.
 * Every method casts first and second without checking, so calling a method on a holder of another
 * kind throws ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST")

package app.node

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.compose.ui.node.LayoutNode
import buffers.SizedBuffer
import cells.CellKey
import cells.CellRecord
import cells.CellText
import common.BoundLambda
import common.IndexedLambda
import common.PointerEventBatch
import delegates.Lazies
import drawing.DrawScopeState
import emoji.EmojiCallback
import emoji.EmojiMetadata
import emoji.EmojiSpanImpl
import emoji.UnprecomputedSpannable
import gestures.DragBlock
import gestures.DragRunner
import graphics.DrawCanvas
import graphics.MatrixConversions
import graphics.MatrixOps
import insets.InsetsValue
import java.io.ByteArrayOutputStream
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import layout.Coordinates
import layout.MeasurePolicy
import layout.SlotIdSet
import layout.SlotReusePolicy
import lazylayout.ItemContentFactory
import modifier.ModifierNode
import module.ModuleConfig
import nodes.DelegatingNode
import nodes.DepthMapInit
import nodes.NodeUtils
import nodes.PositionAwareNode
import nodes.SortedNodeSet
import nodes.TaggedComparator
import platform.MatrixMath
import platform.MatrixToWindowCalculator
import pointer.PointerNode
import pointer.PointerNodeParent
import priority.FrameCallback
import priority.MutationPriority
import registry.EntryRegistry
import registry.RegistryOptions
import scroll.DragBlockLambda
import scroll.ScrollLogic
import scroll.ScrollScopeAdapter
import sparse.LongSparseMap
import state.MutableValue
import state.StateFactory
import state.StatePolicies
import text.SelectionRange
import text.StyledText
import app.sdr.EditCommand
import app.sdr.EditingBuffer
import textinput.TextValue
import textutil.RangePacking
import util.ArrayUtils
import util.CollectionUtils

/**
 * Holder whose [kind] tag selects the role it plays; [first] and [second] keep that role's state.
 */
class TaggedHolder : DragRunner, EmojiCallback, MatrixToWindowCalculator, SlotReusePolicy {
    /**
     * Set once by each constructor, and every method relies on it. toString is the only member
     * that branches on it.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the role's primary object. applyCommands replaces it on every successful batch, and
     * handleEmoji creates it lazily.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the role's secondary object, such as a buffer, a state cell, a lookup map or a child
     * holder.
     */
    @JvmField
    var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The state cell starts at null, so measurePolicy throws until a policy is written into it.
     */
    constructor(node: LayoutNode) {
        kind = 13
        first = node
        second = StateFactory.mutableStateOf(null, StatePolicies.structural)
    }

    /**
     * The stream keeps the bytes that feed has not consumed yet between calls.
     */
    constructor(callback: FrameCallback) {
        kind = 19
        first = callback
        second = ByteArrayOutputStream()
    }

    /**
     * The root parent collects the pointer paths that addPointerPath builds and that
     * dispatchPointerChanges walks.
     */
    constructor(coordinates: Coordinates) {
        kind = 9
        first = coordinates
        second = PointerNodeParent(0)
    }

    constructor(drawState: DrawScopeState) {
        kind = 6
        second = drawState
        first = BoundLambda(this, 20)
    }

    /**
     * The map is scratch space for retainSlots and is cleared on each call.
     */
    constructor(factory: ItemContentFactory) {
        kind = 22
        first = factory
        second = LinkedHashMap<Any?, Int>()
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 1 leaves both slots null, and any kind not listed here gets a span factory and a
        // buffer.
        when (kind) {
            1 -> {
            }
            2 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            11 -> {
                first = Lazies.lazyOf(DepthMapInit.instance)
                val comparator = TaggedComparator(1)
                second = SortedNodeSet(comparator)
            }
            12 -> {
                // Each half is a kind-11 holder, so enqueue and isNotEmpty can reach its
                // SortedNodeSet through second.
                first = TaggedHolder(11)
                second = TaggedHolder(11)
            }
            15 -> {
                first = ObjectVector(arrayOfNulls<LayoutNode>(16))
            }
            18 -> {
                first = ObjectVector(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any?>()
            }
            21 -> {
                first = HashMap<CellKey, CellText>()
                second = HashSet<CellKey>()
            }
            else -> {
                first = SpanFactory(6, false)
                second = SizedBuffer(16)
            }
        }
    }

    constructor(scrollLogic: ScrollLogic) {
        kind = 3
        second = scrollLogic
        first = ScrollScopeAdapter(scrollLogic)
    }

    constructor(registry: EntryRegistry, config: ModuleConfig, options: RegistryOptions) {
        kind = 23
        first = registry
        second = config
    }

    /**
     * The scratch array is reused for every step matrix, and the int pair receives
     * getLocationInWindow output.
     */
    constructor(scratch: FloatArray) {
        kind = 17
        first = scratch
        second = IntArray(2)
    }

    companion object {
        @JvmStatic
        fun dispatchOnPositioned(node: LayoutNode) {
            // Runs only when the node is in state 5 with no pending measure or layout, the other
            // two checks also pass and the modifier chain flags bit 0x100 (256, the same kind
            // passed to requireCoordinator). The head entry is dereferenced with !!, so it must be
            // non-null whenever the guard passes.
            val delegate = node.A
            val state = delegate.state
            var index = 0
            if (state == 5 && !delegate.pendingMeasure && !delegate.pendingLayout && !node.I_3 && node.D()) {
                var entry: ModifierNode? = node.z.e
                if ((entry!!.aggregateKinds and 0x100) != 0) {
                    // Walks the chain from the head through child and stops as soon as an entry's
                    // aggregateKinds no longer has bit 0x100, because no later entry can then have
                    // it.
                    while (entry != null) {
                        if ((entry.kinds and 0x100) != 0) {
                            var current: ModifierNode? = entry
                            var stack: ObjectVector? = null
                            // Visits the entry and its delegate tree depth-first. With exactly one
                            // matching delegate, the walk moves straight to it without using the
                            // stack. With two or more, the first one and each later one are
                            // pushed, then popped one by one.
                            while (current != null) {
                                if (current is PositionAwareNode) {
                                    current.onPositioned(NodeUtils.requireCoordinator(current, 256))
                                } else if ((current.kinds and 0x100) != 0 && current is DelegatingNode) {
                                    var delegated: ModifierNode? = current.delegate
                                    var count = 0
                                    while (delegated != null) {
                                        if ((delegated.kinds and 0x100) != 0) {
                                            // The first match is held in current. If a second
                                            // match appears, that first one is pushed before the
                                            // second so that neither is lost.
                                            if (++count == 1) {
                                                current = delegated
                                            } else {
                                                if (stack == null) {
                                                    stack = ObjectVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegated)
                                            }
                                        }
                                        delegated = delegated.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Runs when the node was handled or had no single match. An empty
                                // or null stack ends the walk for this entry.
                                current = NodeUtils.pop(stack)
                            }
                        }
                        if ((entry.aggregateKinds and 0x100) == 0) {
                            break
                        }
                        entry = entry.child
                    }
                }
            }
            // The flag is cleared and the children are visited whether or not the guard passed, so
            // the whole subtree is always traversed.
            node.H = false
            val children = node.u()
            val count = children.size
            if (count > 0) {
                val content = children.content
                do {
                    dispatchOnPositioned(content[index] as LayoutNode)
                } while (++index < count)
            }
        }
    }

    /**
     * Runs the drag block through the scroll logic at user-input priority.
     */
    override suspend fun drag(block: DragBlock) {
        (second as ScrollLogic).scroll(MutationPriority.UserInput, DragBlockLambda(this, block, null))
    }

    /**
     * Returns null until handleEmoji has attached at least one span.
     */
    override fun result(): Any? {
        return first as UnprecomputedSpannable?
    }

    /**
     * Starts from identity so that transformToWindow composes onto a clean matrix.
     */
    override fun calculateMatrixToWindow(view: View, matrix: FloatArray) {
        MatrixOps.reset(matrix)
        transformToWindow(view, matrix)
    }

    override fun handleEmoji(text: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        // When bit 4 is set in the metadata state, no span is added for this emoji.
        if ((metadata.state and 4) > 0) {
            return true
        }
        // The wrapper is created on the first emoji only. Spannable input is wrapped as is, and
        // any other text is first copied into a SpannableString.
        if (first as UnprecomputedSpannable? == null) {
            first = UnprecomputedSpannable(if (text is Spannable) text else SpannableString(text))
        }
        val span = EmojiSpanImpl(metadata)
        (first as UnprecomputedSpannable).setSpan(span, start, end, 33)
        return true
    }

    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        // Two slots may swap contents only when the factory reports equal content types for both.
        val factory = first as ItemContentFactory
        return factory.contentTypeOf(slotId) == factory.contentTypeOf(reusableSlotId)
    }

    // Keeps at most 7 reusable slots per content type.
    override fun retainSlots(slotIds: SlotIdSet) {
        // Counts are rebuilt on every call. With nine ids of one type, the first seven in
        // iteration order are kept and the last two are removed from the set.
        val counts = second as LinkedHashMap<Any?, Int>
        counts.clear()
        val iterator = slotIds.ids.iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val type = (first as ItemContentFactory).contentTypeOf(slotId)
            val current = counts[type]
            var count: Int
            if (current != null) {
                count = current
            } else {
                count = 0
            }
            if (count == 7) {
                iterator.remove()
                continue
            }
            count++
            counts[type] = count
        }
    }

    /**
     * Rejects a node that fails C() with IllegalStateException before it ever reaches the sorted
     * set.
     */
    fun add(node: LayoutNode) {
        if (!node.C()) {
            throw IllegalStateException("DepthSortedSet.add called on an unattached node")
        }
        (second as SortedNodeSet).add(node)
    }

    /**
     * Meant for kind 12. A node goes into the second set only when the first set's SortedNodeSet
     * does not already hold it, while the first set accepts it unconditionally.
     */
    fun enqueue(node: LayoutNode, inFirst: Boolean) {
        val firstSet = first as TaggedHolder
        if (inFirst) {
            firstSet.add(node)
            return
        }
        if (!(firstSet.second as SortedNodeSet).contains(node)) {
            (second as TaggedHolder).add(node)
        }
    }

    /**
     * Matches nodes level by level from the root and reuses a child whose modifierNode is the
     * same, marking it reused and adding the pointer id. After the first miss, every remaining
     * node is created fresh under the previous one. For example, with an existing path A→B, the
     * list [A,B,C] reuses A and B and creates C, while [A,X,B] reuses only A and builds X→B anew.
     */
    fun addPointerPath(nodes: List<*>, pointerId: Long) {
        var parent = second as PointerNodeParent
        val size = nodes.size
        var searching = true
        for (index in 0 until size) {
            val node = nodes[index] as ModifierNode
            if (searching) {
                val children = parent.children
                val count = children.size
                var match: Any? = null
                if (count > 0) {
                    val content = children.content
                    var position = 0
                    do {
                        val candidate = content[position]
                        if ((candidate as PointerNode).modifierNode == node) {
                            match = candidate
                            break
                        }
                    } while (++position < count)
                }
                val existing = match as PointerNode?
                if (existing != null) {
                    existing.reused = true
                    existing.pointerIds.add(pointerId)
                    parent = existing
                    continue
                }
                searching = false
            }
            val created = PointerNode(node)
            created.pointerIds.add(pointerId)
            parent.children.add(created)
            parent = created
        }
    }

    /**
     * Applies the commands to the editing buffer in order. On success it builds a new value from
     * the buffer and stores it in first, so the next call compares against this result.
     */
    fun applyCommands(commands: List<*>): TextValue {
        var selection: SelectionRange? = null
        var failedCommand: EditCommand? = null
        try {
            val size = commands.size
            for (index in 0 until size) {
                // Tracks the command being applied, so after an exception it names the one that
                // threw.
                failedCommand = commands[index] as EditCommand
                failedCommand.applyTo(second as EditingBuffer)
            }
        } catch (e: Exception) {
            // Wraps the failure with the buffer length, composition, selection and the joined
            // command list, and keeps the original exception as the cause.
            val builder = StringBuilder()
            val length = (second as EditingBuffer).buffer.length()
            val composition = (second as EditingBuffer).composition().toString()
            val buffer = second as EditingBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + SelectionRange.format(RangePacking.pack(buffer.selectionStart, buffer.selectionEnd)) + "):"
            )
            builder.append('\n')
            CollectionUtils.joinTo(commands, builder, IndexedLambda(7, failedCommand, this), 60)
            val message = builder.toString()
            throw RuntimeException(message, e)
        }
        val text = (second as EditingBuffer).buffer.toString()
        val annotated = StyledText(text, null, 6)
        val buffer = second as EditingBuffer
        val packed = RangePacking.pack(buffer.selectionStart, buffer.selectionEnd)
        val newSelection = SelectionRange(packed)
        // If the previous value had a non-collapsed selection, the new selection keeps its
        // direction. Otherwise it is normalised so that start ≤ end. For example, a buffer
        // selection of (5,2) stays (5,2) in the first case and becomes (2,5) in the second.
        if (!SelectionRange.isCollapsed((first as TextValue).selection)) {
            selection = newSelection
        }
        val finalSelection = if (selection != null) selection.packed else RangePacking.pack(SelectionRange.min(packed), SelectionRange.max(packed))
        val composition = (second as EditingBuffer).composition()
        val value = TextValue(annotated, finalSelection, composition)
        first = value
        return value
    }

    fun dispatchPointerChanges(event: PointerEventBatch, isInBounds: Boolean): Boolean {
        val root = second as PointerNodeParent
        // Nothing is dispatched unless the cache for this event is built.
        if (root.buildCache(event.changes as LongSparseMap, first as Coordinates, event, isInBounds)) {
            val children = root.children
            val count = children.size
            var dispatched = false
            if (count > 0) {
                val content = children.content
                var index = 0
                do {
                    // The call comes before || so that every child's dispatchMain runs even after
                    // one returns true.
                    dispatched = (content[index] as PointerNode).dispatchMain(event, isInBounds) || dispatched
                } while (++index < count)
            }
            // The size is read again after the main pass and used to bound the final pass.
            val finalCount = children.size
            var finalDispatched = false
            if (finalCount > 0) {
                val content = children.content
                var index = 0
                do {
                    finalDispatched = (content[index] as PointerNode).dispatchFinal(event) || finalDispatched
                } while (++index < finalCount)
            }
            // Cleanup runs after both passes and before the result is returned.
            root.cleanUp(event)
            if (finalDispatched || dispatched) {
                return true
            }
        }
        return false
    }

    // Frames are a '>' marker, a 16-bit little-endian payload length (1..172) and the payload;
    // unconsumed bytes stay buffered for the next call.
    fun feed(data: ByteArray, length: Int) {
        // A non-positive length does nothing, and the earlier tail stays buffered.
        if (length > 0) {
            val pending = second as ByteArrayOutputStream
            var offset = 0
            pending.write(data, 0, length)
            // The parser scans the old tail and the new bytes together as one array.
            val buffered = pending.toByteArray()
            while (true) {
                val payloadStart = offset + 3
                if (payloadStart > buffered.size) {
                    break
                }
                // Bytes before a marker are skipped one at a time.
                if (buffered[offset].toInt() != 62) {
                    offset++
                    continue
                }
                val next = offset + 1
                var payloadLength = (buffered[next].toInt() and 0xff) or ((buffered[offset + 2].toInt() and 0xff) shl 8)
                // An invalid length drops only the marker byte, and the scan resumes at the next
                // byte, which may itself be a marker.
                if (payloadLength == 0 || payloadLength > 172) {
                    offset = next
                    continue
                }
                val payloadEnd = payloadStart + payloadLength
                // An incomplete header or payload stops the scan, and the bytes from offset on are
                // kept. For example, with [00,'>',02,00,a,b,'>'] the frame [a,b] is delivered,
                // offset becomes 6, and the lone trailing '>' is buffered.
                if (payloadEnd > buffered.size) {
                    break
                }
                val frame = ArrayUtils.copyRange(payloadStart, payloadEnd, buffered)
                (first as FrameCallback).invoke(frame)
                payloadLength += 3
                offset += payloadLength
            }
            // Only the unconsumed suffix is written back, so the buffered bytes never include an
            // already delivered frame.
            pending.reset()
            if (offset < buffered.size) {
                pending.write(buffered, offset, buffered.size - offset)
            }
            if (offset > 0) {
                val summary = "framed " + offset + "B, " + (buffered.size - offset) + "B tail"
            }
            return
        }
    }

    /**
     * Kind-6 accessor for the canvas held in the draw scope parameters.
     */
    fun canvas(): DrawCanvas {
        return (second as DrawScopeState).params.canvas
    }

    /**
     * Returns the packed size held in the draw scope parameters.
     */
    fun size(): Long {
        return (second as DrawScopeState).params.size
    }

    /**
     * Meant for kind 12. It returns true when either of the two depth-sorted sets holds a node.
     */
    fun isNotEmpty(): Boolean {
        return !(((second as TaggedHolder).second as SortedNodeSet).isEmpty() && ((first as TaggedHolder).second as SortedNodeSet).isEmpty())
    }

    fun measurePolicy(): MeasurePolicy {
        // The value is null until a measure policy is set in the state cell, and in that case the
        // call throws.
        val value = (second as MutableValue).value as MeasurePolicy?
        if (value == null) {
            throw IllegalStateException("Intrinsic size is queried but there is no measure policy in place.")
        }
        return value
    }

    /**
     * Like add, it requires an attached node and returns whether the node was present.
     */
    fun remove(node: LayoutNode): Boolean {
        if (!node.C()) {
            throw IllegalStateException("DepthSortedSet.remove called on an unattached node")
        }
        return (second as SortedNodeSet).remove(node)
    }

    /**
     * Synchronized with snapshotCells, so a snapshot never sees a half-replaced state.
     */
    @Synchronized
    fun replaceCells(records: ArrayList<*>) {
        (first as HashMap<CellKey, CellText>).clear()
        (second as HashSet<CellKey>).clear()
        // Records with a negative index are ignored.
        for (record in records as ArrayList<CellRecord>) {
            val index = record.index
            if (index >= 0) {
                val key = CellKey(record.type, index)
                // An empty label or value marks the key as cleared. For the rest of this call, any
                // later record with that key is skipped.
                if (record.label.length == 0 || record.value.length == 0) {
                    (second as HashSet<CellKey>).add(key)
                    (first as HashMap<CellKey, CellText>).remove(key)
                    continue
                }
                // The map is capped at 512 entries. Once it is full, even a duplicate key is not
                // updated.
                if (!(second as HashSet<CellKey>).contains(key) && (first as HashMap<CellKey, CellText>).size < 512) {
                    (first as HashMap<CellKey, CellText>).put(key, CellText(record.label, record.value))
                }
            }
        }
    }

    /**
     * Writes the size back into the same draw parameters that size() reads.
     */
    fun setSize(size: Long) {
        (second as DrawScopeState).params.size = size
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 5 prints its two inset values, and kind 11 prints its node set.
            5 -> "Bounds{lower=" + (first as InsetsValue?) + " upper=" + (second as InsetsValue?) + "}"
            11 -> (second as SortedNodeSet).toString()
            else -> super.toString()
        }
    }

    @Synchronized
    fun snapshotCells(): ArrayList<CellRecord> {
        // The map and the cleared set never share a key, so the capacity is the exact record
        // count.
        val capacity = (first as HashMap<CellKey, CellText>).size + (second as HashSet<CellKey>).size
        val records = ArrayList<CellRecord>(capacity)
        for (entry in (first as HashMap<CellKey, CellText>).entries) {
            val key = entry.key
            val value = entry.value
            val type = key.type
            val index = key.index
            val label = value.label
            val text = value.value
            records.add(CellRecord(type, label, text, index))
        }
        // Each cleared key is emitted with an empty label and value. Passing the snapshot back to
        // replaceCells therefore rebuilds the same map and cleared set.
        for (key in second as HashSet<CellKey>) {
            val type = key.type
            val index = key.index
            records.add(CellRecord(type, "", "", index))
        }
        return records
    }

    /**
     * Recursion applies the outermost ancestors first, then each view's negated scroll and its
     * left/top offset. The topmost view, whose parent is not a View, uses getLocationInWindow
     * instead of left/top. For example, a view at (10,20) with no scroll inside a root located at
     * (0,50) accumulates a translation of (10,70).
     */
    fun transformToWindow(view: View, matrix: FloatArray) {
        val parent = view.parent
        val hasViewParent = parent is View
        val scratch = first as FloatArray
        if (hasViewParent) {
            transformToWindow(parent as View, matrix)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, scrollX, scrollY)
            MatrixMath.multiply(matrix, scratch)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, left, top)
            MatrixMath.multiply(matrix, scratch)
        } else {
            val location = second as IntArray
            view.getLocationInWindow(location)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, scrollX, scrollY)
            MatrixMath.multiply(matrix, scratch)
            val left = location[0].toFloat()
            val top = location[1].toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, left, top)
            MatrixMath.multiply(matrix, scratch)
        }
        // The view's own transform, including rotation, scale and translation, is applied last and
        // skipped when it is identity.
        val viewMatrix = view.matrix
        if (!viewMatrix.isIdentity) {
            MatrixConversions.setFrom(viewMatrix, scratch)
            MatrixMath.multiply(matrix, scratch)
        }
    }
}
