package app.map

import app.location.tasks.SensorViewModel

// Sets the controller's calibrating flag: off for kinds 0 and 1, on otherwise.
class ToggleAction(private val controller: SensorViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 do the same thing; only the else branch turns calibration on.
            0 -> controller.setCalibrating(false)
            1 -> controller.setCalibrating(false)
            else -> controller.setCalibrating(true)
        }
    }
}
