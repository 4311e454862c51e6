/*
 * Supplies residuals and their Jacobian to a Hipparchus least-squares fit of Doppler samples
 * grouped by pass. Each call evaluates DopplerSolver.modelDoppler at the point. It then perturbs
 * each of the first two parameters to get forward-difference columns, and sets a constant 1 in
 * each pass's own column. Those constant columns run pass by pass in sample order, so the residual
 * rows must come in that order.
 */
package app.spectrum

import org.hipparchus.linear.MatrixUtils
import org.hipparchus.linear.RealMatrix
import org.hipparchus.linear.RealVector
import org.hipparchus.optim.nonlinear.vector.leastsquares.MultivariateJacobianFunction
import org.hipparchus.util.Pair

class DopplerJacobian(
    @JvmField val samples: List<List<DopplerSample>>,
    @JvmField val offset: Double,
) : MultivariateJacobianFunction {
    override fun value(point: RealVector): Pair<RealVector, RealMatrix> {
        val residuals = DopplerSolver.modelDoppler(samples, point, offset)
        val cols = point.dimension // 2 + numPasses
        val rows = residuals.dimension
        val jacobian = MatrixUtils.createRealMatrix(rows, cols)

        // Numerical (forward-difference) derivative for the first two parameters
        val delta = 0.0001
        for (p in 0 until 2) {
            val pointPlusDelta = point.copy()
            pointPlusDelta.setEntry(p, point.getEntry(p) + delta)
            val residualsDelta = DopplerSolver.modelDoppler(samples, pointPlusDelta, offset)
            for (r in 0 until rows) {
                // For example, if a residual moves from 3.0 to 3.05 when the parameter rises by
                // 0.0001, this entry is 500.
                jacobian.setEntry(r, p, (residualsDelta.getEntry(r) - residuals.getEntry(r)) / delta)
            }
        }

        // Analytical derivative for each pass's offset parameter: d(residual)/d(offset) = 1
        var row = 0
        // Pass 1's rows get 1 in column 3, and all other pass columns stay 0 for those rows.
        samples.forEachIndexed { passIndex, passSamples ->
            passSamples.forEach { _ ->
                jacobian.setEntry(row, passIndex + 2, 1.0)
                row++
            }
        }

        return Pair(residuals, jacobian)
    }
}
