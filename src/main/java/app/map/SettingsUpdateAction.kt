/*
 * Updates one Boolean field of the NMEA settings: it copies the stored config with that field
 * replaced, chosen by variant (0 enabled, 1 coarseFixHonest, otherwise emitGsa), and applies the
 * copy through the view model.
 */
package app.map

import app.location.tasks.MapViewModel
import app.nmea.NmeaConfig

class SettingsUpdateAction(
    val viewModel: MapViewModel,
    val settings: NmeaConfig,
    val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val booleanValue = value as Boolean
        when (variant) {
            0 -> viewModel.applyNmeaConfig(settings.copy(enabled = booleanValue))
            1 -> viewModel.applyNmeaConfig(settings.copy(coarseFixHonest = booleanValue))
            else -> viewModel.applyNmeaConfig(settings.copy(emitGsa = booleanValue))
        }
    }
}
