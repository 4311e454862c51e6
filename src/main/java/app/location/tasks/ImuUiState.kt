package app.location.tasks

import com.talsato.model.GroundSpeedReadout
import com.talsato.model.ImuReading

/** Everything the IMU panel renders, in one object. */
data class ImuUiState(
    val reading: ImuReading?,
    val headingStabilityDeg: Float?,
    val groundSpeed: GroundSpeedReadout?,
    val unavailableSensors: Set<String>,
    val activeSource: ActiveSource,
    /** Remembered "auto-connect to the WIT" choice. */
    val witAutoConnect: Boolean,
    /** The external IMU is connected. */
    val externalConnected: Boolean,
    val externalDeviceName: String?,
    /** Signal strength of the external link, when known. */
    val externalRssiDbm: Int?,
    /** Why the external IMU is not connected, if known. */
    val externalError: String?,
    /** A field calibration of the magnetometer is in progress. */
    val magCalibrating: Boolean,
    /** The visual calibration guide is open. */
    val compassGuideOpen: Boolean,
)
