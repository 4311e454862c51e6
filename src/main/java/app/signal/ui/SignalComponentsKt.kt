/*
 * Gathers loosely related top-level helpers: Compose building blocks for signal cards, packed
 * layout-constraint rewrites, searches of a layout node's modifier chain for semantics nodes, HTTP
 * status-line and cookie-date parsing, a channel factory and small byte, range and formatting
 * checks. Each typed card hands SignalCard an accent colour plus its own rows, and SignalCard
 * supplies the shared frame and stripe. Badges and quality indicators share SignalBadge and
 * SignalQuality.toColor, so one colour mapping serves dots, bars and badges. parseHttpDate splits
 * its input with indexOfUnsafeChar and matches each token against the shared CookieDates patterns.
 * The rest are stateless functions that need no particular call order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.signal.ui

import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.Constraints
import app.radio.NrMode
import app.map.AdsbScreen
import app.map.AprsScreen
import app.ui.signal.CellTowerCardContent
import app.ui.signal.DeviceSignalItem
import app.ui.signal.SignalInfoContent
import app.ui.signal.SignalRowContent
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import java.util.regex.Pattern
import okhttp3.internal.UTC
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.http.StatusLine
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsato.model.AdsbSignal
import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource
import com.talsato.model.BluetoothSignal
import com.talsato.model.CellTowerSignal
import com.talsato.model.GaldevelSignal
import com.talsato.model.SignalQuality
import com.talsato.model.WiFiSignal
import java.net.ProtocolException
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import okhttp3.Protocol
import okhttp3.TlsVersion
import app.theme.AdsbColor
import app.theme.AprsColor
import app.theme.BluetoothColor
import app.theme.CellTowerColor
import app.theme.LabelColor
import app.theme.MeshtasticColor
import app.theme.PeerColor
import app.theme.QualityExcellent
import app.theme.QualityFair
import app.theme.QualityGood
import app.theme.QualityPoor
import app.theme.QualityUnknown
import app.theme.QualityVeryPoor
import app.theme.TagColor
import app.theme.WifiColor

/**
 * Returns lastKnownIndex unchanged when key is null, the provider is empty, or the key still sits
 * at that index; otherwise it asks the provider for the key's current index. For example, with
 * lastKnownIndex 5 and the key moved to 3, it returns 3. If getIndex answers -1, it falls back to
 * lastKnownIndex.
 */
fun indexOfHint(itemProvider: LazyLayoutItemProvider, key: Any?, lastKnownIndex: Int): Int {
    if (key != null && itemProvider.itemCount != 0 &&
        (lastKnownIndex >= itemProvider.itemCount || key != itemProvider.getKey(lastKnownIndex))
    ) {
        val index = itemProvider.getIndex(key)
        if (index != -1) {
            return index
        }
    }
    return lastKnownIndex
}

/**
 * Maps the protocol names used by the Java security APIs onto TlsVersion; any other name throws
 * IllegalArgumentException.
 */
fun forJavaName(javaName: String): TlsVersion {
    return when (javaName) {
        "TLSv1.3" -> TlsVersion.TLS_1_3
        "TLSv1.2" -> TlsVersion.TLS_1_2
        "TLSv1.1" -> TlsVersion.TLS_1_1
        "TLSv1" -> TlsVersion.TLS_1_0
        "SSLv3" -> TlsVersion.SSL_3_0
        else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }
}

/**
 * Rounds to the nearest whole unit, with halves moving away from zero. The thresholds keep the
 * result from showing 1000 of a smaller unit: 999_499 ns gives (999_499 + 500) / 1000 = 999 µs,
 * while 999_500 ns gives 1 ms. Zero yields "0 µs", and -1_500 ns yields (-1_500 - 500) / 1000 = -2
 * µs.
 */
fun formatNanos(value: Long): String {
    val formatted = when {
        value <= -999500000L -> "${(value - 500000000) / 1000000000} s "
        value <= -999500L -> "${(value - 500000) / 1000000} ms"
        value <= 0L -> "${(value - 500) / 1000} \u00b5s"
        value < 999500L -> "${(value + 500) / 1000} \u00b5s"
        value < 999500000L -> "${(value + 500000) / 1000000} ms"
        else -> "${(value + 500000000) / 1000000000} s "
    }
    // Left-pads to six characters. The seconds forms carry a trailing space so that the "s" unit
    // lines up with the two-character "ms" and "µs".
    return String.format("%6s", formatted)
}

// Walks the layout node's modifier chain (including delegated nodes) for kind bit 8 and
// returns the first SemanticsModifierNode that merges its descendants.
fun findFocusTargetNode(layoutNode: LayoutNode): SemanticsModifierNode? {
    var node: Modifier.Node? = layoutNode.nodes.head
    var found: Modifier.Node? = null
    // Throws NullPointerException if layoutNode.nodes.head is null.
    if ((node!!.aggregateChildKindSet and 8) != 0) {
        // Walks from the head of the chain through each node's child, searching depth first into
        // the delegates of every node whose kindSet has bit 8.
        outer@ while (node != null) {
            if ((node.kindSet and 8) != 0) {
                var current: Modifier.Node? = node
                var stack: MutableVector<Modifier.Node>? = null
                while (current != null) {
                    // A SemanticsModifierNode that does not merge descendants is skipped, and its
                    // delegates are not searched, because the delegating branch below is an
                    // else-if.
                    if (current is SemanticsModifierNode) {
                        if (current.shouldMergeDescendantSemantics) {
                            found = current
                            break@outer
                        }
                    } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                        // If one delegate has bit 8 in kindSet, it replaces current without touching the
                        // stack. With two or more, current and every further match are pushed, and
                        // current is cleared.
                        var delegate: Modifier.Node? = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 8) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector<Modifier.Node>(16)
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    // With zero or several matching delegates, the next candidate comes from
                    // the top of stack. stack is still null here when no delegate ever matched.
                    current = stack?.let { if (it.isEmpty()) null else it.removeAt(it.size - 1) }
                }
            }
            // When the aggregate set lacks bit 8, the outer loop ends here rather than visiting
            // the rest of the chain.
            if ((node.aggregateChildKindSet and 8) == 0) {
                break
            }
            node = node.child
        }
    }
    // found is only ever assigned a SemanticsModifierNode, so this cast cannot fail.
    return found as SemanticsModifierNode?
}

/**
 * Modifier.composed delays the horizontalScroll call until the modifier is materialized for the
 * element that uses it.
 */
fun asModifier(state: ScrollState): Modifier {
    return Modifier.composed { horizontalScroll(state) }
}

/**
 * Parses lines such as "HTTP/1.1 200 OK", where the minor digit 1 selects HTTP_1_1, the code is
 * read from columns 9 to 11, and the message is "OK". "ICY 200 OK" keeps HTTP_1_0 and reads the
 * code from column 4. Any malformed shape throws ProtocolException.
 */
fun parseStatusLine(statusLine: String): StatusLine {
    var protocol = Protocol.HTTP_1_0
    val codeStart: Int
    if (statusLine.startsWith("HTTP/1.")) {
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // A minor version other than 0 or 1, including a non-digit character, throws below.
        val httpMinorVersion = statusLine[7] - '0'
        if (httpMinorVersion != 0) {
            if (httpMinorVersion != 1) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            protocol = Protocol.HTTP_1_1
        }
        codeStart = 9
    } else {
        if (!statusLine.startsWith("ICY ")) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 4
    }

    val codeEnd = codeStart + 3
    if (statusLine.length < codeEnd) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    // A three-character code that is not a number, such as "2x0", becomes a ProtocolException
    // rather than escaping as NumberFormatException.
    val code: Int = try {
        statusLine.substring(codeStart, codeEnd).toInt()
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    val message: String
    // "HTTP/1.1 200" with nothing after the code gets an empty message. Anything after the code
    // must start with a space, and the message begins after that space.
    if (statusLine.length > codeEnd) {
        if (statusLine[codeEnd] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        message = statusLine.substring(codeStart + 4)
    } else {
        message = ""
    }
    return StatusLine(protocol, code, message)
}

/**
 * Only the first limit characters of value are read. Tokens are separated by runs of non-date
 * characters, and each token is tried as a time, then a day, then a month, then a year, each only
 * while still unset. For "Wed, 09 Jun 2021 10:18:14 GMT": "Wed" matches nothing, "09" becomes the
 * day because day is tried before year, "Jun" becomes month 6, "2021" becomes the year, and
 * "10:18:14" fills the time.
 */
fun parseHttpDate(limit: Int, value: String): Long {
    // Skips leading delimiters so that pos starts on the first date character.
    var pos = indexOfUnsafeChar(value, 0, limit, false)
    val matcher = CookieDates.TIME.matcher(value)
    var year = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var minute = -1
    var second = -1

    while (pos < limit) {
        // end is the first delimiter after pos, so the matcher's region covers exactly one token.
        val end = indexOfUnsafeChar(value, pos + 1, limit, true)
        matcher.region(pos, end)

        if (hour == -1 && matcher.usePattern(CookieDates.TIME).matches()) {
            hour = matcher.group(1).toInt()
            minute = matcher.group(2).toInt()
            second = matcher.group(3).toInt()
        } else if (dayOfMonth == -1 && matcher.usePattern(CookieDates.DAY_OF_MONTH).matches()) {
            dayOfMonth = matcher.group(1).toInt()
        } else if (month == -1 && matcher.usePattern(CookieDates.MONTH).matches()) {
            val monthString = matcher.group(1).lowercase(Locale.US)
            // The month comes from where the lowercased name sits in CookieDates.MONTH's pattern text.
            // Because the value is passed as month - 1 to the zero-based Calendar.MONTH, this
            // quotient is treated as 1-based.
            month = CookieDates.MONTH.pattern().indexOf(monthString) / 4
        } else if (year == -1 && matcher.usePattern(CookieDates.YEAR).matches()) {
            year = matcher.group(1).toInt()
        }

        // Moves past the delimiter run to the start of the next token, or to limit when there is
        // none.
        pos = indexOfUnsafeChar(value, end + 1, limit, false)
    }

    // Two-digit years: 70-99 are 19xx, 00-69 are 20xx.
    if (year in 70..99) {
        year += 1900
    }
    if (year in 0..69) {
        year += 2000
    }

    // Each failed check throws IllegalArgumentException, so a missing or out-of-range field
    // rejects the whole date.
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)

    val calendar = GregorianCalendar(UTC)
    // A non-lenient calendar rejects impossible combinations such as day 31 in a 30-day month when
    // timeInMillis is computed, instead of rolling them into the next month.
    calendar.isLenient = false
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/** The token patterns of a cookie's expiry date; the month's position in its pattern gives its number. */
private object CookieDates {
    val YEAR: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")
    /**
     * After the five-character prefix "(?i)(", each alternative takes four characters with its
     * '|', so "jan" is at index 5 and "dec" is at 49, which divide by 4 to 1 and 12.
     */
    val MONTH: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
    val DAY_OF_MONTH: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")
    val TIME: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")
}

@Composable
fun rememberLazyState(): ScrollState {
    // The saver lets the scroll position survive recreation of saved state, and the position
    // starts at 0 on first use.
    return rememberSaveable(saver = ScrollState.Saver) { ScrollState(initial = 0) }
}

/**
 * Anything block throws is wrapped in CompletedExceptionally and passed to makeCompletingOnce like a
 * normal result. It is rethrown only if that returns a CompletedExceptionally. A result of
 * COMPLETING_WAITING_CHILDREN is reported as COROUTINE_SUSPENDED.
 */
fun runUndispatched(coroutine: ScopeCoroutine<Any?>, receiver: ScopeCoroutine<Any?>, block: (ScopeCoroutine<Any?>, ScopeCoroutine<Any?>) -> Any?): Any? {
    val result: Any? = try {
        // block receives receiver first and coroutine second.
        block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    // A suspended block returns without completing the coroutine.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        throw state.cause
    }
    // A normal final state is unwrapped from any internal boxing before it is returned.
    return state.unboxState()
}

/**
 * With orientation 1 the width pair is passed first and the height pair second. Any other value passes the
 * pairs the other way round.
 */
fun swapIntLong(orientation: Int, constraints: Long): Long {
    // Constraints(Long) views the packed value, and .value packs the rebuilt one. With orientation
    // 1 the result equals the input. Otherwise, width 0..100 and height 10..20 become width 10..20
    // and height 0..100.
    if (orientation == 1) {
        return Constraints(
            Constraints(constraints).minWidth, Constraints(constraints).maxWidth, Constraints(constraints).minHeight, Constraints(constraints).maxHeight
        ).value
    }
    return Constraints(
        Constraints(constraints).minHeight, Constraints(constraints).maxHeight, Constraints(constraints).minWidth, Constraints(constraints).maxWidth
    ).value
}

/**
 * The when covers every SignalQuality value, so each quality maps to exactly one theme colour.
 */
fun SignalQuality.toColor(): Color {
    return when (this) {
        SignalQuality.EXCELLENT -> QualityExcellent
        SignalQuality.GOOD -> QualityGood
        SignalQuality.FAIR -> QualityFair
        SignalQuality.POOR -> QualityPoor
        SignalQuality.VERY_POOR -> QualityVeryPoor
        SignalQuality.UNKNOWN -> QualityUnknown
    }
}

fun Modifier.withScrollState(scrollState: ScrollState): Modifier {
    // As with asModifier, composed delays verticalScroll until the modifier is materialized.
    return composed { verticalScroll(scrollState) }
}

@Composable
fun AdsbSignalCard(signal: AdsbSignal, modifier: Modifier) {
    SignalCard(accentColor = AdsbColor, modifier = modifier) {
        SignalRowContent(signal, 0)
        // A blank squawk shows an empty label instead of "squawk " followed by nothing.
        AdsbScreen.lastSeenRow(signal.squawk.let { if (it.isBlank()) "" else "squawk $it" }, signal.timestamp)
    }
}

@Composable
fun AprsSignalCard(signal: AprsSignal) {
    SignalCard(accentColor = AprsColor) {
        SignalRowContent(signal, 1)
        AprsScreen.stationRow(signal.callsign, signal.comment, signal.timestamp)
    }
}

@Composable
fun BluetoothSignalCard(signal: BluetoothSignal, index: Int) {
    SignalCard(accentColor = BluetoothColor, modifier = Modifier) {
        DeviceSignalItem(signal, index)
        AdsbScreen.lastSeenRow("", signal.timestamp)
    }
}

// Caps the font scale so large accessibility settings don't break the layout.
@Composable
fun LimitFontScale(maxFontScale: Float = 1.2F, content: @Composable () -> Unit) {
    val density = LocalDensity.current
    // For example, a device font scale of 1.5 is replaced by 1.2 while the pixel density is kept,
    // so only text sizes are capped. Scales at or below the limit pass through untouched.
    if (density.fontScale <= maxFontScale) {
        content()
    } else {
        CompositionLocalProvider(LocalDensity provides Density(density.density, maxFontScale)) {
            content()
        }
    }
}

@Composable
fun CellTowerSignalCard(signal: CellTowerSignal, distance: Float?, position: NrMode?) {
    SignalCard(accentColor = CellTowerColor, modifier = Modifier) {
        CellTowerCardContent(signal, distance, position)
        AdsbScreen.lastSeenRow("", signal.timestamp)
    }
}

// Capacity values: -2 buffered, -1 conflated, 0 rendezvous, Int.MAX_VALUE unlimited;
// onBufferOverflow 1 suspends, 2 drops the oldest element.
fun createChannel(capacity: Int, onBufferOverflow: Int = 1): Channel<Any?> {
    return when (capacity) {
        -2 -> if (onBufferOverflow == 1) BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY) else ConflatedBufferedChannel(1, overflowOf(onBufferOverflow))
        -1 -> {
            require(onBufferOverflow == 1) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            // Conflated capacity is built as one slot that drops the oldest element.
            ConflatedBufferedChannel(1, overflowOf(2))
        }
        0 -> if (onBufferOverflow == 1) BufferedChannel(0) else ConflatedBufferedChannel(1, overflowOf(onBufferOverflow))
        // Unlimited capacity ignores onBufferOverflow, so it never reaches ConflatedBufferedChannel.
        Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE)
        else -> if (onBufferOverflow == 1) BufferedChannel(capacity) else ConflatedBufferedChannel(capacity, overflowOf(onBufferOverflow))
    }
}

/** The channel factory's overflow codes: 1 suspends, 2 drops the oldest, 3 drops the latest. */
private fun overflowOf(code: Int): BufferOverflow = BufferOverflow.entries[code - 1]

@Composable
fun LabelBadge(text: String) {
    // LabelBadge, TagBadge and PeerBadge differ only in the colour and, for PeerBadge, the fixed
    // text they pass to SignalBadge.
    SignalBadge(text = text, color = LabelColor)
}

@Composable
fun GaldevelSignalCard(signal: GaldevelSignal) {
    SignalCard(accentColor = MeshtasticColor) {
        // The value returned by SignalInfoContent(signal) is itself invoked to emit the content.
        SignalInfoContent(signal)()
        AdsbScreen.lastSeenRow("", signal.timestamp)
    }
}

@Composable
fun TagBadge(text: String) {
    SignalBadge(text = text, color = TagColor)
}

@Composable
fun HorizontalPagerLayout(
    modifier: Modifier,
    state: PagerState,
    contentPadding: PaddingValues,
    flingBehavior: TargetedFlingBehavior,
    userScrollEnabled: Boolean,
    pageSpacing: Dp,
    pageSize: PageSize,
    pageNestedScrollConnection: NestedScrollConnection,
    verticalAlignment: Alignment.Vertical,
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
) {
    // The pager's layout, item provider, snapping fling and semantics are the library's own.
    HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSize = pageSize,
        pageSpacing = pageSpacing,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        pageNestedScrollConnection = pageNestedScrollConnection,
        pageContent = pageContent,
    )
}

@Composable
fun PeerBadge() {
    SignalBadge(text = "PEER", color = PeerColor)
}

@Composable
fun SignalBadge(text: String, color: Color) {
    // The background uses the badge colour at 15% alpha behind text drawn in the full colour, so
    // each badge is tinted by a single colour value.
    Text(
        text = text,
        modifier = Modifier
            .background(color.copy(alpha = 0.15F), RoundedCornerShape(3.dp))
            .padding(horizontal = 4.dp, vertical = 1.dp),
        color = color,
        style = MaterialTheme.typography.labelSmall.copy(fontSize = 9.sp, fontFamily = FontFamily.Monospace),
    )
}

@Composable
fun QualityDot(quality: SignalQuality, modifier: Modifier = Modifier) {
    // Clipping to a circle before the background is drawn makes the 8 dp dot round.
    Box(
        modifier = modifier
            .size(8.dp)
            .clip(CircleShape)
            .background(quality.toColor())
    )
}

/**
 * Runs the same chain search as findFocusTargetNode but stops at the first semantics node. It then
 * builds a SemanticsNode from that node, the merging flag and the layout node's collapsed
 * semantics.
 */
fun buildSemanticsNode(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
    var node: Modifier.Node? = layoutNode.nodes.head
    var found: Modifier.Node? = null
    // Throws NullPointerException if layoutNode.nodes.head is null.
    if ((node!!.aggregateChildKindSet and 8) != 0) {
        outer@ while (node != null) {
            if ((node.kindSet and 8) != 0) {
                var current: Modifier.Node? = node
                var stack: MutableVector<Modifier.Node>? = null
                while (current != null) {
                    // Unlike findFocusTargetNode, the first SemanticsModifierNode on the chain is taken without
                    // checking shouldMergeDescendantSemantics.
                    if (current is SemanticsModifierNode) {
                        found = current
                        break@outer
                    }
                    if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                        var delegate: Modifier.Node? = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 8) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector<Modifier.Node>(16)
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    current = stack?.let { if (it.isEmpty()) null else it.removeAt(it.size - 1) }
                }
            }
            if ((node.aggregateChildKindSet and 8) == 0) {
                break
            }
            node = node.child
        }
    }
    // Throws NullPointerException when the chain has no SemanticsModifierNode or collapsedSemantics is null.
    val innerNode = found!!.node
    val configuration = layoutNode.collapsedSemantics!!
    return SemanticsNode(innerNode, mergingEnabled, layoutNode, configuration)
}

@Composable
fun SignalCard(accentColor: Color, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        // IntrinsicSize.Min sets the row's height to its content's minimum intrinsic height. This
        // lets the fillMaxHeight stripe match the text column even inside a list that gives
        // unbounded height.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(accentColor)
            )
            Column(modifier = Modifier.padding(12.dp)) {
                content()
            }
        }
    }
}

@Composable
fun SignalStrengthBar(value: Int, min: Int, max: Int, quality: SignalQuality, modifier: Modifier = Modifier) {
    // Maps value linearly into 0..1: value -70 with min -100 and max -40 gives 30 / 60 = 0.5.
    // Out-of-range values are clamped, UNKNOWN quality shows an empty bar, and changes animate
    // over 600 ms.
    val animatedProgress = animateFloatAsState(
        targetValue = if (quality != SignalQuality.UNKNOWN) {
            ((value - min).toFloat() / (max - min)).coerceIn(0.0F, 1.0F)
        } else {
            0.0F
        },
        animationSpec = tween(durationMillis = 600),
        label = "signal",
    )
    LinearProgressIndicator(
        progress = { animatedProgress.value },
        modifier = modifier
            .fillMaxWidth()
            .height(6.dp)
            .clip(RoundedCornerShape(3.dp)),
        color = quality.toColor(),
        trackColor = MaterialTheme.colorScheme.surfaceVariant,
    )
}

@Composable
fun StatItem(
    label: String,
    value: String,
    valueColor: Color,
    modifier: Modifier,
    compact: Boolean = false,
) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
            .padding(horizontal = if (compact) 4.dp else 12.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both texts stay on one line and are clipped rather than wrapped or ellipsized.
        Text(
            text = value,
            color = valueColor,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.headlineMedium.copy(fontFamily = FontFamily.Monospace),
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

// Packs start into the high 32 bits and end into the low 32 bits.
fun textRange(start: Int, end: Int): Long {
    require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
    require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
    // For example, start 2 and end 5 pack to 0x0000000200000005. Masking end keeps it from
    // touching the high half, and negative arguments are rejected first with
    // IllegalArgumentException.
    return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
}

@Composable
fun WiFiSignalCard(signal: WiFiSignal, modifier: Modifier = Modifier) {
    SignalCard(accentColor = WifiColor, modifier = modifier) {
        SignalRowContent(signal, 2)
        AdsbScreen.lastSeenRow(signal.band, signal.timestamp)
    }
}

@Composable
fun AprsSourceBadge(source: AprsSource) {
    val color = when (source) {
        // The when is exhaustive over AprsSource. SDR-sourced stations reuse the ADS-B colour.
        AprsSource.TNC -> AprsColor
        AprsSource.SDR -> AdsbColor
        AprsSource.PEER -> PeerColor
    }
    SignalBadge(text = source.label, color = color)
}

fun logTask(task: Task, queue: TaskQueue, message: String) {
    // Logs at fine level with the message left-justified to 22 characters, so task names line up
    // across queue messages.
    TaskRunner.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
}

/**
 * Does no bounds checks of its own, so a range past either array throws
 * ArrayIndexOutOfBoundsException from the indexing. A byteCount of 0 returns true.
 */
fun regionMatches(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing offset and byteCount is negative if either one is, because the sign bit survives.
    // Writing size - offset < byteCount avoids overflowing offset + byteCount. For example, size
    // 10, offset 8 and byteCount 3 throws because 2 < 3.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

fun rotateLong(orientation: Int, constraints: Long): Long {
    // Does the same as swapIntLong: orientation 1 keeps the constraints as they are, and any other
    // value swaps the width and height ranges.
    return Constraints(
        if (orientation == 1) Constraints(constraints).minWidth else Constraints(constraints).minHeight,
        if (orientation == 1) Constraints(constraints).maxWidth else Constraints(constraints).maxHeight,
        if (orientation == 1) Constraints(constraints).minHeight else Constraints(constraints).minWidth,
        if (orientation == 1) Constraints(constraints).maxHeight else Constraints(constraints).maxWidth,
    ).value
}

fun copyWithOverrides(minWidth: Int, maxWidth: Int, defaultMask: Int, constraints: Long): Long {
    // minWidth and the max height are always used. Bit 2 of defaultMask keeps the max width
    // instead of maxWidth, and bit 4 takes the min height instead of 0.
    return Constraints(
        minWidth,
        if ((defaultMask and 2) != 0) Constraints(constraints).maxWidth else maxWidth,
        if ((defaultMask and 4) != 0) Constraints(constraints).minHeight else 0,
        Constraints(constraints).maxHeight,
    ).value
}

// Returns the first index in [fromIndex, untilIndex) whose date-character status differs from
// orIndexOfUnsafeChar, or untilIndex when there is none.
fun indexOfUnsafeChar(text: String, fromIndex: Int, untilIndex: Int, orIndexOfUnsafeChar: Boolean): Int {
    for (index in fromIndex until untilIndex) {
        val c = text[index]
        // Digits, letters, ':', control characters other than tab, and characters from DEL upward
        // count as date characters. Space, tab and other printable punctuation act as delimiters.
        val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
            c in '0'..'9' ||
            c in 'a'..'z' ||
            c in 'A'..'Z' ||
            c == ':'
        if (dateCharacter == !orIndexOfUnsafeChar) {
            return index
        }
    }
    return untilIndex
}
