/*
 * Supplies a fixed set of short labels and messages as reusable composable objects. Each instance
 * holds one integer variant, and invoking it with a scope dispatches through a when to one private
 * composable that emits a Text or a helper. The scope parameter is typed Any and is cast to
 * RowScope or LazyItemScope depending on the variant, so callers must pass the scope that matches
 * the variant they picked, or the cast throws a ClassCastException. The scopes are only cast and
 * are never used inside the label bodies. The companion holds one shared instance for each variant
 * from 0 to 18.
 */
package app.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Palette

/**
 * The variant is read only in invoke, so an instance always renders the same content. Any value
 * outside 0..18 falls to RenameLabel, which has no companion instance of its own.
 */
class ActionLabelContent(
    private val variant: Int,
) {
    @Composable
    operator fun invoke(
        scope: Any,
    ) {
        // For example, Cancel holds 10, which selects CancelLabel and casts scope to RowScope,
        // while EmptyRecap holds 12 and needs a LazyItemScope instead.
        when (variant) {
            0 -> StopRecordingLabel(scope as RowScope)
            1 -> StartRecordingLabel(scope as RowScope)
            2 -> ShareCardLabel(scope as RowScope)
            3 -> MapLabel(scope as RowScope)
            4 -> GpxLabel(scope as RowScope)
            5 -> WigleLabel(scope as RowScope)
            6 -> FinishCalibrationLabel(scope as RowScope)
            7 -> CalibrateCompassLabel(scope as RowScope)
            8 -> EmptyCollectionMessage(
                scope as LazyItemScope,
            )

            // Variants 9 and 13 never touch scope, so any non-null value works for them.
            9 -> NewerBuildMessage()
            10 -> CancelLabel(scope as RowScope)
            11 -> ShutDownLabel(scope as RowScope)
            12 -> EmptyRecapMessage(
                scope as LazyItemScope,
            )

            13 -> ByMonthHeader()
            14 -> SaveHereLabel(scope as RowScope)
            15 -> EnterGridLabel(scope as RowScope)
            16 -> CancelDialogLabel(scope as RowScope)
            17 -> SaveLabel(scope as RowScope)
            18 -> CancelSecondLabel(scope as RowScope)
            else -> RenameLabel(scope as RowScope)
        }
    }

    @Composable
    private fun StopRecordingLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Stop recording",
        )
    }

    @Composable
    private fun StartRecordingLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Start recording",
        )
    }

    @Composable
    private fun ShareCardLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Share card",
        )
    }

    @Composable
    private fun MapLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Map",
        )
    }

    @Composable
    private fun GpxLabel(
        scope: RowScope,
    ) {
        Text(
            text = "GPX",
        )
    }

    @Composable
    private fun WigleLabel(
        scope: RowScope,
    ) {
        Text(
            text = "WiGLE",
        )
    }

    @Composable
    private fun FinishCalibrationLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Finish calibration",
        )
    }

    @Composable
    private fun CalibrateCompassLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Calibrate compass",
        )
    }

    @Composable
    private fun EmptyCollectionMessage(
        scope: LazyItemScope,
    ) {
        // Shares its top padding, muted colour and bodyLarge style with EmptyRecapMessage, so
        // changing one without the other makes the two empty states look different.
        Text(
            text =
                "Nothing collected yet. Start scanning — the first cell, " +
                    "WiFi and Bluetooth species land within a cycle of the first fix.",
            modifier = Modifier.padding(top = 12.dp),
            color = Palette.muted,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    @Composable
    private fun NewerBuildMessage() {
        // NoteText receives the text and the muted palette colour positionally.
        NoteText(
            "Recorded by a newer build",
            Palette.muted,
        )
    }

    @Composable
    private fun CancelLabel(
        scope: RowScope,
    ) {
        // Turning softWrap off and setting maxLines to 1 keeps the label on one line, whereas
        // variants 0 to 7 leave wrapping at the Text defaults.
        Text(
            text = "Cancel",
            softWrap = false,
            maxLines = 1,
        )
    }

    @Composable
    private fun ShutDownLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Shut down",
            softWrap = false,
            maxLines = 1,
        )
    }

    @Composable
    private fun EmptyRecapMessage(
        scope: LazyItemScope,
    ) {
        Text(
            text =
                "Nothing to recap yet. Record a drive and this becomes a " +
                    "picture of the last twelve months.",
            modifier = Modifier.padding(top = 12.dp),
            color = Palette.muted,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    @Composable
    private fun ByMonthHeader() {
        SectionLabel(
            "BY MONTH",
        )
    }

    @Composable
    private fun SaveHereLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Save here",
            softWrap = false,
            maxLines = 1,
        )
    }

    @Composable
    private fun EnterGridLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Enter grid",
            softWrap = false,
            maxLines = 1,
        )
    }

    /**
     * Renders exactly what CancelLabel renders, since the Cancel variants 10, 16 and 18 differ
     * only in their number.
     */
    @Composable
    private fun CancelDialogLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Cancel",
            softWrap = false,
            maxLines = 1,
        )
    }

    @Composable
    private fun SaveLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Save",
            softWrap = false,
            maxLines = 1,
        )
    }

    @Composable
    private fun CancelSecondLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Cancel",
            softWrap = false,
            maxLines = 1,
        )
    }

    @Composable
    private fun RenameLabel(
        scope: RowScope,
    ) {
        Text(
            text = "Rename",
            softWrap = false,
            maxLines = 1,
        )
    }

    /**
     * The instances carry nothing but their variant, so one instance can be reused wherever that
     * label is needed.
     */
    companion object {
        @JvmField val StopRecording = ActionLabelContent(0)
        @JvmField val StartRecording = ActionLabelContent(1)
        @JvmField val ShareCard = ActionLabelContent(2)
        @JvmField val Map = ActionLabelContent(3)
        @JvmField val Gpx = ActionLabelContent(4)
        @JvmField val Wigle = ActionLabelContent(5)
        @JvmField val FinishCalibration = ActionLabelContent(6)
        @JvmField val CalibrateCompass = ActionLabelContent(7)
        @JvmField val EmptyCollection = ActionLabelContent(8)
        @JvmField val NewerBuild = ActionLabelContent(9)
        @JvmField val Cancel = ActionLabelContent(10)
        @JvmField val ShutDown = ActionLabelContent(11)
        @JvmField val EmptyRecap = ActionLabelContent(12)
        @JvmField val ByMonth = ActionLabelContent(13)
        @JvmField val SaveHere = ActionLabelContent(14)
        @JvmField val EnterGrid = ActionLabelContent(15)
        @JvmField val CancelDialog = ActionLabelContent(16)
        @JvmField val Save = ActionLabelContent(17)
        @JvmField val CancelSecond = ActionLabelContent(18)
    }
}
