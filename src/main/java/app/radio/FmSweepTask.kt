/*
 * Runs the scanner's sweep only while its generation counter still equals the generation this task
 * was built with.
 */
package app.radio

/** The FM sweep thread RadioActionLambda starts; a start made since then makes this one stale. */
class FmSweepTask(private val scanner: FmRdsScanner, private val generation: Int, private val kind: Int) : Runnable {
    override fun run() {
        if (scanner.sweepGeneration.get() == generation) scanner.sweep()
    }
}
