package app.map

import androidx.compose.runtime.State
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import kotlin.math.roundToLong

/** Case 0 toggles the scan (the scan button); 1 tunes the waterfall and 2 the FM receiver from MHz text. */
class MapSettingsAction(
    private val viewModel: ScannerViewModel,
    private val stateRef: State<*>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // Both branches call reconfigure (a toggle), so the scanning flag does not change the result.
            0 -> if ((stateRef.value as SignalUiState).isAnyScanActive) ScannerViewModel.reconfigure(viewModel) else ScannerViewModel.reconfigure(viewModel)
            // Text is scaled by a million, e.g. "1.5" becomes 1500000; unparsable text sets
            // nothing.
            1 -> (stateRef.value as String).toDoubleOrNull()?.let { viewModel.setWaterfallFrequency((it * 1e6).toLong()) }
            else -> {
                val valueStr = (stateRef.value as String).trim()
                // At most one separator is accepted; a comma is read as a decimal point
                val valueNumberWithDot = valueStr.count { ch -> ch == '.' || ch == ',' } <= 1
                val valueNumber = if (valueNumberWithDot) {
                    val valueStrFixed = valueStr.replace(',', '.')
                    valueStrFixed.toDoubleOrNull()
                } else {
                    null
                }
                // Parsed value is scaled by a million before rounding, e.g. "0,25" gives 250000.
                valueNumber?.let { viewModel.setFmFrequency((it * 1e6).roundToLong()) }
            }
        }
    }
}
