/*
 * Turns each spectral peak into a Doppler sample for the tracker that owns the callback, chosen by
 * kind. For a CubeSat, the peak goes to the track with the nearest expected downlink offset, along
 * with its last value and count. For Orbcomm, it is stored on the tracker and, when a ground
 * station is known, paired with the predicted Doppler in the trajectory store. Peaks with no
 * track, pass or ground station stop early.
 */
package app.coroutine

import app.radio.CubeSatTracker
import app.radio.OrbcommTracker
import app.radio.SatelliteTrack
import app.spectrum.DopplerSample
import app.spectrum.PeakSample
import app.spectrum.Point2
import com.github.amsacode.predict4java.GroundStationPosition
import com.github.amsacode.predict4java.Satellite
import java.util.Date
import kotlin.math.abs
import receiver.SampleCallback

/**
 * The satellite trackers' peak callback: each spectral peak becomes a Doppler sample of the pass
 * being tracked. Kind 9: CubeSat, [captured] is the list of active tracks, [owner] the
 * CubeSatTracker. Kind 10: Orbcomm, [captured] is the active pass's Satellite (or null), [owner]
 * the OrbcommTracker.
 */
class DopplerLambda(val kind: Int, val captured: Any?, val owner: Any) : SampleCallback {

    override fun invoke(sample: PeakSample) {
        when (kind) {
            9 -> {
                val tracker = owner as CubeSatTracker
                // With no tracks, minByOrNull yields null and the peak is dropped.
                @Suppress("UNCHECKED_CAST")
                val tracks = captured as List<SatelliteTrack>
                // A peak belongs to the track whose downlink, as an offset from the tuned centre,
                // is nearest; outside that track's ±60 kHz window it belongs to none.
                val track = tracks.minByOrNull { abs(sample.freqOffsetHz - (it.cubeSat.downlinkHz - tracker.tuneHz)) } ?: return
                // The expected offset is downlink minus tuned centre: tuned 437 000 000 with
                // downlink 437 050 000 gives 50 000, so a peak at 52 300 Hz is 2 300 Hz of
                // Doppler.
                val dopplerHz = sample.freqOffsetHz - (track.cubeSat.downlinkHz - tracker.tuneHz)
                // A peak 70 kHz off even its nearest track is discarded.
                if (abs(dopplerHz) > 60_000.0) return
                track.points.add(DopplerSample(sample.timeMs, track.satellite, dopplerHz, track.cubeSat.downlinkHz.toDouble()))
                track.lastValue = dopplerHz
                track.sampleCount++
            }
            10 -> {
                val tracker = owner as OrbcommTracker
                // With no active pass (null), the peak is dropped before anything is stored.
                val satellite = captured as Satellite? ?: return
                // Unlike kind 9, no expected offset is subtracted; the raw offset is stored
                // against the fixed 137.5 MHz centre.
                val observedHz = sample.freqOffsetHz
                tracker.samples.add(DopplerSample(sample.timeMs, satellite, observedHz, ORBCOMM_CENTER_HZ))
                tracker.lastDopplerHz = observedHz
                tracker.sampleCount++
                // The trajectory store pairs each peak with the Doppler predicted at the prior, so
                // a trajectory that does not follow the prediction shows up as an interferer.
                val gs = tracker.groundStation ?: return
                // The prediction is -f times the range rate over c, with the rate turned from km/s
                // to m/s: closing at 5 km/s gives 137.5e6 × 5000 / 2.998e8 ≈ +2 293 Hz. The
                // station sits at altitude 0. A failing prediction skips only the trajectory
                // point, because the sample was already kept.
                val predictedHz = try {
                    -ORBCOMM_CENTER_HZ * satellite.getPosition(GroundStationPosition(gs.first, gs.second, 0.0), Date(sample.timeMs)).rangeRate * 1000.0 / SPEED_OF_LIGHT_MS
                } catch (_: Exception) {
                    return
                }
                tracker.trajectoryStore.add(Point2(observedHz, predictedHz, sample.timeMs))
            }
        }
    }

    private companion object {
        const val ORBCOMM_CENTER_HZ = 137_500_000.0
        const val SPEED_OF_LIGHT_MS = 2.99792458E8
    }
}
