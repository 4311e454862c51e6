/*
 * Holds two unrelated callbacks behind one Function1, and the constructor used picks between them.
 * Variant 0 receives a LazyListScope and lays out the signal list: a control item, an optional
 * title message, then the sections for the current mode. Variant 1 receives one ParagraphInfo per
 * call and writes four floats (left, top, right, bottom) for each character into a shared array,
 * shifted by the height of earlier paragraphs. The write position and the height live in Ref
 * holders that persist across calls, so paragraphs must be passed in text order.
 */
package app.map

import android.text.Layout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.location.tasks.MapViewModel
import app.location.tasks.SignalUiState
import app.shared.StationDetailItem
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.android.HorizontalPositionCache
import com.talsato.model.OrbcommPass
import com.talsato.model.RdsStation
import java.io.Serializable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class RangeLineContent : Lambda<Unit>, Function1<Any?, Unit> {
    val variant: Int
    /**
     * In variant 0 this is forwarded to the range header and row items. In variant 1 it is
     * compared against each paragraph's start and end index.
     */
    val range: Long
    /**
     * data, subject and target are loosely typed because each variant stores different things in
     * them. Variant 0 stores the title, the SignalUiState and the MapViewModel. Variant 1 stores
     * the box array, the IntRef write position and the FloatRef running height.
     */
    val data: Serializable?
    val subject: Any?
    val target: Any?

    constructor(range: Long, boxes: FloatArray, arrayStart: Ref.IntRef, heightOffset: Ref.FloatRef) : super(1) {
        // invoke mutates the Ref arguments, so after each call the caller sees the next free index
        // and the accumulated height.
        variant = 1
        this.range = range
        data = boxes
        subject = arrayStart
        target = heightOffset
    }

    /**
     * title is nullable, and whether it is present changes both the top message and the
     * empty-state text further down.
     */
    constructor(title: String?, state: SignalUiState, range: Long, viewModel: MapViewModel) : super(1) {
        variant = 0
        data = title
        subject = state
        this.range = range
        target = viewModel
    }

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val scope = p1 as LazyListScope
                val state = subject as SignalUiState
                val viewModel = target as MapViewModel
                scope.item(null, null, composableLambdaInstance(1356913745, true, ControlItem(0, state, viewModel)))
                val title = data as String?
                if (title != null) {
                    // A non-null title is also handed to EmptyStateItem below, where any non-null
                    // message switches to the driver-install error.
                    scope.item(null, null, composableLambdaInstance(904833836, true, MessageContent(title, 3)))
                }
                // Sections follow the declaration order of the signal mode.
                val ordinal = state.mode.ordinal
                when (ordinal) {
                    0 -> {
                        scope.item(null, null, composableLambdaInstance(1725618091, true, StateSection(state, 7)))
                        val aircraft = state.aircraft
                        if (aircraft.isNotEmpty()) {
                            // Aircraft are sorted before listing. Per LazyListScope.items, the
                            // first ItemKeyLambda gives the item keys and the second gives the
                            // content types.
                            val sorted = aircraft.sortedWith(EntryComparator(9))
                            scope.items(sorted.size, ItemKeyLambda(26, sorted), ItemKeyLambda(27, sorted), composableLambdaInstance(-632812321, true, ItemRow(12, sorted)))
                        }
                        // An empty list while the receiver runs shows nothing beyond the state
                        // section. Only an idle receiver gets the placeholder, built signal-first
                        // so that EmptyStateItem takes its ADS-B branch.
                        if (aircraft.isEmpty() && !state.adsbRunning) {
                            scope.item(null, null, composableLambdaInstance(-1865654787, true, EmptyStateItem(state, title)))
                        }
                    }
                    1 -> {
                        scope.item(null, null, composableLambdaInstance(-2061734970, true, RangeHeaderItem(state, range, 0)))
                        scope.item(null, null, composableLambdaInstance(56483773, true, StateSection(state, 12)))
                        // Moving contacts are listed without a header and do not count toward the
                        // empty checks below.
                        val moving = state.movingContacts
                        if (moving.isNotEmpty()) {
                            scope.items(moving.size, ListKeyLambda(2, moving), ListKeyLambda(3, moving), composableLambdaInstance(-632812321, true, RangeListRow(moving, range, 1)))
                        }
                        val ground = state.groundContacts
                        if (ground.isNotEmpty()) {
                            scope.item(null, null, SectionHeaders.groundHeader)
                            scope.items(ground.size, ListKeyLambda(4, ground), ListKeyLambda(5, ground), composableLambdaInstance(-632812321, true, RangeListRow(ground, range, 2)))
                        }
                        val aircraftList = state.trackedContacts
                        if (aircraftList.isNotEmpty()) {
                            scope.item(null, null, composableLambdaInstance(1474121049, true, StateSection(state, 13)))
                            scope.items(aircraftList.size, ListKeyLambda(0, aircraftList), ListKeyLambda(1, aircraftList), composableLambdaInstance(-632812321, true, RangeListRow(aircraftList, range, 0)))
                        }
                        val tracking = state.trackingActive
                        // The two footers are exclusive. With no ground or tracked contacts,
                        // tracking picks the StateSection over the title message, e.g. moving
                        // contacts alone with tracking off still show MessageContent(title, 4).
                        if (ground.isEmpty() && aircraftList.isEmpty() && !tracking) {
                            scope.item(null, null, composableLambdaInstance(833034906, true, MessageContent(title, 4)))
                        }
                        if (ground.isEmpty() && aircraftList.isEmpty() && tracking) {
                            scope.item(null, null, composableLambdaInstance(191948763, true, StateSection(state, 11)))
                        }
                    }
                    2 -> {
                        scope.item(null, null, composableLambdaInstance(-1283491936, true, RangeHeaderItem(state, range, 1)))
                        scope.item(null, null, composableLambdaInstance(834726807, true, StateSection(state, 19)))
                        val pass: OrbcommPass? = state.orbcommPass
                        if (pass != null) {
                            // The pass card appears whenever a pass is known, whether or not the
                            // receiver is running.
                            scope.item(null, null, composableLambdaInstance(1233335511, true, PassCardItem(pass, range)))
                        }
                        val loudest = state.loudestSignals
                        if (loudest.isNotEmpty()) {
                            scope.item(null, null, SectionHeaders.loudestHeader)
                            scope.items(loudest.size, ListKeyLambda(8, loudest), ListKeyLambda(9, loudest), composableLambdaInstance(-632812321, true, RangeListRow(loudest, range, 3)))
                        }
                        val audible = state.audibleSignals
                        if (audible.isNotEmpty()) {
                            scope.item(null, null, composableLambdaInstance(-1401517070, true, StateSection(state, 20)))
                            scope.items(audible.size, ListKeyLambda(10, audible), ListKeyLambda(11, audible), composableLambdaInstance(-632812321, true, RangeListRow(audible, range, 4)))
                        }
                        val running = state.orbcommRunning
                        // This is the same exclusive pair as in mode 1, switched by
                        // orbcommRunning.
                        if (loudest.isEmpty() && audible.isEmpty() && !running) {
                            scope.item(null, null, composableLambdaInstance(-2042603213, true, MessageContent(title, 6)))
                        }
                        if (loudest.isEmpty() && audible.isEmpty() && running) {
                            scope.item(null, null, composableLambdaInstance(1611277940, true, StateSection(state, 18)))
                        }
                    }
                    3 -> {
                        scope.item(null, null, composableLambdaInstance(-1001432475, true, ControlItem(3, state, viewModel)))
                        val fmRunning = state.fmRunning
                        if (fmRunning) {
                            scope.item(null, null, composableLambdaInstance(1829809578, true, StateSection(state, 14)))
                        }
                        scope.item(null, null, composableLambdaInstance(1876651086, true, StateSection(state, 15)))
                        val stations = state.rdsStations
                        if (stations.isNotEmpty()) {
                            scope.item(null, null, composableLambdaInstance(-309001645, true, StateSection(state, 16)))
                        }
                        val scanned: RdsStation? = state.rdsStation
                        if (scanned != null) {
                            scope.item(null, null, composableLambdaInstance(-601387470, true, StationDetailItem(5, scanned, state)))
                        }
                        val scanning = state.fmScanning
                        // A scan in progress gets its own section only when no station is known
                        // yet and FM is not already running.
                        if (scanned == null && scanning && !fmRunning) {
                            scope.item(null, null, composableLambdaInstance(-893773295, true, StateSection(state, 17)))
                        }
                        // With no station and no scan, the title message takes its place; scanning
                        // while FM runs shows neither.
                        if (scanned == null && !scanning) {
                            scope.item(null, null, composableLambdaInstance(-1186159120, true, MessageContent(title, 5)))
                        }
                        // The station header and rows come after the detail and hints, so a
                        // selected station sits above the full list.
                        if (stations.isNotEmpty()) {
                            scope.item(null, null, composableLambdaInstance(-1478544945, true, ControlItem(4, state, viewModel)))
                            scope.items(stations.size, ListKeyLambda(6, stations), ListKeyLambda(7, stations), composableLambdaInstance(-632812321, true, RdsStationRow(stations, state, viewModel)))
                        }
                    }
                    4 -> {
                        scope.item(null, null, composableLambdaInstance(1217054429, true, ControlItem(2, state, viewModel)))
                        scope.item(null, null, composableLambdaInstance(-1045408812, true, StateSection(state, 8)))
                        scope.item(null, null, composableLambdaInstance(884822037, true, StateSection(state, 9)))
                        val packets = state.aprsPackets
                        if (packets.isEmpty()) {
                            // Built title-first, so EmptyStateItem takes its APRS branch.
                            scope.item(null, null, composableLambdaInstance(-631277832, true, EmptyStateItem(title, state)))
                        }
                        // This call is made even when the list is empty; a count of zero adds no
                        // rows, which leaves only the placeholder above.
                        scope.items(packets.size, ItemKeyLambda(28, packets), ItemKeyLambda(29, packets), composableLambdaInstance(-632812321, true, ItemRow(13, packets)))
                        if (state.aprsStations.isNotEmpty()) {
                            scope.item(null, null, SectionHeaders.aprsStationsHeader)
                            scope.item(null, null, composableLambdaInstance(-491242586, true, StateSection(state, 10)))
                        }
                    }
                    5 -> {
                        // Mode 5 shows only its control item. Any other ordinal adds nothing after
                        // the control and title items.
                        scope.item(null, null, composableLambdaInstance(-750141266, true, ControlItem(1, state, viewModel)))
                    }
                }
            }
            else -> {
                val paragraphInfo = p1 as ParagraphInfo
                val range = this.range
                // start is the larger of the paragraph's startIndex and w0.x_2.e(range), and end
                // is the smaller of its endIndex and w0.x_2.d(range). This keeps the work inside
                // this paragraph.
                val start = if (paragraphInfo.startIndex > w0.x_2.e(range)) paragraphInfo.startIndex else w0.x_2.e(range)
                val rangeEnd = w0.x_2.d(range)
                val end = if (paragraphInfo.endIndex >= rangeEnd) w0.x_2.d(range) else paragraphInfo.endIndex
                // toLocalIndex turns text-wide indices into offsets within this paragraph, which
                // is what the Android Layout below works with.
                val localRange = with(paragraphInfo) { e2.j_2.r(start.toLocalIndex(), end.toLocalIndex()) }
                val arrayStart = subject as Ref.IntRef
                // index is the next free slot in boxes. It advances by four per character, while
                // arrayStart itself moves only at the end.
                var index = arrayStart.element
                val paragraph = paragraphInfo.paragraph as AndroidParagraph
                val startOffset = w0.x_2.e(localRange)
                val endOffset = w0.x_2.d(localRange)
                val textLayout = paragraph.layout
                val layout: Layout = textLayout.layout
                val length = layout.text.length
                // The four checks keep startOffset inside the text and endOffset after it and not
                // past the end. This way every offset the loop reads has a character.
                if (startOffset < 0) {
                    throw IllegalArgumentException("startOffset must be > 0")
                }
                if (startOffset >= length) {
                    throw IllegalArgumentException("startOffset must be less than text length")
                }
                if (endOffset <= startOffset) {
                    throw IllegalArgumentException("endOffset must be greater than startOffset")
                }
                if (endOffset > length) {
                    throw IllegalArgumentException("endOffset must be smaller or equal to text length")
                }
                val boxes = data as FloatArray
                // There must be room for four floats per character from index onward. For example,
                // offsets 2 to 5 need 12 slots, so an array of 16 with index 8 fails.
                if (boxes.size - index < (endOffset - startOffset) * 4) {
                    throw IllegalArgumentException("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4")
                }
                // Lines run from the one holding startOffset to the one holding the last
                // character, endOffset - 1. A range that ends exactly at a line break therefore
                // does not pull in the next line.
                var line = layout.getLineForOffset(startOffset)
                val lastLine = layout.getLineForOffset(endOffset - 1)
                val positionCache = HorizontalPositionCache(textLayout)
                if (line <= lastLine) {
                    while (true) {
                        val lineStart = layout.getLineStart(line)
                        val lineEnd = textLayout.getLineEnd(line)
                        // Offsets are clamped to this line, so each line writes only its share of
                        // the characters, and all of them get the line's top and bottom.
                        var offset = Math.max(startOffset, lineStart)
                        val limit = Math.min(endOffset, lineEnd)
                        val top = textLayout.getLineTop(line)
                        val bottom = textLayout.getLineBottom(line)
                        // Android reports direction 1 for a left-to-right paragraph. Character
                        // direction is checked separately, which gives four cases.
                        val leftToRight = layout.getParagraphDirection(line) == 1
                        while (offset < limit) {
                            val rtlChar = layout.isRtlCharAt(offset)
                            val left: Float
                            val right: Float
                            // A left-to-right character takes its left edge from offset and its
                            // right edge from offset + 1; a right-to-left character takes them the
                            // other way round. The last argument is true exactly when the
                            // character and the paragraph run the same way.
                            if (leftToRight && !rtlChar) {
                                left = positionCache.get(offset, false, false, true)
                                right = positionCache.get(offset + 1, true, true, true)
                            } else if (leftToRight && rtlChar) {
                                right = positionCache.get(offset, false, false, false)
                                left = positionCache.get(offset + 1, true, true, false)
                            } else if (!leftToRight && rtlChar) {
                                right = positionCache.get(offset, false, false, true)
                                left = positionCache.get(offset + 1, true, true, true)
                            } else {
                                left = positionCache.get(offset, false, false, false)
                                right = positionCache.get(offset + 1, true, true, false)
                            }
                            boxes[index] = left
                            boxes[index + 1] = top
                            boxes[index + 2] = right
                            boxes[index + 3] = bottom
                            index += 4
                            offset++
                        }
                        if (line == lastLine) {
                            break
                        }
                        line++
                    }
                }
                val blockStart = arrayStart.element
                // blockEnd spans w0.x_2.c(localRange) boxes from where this call started, and both
                // the shift below and the new arrayStart use it.
                val blockEnd = w0.x_2.c(localRange) * 4 + blockStart
                var position = arrayStart.element
                val heightOffset = target as Ref.FloatRef
                // Shift the boxes of this paragraph down by the height of the paragraphs above it.
                while (position < blockEnd) {
                    val height = heightOffset.element
                    boxes[position + 1] = boxes[position + 1] + height
                    boxes[position + 3] += height
                    position += 4
                }
                // Saving the end position and adding this paragraph's height lets the next call
                // append its boxes after these and place them below this paragraph.
                arrayStart.element = blockEnd
                heightOffset.element = paragraph.height + heightOffset.element
            }
        }
    }
}
