/*
 * Estimates a receiver's latitude and longitude from satellite Doppler measurements grouped into
 * passes, together with one frequency bias per pass. Expected Doppler for a sample comes from the
 * satellite's range rate seen from a candidate ground position; nodeBiases and modelDoppler apply
 * it across whole passes. solveJoint thins the samples, builds starting points (an optional coarse
 * global grid search plus the caller's prior), and runs a Levenberg-Marquardt fit from each. Each
 * fit is converted into a position accuracy in metres. Among the fits that survive, the one with
 * the lowest residual RMS is kept, but the call returns null when two well-separated minima fit
 * about equally well.
 */
package app.spectrum

import android.util.Log
import com.github.amsacode.predict4java.GroundStationPosition
import java.util.Date
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sqrt
import org.hipparchus.linear.ArrayRealVector
import org.hipparchus.linear.RealVector
import org.hipparchus.optim.nonlinear.vector.leastsquares.LeastSquaresBuilder
import org.hipparchus.optim.nonlinear.vector.leastsquares.LevenbergMarquardtOptimizer

/** Doppler least squares geolocator. Fits lat, lon, and a per-pass clock
 * bias using Levenberg-Marquardt. */
object DopplerSolver {

    /**
     * Metres per second, so range rate must be in m/s when divided by it.
     */
    private const val SPEED_OF_LIGHT_MS = 2.99792458E8

    /** Derive each pass's clock bias as the mean observed-minus-expected
     * Doppler at a given location.

     * @param samplesByPass List of lists of Doppler samples
     * @param lat Latitude of the location
     * @param lon Longitude of the location
     * @param altM Altitude of the location in meters
     * @return Vector of per-pass clock biases
     */
    fun nodeBiases(
        samplesByPass: List<List<DopplerSample>>,
        lat: Double, lon: Double, altM: Double
    ): DoubleArray {
        val node = GroundStationPosition(lat, lon, altM / 1000.0)
        return DoubleArray(samplesByPass.size) { i ->
            var sum = 0.0
            var n = 0
            for (s in samplesByPass[i]) {
                // Observed minus expected (bias 0), so the mean is the constant offset that best
                // aligns this pass at this location.
                sum += s.observedDopplerHz - dopplerResidual(s, node, 0.0)
                n++
            }
            // An empty pass gets bias 0 instead of dividing by zero.
            if (n > 0) sum / n else 0.0
        }
    }

    /** Expected Doppler of every sample, in pass order, for the parameter
     * vector (lat, lon, one bias per pass). */
    fun modelDoppler(
        samplesByPass: List<List<DopplerSample>>,
        params: RealVector,
        altM: Double
    ): ArrayRealVector {
        val lat = params.getEntry(0)
        val lon = params.getEntry(1)
        // One entry per sample, filled pass by pass in the same order as the target vector in
        // solveJoint, so entries line up one to one.
        val out = ArrayRealVector(samplesByPass.sumOf { it.size })
        val node = GroundStationPosition(lat, lon, altM / 1000.0)
        var idx = 0
        for (i in samplesByPass.indices) {
            // Parameter layout is lat at 0, lon at 1, then the bias of pass i at i + 2.
            val biasHz = params.getEntry(i + 2)
            for (s in samplesByPass[i]) {
                out.setEntry(idx, dopplerResidual(s, node, biasHz))
                idx++
            }
        }
        return out
    }

    /** Expected Doppler for a single measurement at a candidate receiver
     * position.

     *
     * Model: f_meas = -f_carrier * (range_rate_m_s) / c_light + bias_Hz

     *
     * where range_rate is the line-of-sight velocity from our receiver to
     * the satellite, given by predict4java's SatPos.rangeRate in km/s.

     *
     * If the satellite position cannot be computed, only the bias is returned.

     */
    fun dopplerResidual(
        sample: DopplerSample,
        node: GroundStationPosition,
        biasHz: Double
    ): Double {
        try {
            val jdMs = sample.timeMs
            val jd = Date(jdMs)
            val satPos = sample.satellite.getPosition(node, jd)
            // Range rate is converted from km/s to m/s; approaching satellites have negative range
            // rate and so give positive Doppler. Example: 400 MHz carrier at -5 km/s gives about
            // +6671 Hz.
            val expectedHz = -sample.carrierFreqHz * satPos.rangeRate * 1000.0 / SPEED_OF_LIGHT_MS
            return expectedHz + biasHz
        } catch (e: Exception) {
            // Any propagation failure makes the sample contribute only the bias, so one bad time
            // does not abort a whole fit.
            return biasHz
        }
    }

    /** Single-pass entry point, solved without the grid seed. */
    fun solveSamples(
        samples: ArrayList<DopplerSample>,
        priorLat: Double,
        priorLon: Double
    ): SolverResult? = solveJoint(listOf(Pass(samples)), priorLat, priorLon, useGridSeed = false)

    /** @param useGridSeed also try a start point found by a coarse grid search
     */
    fun solveJoint(
        allPasses: List<Pass>,
        priorLat: Double,
        priorLon: Double,
        useGridSeed: Boolean = true,
        stride: Int = 8
    ): SolverResult? {
        // No passes means nothing to fit.
        if (allPasses.isEmpty()) return null
        val samplesByPass = allPasses.map { p ->
            if (p.samples.size > 500) {
                // Ceiling division keeps at most 500 samples per pass; e.g. 1200 samples gives
                // step 3 and keeps indices 0, 3, ..., 1197, which is 400 samples.
                val step = (p.samples.size + 499) / 500
                p.samples.filterIndexed { i, _ -> i % step == 0 }
            } else {
                p.samples
            }
        }
        val totalSamples = samplesByPass.sumOf { it.size }
        val nParams = 2 + samplesByPass.size
        // Requires at least four more samples than parameters (2 + one bias per pass); e.g. 3
        // passes need 9 samples. This also keeps the degrees of freedom used later positive.
        if (totalSamples < allPasses.size + 6) {
            return null
        }

        // Candidate starting points for the fit
        data class Candidate(
            val label: String,
            val init: Pair<Double, Double>,
            val initBiases: DoubleArray)
        val starts = ArrayList<Candidate>()

        // Grid seed. Plain grid search over a 20 degree lat/lon grid; nodes
        // whose derived bias exceeds the sanity limit are rejected.
        if (useGridSeed) {
            /**
             * Grid nodes whose best per-pass bias exceeds 25 kHz in magnitude are treated as
             * implausible.
             */
            val gridBiasHz = 25_000.0
            // Subsample each pass for the seed search only
            val seedSampleStride = 20
            val seedSamplesByPass = samplesByPass.map { ss ->
                if (ss.size > seedSampleStride) {
                    // Ceiling division to about 20 samples per pass; e.g. 45 samples gives step 3
                    // and keeps 15.
                    val step = (ss.size + seedSampleStride - 1) / seedSampleStride
                    ss.filterIndexed { i, _ -> i % step == 0 }
                } else ss
            }
            var gBestErr = Double.POSITIVE_INFINITY
            var gBestLat = 0.0; var gBestLon = 0.0
            var gBestBiases = DoubleArray(samplesByPass.size)
            // Rejected fallback: best err among rejected nodes, used in case
            // all nodes get rejected
            var gFallbackErr = Double.POSITIVE_INFINITY
            var gFallbackLat = 0.0; var gFallbackLon = 0.0
            var gFallbackBiases = DoubleArray(samplesByPass.size)
            var gRejected = 0
            /**
             * Latitudes -80 to 80 and longitudes -180 to 160 in 20 degree steps give 9 × 18 = 162
             * nodes, all at altitude 0.
             */
            var glat = -80.0
            while (glat <= 80.0) {
                var glon = -180.0
                while (glon < 180.0) {
                    // Biases are the per-pass means at this node, so the RMS below measures only
                    // the spread left once each pass's offset is removed.
                    val biases = nodeBiases(seedSamplesByPass, glat, glon, 0.0)
                    val gn = GroundStationPosition(glat, glon, 0.0)
                    var ss = 0.0
                    var n = 0
                    seedSamplesByPass.forEachIndexed { i, samples ->
                        val b = biases[i]
                        for (s in samples) {
                            val residual = dopplerResidual(s, gn, b)
                            val d = s.observedDopplerHz - residual
                            ss += d * d
                            n++
                        }
                    }
                    // A node with no samples gets infinite RMS and can never be chosen.
                    val rms = if (n > 0) sqrt(ss / n) else Double.POSITIVE_INFINITY
                    val anyPathological = biases.any { abs(it) > gridBiasHz }
                    // Rejected nodes still compete for the fallback slot, so a seed always exists
                    // even if every node is rejected.
                    if (anyPathological) {
                        if (rms < gFallbackErr) {
                            gFallbackErr = rms
                            gFallbackLat = glat; gFallbackLon = glon
                            gFallbackBiases = biases
                        }
                        gRejected++
                    } else if (rms < gBestErr) {
                        gBestErr = rms
                        gBestLat = glat; gBestLon = glon
                        gBestBiases = biases
                    }
                    glon += 20.0
                }
                glat += 20.0
            }
            // If every node was rejected, use the best rejected node.
            val (seedLat, seedLon, seedBiases) =
                if (gBestErr.isInfinite()) {
                    // gBestErr stays infinite only when no node passed the bias check.
                    Log.w("SNs", "grid seed: all ${gRejected} nodes tripped "
                        + "bias-sanity guard; falling back to best rejected "
                        + "node (lat=${"%+.0f".format(gFallbackLat)}, "
                        + "lon=${"%+.0f".format(gFallbackLon)}, "
                        + "biases=${gFallbackBiases.joinToString { "%+.0f".format(it) }})")
                    Triple(gFallbackLat, gFallbackLon, gFallbackBiases)
                } else {
                    Triple(gBestLat, gBestLon, gBestBiases)
                }
            "%+.0f".format(seedLat)
            "%+.0f".format(seedLon)
            seedBiases.joinToString { "%+.0f".format(it) }
            starts.add(Candidate("grid", seedLat to seedLon, seedBiases))
        }
        // The prior start uses the per-pass mean biases at the prior location, so the fit begins
        // with the offsets already aligned.
        val priorBiases = nodeBiases(samplesByPass, priorLat, priorLon, 0.0)
        starts.add(Candidate("prior", priorLat to priorLon, priorBiases))

        val orderedStarts = starts.toList()

        allPasses.size
        String.format("%.5f", priorLat)
        String.format("%.5f", priorLon)
        String.format("%.0f", 0.0)
        orderedStarts.joinToString("/") { it.label }

        val results = ArrayList<Pair<String, SolverResult>>()
        // Each start is fitted independently; a start whose fit fails or is rejected is simply
        // left out of results.
        for ((label, init, initBiases) in orderedStarts) {
            val (latInit, lonInit) = init
            // Observed Doppler in the same pass-by-pass order as the samples, matching the model
            // output entry for entry.
            val target = ArrayRealVector(samplesByPass.sumOf { it.size }).also { v ->
                var i = 0
                for (samples in samplesByPass) {
                    for (s in samples) {
                        v.setEntry(i++, s.observedDopplerHz)
                    }
                }
            }
            val model = DopplerJacobian(samplesByPass, 0.0)
            val startVec = ArrayRealVector(DoubleArray(nParams) { i ->
                when {
                    i == 0 -> latInit
                    i == 1 -> lonInit
                    else -> initBiases[i - 2]
                }
            })
            // Any exception, including exceeding 2000 evaluations or 200 iterations, is logged
            // below and drops this start.
            val fit = try {
                val lsProblem = LeastSquaresBuilder()
                    .start(startVec)
                    .target(target)
                    .model(model)
                    .lazyEvaluation(false)
                    .maxEvaluations(2000)
                    .maxIterations(200)
                    .build()
                val opt = LevenbergMarquardtOptimizer()
                val result = opt.optimize(lsProblem)
                val pt = result.getPoint()
                var lat = pt.getEntry(0)
                var lon = pt.getEntry(1)
                val biases = DoubleArray(allPasses.size) { i -> pt.getEntry(2 + i) }

                // A latitude beyond ±90 cannot be wrapped meaningfully, so the fit is discarded;
                // longitude is wrapped instead.
                if (abs(lat) > 90.0) {
                    Log.w("SNs", "LM converged at lat="
                        + "${"%.3f".format(lat)} (|lat| > 90), rejecting")
                    null
                } else {
                    // Wraps into [-180, 180); e.g. 190 becomes (370 mod 360) - 180 = -170, and
                    // -200 becomes 160.
                    lon = (lon + 180.0).mod(360.0) - 180.0

                    val residuals = result.residuals
                    var ss = 0.0
                    val perPass = DoubleArray(allPasses.size)
                    var idx = 0
                    // Residuals are consumed in pass order with one running index, giving each
                    // pass its own RMS; an empty pass reports 0.
                    for (pi in samplesByPass.indices) {
                        val n = samplesByPass[pi].size
                        var persq = 0.0
                        for (j in 0 until n) {
                            val r = residuals.getEntry(idx++)
                            persq += r * r
                        }
                        perPass[pi] = if (samplesByPass[pi].isNotEmpty())
                            sqrt(persq / samplesByPass[pi].size) else 0.0
                        ss += persq
                    }
                    // Degrees of freedom: the samples less the fitted latitude, longitude and one bias per pass.
                    val dofAdjustedRms = sqrt(ss / (totalSamples - 2 - allPasses.size))
                    val sigma = dofAdjustedRms

                    // A singular or failing covariance becomes null, which leads to infinite
                    // accuracy and rejection below.
                    val cov = try { result.getCovariances(1.0e-12) } catch (e: Exception) { null }
                    val sigma2 = sigma * sigma
                    val minSigmaHzForAccuracy = 20.0
                    // Sigma is floored at 20 Hz for accuracy only; e.g. a 5 Hz fit uses 400
                    // instead of 25, so very tight fits do not claim unrealistic precision.
                    val accuracySigma2 = maxOf(sigma2, minSigmaHzForAccuracy * minSigmaHzForAccuracy)
                    val biasSigma = DoubleArray(allPasses.size)
                    val (latStdM, lonStdM, posErr1sigma) = if (cov != null) {
                        val varLat = maxOf(0.0, cov.getEntry(0, 0) * accuracySigma2)
                        val varLon = maxOf(0.0, cov.getEntry(1, 1) * accuracySigma2)
                        // Degrees to meters
                        val sLat = sqrt(varLat) * 111_132.0
                        val sLon = sqrt(varLon) * 111_320.0 * cos(Math.toRadians(lat))
                        // Combined horizontal 1-sigma error, never reported below 1 m.
                        val err = maxOf(1.0, sqrt(sLon * sLon + sLat * sLat))
                        for (k in biases.indices) {
                            val vb = maxOf(0.0, cov.getEntry(2 + k, 2 + k) * accuracySigma2)
                            biasSigma[k] = sqrt(vb)
                        }
                        Triple(sLat, sLon, err)
                    } else {
                        // Without covariance every uncertainty is infinite.
                        for (k in biases.indices) biasSigma[k] = Double.POSITIVE_INFINITY
                        Triple(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY,
                            Double.POSITIVE_INFINITY)
                    }
                    "%.5f".format(lat)
                    "%.5f".format(lon)
                    biases.joinToString { "%+.0f".format(it) }
                    "%.1f".format(sigma)
                    "%.0f".format(posErr1sigma)
                    result.iterations
                    val maxAccuracyM = 100_000.0
                    // Also catches the infinite case from a missing covariance.
                    if (posErr1sigma > maxAccuracyM) {
                        Log.w("SNs", "solveJoint: accuracy ±%.0f m > %.0f m, rejecting"
                            .format(posErr1sigma, maxAccuracyM))
                        null
                    } else {
                        // SolverResult is a Java class, so its arguments go by position.
                        SolverResult(
                            lat,
                            lon,
                            biases.toList(),        // biasesHz
                            posErr1sigma,           // accuracyMeters
                            latStdM,                // accuracyLatMeters
                            lonStdM,                // accuracyLonMeters
                            biasSigma.toList(),     // biasSigmaHz
                            sigma,                  // residualRmsHz
                            perPass.toList(),       // perPassRmsHz
                            totalSamples,           // numSamples
                            allPasses.size,         // numPasses
                            result.iterations
                        )
                    }
                }
            } catch (e: Exception) {
                // The fit becomes null, so this start adds nothing to results.
                Log.e("SNs", "LM solver failed: ${e.message}"); null
            }
            if (fit != null) {
                results.add(label to fit)
            }
        }

        if (results.isEmpty()) return null
        // Lowest residual RMS wins among the surviving starts.
        val (bestLabel, best) = results.minBy { it.second.residualRmsHz }
        // A single surviving fit is returned without any ambiguity check.
        if (results.size <= 1) return best
        // Labels are distinct per start, so this picks the runner-up fit.
        val second = results.first { it.first != bestLabel }

        val (_, other) = second
        val dLatM = (best.lat - other.lat) * 111_132.0
        // IEEEremainder takes the shorter way round the antimeridian; e.g. 179 - (-179) = 358
        // becomes -2 degrees.
        val dLonM = Math.IEEEremainder(best.lon - other.lon, 360.0) * 111_320.0 * cos(Math.toRadians(best.lat))
        val dM = sqrt(dLatM * dLatM + dLonM * dLonM)
        val minSeparationKm = 100.0
        val bestRms = best.residualRmsHz
        val otherRms = other.residualRmsHz
        val nSamples = best.numSamples

        val summary = "solveJoint: %s start wins, rms %.2f Hz vs %.2f Hz, minima %.0f km apart".format(
            bestLabel, bestRms, otherRms, dM / 1e3)
        // Minima within 100 km are taken as the same solution and the best is returned.
        if (dM > minSeparationKm * 1e3) {
            if (nSamples > 0) {
                // Zero RMS would make the ratio undefined, and a perfect fit is accepted as is.
                if (bestRms <= 0.0) {
                    return best
                }
                // The minima are far apart: accept the best fit only if its
                // variance is clearly lower than the other start's.
                val ambigMargin = 3.0 * sqrt(2.0 / nSamples)
                val ratio = otherRms / bestRms
                if (ratio * ratio - 1.0 > ambigMargin) {
                    return best
                }
            }
            // Reached when the variance ratio falls inside the margin or when there are no
            // samples.
            Log.w("SNs", summary + " — not separable, refusing")
            return null
        }
        return best
    }
}
