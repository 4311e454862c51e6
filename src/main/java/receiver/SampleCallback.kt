/*
 * A single-method callback, so a Kotlin lambda can be passed wherever one is expected.
 */
package receiver

import app.spectrum.PeakSample

/** Receives each peak [app.spectrum.PeakDetector] emits. */
fun interface SampleCallback {
    fun invoke(sample: PeakSample)
}
