package app.map

import app.location.tasks.ScannerViewModel

/**
 * Click handler that sets the waterfall frequency to the entry of [positions]
 * before (kind = 0) or after (other kinds) [index].
 */
class TimelineSeeker(
    private val timeline: ScannerViewModel,
    private val positions: List<Number>,
    private val index: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // index must be at least 1, or positions[-1] throws IndexOutOfBoundsException.
            0 -> { val prev = index - 1; timeline.setWaterfallFrequency(positions[prev].toLong()) }
            else -> { val next = index + 1; timeline.setWaterfallFrequency(positions[next].toLong()) }
        }
    }
}
