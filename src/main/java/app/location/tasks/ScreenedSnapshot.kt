package app.location.tasks

import com.talsato.location.AnchorPlausibility

/**
 * A [snapshot] after plausibility screening: [droppedCount] entries were
 * rejected, [worst] is the worst rejection (if any) and [verified] tells
 * whether the snapshot was verified.
 */
internal data class ScreenedSnapshot(
    val snapshot: CachedBackendRecords,
    val droppedCount: Int,
    val worst: AnchorPlausibility.Verdict.Implausible?,
    val verified: Boolean,
)
