package app.map

import app.model.SettingsUiState
import app.model.SettingsViewModel

class MapSettingsAction(
    private val viewModel: SettingsViewModel,
    private val stateRef: I.a0_2<Any?>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // Both branches call applyChanges, so the enabled flag does not change the result.
            0 -> if ((stateRef.value as SettingsUiState).enabled) SettingsViewModel.applyChanges(viewModel) else SettingsViewModel.applyChanges(viewModel)
            // Text is scaled by a million, e.g. "1.5" becomes 1500000; unparsable text sets
            // nothing.
            1 -> (stateRef.value as String).toDoubleOrNull()?.let { viewModel.setScaledValue((it * 1e6).toLong()) }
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
                valueNumber?.let { viewModel.setRoundedScaledValue(H1.B.E(it * 1e6)) }
            }
        }
    }
}
