package app.sdr

import java.io.Closeable
import java.io.File
import java.util.Random
import kotlin.concurrent.thread
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** Runs the README's rtl_tcp stand-in (stubs/rtl_tcp) on a free local port, replaying [iq]. */
class StandInServer(iq: ByteArray, rate: Int, centerHz: Long) : Closeable {
    private val file = File.createTempFile("standin", ".cu8").apply { writeBytes(iq); deleteOnExit() }
    /**
     * The current JVM's launcher runs the .java file directly; the stub path is relative to the
     * working directory.
     */
    private val process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path, "stubs/rtl_tcp/RtlTcpServer.java",
        file.path, "--port", "0", "--rate", "$rate", "--center", "$centerHz",
    ).redirectErrorStream(true).start()
    val port: Int

    init {
        val lines = process.inputStream.bufferedReader()
        // Port 0 lets the server choose a free port; its first line ends with ":port". This read
        // blocks until that line arrives.
        port = lines.readLine().substringAfterLast(':').toInt()
        // Draining the merged output keeps the pipe from filling and stalling the child.
        thread(isDaemon = true) { runCatching { lines.forEachLine { } } }
    }

    override fun close() {
        process.destroy()
        file.delete()
    }

    companion object {
        /** cu8 I/Q of complex baseband [signal] (unit amplitude = 40 counts) plus a little noise. */
        fun iq(samples: Int, signal: (Int) -> Pair<Double, Double>): ByteArray {
            // The fixed seed makes every recording byte-for-byte repeatable.
            val noise = Random(1)
            val out = ByteArray(samples * 2)
            for (n in 0 until samples) {
                val (re, im) = signal(n)
                // Unsigned bytes centred on 127.5: re = 1 gives about 167.5 plus noise, which
                // rounds to 167–169, clamped to 0..255.
                out[2 * n] = (127.5 + 40 * re + noise.nextGaussian()).roundToInt().coerceIn(0, 255).toByte()
                out[2 * n + 1] = (127.5 + 40 * im + noise.nextGaussian()).roundToInt().coerceIn(0, 255).toByte()
            }
            return out
        }

        /** One second of a carrier [offsetHz] from the centre. */
        fun tone(offsetHz: Double, rate: Int): ByteArray = iq(rate) { n ->
            val p = 2 * PI * offsetHz * n / rate
            // The phase steps 2π·offset/rate per sample; a negative offset turns the other way,
            // putting the tone below the centre.
            cos(p) to sin(p)
        }
    }
}
