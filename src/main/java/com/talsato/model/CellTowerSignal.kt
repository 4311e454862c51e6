package com.talsato.model

import kotlin.math.log10
import kotlin.math.pow

data class CellTowerSignal(
    val type: CellType,
    val cellId: Long,
    val trackingAreaCode: Int,
    val mobileCountryCode: String,
    val mobileNetworkCode: String,
    val physicalCellId: Int = -1,
    val channelNumber: Int = -1,
    val rssi: Int = Int.MIN_VALUE,
    val rsrp: Int = Int.MIN_VALUE,
    val rsrq: Int = Int.MIN_VALUE,
    val snr: Int = Int.MIN_VALUE,
    val timingAdvance: Int = Int.MAX_VALUE,
    val bandwidth: Int = -1,
    val operatorName: String = "",
    val isRegistered: Boolean = false,
    val timestamp: Long = System.currentTimeMillis(),
    val fromPeer: Boolean = false,
    val nrBands: List<Int> = emptyList(),
    val ntnConfirmed: Boolean = false,
    val simSlot: Int = UNKNOWN_SLOT
) {
    companion object {
        /** SIM slot was not reported. */
        const val UNKNOWN_SLOT = -1
    }

    /**
     * Every field that tells one cell apart goes into the key, so cells that differ only by PCI or
     * channel get different ids.
     */
    val id: String
        get() = "cell-$type-$mobileCountryCode-$mobileNetworkCode-$trackingAreaCode-$cellId-$physicalCellId-$channelNumber"

    /**
     * An unknown slot sorts after every reported slot.
     */
    val slotOrder: Int get() = if (simSlot < 0) Int.MAX_VALUE else simSlot

    /**
     * Bands reported by the modem take priority over a lookup from the channel number.
     */
    val bandInfo: CellBandInfo? get() = CellBandLookup.nrFromModem(nrBands, channelNumber, mobileCountryCode)
        ?: CellBandLookup.lookup(type, channelNumber, mobileCountryCode)

    val carrierName: String
        get() = operatorName.takeIf { it.isNotBlank() }
            ?: PlmnCarriers.name(mobileCountryCode, mobileNetworkCode)

    val displayType: String
        get() = when (type) {
            CellType.NR -> "5G NR"
            else -> type.name
        }

    /**
     * Values of 0 and below, and the Int.MAX_VALUE default, count as no timing advance; 1282 units
     * is about 100 km.
     */
    val hasValidTimingAdvance: Boolean
        get() = timingAdvance in 1..1282

    /** Timing-advance range in metres (553.5 m per GSM TA unit, 78.125 m per LTE/NR unit). */
    val estimatedDistanceMeters: Double?
        get() = if (hasValidTimingAdvance) {
            // Example: LTE TA 10 gives 781.25 m.
            timingAdvance * (if (type == CellType.GSM) 553.5 else 78.125)
        } else null

    /** Path-loss estimate from RSRP (or RSSI) and the DL frequency of the band. */
    val pathLossDistanceMeters: Double?
        get() {
            val signal = when {
                // RSRP is preferred over RSSI; Int.MIN_VALUE means the value was not reported.
                rsrp != Int.MIN_VALUE -> rsrp
                rssi != Int.MIN_VALUE -> rssi
                else -> return null
            }
            // A zero or positive level is not a real received power, so no estimate is made.
            if (signal >= 0) return null
            val freqMhz = bandInfo?.dlFreqMhz ?: return null
            if (freqMhz <= 0) return null
            // Assumed EIRP minus the measured level, less the frequency term of FSPL (f in MHz, d in m),
            // divided by a path-loss exponent of 2.6; result clamped to 50 m .. 30 km
            val eirpDbm = 20.0
            val fsplConst = 27.55
            // Denominator 26 is ten times the 2.6 exponent. Example: RSRP -100 dBm at 1800 MHz
            // gives (120 - 37.55) / 26 ≈ 3.17, about 1480 m.
            val exponent = (eirpDbm - signal - (20.0 * log10(freqMhz) - fsplConst)) / 26.0
            // Clamping keeps very strong or very weak readings from giving distances outside 50 m
            // to 30 km.
            return 10.0.pow(exponent).coerceIn(50.0, 30000.0)
        }

    val distanceEstimate: CellDistanceEstimate?
        get() {
            val meters = estimatedDistanceMeters
            // Timing advance is measured by the network, so it is used before the path-loss guess.
            if (meters != null) {
                return CellDistanceEstimate(meters, CellDistanceSource.TIMING_ADVANCE)
            }
            val fallback = pathLossDistanceMeters
            if (fallback != null) {
                return CellDistanceEstimate(fallback, CellDistanceSource.PATH_LOSS)
            }
            return null
        }

    /** LTE eNodeB (upper 20 bits of the 28-bit ECI). */
    val lteEnodeB: Long?
        get() {
            if (type != CellType.LTE) return null
            // ECI must be non-zero and fit in 28 bits; otherwise there is no eNodeB. Example:
            // 0x1A2B3C4 gives eNodeB 0x1A2B3 and sector 0xC4.
            val eci = cellId.takeIf { it in 1..0xFFFFFFF } ?: return null
            return eci shr 8
        }

    /** LTE sector (lower 8 bits of the ECI). */
    val lteSector: Int?
        get() {
            if (type != CellType.LTE) return null
            val eci = cellId.takeIf { it in 1..0xFFFFFFF } ?: return null
            return (eci and 0xFF).toInt()
        }

    val ntnEvidence: NtnEvidence?
        get() = NtnCellClassifier.classify(
            framework = ntnConfirmed,
            mcc = mobileCountryCode,
            mnc = mobileNetworkCode,
            type = type,
            earfcn = channelNumber,
            nrBands = nrBands
        )

    val ntnTier: NtnTier?
        get() = ntnEvidence?.tier

    /** Conclusive NTN evidence excludes the cell from the mapping fit. */
    val ntnExcludedFromFit: Boolean
        get() = ntnEvidence?.conclusive ?: false

    /**
     * Any evidence, even inconclusive, marks the cell as NTN; only conclusive evidence leaves it
     * out of the fit.
     */
    val isNtn: Boolean
        get() = ntnEvidence != null

    /** RSRP when reported, else RSSI. */
    fun getBestSignalDbm(): Int = if (rsrp != Int.MIN_VALUE) rsrp else rssi

    val signalQuality: SignalQuality
        get() {
            val dbm = when {
                rsrp != Int.MIN_VALUE -> rsrp
                rssi != Int.MIN_VALUE -> rssi
                else -> return SignalQuality.UNKNOWN
            }
            return when {
                dbm >= -65 -> SignalQuality.EXCELLENT
                dbm >= -75 -> SignalQuality.GOOD
                dbm >= -85 -> SignalQuality.FAIR
                dbm >= -95 -> SignalQuality.POOR
                else -> SignalQuality.VERY_POOR
            }
        }
}
